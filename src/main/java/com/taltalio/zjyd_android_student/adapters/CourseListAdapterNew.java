/*
 * Binds course cards showing a teacher name capped to a width, the unit name, a learner count, the
 * period, and the same ifMust and category badges as the other course adapters. The width cap is
 * measured once from the iv_teacher_name_copy view and cached in teacherWidth for all later rows.
 * parseStudiedPeople turns the learner count into text, showing counts above 999999 as a capped
 * value with a raised plus sign.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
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
public class CourseListAdapterNew extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {

    public CourseListAdapterNew(int layoutResId, List<CourseInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Maximum width for the teacher name, shared by every row of this adapter. A value of 0 means
     * not yet measured, so a measurement that returns 0 is tried again on the next bind.
     */
    private int teacherWidth = 0;

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo item) {
        if (teacherWidth == 0) {
            teacherWidth = SizeUtils.getMeasuredWidth(helper.getView(R.id.iv_teacher_name_copy));
        }
        TextView teacherNameView = helper.getView(R.id.iv_teacher_name);
        teacherNameView.setText(EmptyUtils.isEmptyToString(item.humanName));
        // Width is reset to WRAP_CONTENT before measuring because a recycled view may still carry
        // the cap from an earlier, longer name. With a cap of 120 px, a name measuring 150 px is
        // set to 120, and one measuring 90 px stays wrap-content.
        teacherNameView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (SizeUtils.getMeasuredWidth(teacherNameView) <= teacherWidth) {
            teacherNameView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            teacherNameView.getLayoutParams().width = teacherWidth;
        }
        RoundedImageView coverImageView = helper.getView(R.id.iv_cover_img);
        ImageManage.getInstance().displayImage4t3(mContext, item.fileId, coverImageView);
        helper.setText(R.id.iv_courses_name, EmptyUtils.isEmptyToString(item.subjectName));
        helper.setText(R.id.iv_institution_name, EmptyUtils.isEmptyToString(item.unitName));
        // The iv_l1 view is shown only when there is a unit name.
        helper.setVisible(R.id.iv_l1, !EmptyUtils.isEmpty(item.unitName));
        helper.setText(R.id.iv_studied_people, parseStudiedPeople(item.attendSubjectTimes));
        helper.setText(R.id.iv_course_time, item.period + "学时");
        TextView courseTagTextView = helper.getView(R.id.iv_course_tag);
        // ifMust 0 shows "选修" and 1 shows "必修", each with its own background. Any other value
        // hides the tag.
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
        // Category 1 is blue, 2 and 4 share orange, and 3 is green. Any other value hides the
        // label.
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

    /**
     * Counts up to 999999 are shown in full, so 2500 gives "2500人在学". Larger counts become
     * "999999+人在学", where the span from 6 to 7 covers the "+" at index 6 and draws it as
     * superscript. Those fixed indexes hold because the capped prefix is always the seven
     * characters "999999+".
     */
    private SpannableString parseStudiedPeople(int num) {
        String topStr = "";
        if (num <= 999999) {
            topStr = "" + num;
        } else {
            topStr = "999999+";
        }
        topStr += "人在学";
        SpannableString sp = new SpannableString(topStr);
        if (num > 999999) {
            sp.setSpan(new SuperscriptSpan(), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
