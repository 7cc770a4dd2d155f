/*
 * Builds badge views with BadgeFactory in shared preset styles: a red badge with white text, and
 * transparent badges whose text and background are both invisible. All of them use text size 10,
 * the top-right corner and setShape(1); they differ only in size and spacing.
 */
package com.taltalio.zjyd_android_student.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;

public class BadgeViewManage {
    /**
     * Red background and white text, 13 by 13, spacing 5 and 3.
     */
    public static BadgeView getRed(Context context){
        return BadgeFactory.create(context)
                .setTextColor(Color.WHITE)
                .setWidthAndHeight(13,13)
                .setBadgeBackground(Color.RED)
                .setTextSize(10)
                .setBadgeGravity(Gravity.RIGHT | Gravity.TOP)
                .setShape(1)
                .setSpace(5, 3);
    }
    /**
     * Fully transparent, 14 by 14 with spacing 3 and 3, so it takes up its place without showing.
     */
    public static BadgeView getTran(Context context){
        return BadgeFactory.create(context)
                .setTextColor(Color.TRANSPARENT)
                .setWidthAndHeight(14,14)
                .setBadgeBackground(Color.TRANSPARENT)
                .setTextSize(10)
                .setBadgeGravity(Gravity.RIGHT | Gravity.TOP)
                .setShape(1)
                .setSpace(3, 3);
    }
    /**
     * Same transparent style at 13 by 13, with the spacing given by the caller as x and y.
     */
    public static BadgeView getTran(Context context,int x,int y){
        return BadgeFactory.create(context)
                .setTextColor(Color.TRANSPARENT)
                .setWidthAndHeight(13,13)
                .setBadgeBackground(Color.TRANSPARENT)
                .setTextSize(10)
                .setBadgeGravity(Gravity.RIGHT | Gravity.TOP)
                .setShape(1)
                .setSpace(x, y);
    }
}
