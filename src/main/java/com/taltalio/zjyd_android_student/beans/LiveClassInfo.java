/*
 * Serializable record of one live class task, with seven TASK_STATUS_ codes numbered 0 to 6, room
 * fields, start and end times as strings, the courses under the task, teacher details, and a
 * toString that prints every field.
 */
package com.taltalio.zjyd_android_student.beans;

import java.io.Serializable;
import java.util.List;

public class LiveClassInfo implements Serializable {

    /**
     * The status codes run 0 to 6 without gaps, so any other int matches none of them.
     */
    public static final int TASK_STATUS_UN_RELEASE = 0;
    public static final int TASK_STATUS_RELEASE = 1;
    public static final int TASK_STATUS_STARTED = 2;
    public static final int TASK_STATUS_UN_LIVE = 3;
    //直播中
    public static final int TASK_STATUS_LIVE_STREAMING = 4;
    //已过期
    public static final int TASK_STATUS_EXPIRED = 5;
    //已结束
    public static final int TASK_STATUS_OVER = 6;

    /**
     * id : string
     * initiator : string
     * livePic : string
     * liveTaskNotice : string
     * playbackSupported : true
     * roomId : string
     * roomStatus : 0
     * taskEndTime : 2019-03-14T02:59:07.674Z
     * taskExplain : string
     * taskName : string
     * taskStartTime : 2019-03-14T02:59:07.674Z
     * taskStatus : 0
     * subjectList (该课程下的次三期的标题（课时）)
     * <p>
     * * teacherName  老师名字
     */


    public String id;
    public String initiator;
    public String livePic;
    public String liveTaskNotice;
    /**
     * A boolean, as the sample above shows true for playbackSupported.
     */
    public boolean playbackSupported;
    public String roomId;
    /**
     * roomStatus and transcodingStatus are ints separate from taskStatus, and this class gives no
     * constants for their values.
     */
    public int roomStatus;
    /**
     * Times stay as the raw text from the API; nothing here parses or compares them.
     */
    public String taskEndTime;
    public String taskExplain;
    public String taskName;
    public String taskStartTime;
    public int taskStatus;

    public int transcodingStatus;

    /**
     * CourseInfo has no toString of its own, so in this class's toString each course prints as its
     * class name and hash code.
     */
    public List<CourseInfo> subjectList;
    public String teacherName;
    public String teacherId;

    @Override
    public String toString() {
        return "LiveClassInfo{" +
                "id='" + id + '\'' +
                ", initiator='" + initiator + '\'' +
                ", livePic='" + livePic + '\'' +
                ", liveTaskNotice='" + liveTaskNotice + '\'' +
                ", playbackSupported=" + playbackSupported +
                ", roomId='" + roomId + '\'' +
                ", roomStatus=" + roomStatus +
                ", taskEndTime='" + taskEndTime + '\'' +
                ", taskExplain='" + taskExplain + '\'' +
                ", taskName='" + taskName + '\'' +
                ", taskStartTime='" + taskStartTime + '\'' +
                ", taskStatus=" + taskStatus +
                ", transcodingStatus=" + transcodingStatus +
                ", subjectList=" + subjectList +
                ", teacherName='" + teacherName + '\'' +
                ", teacherId='" + teacherId + '\'' +
                '}';
    }
}
