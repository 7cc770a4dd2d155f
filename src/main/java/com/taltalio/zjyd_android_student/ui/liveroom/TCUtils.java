package com.taltalio.zjyd_android_student.ui.liveroom;

import java.util.Locale;

/**
 * Live room helpers.
 */
public class TCUtils {

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05". Hours are not wrapped at 24.
     */
    public static String formattedTime(long second) {
        if (second < 0) {
            second = 0;
        }
        long h = second / 3600;
        long m = (second % 3600) / 60;
        long s = second % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
    }
}
