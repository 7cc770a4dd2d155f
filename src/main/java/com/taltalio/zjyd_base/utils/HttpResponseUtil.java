package com.taltalio.zjyd_base.utils;

import com.google.gson.Gson;

public class HttpResponseUtil {

    /**json转成对象或集合
     * @param jsonStr
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> T  fromJson(String jsonStr, Class<T> cls) {
        // Returns null for a null or empty jsonStr.
        T t = new Gson().fromJson(jsonStr , cls);
        return t;
    }
}
