/*
 * Integer codes for error layouts: 0 for a general error, 1 for empty data, 2 for a failed load.
 */
package com.taltalio.zjyd_android_student.utils;

public class ErrorLayoutType {
    public static final int ERROR = 0;
    public static final int EMPTY = 1;//数据为空
    public static final int FAIL = 2;//加载失败
}
