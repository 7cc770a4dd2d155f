package com.taltalio.zjyd_android_student.views.marquee;

import android.content.Context;
import android.view.View;

/**
 * 滚动视图的适配器
 */
public abstract class RollingAdapter {
    /**
     * 返回ItemView
     */
    public abstract View getView(Context context, View convertView, int position);

    /**
     * 条目数
     */
    public abstract int getCount();
}
