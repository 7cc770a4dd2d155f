/*
 * Accepts a password only when it is 8 to 20 ASCII letters and digits and contains at least one of
 * each.
 */
package com.taltalio.zjyd_android_student.utils;

/**
 * 密码格式校验
 */
public class PwdCheckUtil {

    /**
     * 密码需为8-20位数字、字母：只含字母和数字，且字母、数字都要有
     */
    public static boolean isLetterDigit(String str) {
        if (str == null) {
            return false;
        }
        return str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{8,20}$");
    }
}
