/*
 * Maps a numeric gender code to display text: 1 to the Chinese word for male, 2 to female, any
 * other value to an empty string.
 */
package com.taltalio.zjyd_android_student.utils;

public class ParsingUtils {

    public static String getGenderByInt(int gender){
        String str;
        switch(gender){
            case 1:
                str = "男";
                break;
            case 2:
                str = "女";
                break;
            default:
                str = "";
                break;
        }
        return str;
    }
}
