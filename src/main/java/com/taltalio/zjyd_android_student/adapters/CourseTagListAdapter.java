/*
 * Shows a row of course tags with one highlighted. selectPos holds the highlighted adapter
 * position and starts at 0. convert compares each row's position with it to choose the orange
 * background with white text or the white background with black text. Labels longer than four
 * characters are shortened.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.CourseTagInfo;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

public class CourseTagListAdapter extends BaseQuickAdapter<CourseTagInfo, BaseViewHolder> {
    private int selectPos = 0;

    public CourseTagListAdapter(int layoutResId, List<CourseTagInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTagInfo item) {
        LinearLayout rootLayout = helper.getView(R.id.iv_tag_root);
        TextView nameTextView = helper.getView(R.id.iv_txt);
        String showTxt = "";
        // An empty label shows as blank text, and the row's background is still set below.
        if (EmptyUtils.isEmpty(item.labelName)) {
            showTxt = "";
        } else {
            showTxt = item.labelName;
        }
        if (EmptyUtils.isEmpty(item)) {
            nameTextView.setText("");
        } else {
            // Labels longer than four characters keep their first four characters plus "...", so a
            // six-character label becomes four characters followed by "...". Labels of up to four
            // characters are shown whole.
            if (showTxt.length() > 2) {
                if (showTxt.length() > 4) {
                    nameTextView.setText(showTxt.substring(0, 4) + "...");
                } else {
                    nameTextView.setText(showTxt);
                }
            } else {
                nameTextView.setText(showTxt);
            }
        }
        // Both branches set background and text colour, so a recycled row that was selected loses
        // its highlight.
        if (helper.getAdapterPosition() == selectPos) {
            rootLayout.setBackgroundResource(R.drawable.ic_rr_g_orange_4);
            nameTextView.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        } else {
            rootLayout.setBackgroundResource(R.drawable.ic_rr_white_4);
            nameTextView.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlack));
        }
    }

    /**
     * Sets the highlight without refreshing any row, so it only affects rows bound afterwards,
     * such as before the data is first shown.
     */
    public void setDefSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    /**
     * Sets the highlight and redraws every row, so the previously selected row and the new one
     * both restyle.
     */
    public void setSelectPos(int pos) {
        this.selectPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }
}
