/*
 * Wraps the response body of update downloads so that reading it reports progress to the listener;
 * all other responses pass through unchanged.
 */
package com.taltalio.zjyd_android_student.appUpdate;

import android.text.TextUtils;

import com.taltalio.zjyd_android_student.api.OnDownLoadListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadInterceptor implements Interceptor {
    private OnDownLoadListener onDownLoadListener;

    public DownloadInterceptor(OnDownLoadListener onDownLoadListener) {
        this.onDownLoadListener = onDownLoadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);

        String headSign = request.header("Upgrade");
        // Only a request whose Upgrade header is exactly "upgrade" is tracked; a missing header
        // means the response is returned as it is.
        if (TextUtils.isEmpty(headSign) || !"upgrade".equals(headSign)) {
            return originalResponse;
        }

        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), onDownLoadListener))
                .build();
    }
}
