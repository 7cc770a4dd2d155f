/*
 * Holds the image, video and WebSocket server addresses as static strings; only the socket address
 * can be reassigned at runtime.
 */
package com.taltalio.zjyd_android_student.WSsocket;

//服务器地址配置
public class Build {
    public static final String IMG_HOST_URL = "http://image.campus.example";
    public static final String VIDEO_HOST_URL = "http://video.campus.example";
    public static String SOCKET_CONNENT_URL = "ws://203.0.113.10:11184";
}
