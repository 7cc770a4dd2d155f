/*
 * Supplies views to a RollingAdapter from a list of live classes. getCount returns the list size.
 * getView inflates item_home_live for a position, loads the livePic cover, and shows the teacher
 * name with "-正在直播" and the task name. setData must be given a list before the rolling view asks
 * for a count or a view, since both read the list directly.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.LiveClassInfo;
import com.taltalio.zjyd_android_student.views.marquee.RollingAdapter;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class HomeLiveAdapter extends RollingAdapter {

    private List<LiveClassInfo> data;

    public List<LiveClassInfo> getData() {
        return data;
    }

    public void setData(List<LiveClassInfo> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return getData().size();
    }

    @Override
    public View getView(Context context, View convertView, int position) {
        View v = View.inflate(context, R.layout.item_home_live, null);
        RoundedImageView cover = v.findViewById(R.id.iv_cover);
        TextView teacherTextView = v.findViewById(R.id.iv_live_teacher);
        TextView courseTextView = v.findViewById(R.id.iv_live_course);
        ImageManage.getInstance().displayImageDefault(context, getData().get(position).livePic, cover);
        teacherTextView.setText(getData().get(position).teacherName + "-正在直播");
        courseTextView.setText(getData().get(position).taskName);
        return v;
    }
}
