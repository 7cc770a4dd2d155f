/*
 * Declares streaming GET downloads, either of the Retrofit base URL itself or of a full URL passed
 * in each call.
 */
package com.taltalio.zjyd_android_student.api;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiDownLoadService {
    /**
     * Streaming keeps the body unbuffered so large files can be written as they arrive, and
     * identity encoding keeps the transferred bytes equal to the file's length.
     */
    @Streaming
    @GET(".")
    @Headers({"Accept-Encoding:identity", "Cache-Control:no-store"})
    Single<ResponseBody> download(@Header("Upgrade") String downloadStart);

    @Streaming
    @GET
    @Headers({"Accept-Encoding:identity", "Cache-Control:no-store"})
    Single<ResponseBody> download(@Url String url, @Header("Upgrade") String downloadStart);
}
