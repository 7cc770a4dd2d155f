/*
 * Paged course query filtered by one label id.
 */
package com.taltalio.zjyd_android_student.beans.requestVo;

public class CourseListByTagRq {
    public String labelId; //标签Id
    public int pageNum; //请求数据第几页
    public int pageSize; //请求数据多少条
}
