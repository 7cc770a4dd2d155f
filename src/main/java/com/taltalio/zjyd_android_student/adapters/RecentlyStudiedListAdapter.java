/*
 * Binds each studied course to a row that loads its cover image from the file id and shows its
 * progress as a percentage and its subject name.
 */
package com.taltalio.zjyd_android_student.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class RecentlyStudiedListAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {

    public RecentlyStudiedListAdapter(int layoutResId, List<CourseInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo item) {
        RoundedImageView coverView = helper.getView(R.id.iv_cover_img);
        ImageManage.getInstance().displayImage4t3(mContext, item.fileId, coverView);
        // studyProgressSum is printed as-is after a fixed prefix and before a percent sign, so a
        // value of 40 ends in "40%".
        helper.setText(R.id.iv_lesson, "已学" + item.studyProgressSum + "%")
                .setText(R.id.iv_course_name, EmptyUtils.isEmptyToString(item.subjectName));
    }
}
