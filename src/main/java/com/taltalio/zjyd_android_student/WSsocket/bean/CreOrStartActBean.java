/*
 * Plain data holder pairing an activity's five string ids with its name, numeric type, begin time
 * kept as a string, numeric status and total count.
 */
package com.taltalio.zjyd_android_student.WSsocket.bean;

import java.io.Serializable;

public class CreOrStartActBean implements Serializable {

    public QIds qIds;
    public Msg msg;

    public static class QIds {
        public String classroomId;
        public String courseId;
        public String catalogId;
        public String stepId;
        public String activityId;
    }

    public static class Msg {
        public String activityName;
        public int activityType;
        public String beginTime;
        public int status;
        public int allNum;
    }
}
