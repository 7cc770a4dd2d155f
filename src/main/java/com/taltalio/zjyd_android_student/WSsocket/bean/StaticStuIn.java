/*
 * Same layout as the random-pick holder, except that all five ids and both counts are ints here,
 * while name, student id and avatar URL stay strings.
 */
package com.taltalio.zjyd_android_student.WSsocket.bean;

import java.io.Serializable;

public class StaticStuIn implements Serializable {

    public QIds qIds;
    public Msg msg;

    public static class QIds {
        public int classroomId;
        public int courseId;
        public int catalogId;
        public int stepId;
        public int activityId;
    }

    public static class Msg {
        public String stuName;
        public String stuId;
        public String avatarUrl;
        public int hasNum;
        public int noNum;
    }
}
