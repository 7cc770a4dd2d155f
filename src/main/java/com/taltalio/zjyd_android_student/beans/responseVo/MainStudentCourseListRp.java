/*
 * Student home page data: one page of courses wrapped in ListPage, with paging totals as in the
 * sample, plus a plain list of classes.
 */
package com.taltalio.zjyd_android_student.beans.responseVo;

import com.taltalio.zjyd_android_student.beans.ClassInfo;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.ListPage;

import java.util.List;

public class MainStudentCourseListRp {
    /**
     * course : {"pageNum":1,"pageSize":5,"totalPage":0,"totalCount":0,"startIndex":0,"list":[]}
     * classList : []
     */

    public ListPage<CourseInfo> course;
    public List<ClassInfo> classList;
}
