/*
 * Response bean with one field, a url string.
 */
package com.taltalio.zjyd_android_student.beans;

public class GetUrlBean {

    public String url;
}
