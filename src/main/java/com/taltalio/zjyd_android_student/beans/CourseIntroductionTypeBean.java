/*
 * Pairs a type label with its content text, both set by the constructor.
 */
package com.taltalio.zjyd_android_student.beans;

public class CourseIntroductionTypeBean {


    public CourseIntroductionTypeBean(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String type;
    public String content;
}
