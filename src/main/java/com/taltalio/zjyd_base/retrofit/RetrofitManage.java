/*
 * Process-wide holder of one shared OkHttpClient.Builder and a cache of RetrofitService instances
 * keyed by base URL. Interceptors are added to the shared builder, and getRetrofitServiceByUrl
 * hands that builder to each new service. Building a client copies the builder's settings at that
 * moment. Interceptors must therefore be added before the first service for a URL is created, or
 * that service will not see them.
 */
package com.taltalio.zjyd_base.retrofit;

import android.util.Log;

import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitManage {

    private OkHttpClient.Builder okHttpClient;
    private final long DEFAULT_CONNECT_TIME = 10;
    private final long DEFAULT_WRITE_TIME = 30;
    private final long DEFAULT_READ_TIME = 30;

    private static class Holder {
        /**
         * Created when Holder is first touched, so getInstance is lazy and the class loader
         * creates the instance only once.
         */
        private static RetrofitManage INSTANCE = new RetrofitManage();
    }

    public static RetrofitManage getInstance() {
        return Holder.INSTANCE;
    }

    private RetrofitManage() {
    }

    public RetrofitManage addInterceptor(Interceptor interceptor) {
        getCommonClient().addInterceptor(interceptor);
        return this;
    }

    /**
     * Level.BODY logs headers and full request and response bodies through Android Log under a
     * fixed tag; calling this twice adds two loggers.
     */
    public void addLogInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("HTTP报文", message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        getCommonClient().addInterceptor(httpLoggingInterceptor);

    }

    /**
     * Created on first use with a 10 s connect timeout and 30 s write and read timeouts; later
     * calls return the same builder, so interceptors accumulate on it.
     */
    private OkHttpClient.Builder getCommonClient() {
        if (this.okHttpClient == null) {
            this.okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_READ_TIME, TimeUnit.SECONDS);
        }
        return this.okHttpClient;
    }

    private Map<String, RetrofitService> retrofitServiceMap = new HashMap<>();

    public RetrofitService getRetrofitServiceByUrl(String baseUrl) {
        if (EmptyUtils.isEmpty(retrofitServiceMap.get(baseUrl))) {
            //每个baseUrl缓存一个服务
            RetrofitService retrofitService = RetrofitService.builder()
                    .setBaseUrl(baseUrl)
                    .setClient(getCommonClient())
                    .build();
            retrofitServiceMap.put(baseUrl, retrofitService);
        }
        return retrofitServiceMap.get(baseUrl);
    }

    /**
     * Returns a bare builder with no URL or client set; the caller must call setBaseUrl and
     * setClient before build, and the result is not cached.
     */
    public RetrofitService.Builder getSingleService() {
        return RetrofitService.builder();
    }

}
