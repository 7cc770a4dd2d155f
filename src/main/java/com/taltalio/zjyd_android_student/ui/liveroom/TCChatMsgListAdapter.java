package com.taltalio.zjyd_android_student.ui.liveroom;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalio.zjyd_android_student.R;

import java.util.ArrayList;

/**
 * Chat list of the live room in landscape (WEB) mode, drawn over the video: one TextView per
 * entry, "name: content" for a text message and the plain line for a join/leave notice. The list
 * is shared with the caller, who adds entries and then calls notifyDataSetChanged; the list view
 * then scrolls to the newest entry.
 */
public class TCChatMsgListAdapter extends BaseAdapter {

    protected Context context;
    private ListView listView;
    private ArrayList<TCChatEntity> list;

    public TCChatMsgListAdapter(Context context, ListView listView, ArrayList<TCChatEntity> list) {
        this.context = context;
        this.listView = listView;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TCChatEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            int padding = (int) context.getResources().getDimension(R.dimen.dp_3);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        TCChatEntity entity = getItem(position);
        if (entity.getType() == TCChatEntity.TYPE_TEXT) {
            String name = entity.getSenderName() == null ? "" : entity.getSenderName();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(name).append(": ");
            builder.setSpan(new ForegroundColorSpan(getNameColor()), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(entity.getContent() == null ? "" : entity.getContent());
            textView.setTextColor(getContentColor());
            textView.setText(builder);
        } else {
            // 加入 / 离开直播
            textView.setTextColor(getNoticeColor());
            textView.setText(entity.getContent());
        }
        return textView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Keeps the newest message in sight.
        if (listView != null && getCount() > 0) {
            listView.setSelection(getCount() - 1);
        }
    }

    protected int getNameColor() {
        return ContextCompat.getColor(context, R.color.tcOrange);
    }

    protected int getContentColor() {
        return ContextCompat.getColor(context, R.color.colorWhite);
    }

    protected int getNoticeColor() {
        return ContextCompat.getColor(context, R.color.colorWhite80);
    }
}
