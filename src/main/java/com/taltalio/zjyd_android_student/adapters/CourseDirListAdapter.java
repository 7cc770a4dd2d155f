/*
 * Binds a course directory list in which each row is one of three kinds, registered in the
 * constructor as item types 1, 2 and 3 with their own layouts. convert switches on the view type
 * to fill a row. Type 1 and type 2 rows show or hide their connector views from the item's
 * first-row flag, last-row flag and expansion state. Type 3 rows show a name and a status badge
 * styled by updateClassStatus.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.LvItem;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

/**
 * 描述 课程目录列表适配器
 */
public class CourseDirListAdapter extends BaseMultiItemQuickAdapter<LvItem, BaseViewHolder> {
    public CourseDirListAdapter(List<LvItem> data) {
        super(data);
        // The item type each LvItem reports selects its layout, and the same number comes back
        // from getItemViewType in convert, so these three values must match the switch cases
        // below.
        addItemType(1, R.layout.item_course_dir);
        addItemType(2, R.layout.item_course_dir_lesson);
        addItemType(3, R.layout.item_course_dir_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, LvItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                View view = helper.getView(R.id.iv_course_dir_linear);
                // Rows are recycled, so each branch sets visibility both ways rather than only
                // hiding. The first row hides the iv_course_dir_linear view, and every other row
                // shows it.
                if (item.isFirstItem) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.iv_course_dir_txt, EmptyUtils.isEmptyToString(item.name));
                break;
            case 2:
                if (item.isFirstItem) {
                    helper.setVisible(R.id.iv_course_dir_lesson_linear_top, false);
                } else {
                    helper.setVisible(R.id.iv_course_dir_lesson_linear_top, true);
                }
                // The bottom connector is hidden only for a last item that is collapsed. For
                // example, isLastItem true with isExpanded false hides it, while an expanded last
                // item or any non-last item keeps it.
                if (item.isLastItem) {
                    if (item.isExpanded()) {
                        helper.setVisible(R.id.iv_course_dir_lesson_linear_bottom, true);
                    } else {
                        helper.setVisible(R.id.iv_course_dir_lesson_linear_bottom, false);
                    }
                } else {
                    helper.setVisible(R.id.iv_course_dir_lesson_linear_bottom, true);
                }
                helper.setText(R.id.iv_course_dir_lesson_txt, EmptyUtils.isEmptyToString(item.name));
                ImageView arrowView = helper.getView(R.id.iv_expanded);
                // INVISIBLE rather than GONE keeps the arrow's space in the layout when the arrow
                // is not shown.
                if (item.isShowArrow) {
                    arrowView.setVisibility(View.VISIBLE);
                } else {
                    arrowView.setVisibility(View.INVISIBLE);
                }
                // The arrow image follows the expansion state even while the arrow is not visible,
                // so it is already correct if the arrow is shown later.
                if (item.isExpanded()) {
                    arrowView.setImageResource(R.drawable.ic_arrow_top);
                } else {
                    arrowView.setImageResource(R.drawable.ic_arrow_bottom);
                }
                break;
            case 3:
                helper.setText(R.id.iv_course_dir_class_txt, EmptyUtils.isEmptyToString(item.name));
                TextView liveStateView = helper.getView(R.id.iv_course_dir_class_status);
                // Type 1 is passed here, so the badge is chosen from classStatus.
                updateClassStatus(liveStateView, 1, item.classStatus);
                break;
            default:
                break;
        }
    }

    /**
     * Styles a status badge. Type 0 shows a fixed green "未发布" badge. Type 1 picks text, colour and
     * background from classStat: 0 and 1 both give orange "未开课", 2 gives blue "上课中", 3 gives gray
     * "已下课", and any other value hides the badge. Every shown case resets visibility to VISIBLE
     * because a recycled badge may have been hidden by an earlier row. Any other type leaves the
     * view as it was.
     */
    private void updateClassStatus(TextView textView, int type, int classStat) {
        if (type == 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("未发布");
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.tcGreen));
            textView.setBackgroundResource(R.drawable.ic_rr_green_2);
        } else if (type == 1) {
            switch (classStat) {
                case 0:
                case 1:
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("未开课");
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.tcOrange));
                    textView.setBackgroundResource(R.drawable.ic_rr_orange_2);
                    break;
                case 2:
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("上课中");
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlue));
                    textView.setBackgroundResource(R.drawable.ic_rr_blue_2);
                    break;
                case 3:
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("已下课");
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.tcGray));
                    textView.setBackgroundResource(R.drawable.ic_rr_gray_2);
                    break;
                default:
                    textView.setVisibility(View.GONE);
                    break;
            }
        }
    }

}
