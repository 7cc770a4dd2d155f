/*
 * Bean holding one string field, pageJump.
 */
package com.taltalio.zjyd_android_student.beans;

public class JPushInfo {

    public String pageJump;
}
