package com.taltalio.zjyd_android_student.ui.live;

/**
 * Holds the live SDK app id and the user signature handed out by the server
 * (LiveApi.getSdkAppId); they are set before a live room is opened and read when the room logs in.
 * Nothing is generated on the device.
 */
public class GenerateTestUserSig {

    public static int SDKAPPID;

    public static String userSign;
}
