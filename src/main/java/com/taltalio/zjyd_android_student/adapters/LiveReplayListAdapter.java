/*
 * Binds each live replay item to a list row showing the task name, cover image, teacher name and
 * start time, with the start time parsed by TimeUtils and reformatted as month.day.hour:minute.
 */
package com.taltalio.zjyd_android_student.adapters;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.LiveReplayInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class LiveReplayListAdapter extends BaseQuickAdapter<LiveReplayInfo, BaseViewHolder> {
    public LiveReplayListAdapter(int layoutResId, @Nullable List<LiveReplayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveReplayInfo item) {
        helper.setText(R.id.iv_live_name, EmptyUtils.isEmptyToString(item.taskName));
        RoundedImageView iv_cover_img = helper.getView(R.id.iv_cover_img);
        ImageManage.getInstance().displayImageDefault(mContext, item.livePic, iv_cover_img);
        String teacherName = "";
        String date = "";
        // The "·" separator is added only when both teacher and time are present, so the two
        // adjacent views read as "name·03.15.14:30". If either one is missing, the other is shown
        // alone without a separator and the missing one stays empty.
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
