/*
 * Request to change or bind a phone, where code chooses which and phoneNum gives the number.
 */
package com.taltalio.zjyd_android_student.beans.requestVo;

public class UpdateUserRq {
    public String telNum;
    public String verifyCode;  //验证码
    public String code;  //1.更改手机，2.绑定手机
    public String phoneNum;  //新手机号（更改手机传新号码，绑定手机传手机号）

}
