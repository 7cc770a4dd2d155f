/*
 * Request body naming one course and the list of student ids to add.
 */
package com.taltalio.zjyd_android_student.beans.requestVo;

import java.util.List;

public class AddCourseRq {
    /**
     * 课程id
     */
    public String courseId;

    /**
     * 学生id
     */
    public List<String> studentList;
}
