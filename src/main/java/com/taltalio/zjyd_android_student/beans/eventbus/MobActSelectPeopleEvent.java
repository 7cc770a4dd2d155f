/*
 * Pairs activity ids from MobActEvent with a chosen student's details, and MobActMsg here is this
 * class's own nested type.
 */
package com.taltalio.zjyd_android_student.beans.eventbus;

public class MobActSelectPeopleEvent {

    public MobActMsg msg;
    public MobActEvent.MobActQids qIds;

    public static class MobActMsg {
        public String stuId;
        public String stuName;
        public String hasNum;
        public String noNum;
        public String avatarUrl;
    }
}
