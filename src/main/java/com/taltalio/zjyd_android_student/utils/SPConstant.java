/*
 * Key names for values kept in shared preferences: stored user info, login flag, last logged-in
 * user name, push registration id and push connection state.
 */
package com.taltalio.zjyd_android_student.utils;

public class SPConstant {

    public static final String SP_USER_INFO = "userInfo";
    public static final String SP_IS_LOGIN = "isLogin";
    public static final String SP_LOGGEDIN_USER_NAME = "loggedInUserName";
    public static final String SP_JPUSH_REGISTER_ID = "jpushRegister";
    public static final String SP_JPUSH_CONNECTED = "jpushConnected";
}
