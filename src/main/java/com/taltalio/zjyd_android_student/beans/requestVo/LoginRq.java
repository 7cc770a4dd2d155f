/*
 * Login request with credentials, a device mark and a type code for initial or successful login.
 */
package com.taltalio.zjyd_android_student.beans.requestVo;

/**
 * 登陆设备校验
 */

public class LoginRq {

    public String userName;
    public String password;
    public int type; //0初始化，1成功
    public String userMark; //唯一标识
}
