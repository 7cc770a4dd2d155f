/*
 * Holds an error code and message; the no-argument constructor leaves code 0 and message null.
 */
package com.taltalio.zjyd_android_student.beans;

public class ErrorHandlingInfo {




    public String message;

    public int code;

    public ErrorHandlingInfo(int code, String message){
        this.message = message;
        this.code = code;
    }

    public ErrorHandlingInfo() {
    }
}
