/*
 * Hands out Retrofit service proxies, each created on first request and then kept in a static
 * field for reuse. XzgApi has one cached proxy per base URL constant, chosen by an int code.
 * JrApi, FileResApi and LiveApi each have a single instance.
 */
package com.taltalio.zjyd_android_student.api;

import com.taltalio.zjyd_android_student.Constant;
import com.taltalio.zjyd_base.retrofit.RetrofitManage;

public class ApiManage {
    private static JrApi jrApi;

    public static JrApi getJrApi() {
        if (jrApi == null) {
            // JrApi uses the same BASE_URL_18100 as the 18100 XzgApi proxy but is cached
            // separately.
            jrApi = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_18100).create(JrApi.class);
        }
        return jrApi;
    }

    private static XzgApi xzgApi18100;
    private static XzgApi xzgApi18200;
    private static XzgApi xzgApi18300;
    private static XzgApi xzgApi18500;

    /**
     * Without an argument, the 18500 base URL is used.
     */
    public static XzgApi getXzgApi() {
        return getXzgApi(18500);
    }


    /**
     * Maps a code to the proxy for the matching base URL, for example 18200 to BASE_URL_18200;
     * 18500 and any unknown code fall through to BASE_URL_18500.
     */
    public static XzgApi getXzgApi(int fileResType) {
        switch (fileResType) {
            case 18100:
                return getXzgApi18100();
            case 18200:
                return getXzgApi18200();
            case 18300:
                return getXzgApi18300();
            case 18500:
            default:
                return getXzgApi18500();
        }
    }

    private static XzgApi getXzgApi18100() {
        if (xzgApi18100 == null) {
            xzgApi18100 = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_18100).create(XzgApi.class);
        }
        return xzgApi18100;
    }

    private static XzgApi getXzgApi18500() {
        if (xzgApi18500 == null) {
            xzgApi18500 = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_18500).create(XzgApi.class);
        }
        return xzgApi18500;
    }

    private static XzgApi getXzgApi18200() {
        if (xzgApi18200 == null) {
            xzgApi18200 = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_18200).create(XzgApi.class);
        }
        return xzgApi18200;
    }

    private static XzgApi getXzgApi18300() {
        if (xzgApi18300 == null) {
            xzgApi18300 = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_18300).create(XzgApi.class);
        }
        return xzgApi18300;
    }

    private static FileResApi fileResApi;

    public static FileResApi getFileResApi() {
        if (fileResApi == null) {
            // This service uses a fixed media host rather than a base URL from Constant.
            fileResApi = RetrofitManage.getInstance().getRetrofitServiceByUrl("https://media.example/").create(FileResApi.class);
        }
        return fileResApi;
    }

    private static LiveApi liveApi;

    public static LiveApi getLiveApi() {
        if (liveApi == null) {
            liveApi = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_19200).create(LiveApi.class);
        }
        return liveApi;
    }

}
