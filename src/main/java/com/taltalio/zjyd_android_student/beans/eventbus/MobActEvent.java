/*
 * Event payload for one in-class activity: qIds locates it by activity, course, catalog, classroom
 * and step ids, and msg gives its status, type, start time, count and name, all as strings.
 */
package com.taltalio.zjyd_android_student.beans.eventbus;

public class MobActEvent {

    public MobActQids qIds;
    public MobActMsg msg;

    @Override
    public String toString() {
        // String concatenation prints a missing qIds or msg as null, so this works on a partly
        // filled event.
        return "MobActEvent{" +
                "qids=" + qIds +
                ", msg=" + msg +
                '}';
    }

    public static class MobActQids {
        public String activityId;
        public String courseId;
        public String catalogId;
        public String classroomId;
        public String stepId;

        @Override
        public String toString() {
            // Lists courseId first and unquoted and the other ids in single quotes, with
            // activityId last.
            return "MobActQids{" +
                    "courseId=" + courseId +
                    ", catalogId='" + catalogId + '\'' +
                    ", classroomId='" + classroomId + '\'' +
                    ", stepId='" + stepId + '\'' +
                    ", activityId='" + activityId + '\'' +
                    '}';
        }
    }

    public static class MobActMsg {
        public String status;
        public String activityType;
        public String beginTime;
        public String allNum;
        public String activityName;

        @Override
        public String toString() {
            return "MobActMsg{" +
                    "activityType='" + activityType + '\'' +
                    ", activityName='" + activityName + '\'' +
                    ", beginTime='" + beginTime + '\'' +
                    ", status='" + status + '\'' +
                    ", allNum='" + allNum + '\'' +
                    '}';
        }
    }
}
