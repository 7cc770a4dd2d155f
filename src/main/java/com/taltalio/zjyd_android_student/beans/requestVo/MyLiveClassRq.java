/*
 * Paged live class query for a student and a subject, filterable by live status and task name.
 */
package com.taltalio.zjyd_android_student.beans.requestVo;

public class MyLiveClassRq {
    public String studentId;
    public String subjectId;
    public int pageNum;
    public int pageSize;
    public int liveStatus;//任务状态
    public String taskName;//任务名称
}
