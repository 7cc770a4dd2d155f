/*
 * Binds each ClassActResponderPeo to one row. humanName goes into the text view with id
 * iv_student_name, and portraitId is loaded as the avatar URL through the shared ImageManage
 * loader, with the default student header as placeholder and error image.
 */
package com.taltalio.zjyd_android_student.dialogs.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.ClassActResponderPeo;
import com.taltalio.zjyd_base.image.ImageConfigImpl;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

/**
 * 抢答结果：抢到的学生头像和姓名
 */
public class ClassActResponderPeoListAdapter extends BaseQuickAdapter<ClassActResponderPeo, BaseViewHolder> {
    /**
     * layoutResId is the row layout, and convert looks up iv_student_name and iv_student_avatar in
     * it.
     */
    public ClassActResponderPeoListAdapter(int layoutResId, @Nullable List<ClassActResponderPeo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassActResponderPeo item) {
        // The name and, below, the portrait are passed through EmptyUtils.isEmptyToString before
        // use.
        helper.setText(R.id.iv_student_name, EmptyUtils.isEmptyToString(item.humanName));
        ImageView ivStudentAvatar = helper.getView(R.id.iv_student_avatar);
        ImageManage.getInstance().displayImage(mContext, ImageConfigImpl.builder()
                .setUrl(EmptyUtils.isEmptyToString(item.portraitId))
                .setImageView(ivStudentAvatar)
                .setPlaceHolder(R.drawable.ic_default_student_header)
                .setError(R.drawable.ic_default_student_header)
                .build());
    }
}
