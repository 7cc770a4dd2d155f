/*
 * Converts dp to px with the system display metrics, so no Context is needed; 10 dp at density 2
 * gives 20 px.
 */
package com.taltalio.zjyd_android_student.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

    /**
     * dp 转 px
     */
    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
