package com.taltalio.zjyd_android_student.beans;

/**
 * One student record with a display name and a portrait id.
 */
public class ClassActResponderPeo {

    public String humanName;
    public String portraitId;
    public String studentId;
}
