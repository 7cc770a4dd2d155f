/*
 * Shared notification channel id and name, the notification id, and the -1 sentinel meaning no
 * progress bar.
 */
package com.taltalio.zjyd_android_student.appUpdate;

public class AppUpdateConfig {
    public static final String CHANNEL_ID = "AppUpdate";
    public static final String CHANNEL_NAME = "AppUpdate Channel";
    public static final int NONE = -1;
    public static int NOTIFY_ID = 102;
}
