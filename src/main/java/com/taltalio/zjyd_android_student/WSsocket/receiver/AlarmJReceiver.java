/*
 * Drives a repeating socket keep-alive from an alarm broadcast that carries the ping action. Each
 * matching broadcast first reschedules the alarm on KitKat and newer. It then does nothing more
 * unless Proxy.sInstance exists. If the stored login flag is set, a disconnected socket is
 * reconnected and that tick ends there; a connected but unregistered one is registered first. The
 * tick then sends a ping. All connection work goes through the object returned by
 * MyApp.getApp().getAppThenConnectFucation(), and any exception from these steps is caught and
 * logged, so a failed tick never escapes the receiver.
 */
package com.taltalio.zjyd_android_student.WSsocket.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.taltalio.zjyd_android_student.MyApp;
import com.taltalio.zjyd_android_student.WSsocket.Proxy;

public class AlarmJReceiver extends BroadcastReceiver {
    private static final String TAG = "AlarmReceiver";
    //NotificationManager or NotificationManagerCompat
    private NotificationManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive...action...16842797");

        if (intent == null) {
            return;
        }
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        //获取闹钟启动广播并启动服务
        String action = intent.getAction();
        if (action != null && action.equals("com.zjyd.student.mediaserver.PING_ACTION")) {
            //循环体
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // This runs before every check and outside the try block, so the next alarm is
                // queued even when this tick returns early or fails; below KitKat nothing here
                // reschedules.
                MyApp.getApp().getAppThenConnectFucation().reSendAlarm();
            }
            Log.v(TAG, "----------mSocketClient is ping ");
            // Without a proxy instance the tick stops after rescheduling and attempts no connect,
            // register or ping.
            if (Proxy.sInstance == null) {
                return;
            }
            try {
                // The flag defaults to false, so a user with no stored login skips reconnect and
                // register and goes straight to the ping.
                if (SPStaticUtils.getBoolean("isLogin", false)) {
                    if (MyApp.getApp().getAppThenConnectFucation().isDisConnected()) {
                        Log.v(TAG, "----------mSocketClient is isClosed");
                        MyApp.getApp().getAppThenConnectFucation().connectSocket();
                        // Returning here means no ping on a tick that only starts reconnecting;
                        // the ping comes on a later tick once the socket reports connected.
                        return;
                    } else {
                        if (!MyApp.getApp().getAppThenConnectFucation().isRegister()) {
                            MyApp.getApp().getAppThenConnectFucation().register();
                        }
                    }
                }

                MyApp.getApp().getAppThenConnectFucation().ping();


            } catch (Exception e) {
                e.printStackTrace();
                Log.v(TAG, "----------mSocketClient is disconnected");
            }
        }
    }
}
