/*
 * Callbacks that AppUpdate relays from the download, each carrying the forced-update flag set in
 * its Builder.
 */
package com.taltalio.zjyd_android_student.appUpdate;

import java.io.File;

public interface OnUpdateListener {
    void onStart(boolean isForcedUpdate);

    void onProgress(boolean isForcedUpdate, long current, long total);

    void onFinish(boolean isForcedUpdate, File apkFile);

    void onError(boolean isForcedUpdate);
}
