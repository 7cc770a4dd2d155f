/*
 * Binds each StudentInfo to one row. studentName goes into the text view, and the avatar URL is
 * studentPortrait or, when that is empty, portraitId, loaded through ImageManage with the default
 * student header as placeholder and error image.
 */
package com.taltalio.zjyd_android_student.dialogs.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.StudentInfo;
import com.taltalio.zjyd_base.image.ImageConfigImpl;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

/**
 * 分组成员：头像和姓名
 */
public class SetGroupAdapter extends BaseQuickAdapter<StudentInfo, BaseViewHolder> {
    public SetGroupAdapter(int layoutResId, @Nullable List<StudentInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfo item) {
        // The name view has the id iv_student_name, so the row layout must define it along with
        // iv_student_avatar.
        helper.setText(R.id.iv_student_name, EmptyUtils.isEmptyToString(item.studentName));
        // studentPortrait is the avatar the other student dialogs show; portraitId is the fallback.
        String portrait = EmptyUtils.isEmpty(item.studentPortrait) ? item.portraitId : item.studentPortrait;
        ImageView ivStudentAvatar = helper.getView(R.id.iv_student_avatar);
        // Both drawables are the same default header, so a missing or failed avatar looks the same
        // as one still loading.
        ImageManage.getInstance().displayImage(mContext, ImageConfigImpl.builder()
                .setUrl(EmptyUtils.isEmptyToString(portrait))
                .setImageView(ivStudentAvatar)
                .setPlaceHolder(R.drawable.ic_default_student_header)
                .setError(R.drawable.ic_default_student_header)
                .build());
    }
}
