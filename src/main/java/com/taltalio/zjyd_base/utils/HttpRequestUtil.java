package com.taltalio.zjyd_base.utils;

import com.google.gson.Gson;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds request bodies: JSON from an object, and multipart parts for file uploads
 * (addMedias takes a @PartMap of files, addMedia a single @Part).
 */
public class HttpRequestUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 对象转成json请求体
     */
    public static RequestBody body(Object data) {
        return RequestBody.create(JSON, new Gson().toJson(data));
    }

    /**
     * 多文件上传：每个文件一个part，名称为files
     * Retrofit writes the map key as the part name, so the key carries the file name too:
     * form-data; name="files"; filename="a.jpg".
     */
    public static Map<String, RequestBody> multiFile(List<File> files) {
        Map<String, RequestBody> partMap = new LinkedHashMap<>();
        if (files == null) return partMap;
        for (File file : files) {
            if (file == null) continue;
            partMap.put("files\"; filename=\"" + file.getName(), RequestBody.create(mediaType(file), file));
        }
        return partMap;
    }

    /**
     * 单文件上传：part名称为file
     */
    public static MultipartBody.Part singleFile(File file) {
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(mediaType(file), file));
    }

    private static MediaType mediaType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }
}
