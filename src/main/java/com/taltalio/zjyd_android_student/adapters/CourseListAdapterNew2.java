/*
 * Binds course cards like the other list adapters and adds a favourite count in iv_collect. The
 * teacher name is capped to a width measured once from iv_teacher_name_copy and cached in
 * teacherWidth. The learner count and the favourite count are each turned into text by a helper
 * that caps large values and raises the trailing plus sign. The ifMust and category switches set
 * visibility in every case so recycled rows are fully restyled.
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
 * 描述 课程列表适配器 -- 含收藏数
 */
public class CourseListAdapterNew2 extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {

    public CourseListAdapterNew2(int layoutResId, List<CourseInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Cached cap for teacher-name width, shared by all rows. A value of 0 means unmeasured, so it
     * is measured again on each bind until the measurement is non-zero.
     */
    private int teacherWidth = 0;

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo item) {
        if (teacherWidth == 0) {
            teacherWidth = SizeUtils.getMeasuredWidth(helper.getView(R.id.iv_teacher_name_copy));
        }
        TextView teacherNameView = helper.getView(R.id.iv_teacher_name);
        teacherNameView.setText(EmptyUtils.isEmptyToString(item.humanName));
        // Resetting to WRAP_CONTENT first lets the name be measured at its natural width, even if
        // this recycled view was capped earlier. With a cap of 100 px, a name measuring 130 px is
        // set to 100, and one measuring 80 px keeps wrap-content.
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
        // The iv_l1 view is visible only when unitName is not empty.
        helper.setVisible(R.id.iv_l1, !EmptyUtils.isEmpty(item.unitName));
        helper.setText(R.id.iv_studied_people, parseStudiedPeople(item.attendSubjectTimes));
        helper.setText(R.id.iv_course_time, item.period + "学时");
        helper.setText(R.id.iv_collect, parseCollectNum(item.collectNum));
        TextView courseTagTextView = helper.getView(R.id.iv_course_tag);
        // ifMust 0 shows "选修" and 1 shows "必修", each with its own background. Other values hide
        // the tag.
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
        // Category 1 is blue, 2 and 4 are orange, and 3 is green, each with its own text. Other
        // values hide the label.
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
     * Counts up to 999999 are shown as is, so 300 gives "300人在学该课程". Anything larger becomes
     * "999999+人在学该课程", and the span from 6 to 7 raises the "+" at index 6 to superscript.
     */
    private SpannableString parseStudiedPeople(int num) {
        String topStr;
        if (num <= 999999) {
            topStr = "" + num;
        } else {
            topStr = "999999+";
        }
        topStr += "人在学该课程";
        SpannableString sp = new SpannableString(topStr);
        if (num > 999999) {
            sp.setSpan(new SuperscriptSpan(), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * Uses the same scheme with a lower cap. 9999 or less is shown in full, so 42 gives "42人收藏".
     * Larger values give "9999+人收藏", where the span from 4 to 5 covers the "+" at index 4.
     */
    private SpannableString parseCollectNum(int num) {
        String topStr;
        if (num <= 9999) {
            topStr = "" + num;
        } else {
            topStr = "9999+";
        }
        topStr += "人收藏";
        SpannableString sp = new SpannableString(topStr);
        if (num > 9999) {
            sp.setSpan(new SuperscriptSpan(), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
