/*
 * Fills each course-introduction row with the bean's type in iv_type and its content in iv_txt,
 * both passed through EmptyUtils.isEmptyToString. The row layout comes from the resource id given
 * to the constructor, so that layout must contain both views.
 */
package com.taltalio.zjyd_android_student.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.CourseIntroductionTypeBean;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

public class CourseIntroductionTypeListAdapter extends BaseQuickAdapter<CourseIntroductionTypeBean, BaseViewHolder> {

    public CourseIntroductionTypeListAdapter(int layoutResId, List<CourseIntroductionTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseIntroductionTypeBean item) {
        helper.setText(R.id.iv_type, EmptyUtils.isEmptyToString(item.type))
                .setText(R.id.iv_txt, EmptyUtils.isEmptyToString(item.content));
    }
}
