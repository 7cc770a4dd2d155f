/*
 * Reports whether the device has an active network that is connected, asking ConnectivityManager
 * through the given Context.
 */
package com.taltalio.zjyd_android_student.WSsocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */

public class NetUtil {

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When no network is active, getActiveNetworkInfo gives null, which yields false.
        return info != null && info.isConnected();
    }
}
