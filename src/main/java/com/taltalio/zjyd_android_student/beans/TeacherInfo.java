/*
 * Plain holder for one teacher's id, name and description.
 */
package com.taltalio.zjyd_android_student.beans;

/**
 * 学生首页对应老师
 */

public class TeacherInfo {
    public String teacherId;
    public String teacherName;
    public String userDesc;
}
