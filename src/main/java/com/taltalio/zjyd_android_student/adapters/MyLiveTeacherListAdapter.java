/*
 * Binds teacher entries to rows showing the teacher's name and description.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.TeacherInfo;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

public class MyLiveTeacherListAdapter extends BaseQuickAdapter<TeacherInfo, BaseViewHolder> {
    public MyLiveTeacherListAdapter(int layoutResId, @Nullable List<TeacherInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfo item) {
        helper.setText(R.id.iv_teacher_name, EmptyUtils.isEmptyToString(item.teacherName));
        TextView iv_teacher_desc = helper.getView(R.id.iv_teacher_desc);
        iv_teacher_desc.setText(EmptyUtils.isEmptyToString(item.userDesc));
        // The description view collapses when the text is empty, so rows without a description are
        // shorter.
        iv_teacher_desc.setVisibility(EmptyUtils.isEmpty(item.userDesc) ? View.GONE : View.VISIBLE);
    }
}
