// Replacement for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry here): turns the activity between portrait and landscape for a player.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the activity on request (resolveByClick / backToProtVideo). It does not follow the
 * device's sensor; setEnable only records whether that would be allowed.
 */
public class OrientationUtils {
    private Activity activity;
    private boolean enable = true;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Landscape from portrait, portrait from landscape. */
    public void resolveByClick() {
        if (screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Back to portrait if it is not. */
    public void backToProtVideo() {
        if (screenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public int getScreenType() {
        return screenType;
    }

    public void releaseListener() {
        enable = false;
        activity = null;
    }

    private void setScreenType(int type) {
        screenType = type;
        if (activity != null) {
            activity.setRequestedOrientation(type);
        }
    }
}
