/*
 * Serializable pair of a web page address and its title.
 */
package com.taltalio.zjyd_android_student.beans;

import java.io.Serializable;

public class WebInfo implements Serializable {
    /**
     * 网址链接
     */
    public String url;
    /**
     * 标题
     */
    public String title;
}
