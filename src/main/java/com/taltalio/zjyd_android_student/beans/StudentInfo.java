package com.taltalio.zjyd_android_student.beans;

/**
 * Student record with a name and portrait.
 */
public class StudentInfo {

    /**
     * portraitId : string
     * studentId : string
     * studentName : string
     * studentPortrait : string
     */

    public String portraitId;
    public String studentId;
    public String studentName;
    public String studentPortrait;
}
