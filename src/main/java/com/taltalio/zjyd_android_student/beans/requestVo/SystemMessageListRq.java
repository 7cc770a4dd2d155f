/*
 * Paged system message query for one student, with noticeType as a string filter.
 */
package com.taltalio.zjyd_android_student.beans.requestVo;

public class SystemMessageListRq {

    /**
     * studentId : 1
     * pageNum : 1
     * pageSize : 10
     */

    public String studentId;
    public String noticeType;
    public int pageNum;
    public int pageSize;
}
