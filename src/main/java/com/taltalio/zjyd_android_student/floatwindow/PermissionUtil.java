package com.taltalio.zjyd_android_student.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Overlay ("draw over other apps") permission checks for the float windows.
 */
public class PermissionUtil {

    /**
     * Whether the app may add overlay windows; before Android 6 the permission is granted at
     * install time.
     */
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Checked when coming back from the system settings page (and at launch).
     */
    public static boolean hasPermissionOnActivityResult(Activity activity) {
        return hasPermission(activity);
    }
}
