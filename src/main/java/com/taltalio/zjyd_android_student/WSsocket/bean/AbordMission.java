/*
 * Holds a message addressed by classroom, course, catalog, step and activity ids, whose message
 * part has no fields.
 */
package com.taltalio.zjyd_android_student.WSsocket.bean;

public class AbordMission {

    public AbordMission.QIds qIds;
    public AbordMission.Msg msg;

    public static class QIds {
        public String classroomId;
        public String courseId;
        public String catalogId;
        public String stepId;
        public String activityId;
    }

    public static class Msg {
    }
}
