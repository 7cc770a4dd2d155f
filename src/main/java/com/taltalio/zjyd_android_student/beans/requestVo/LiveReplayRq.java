/*
 * Paged replay query for a teacher and a student, and its sample starts pageNum at 0, not 1.
 */
package com.taltalio.zjyd_android_student.beans.requestVo;

public class LiveReplayRq {
    /**
     * teacherId : 1
     * studentId : 2
     * pageNum : 0
     * pageSize : 4
     */

    public String teacherId;
    public String studentId;
    public int pageNum;
    public int pageSize;
}
