/*
 * Binds a student's live classes to rows showing a status badge, name, cover, teacher and start
 * time. taskStatus drives both the badge image and a dimming mask. The teacher and time text
 * follow the same joining rules as in the replay list.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.LiveClassInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class MyLiveClassListAdapter extends BaseQuickAdapter<LiveClassInfo, BaseViewHolder> {
    public MyLiveClassListAdapter(int layoutResId, @Nullable List<LiveClassInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveClassInfo item) {
        // Statuses 1 to 6 each show a badge, with 2 and 3 sharing the started image. Any other
        // value hides the badge, which also clears a badge left visible on a recycled row.
        switch (item.taskStatus) {
            case 1:
                helper.setVisible(R.id.iv_live_status, true);
                helper.setImageResource(R.id.iv_live_status, R.drawable.ic_live_task_status_un_start);
                break;
            case 2:
            case 3:
                helper.setVisible(R.id.iv_live_status, true);
                helper.setImageResource(R.id.iv_live_status, R.drawable.ic_live_task_status_started);
                break;
            case 4:
                helper.setVisible(R.id.iv_live_status, true);
                helper.setImageResource(R.id.iv_live_status, R.drawable.ic_live_task_status_live_streaming);
                break;
            case 5:
                helper.setVisible(R.id.iv_live_status, true);
                helper.setImageResource(R.id.iv_live_status, R.drawable.ic_live_task_status_expired);
                break;
            case 6:
                helper.setVisible(R.id.iv_live_status, true);
                helper.setImageResource(R.id.iv_live_status, R.drawable.ic_live_task_status_replay);
                break;
            default:
                helper.setVisible(R.id.iv_live_status, false);
                break;
        }
        View iv_mask = helper.getView(R.id.iv_mask);
        // Only status 5, the one with the expired badge, shows the mask over the cover. The mask
        // is set on both branches because rows are recycled.
        if (item.taskStatus == 5) iv_mask.setVisibility(View.VISIBLE);
        else iv_mask.setVisibility(View.GONE);
        helper.setText(R.id.iv_live_name, EmptyUtils.isEmptyToString(item.taskName));
        RoundedImageView iv_cover_img = helper.getView(R.id.iv_cover_img);
        ImageManage.getInstance().displayImageDefault(mContext, item.livePic, iv_cover_img);
        String teacherName = "";
        String date = "";
        // When both values are present, "·" joins them, for example the teacher name followed by
        // "·03.15.14:30". Otherwise whichever value exists is shown without the separator.
        if (!EmptyUtils.isEmpty(item.teacherName) && !EmptyUtils.isEmpty(item.taskStartTime)) {
            teacherName = item.teacherName;
            date = "·" + TimeUtils.date2String(TimeUtils.string2Date(item.taskStartTime), "MM.dd.HH:mm");
        } else {
            if (!EmptyUtils.isEmpty(item.teacherName)) teacherName = item.teacherName;
            if (!EmptyUtils.isEmpty(item.taskStartTime))
                date = TimeUtils.date2String(TimeUtils.string2Date(item.taskStartTime), "MM.dd.HH:mm");
        }
        helper.setText(R.id.iv_teacher_name, teacherName);
        helper.setText(R.id.iv_date, date);
    }
}
