/*
 * Holds the heartbeat alarm action and the reconnect Handler message code.
 */
package com.taltalio.zjyd_android_student.WSsocket;

/**
 * 全部静态变量
 */

public class Constants {

    public static final String PING_ACTION = "com.zjyd.student.mediaserver.PING_ACTION";
public static final int SERVICE_HANDLER_SOCKET_CONNECTED = 1001;
}
