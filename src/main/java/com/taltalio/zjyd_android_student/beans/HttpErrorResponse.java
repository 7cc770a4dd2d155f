/*
 * Error body shape: message, numeric code and a success flag.
 */
package com.taltalio.zjyd_android_student.beans;

public class HttpErrorResponse {

    public String message; //可选
    public int code;
    public boolean success;
}
