// Stand-in for the Tencent IM SDK (com.tencent.imsdk, its real work is native code that cannot load here): process check.
package com.tencent.imsdk.session;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class SessionWrapper {

    private SessionWrapper() {
    }

    /**
     * True when the calling process is the app's main process (named after the package). When the
     * system gives no entry for this process, it is taken as the main one.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
