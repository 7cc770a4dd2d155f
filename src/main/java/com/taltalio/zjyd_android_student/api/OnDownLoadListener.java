/*
 * Callbacks for a download's start, its progress against the total length, the finished file and
 * failure.
 */
package com.taltalio.zjyd_android_student.api;

import java.io.File;

public interface OnDownLoadListener {
    void onStart();

    void onProgress(long currentLength, long totalLength);

    void onFinish(File file);

    void onError();
}
