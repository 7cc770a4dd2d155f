/*
 * Decorates an OkHttp ResponseBody so that reading it reports progress. contentType and
 * contentLength pass straight through to the wrapped body. source() hands out a buffered source
 * over a ForwardingSource, which adds each read's byte count to a running total and passes that
 * total with the body's length to the listener.
 */
package com.taltalio.zjyd_android_student.appUpdate;

import com.taltalio.zjyd_android_student.api.OnDownLoadListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 包装下载的 ResponseBody，读取数据时把已读字节数和总长度回调给 OnDownLoadListener
 */
public class ProgressResponseBody extends ResponseBody {
    private ResponseBody responseBody;
    private OnDownLoadListener onDownLoadListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, OnDownLoadListener onDownLoadListener) {
        this.responseBody = responseBody;
        this.onDownLoadListener = onDownLoadListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built once and cached. The running total therefore lives as long as the
        // body, and a second call does not restart the count from zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                //读完时返回 -1
                if (bytesRead != -1) {
                    // For example, reads of 8192 and then 4000 bytes from a 12192-byte body report
                    // 8192/12192 and then 12192/12192. When the length is unknown, OkHttp's
                    // contentLength is -1, and that is what the listener gets as the total.
                    totalBytesRead += bytesRead;
                    if (onDownLoadListener != null) {
                        onDownLoadListener.onProgress(totalBytesRead, responseBody.contentLength());
                    }
                }
                return bytesRead;
            }
        };
    }
}
