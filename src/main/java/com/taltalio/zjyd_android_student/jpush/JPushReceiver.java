package com.taltalio.zjyd_android_student.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.taltalio.zjyd_android_student.beans.eventbus.MainPushEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Told by the push SDK when the user opens one of its notifications: hands the notification's
 * extras to MainActivity as a sticky MainPushEvent (it reads pageJump from them, at once or when it
 * starts) and brings the app to the front.
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        Log.e(TAG, "onReceive...opened..." + extras);
        EventBus.getDefault().postSticky(new MainPushEvent(extras));
        //打开应用(已在运行则回到前台)
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launch);
        }
    }
}
