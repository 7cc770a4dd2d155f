package com.taltalio.zjyd_base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Converts between objects and JSON with Gson and builds a new Gson instance on each call.
 */
public class GsonUtil {

    /**json转成字符串
     * @param data
     * @return
     */
    public static String toJson(Object data){
        return new Gson().toJson(data);
    }

    /***json 转成List<T>
     * @param jsonStr
     * @param cls
     * @param <T>
     * @return
     */

    public static <T> ArrayList<T> jsonToArrayList(String jsonStr, Class<T> cls) {


        // Parsing first into JsonObject elements and then converting each one to cls avoids a
        // TypeToken for ArrayList<T>, which type erasure would not carry at runtime. The input
        // must be a JSON array whose elements are objects.
        Type type = new TypeToken<ArrayList<JsonObject>>(){}.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(jsonStr, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject , cls));
        }
        return arrayList;
    }
}
