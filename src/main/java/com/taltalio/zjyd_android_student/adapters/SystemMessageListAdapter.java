/*
 * Binds system messages to rows with an optional date header, a title, the content, a read marker
 * and a see-more button. Whether the content overflows is measured once, after layout, and cached
 * on the item in hasEllipsis. Later binds of the same item set the button straight from that
 * cached value without measuring again.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.text.Layout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.SystemMessageInfo;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

public class SystemMessageListAdapter extends BaseQuickAdapter<SystemMessageInfo, BaseViewHolder> {

    public SystemMessageListAdapter(int layoutResId, List<SystemMessageInfo> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final SystemMessageInfo item) {
        TextView timeView = helper.getView(R.id.tv_time);
        timeView.setVisibility(item.isShowDateTime ? View.VISIBLE : View.GONE);
        timeView.setText(EmptyUtils.isEmptyToString(item.releaseTime));

        final LinearLayout ivSeeMoreBtn = helper.getView(R.id.see_more);

        helper.setText(R.id.iv_msg_title, EmptyUtils.isEmptyToString(item.title));

        final TextView ivMsgContent = helper.getView(R.id.iv_msg_content);
        ivMsgContent.setText(EmptyUtils.isEmptyToString(item.content));

        // A null hasEllipsis means the content has not been measured yet; the check is posted
        // because the TextView has no line layout until it has been laid out.
        if (item.hasEllipsis == null) {
            ivMsgContent.post(new Runnable() {
                @Override
                public void run() {
                    Layout layout = ivMsgContent.getLayout();
                    int lines = ivMsgContent.getLineCount();
                    // A non-zero ellipsis count on the last shown line means the text was cut off.
                    int ellipsisCount = layout.getEllipsisCount(lines - 1);
                    // Checked again because several posted runnables can be queued for the same
                    // item before any of them runs; only the first one stores a result.
                    if (item.hasEllipsis == null) {
                        // With LINES at 2, content that lays out on 3 lines, or whose last line is
                        // ellipsized, counts as overflowing.
                        item.hasEllipsis = ivMsgContent.getLineCount() > LINES || ellipsisCount != 0;
                    }
                    ivSeeMoreBtn.setVisibility(item.hasEllipsis ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            ivSeeMoreBtn.setVisibility(item.hasEllipsis ? View.VISIBLE : View.GONE);
        }

        // A status of "0" marks an unread message, which gets the red dot and black text; any
        // other status hides the dot and uses gray.
        if (item.readStatus.equals("0")) {
            helper.setVisible(R.id.red, true);
            helper.setTextColor(R.id.iv_msg_title, ContextCompat.getColor(mContext, R.color.tcBlack));
            ivMsgContent.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlack));
        } else {
            helper.setVisible(R.id.red, false);
            helper.setTextColor(R.id.iv_msg_title, ContextCompat.getColor(mContext, R.color.tcGray));
            ivMsgContent.setTextColor(ContextCompat.getColor(mContext, R.color.tcGray));
        }

        helper.addOnClickListener(R.id.root_view);
        helper.addOnClickListener(R.id.iv_see_more_btn);
    }


    /**
     * Line count above which the content is treated as overflowing.
     */
    private final int LINES = 2;
}
