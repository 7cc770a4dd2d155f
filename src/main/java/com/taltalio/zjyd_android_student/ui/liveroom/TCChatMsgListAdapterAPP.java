package com.taltalio.zjyd_android_student.ui.liveroom;

import android.content.Context;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.taltalio.zjyd_android_student.R;

import java.util.ArrayList;

/**
 * Chat list of the live room in portrait (APP) mode, shown on the light area under the video:
 * same rows as TCChatMsgListAdapter in dark text.
 */
public class TCChatMsgListAdapterAPP extends TCChatMsgListAdapter {

    public TCChatMsgListAdapterAPP(Context context, ListView listView, ArrayList<TCChatEntity> list) {
        super(context, listView, list);
    }

    @Override
    protected int getContentColor() {
        return ContextCompat.getColor(context, R.color.tcBlack);
    }

    @Override
    protected int getNoticeColor() {
        return ContextCompat.getColor(context, R.color.tcGray);
    }
}
