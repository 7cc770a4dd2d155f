// Replacement for cn.jpush.android.api (not served by any registry here): push service, plain stand-in; the notification style holder.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    /**
     * Resource id of the small icon shown in the status bar for a push notification.
     */
    public int statusBarDrawable;

    public BasicPushNotificationBuilder(Context context) {
    }
}
