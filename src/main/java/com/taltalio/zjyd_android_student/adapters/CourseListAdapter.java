/*
 * Binds course cards. Each row loads a cover image by fileId, fills a progress bar and its percent
 * text, and sets the course name, period and a teacher-and-time line. It then styles two badges,
 * one from ifMust and one from category. The layout id comes from the constructor and must contain
 * every view id used in convert. Each switch sets visibility in every case, so a recycled row
 * never keeps a badge from an earlier course.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

/**
 * 描述 课程列表适配器
 */
public class CourseListAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {

    public CourseListAdapter(int layoutResId, List<CourseInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo item) {
        RoundedImageView coverImageView = helper.getView(R.id.iv_cover_img);
        ImageManage.getInstance().displayImage4t3(mContext, item.fileId, coverImageView);
        // An empty progress value puts the bar at 0. Otherwise the string is parsed as a whole
        // number, so "45" sets the bar to 45.
        if (EmptyUtils.isEmpty(item.studyProgressSum)) {
            helper.setProgress(R.id.iv_learning_progress, 0);
        } else {
            helper.setProgress(R.id.iv_learning_progress, Integer.parseInt(item.studyProgressSum));
        }
        helper.setText(R.id.iv_courses_name, EmptyUtils.isEmptyToString(item.subjectName))
                .setText(R.id.iv_class_status, "学时：" + item.period)
                .setText(R.id.iv_learning_progress_text, "已学习" + item.studyProgressSum + "%");
        StringBuilder sb = new StringBuilder(EmptyUtils.isEmptyToString(item.humanName));
        // The "·" separator is added only when both parts are present. Name "Wang" with a time
        // gives "Wang·" followed by the time, while "Wang" with no time gives just "Wang".
        if (!EmptyUtils.isEmpty(item.humanName) && !EmptyUtils.isEmpty(item.createTime)) {
            sb.append("·");
        }
        helper.setText(R.id.iv_date_with_teacher_name, sb.append(EmptyUtils.isEmptyToString(item.createTime)).toString());
        TextView courseTagTextView = helper.getView(R.id.iv_course_tag);
        // ifMust 0 shows the "选修" tag with one background and 1 shows the "必修" tag with another.
        // Any other value hides the tag.
        switch (item.ifMust) {
            case 0:
                courseTagTextView.setVisibility(View.VISIBLE);
                courseTagTextView.setBackgroundResource(R.drawable.ic_course_tag_bg);
                courseTagTextView.setText("选修");
                break;
            case 1:
                courseTagTextView.setVisibility(View.VISIBLE);
                courseTagTextView.setBackgroundResource(R.drawable.ic_course_tag_bg2);
                courseTagTextView.setText("必修");
                break;
            default:
                courseTagTextView.setVisibility(View.GONE);
                break;
        }
        TextView labelView = helper.getView(R.id.iv_label);
        // Categories 1 to 4 each get their own text. Category 1 is blue, 2 and 4 share the orange
        // style, and 3 is green. Any other value hides the label.
        switch (item.category) {
            case 1:
                labelView.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlue));
                labelView.setBackgroundResource(R.drawable.ic_rr_blue_a10_2);
                labelView.setVisibility(View.VISIBLE);
                labelView.setText("在线课");
                break;
            case 2:
                labelView.setTextColor(ContextCompat.getColor(mContext, R.color.tcOrange));
                labelView.setBackgroundResource(R.drawable.ic_rr_orange_a10_2);
                labelView.setVisibility(View.VISIBLE);
                labelView.setText("互动课");
                break;
            case 3:
                labelView.setTextColor(ContextCompat.getColor(mContext, R.color.tcGreen));
                labelView.setBackgroundResource(R.drawable.ic_rr_green_a10_2);
                labelView.setVisibility(View.VISIBLE);
                labelView.setText("实训课");
                break;
            case 4:
                labelView.setTextColor(ContextCompat.getColor(mContext, R.color.tcOrange));
                labelView.setBackgroundResource(R.drawable.ic_rr_orange_a10_2);
                labelView.setVisibility(View.VISIBLE);
                labelView.setText("面授课");
                break;
            default:
                labelView.setVisibility(View.GONE);
                break;
        }
    }
}
