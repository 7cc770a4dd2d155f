// Replacement for cn.jpush.android.api (not served by any registry here): push service, plain stand-in that keeps its settings and the alias locally.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * No push server is reached. The alias set after login (and removed on logout) is kept in this
 * process; {@link #getAlias()} reads it back.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";

    /** The broadcast the push service sends to the app when the user opens one of its notifications. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** That broadcast's extra holding the notification's custom fields, as a JSON string. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;
    private static BasicPushNotificationBuilder defaultBuilder;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        log("init");
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        log("setAlias " + sequence + " " + newAlias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        log("deleteAlias " + sequence);
    }

    /**
     * The alias last set with setAlias, or null before that and after deleteAlias.
     */
    public static String getAlias() {
        return alias;
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
