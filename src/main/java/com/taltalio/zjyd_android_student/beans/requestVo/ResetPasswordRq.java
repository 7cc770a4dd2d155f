/*
 * Password reset request with phone number, verification code and the new password.
 */
package com.taltalio.zjyd_android_student.beans.requestVo;

public class ResetPasswordRq {
    /**
     * telNum :
     * verifyCode :
     * passWordNew :
     */

    public String telNum;
    public String verifyCode;
    public String passWordNew;
}
