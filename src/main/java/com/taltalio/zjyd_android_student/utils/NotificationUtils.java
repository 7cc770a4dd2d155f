/*
 * Checks whether the app may post notifications and opens the system screen where the user can
 * change that. openPermissionSetting picks the screen by API level before starting it from the
 * given activity.
 */
package com.taltalio.zjyd_android_student.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限：检查是否打开，跳转到本应用的通知设置页
 */
public class NotificationUtils {

    public static boolean isPermissionOpen(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openPermissionSetting(Activity activity) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // This settings screen reads the target app from this extra, not from a data URI.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            // 8.0 以下没有通知设置页，打开应用详情页
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
