/*
 * OkHttp interceptor that adds Accept, token, z-ts and z-sign headers to each request it handles,
 * then passes the request on. z-ts is the current time in milliseconds, and z-sign is the
 * lowercase MD5 hex of that same number as text, so both come from one reading of the clock.
 */
package com.taltalio.zjyd_android_student.utils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptorCopy implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        builder.addHeader("Accept", "*/*");
        // The token is read from UserManage for each request, so a changed login applies from the
        // next call.
        builder.addHeader("token",UserManage.getInstance().getToken().equals("")?"":UserManage.getInstance().getToken());
        long time = TimeUtils.getNowMills();
        builder.addHeader("z-ts",""+time);
        // For example, a time of 1000 signs the text "1000", which is exactly the z-ts value sent.
        builder.addHeader("z-sign",EncryptUtils.encryptMD5ToString(""+time).toLowerCase());
        return chain.proceed(builder.build()
        );
    }
}
