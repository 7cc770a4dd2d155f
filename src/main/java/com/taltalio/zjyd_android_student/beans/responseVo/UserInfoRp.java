/*
 * User profile response with birthday as a date-time string, name, portrait id, a numeric sex code
 * and phone number.
 */
package com.taltalio.zjyd_android_student.beans.responseVo;

public class UserInfoRp {
    /**
     * birthday : 2017-08-07 00:13:51
     * portraitId : 2C9FD9405D054A1E9693C4B665A6A8FA
     * sex : 1
     */

    public String birthday;
    public String humanName;
    public String portraitId;
    public int sex;
    public String telNum;
}
