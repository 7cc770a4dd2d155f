/*
 * Thin subclass of RecyclerView's DividerItemDecoration that only forwards the context and
 * orientation to the parent constructor.
 */
package com.taltalio.zjyd_android_student.utils.rv;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 分割线：水平为0，垂直为1，默认使用系统主题的 listDivider，可再用 setDrawable 替换
 */
public class DividerItemDecorationCopy extends DividerItemDecoration {

    public DividerItemDecorationCopy(Context context, int orientation) {
        super(context, orientation);
    }
}
