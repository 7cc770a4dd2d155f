/*
 * Data holder for one picked student: five string ids locating the activity, plus the student's
 * name, id, avatar URL and two counts that are kept as strings.
 */
package com.taltalio.zjyd_android_student.WSsocket.bean;

import java.io.Serializable;

public class RandomSelectStuIn implements Serializable {

    public QIdsBean qIds;
    public MsgBean msg;

    public static class QIdsBean {
        public String classroomId;
        public String courseId;
        public String catalogId;
        public String stepId;
        public String activityId;
    }

    public static class MsgBean {
        public String stuName;
        public String stuId;
        public String avatarUrl;
        public String hasNum;
        public String noNum;
    }
}
