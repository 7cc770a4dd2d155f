/*
 * Shows the download's status in the notification shade through one lazily created instance. On
 * Android O and later the constructor registers a channel first, and every notification is built
 * on that channel by buildNotification. buildNotification adds a determinate progress bar only
 * when a real progress and max are given. Start, progress and error notifications share
 * AppUpdateConfig.NOTIFY_ID, so each replaces the one before, while the finish notification
 * cancels that id and posts its own tap-to-install notification. The NotificationManager is
 * fetched from the application context once and cached.
 */
package com.taltalio.zjyd_android_student.appUpdate;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.taltalio.zjyd_android_student.MyApp;

import java.io.File;

public class AppUpdateNotification {
    private static AppUpdateNotification instance;
    private NotificationManager notificationManager;

    private AppUpdateNotification() {
        // Channels exist only from O on, and notifications posted to a channel that was never
        // created are not shown, so the channel is made before any show method can run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(AppUpdateConfig.CHANNEL_ID, AppUpdateConfig.CHANNEL_NAME);
        }
    }

    public static AppUpdateNotification getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AppUpdateNotification.class) {
                if (instance == null) {
                    instance = new AppUpdateNotification();
                }
            }
        }
        return instance;
    }

    public void showStartNotification(int smallIconId, CharSequence title, CharSequence text) {
        int notifyId = AppUpdateConfig.NOTIFY_ID;
        NotificationCompat.Builder builder = buildNotification(AppUpdateConfig.CHANNEL_ID, smallIconId, title, text);

        // Assigning flags replaces, rather than adds to, whatever the builder set, so the user
        // cannot clear this notification and it alerts only on its first post.
        Notification notification = builder.build();
        //常驻，无法被清除，只提醒一次
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
        notifyNotification(notifyId, notification);
    }

    /**
     * 下载中通知，显示进度条
     *
     * @param contentText 下载百分比，例如"20%"
     * @param progress    当前进度
     * @param max         最大进度
     */
    public void showProgressNotification(int smallIconId, CharSequence title, CharSequence contentText, int progress, int max) {
        int notifyId = AppUpdateConfig.NOTIFY_ID;
        NotificationCompat.Builder builder = buildNotification(AppUpdateConfig.CHANNEL_ID, smallIconId, title, contentText, progress, max);

        // Each progress post reuses NOTIFY_ID and updates the same notification in place;
        // FLAG_ONLY_ALERT_ONCE keeps the repeated updates silent.
        Notification notification = builder.build();
        //常驻，无法被清除，只提醒一次
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
        notifyNotification(notifyId, notification);
    }

    /**
     * 下载完成通知，点击后安装
     */
    public void showFinishNotification(int smallIconId, CharSequence title, CharSequence contentText, File apkFile, String authority) {
        int notifyId = AppUpdateConfig.NOTIFY_ID;
        // Removes the progress notification, whose FLAG_NO_CLEAR would otherwise keep it in the
        // shade next to the finish notification.
        cancelNotification(notifyId);
        NotificationCompat.Builder builder = buildNotification(AppUpdateConfig.CHANNEL_ID, smallIconId, title, contentText);
        builder.setAutoCancel(true);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(MyApp.getApp(), authority, apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        // Tapping the notification launches the ACTION_VIEW intent for the APK's package-archive
        // type.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyApp.getApp(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        //点击后自动消失
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Posted under id 119 rather than NOTIFY_ID, so later start or error notifications do not
        // replace it.
        notifyNotification(119, notification);
    }

    /**
     * 下载失败通知
     * 点击通知，删除通知
     */
    public void showErrorNotification(int smallIconId, CharSequence title, CharSequence contentText) {
        int notifyId = AppUpdateConfig.NOTIFY_ID;
        NotificationCompat.Builder builder = buildNotification(AppUpdateConfig.CHANNEL_ID, smallIconId, title, contentText);
        builder.setAutoCancel(true);

        // Tapping sends a broadcast of an intent that carries only the package name; together with
        // auto-cancel, the tap dismisses the notification.
        Intent intent = new Intent();
        intent.setPackage(MyApp.getApp().getPackageName());
        // FLAG_IMMUTABLE exists only from M on, so older versions get FLAG_UPDATE_CURRENT alone.
        int piFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MyApp.getApp(), notifyId, intent, piFlags);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        //点击后自动消失
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notifyNotification(notifyId, notification);
    }

    public void cancelNotification(int id) {
        getNotificationManager().cancel(id);
    }

    private NotificationManager getNotificationManager() {
        //只在第一次获取，之后使用已初始化的实例
        if (notificationManager == null) {
            notificationManager = (NotificationManager) MyApp.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    //创建管道
    @RequiresApi(api = android.os.Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName) {
        final NotificationChannel notificationChannel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_DEFAULT);
        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    private NotificationCompat.Builder buildNotification(String channelId, int smallIconId, CharSequence title, CharSequence contentText) {
        return buildNotification(channelId, smallIconId, title, contentText, AppUpdateConfig.NONE, AppUpdateConfig.NONE);
    }

    /**
     * @param smallIconId small icon id, 小图标
     * @param title       title, 标题
     * @param contentText content text, 内容
     * @return Notification Builder
     */
    private NotificationCompat.Builder buildNotification(String channelId, int smallIconId, CharSequence title, CharSequence contentText, int progress, int max) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApp.getApp(), channelId);
        builder.setSmallIcon(smallIconId);
        builder.setContentTitle(title);
        builder.setContentText(contentText);
        builder.setOngoing(true);

        // NONE (-1) in either argument means no bar, which is what the four-argument overload
        // passes; progress 25 with max 100 draws a bar a quarter full.
        if (progress != AppUpdateConfig.NONE && max != AppUpdateConfig.NONE) {
            builder.setProgress(max, progress, false);
        }
        return builder;
    }

    public void notifyNotification(int notifyId, Notification notification) {
        getNotificationManager().notify(notifyId, notification);
    }


}
