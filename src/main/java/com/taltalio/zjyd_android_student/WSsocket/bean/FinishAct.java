/*
 * Data holder pairing an activity's five string ids with a message that holds only a display
 * order; the ids field here is spelled qids in lowercase.
 */
package com.taltalio.zjyd_android_student.WSsocket.bean;

import java.io.Serializable;

public class FinishAct implements Serializable {

    public QIds qids;
    public Msg msg;

    public static class QIds {
        public String classroomId;
        public String courseId;
        public String catalogId;
        public String stepId;
        public String activityId;
    }

    public static class Msg {
        public int displayOrder;
    }
}
