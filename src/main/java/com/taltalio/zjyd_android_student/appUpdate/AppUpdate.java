/*
 * Configures and runs one APK download. The Builder collects the URL, target directory, file name,
 * forced-update flag, notification flag and listener, and build freezes them into an AppUpdate.
 * start then hands them to AppUpdateNetWorkUtil.downloadApk. Each download callback is relayed
 * twice: to an AppUpdateNotification system notification only when the update is not forced and
 * default notifications are on, and to the OnUpdateListener whenever one is set, with
 * isForcedUpdate passed along so the listener can choose its own UI.
 */
package com.taltalio.zjyd_android_student.appUpdate;

import android.text.TextUtils;

import com.taltalio.zjyd_android_student.MyApp;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.api.OnDownLoadListener;

import java.io.File;

public class AppUpdate {
    private String downloadUrl;
    private String apkFilePath;
    private String apkFileName;
    private boolean isForcedUpdate;
    private boolean isShowDefaultNotification;
    private OnUpdateListener onUpdateListener;


    /**
     * Copies every Builder field once, so later changes to the Builder do not affect an instance
     * that is already built.
     */
    private AppUpdate(Builder builder) {
        downloadUrl = builder.downloadUrl;
        apkFilePath = builder.apkFilePath;
        apkFileName = builder.apkFileName;
        isForcedUpdate = builder.isForcedUpdate;
        isShowDefaultNotification = builder.isShowDefaultNotification;
        onUpdateListener = builder.onUpdateListener;
    }

    public void start() {
        // If the URL, directory or file name is null or empty, start returns at once: nothing is
        // downloaded and neither the notification nor the listener hears anything.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(apkFilePath) || TextUtils.isEmpty(apkFileName)) {
            return;
        }

        AppUpdateNetWorkUtil.downloadApk(downloadUrl, apkFilePath, apkFileName, new OnDownLoadListener() {
            @Override
            public void onStart() {
                // A forced update never shows the system notification, whatever
                // isShowDefaultNotification says, and leaves the presentation to the listener.
                if (!isForcedUpdate && isShowDefaultNotification) {
                    AppUpdateNotification.getInstance().showStartNotification(R.mipmap.ic_app_stu, "版本更新", "正在获取下载数据...");
                }

                if (onUpdateListener != null) {
                    onUpdateListener.onStart(isForcedUpdate);
                }
            }

            @Override
            public void onProgress(long current, long total) {
                if (!isForcedUpdate && isShowDefaultNotification) {
                    // Dividing by a double avoids integer division: current 3145728 of total
                    // 12582912 gives 0.25 * 100 = 25, shown as "25%" on a bar whose max is 100.
                    int progress = (int) (current / (double) total * 100);
                    AppUpdateNotification.getInstance().showProgressNotification(R.mipmap.ic_app_stu, "版本更新", progress + "%", progress, 100);
                }

                if (onUpdateListener != null) {
                    onUpdateListener.onProgress(isForcedUpdate, current, total);
                }
            }

            @Override
            public void onFinish(File apkFile) {
                if (!isForcedUpdate && isShowDefaultNotification) {
                    // getUriForFile inside showFinishNotification needs this authority, the
                    // package name plus ".FileProvider", to name a FileProvider configured for the
                    // app.
                    String authority = MyApp.getApp().getPackageName() + ".FileProvider";
                    AppUpdateNotification.getInstance().showFinishNotification(R.mipmap.ic_app_stu, "下载完成", "点击安装", apkFile, authority);
                }

                if (onUpdateListener != null) {
                    onUpdateListener.onFinish(isForcedUpdate, apkFile);
                }
            }

            @Override
            public void onError() {
                if (!isForcedUpdate && isShowDefaultNotification) {
                    AppUpdateNotification.getInstance().showErrorNotification(R.mipmap.ic_app_stu, "下载失败", "点击关闭通知");
                }

                if (onUpdateListener != null) {
                    onUpdateListener.onError(isForcedUpdate);
                }
            }
        });
    }

    public static class Builder {
        private String downloadUrl;
        private String apkFilePath;
        private String apkFileName;
        /**
         * By default an update is optional and shows the default notification.
         */
        private boolean isForcedUpdate = false;
        private boolean isShowDefaultNotification = true;
        private OnUpdateListener onUpdateListener;


        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setApkFilePath(String filePath) {
            this.apkFilePath = filePath;
            return this;
        }

        public Builder setApkFileName(String fileName) {
            this.apkFileName = fileName;
            return this;
        }

        public Builder setForcedUpdate(boolean isForcedUpdate) {
            this.isForcedUpdate = isForcedUpdate;
            return this;
        }

        public Builder setShowDefaultNotification(boolean isShowDefaultNotification) {
            this.isShowDefaultNotification = isShowDefaultNotification;
            return this;
        }

        /**
         * Stores the listener that start relays every download callback to; with null, progress is
         * only visible through the notifications.
         */
        public Builder setOnUpdateLisenter(OnUpdateListener onUpdateListener) {
            this.onUpdateListener = onUpdateListener;
            return this;
        }

        public AppUpdate build() {
            return new AppUpdate(this);
        }
    }
}
