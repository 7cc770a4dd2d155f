// Stand-in for the Tencent X5 browser core (com.tencent.smtt, not served by any registry here): nothing to download, the system WebView is the core.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    /** Reports when the browser core is ready. */
    public interface PreInitCallback {

        void onCoreInitFinished();

        /** isX5Core: true when the browser core is usable. */
        void onViewInitFinished(boolean isX5Core);
    }

    private QbSdk() {
    }

    public static void setDownloadWithoutWifi(boolean allow) {
        // There is no core to download.
    }

    /** The core is the system WebView, so it is ready at once: both callbacks follow on the main looper. */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(true);
            }
        });
    }
}
