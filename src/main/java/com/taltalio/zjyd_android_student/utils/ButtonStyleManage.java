/*
 * Switches a TextView's text color and background between an enabled look and a disabled look,
 * using resources fetched through MyApp.getApp. Each method only changes appearance; whether the
 * view accepts clicks is left to the caller. The variants differ in the disabled text color and in
 * the background drawables.
 */
package com.taltalio.zjyd_android_student.utils;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalio.zjyd_android_student.MyApp;
import com.taltalio.zjyd_android_student.R;

public class ButtonStyleManage {
    /**
     * Enabled: white text on ic_rr_orange_22. Disabled: tcGray text on ic_rr_gray_22.
     */
    public static void setComButtonIsCanClickStyle(TextView tv, boolean isCanClick){
        if(isCanClick) {
            tv.setTextColor(ContextCompat.getColor(MyApp.getApp(),R.color.colorWhite));
            tv.setBackground(ContextCompat.getDrawable(MyApp.getApp(),R.drawable.ic_rr_orange_22));
        } else {
            tv.setTextColor(ContextCompat.getColor(MyApp.getApp(),R.color.tcGray));
            tv.setBackground(ContextCompat.getDrawable(MyApp.getApp(),R.drawable.ic_rr_gray_22));
        }
    }
    /**
     * Same as setComButtonIsCanClickStyle, except the disabled text uses colorWhite80 instead of
     * tcGray.
     */
    public static void setComButtonIsCanClickStyleG(TextView tv, boolean isCanClick){
        if(isCanClick) {
            tv.setTextColor(ContextCompat.getColor(MyApp.getApp(), R.color.colorWhite));
            tv.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_rr_orange_22));
        } else {
            tv.setTextColor(ContextCompat.getColor(MyApp.getApp(), R.color.colorWhite80));
            tv.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_rr_gray_22));
        }
    }
    /**
     * Same colors as setComButtonIsCanClickStyle, but with the _4 drawables.
     */
    public static void setComButtonIsCanClickStyle2(TextView tv, boolean isCanClick){
        if(isCanClick) {
            tv.setTextColor(ContextCompat.getColor(MyApp.getApp(),R.color.colorWhite));
            tv.setBackground(ContextCompat.getDrawable(MyApp.getApp(),R.drawable.ic_rr_orange_4));
        } else {
            tv.setTextColor(ContextCompat.getColor(MyApp.getApp(),R.color.tcGray));
            tv.setBackground(ContextCompat.getDrawable(MyApp.getApp(),R.drawable.ic_rr_gray_4));
        }
    }
    /**
     * Changes only the text color, to tcBlueL or tcGray; the background is left unchanged.
     */
    public static void setGetCodeButtonIsCanClickStyle(TextView tv, boolean isCanClick){
        if(isCanClick) {
            tv.setTextColor(ContextCompat.getColor(MyApp.getApp(),R.color.tcBlueL));
        } else {
            tv.setTextColor(ContextCompat.getColor(MyApp.getApp(),R.color.tcGray));
        }
    }
}
