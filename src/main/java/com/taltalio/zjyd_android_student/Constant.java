/*
 * Holds the app's server addresses and paging codes: a base host read from a system property,
 * media path fragments joined onto it, and per-service URL fields that MyApp fills in at startup.
 */
package com.taltalio.zjyd_android_student;

public class Constant {
    /**
     * The property is read once when the class is first loaded, so it must be set before then.
     */
    public static final String BASE = System.getProperty("campus.base", "https://c.campus.example/");
    public static final boolean IS_LOCAL_TEST = false;
    public static final String IMG_MEDIA = "api/media/api/v1/media/getMedia/";
    public static final String IMG_THUMBNAIL = "api/media/api/v1/media/showThumbnail/";
    public static String BASE_URL_18300;
    public static String BASE_URL_19200;
    public static String BASE_URL_18500;
    public static String BASE_URL_18200;
    public static String BASE_URL_18100;
    public static final String BASE_IMG_URL = BASE;
    public static final String BASE_MEDIA_URL = BASE;
    public static final String MEDIA_URL = BASE + IMG_MEDIA;

    public static String  SOCKET_CONNENT_URL = "";//webSocket连接地址
    public static int  JPUSH_ALIAS_USER = 110;//推送别名编码



    public static final int LOAD_TYPE_REFRESH = 0;
    public static final int LOAD_TYPE_MORE = 1;
}
