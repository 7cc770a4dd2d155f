/*
 * Binds message-center categories to rows, each with an icon chosen by notice type, the category
 * title, the content line and an unread badge. The badge widens with the number of digits in the
 * unread count, and counts over 99 are shown as "99+".
 */
package com.taltalio.zjyd_android_student.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.MessageCenterInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class MessageCenterListAdapter extends BaseQuickAdapter<MessageCenterInfo, BaseViewHolder> {
    public MessageCenterListAdapter(int layoutResId, @Nullable List<MessageCenterInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCenterInfo item) {
        TextView iv_msg_content = helper.getView(R.id.iv_msg_content);
        TextView iv_red_point = helper.getView(R.id.iv_red_point);
        RoundedImageView iv_msg_img = helper.getView(R.id.iv_msg_img);
        // Types "0" and "1" use bundled drawables; any other type loads its coverImg through
        // ImageManage.
        if (item.noticeType.equals("0"))
            iv_msg_img.setImageResource(R.drawable.ic_msg_p2);
        else if (item.noticeType.equals("1"))
            iv_msg_img.setImageResource(R.drawable.ic_msg_p1);
        else
            ImageManage.getInstance().displayImageDefault(mContext, item.coverImg, iv_msg_img);
        // The content line is hidden when its text is empty, so the title stands alone in the row.
        if (EmptyUtils.isEmpty(item.content))
            iv_msg_content.setVisibility(View.GONE);
        else iv_msg_content.setVisibility(View.VISIBLE);
        // A count of zero hides the badge; any other count resizes the badge before showing it.
        if (item.num == 0)
            iv_red_point.setVisibility(View.GONE);
        else {
            ViewGroup.LayoutParams params = iv_red_point.getLayoutParams();
            // Height stays at dp_15 while the width grows with the digits: 7 gives 15x15, 42 gives
            // 15x20, and 150 gives 15x26 with the text "99+".
            if (item.num < 10) {
                params.height = (int) mContext.getResources().getDimension(R.dimen.dp_15);
                params.width = (int) mContext.getResources().getDimension(R.dimen.dp_15);
            } else if (item.num < 100) {
                params.height = (int) mContext.getResources().getDimension(R.dimen.dp_15);
                params.width = (int) mContext.getResources().getDimension(R.dimen.dp_20);
            } else {
                params.height = (int) mContext.getResources().getDimension(R.dimen.dp_15);
                params.width = (int) mContext.getResources().getDimension(R.dimen.dp_26);
            }
            // The params are set again so the new size takes effect on the view.
            iv_red_point.setLayoutParams(params);
            iv_red_point.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.iv_msg_content, EmptyUtils.isEmptyToString(item.content));
        helper.setText(R.id.iv_msg_title, EmptyUtils.isEmptyToString(item.noticeTypeName));
        helper.setText(R.id.iv_red_point, item.num > 99 ? "99+" : ("" + item.num));
    }
}
