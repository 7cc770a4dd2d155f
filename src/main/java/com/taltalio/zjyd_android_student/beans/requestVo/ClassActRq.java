package com.taltalio.zjyd_android_student.beans.requestVo;

public class ClassActRq {
    /**
     * activityId : 1552
     * activityType : 1
     * catalogId : d0a1190a90c94805a2410cbce6db9eac
     * classroomId : 7c0bdd4fc7304f869e354391289f8b2d
     * courseId : 17aa279a4c4547ccb0f5814cbfc89a69
     * stepId : a6ee4c81ce554830930ecd556794f4da
     * studentId : 1
     */

    public String activityId;
    /**
     * The values map to answer 1, pick person 2, vote 3, group 4, score 5, discussion.
     */
    public int activityType;  //回答 1 选人2 投票 3 分组 4 打分 5 讨论
    /**
     * Several options are joined with $, e.g. "A$C".
     */
    public String activityResult; //活动选项答案 多个用$连接 简答题为'记录答案'
    public String catalogId;
    public String classroomId;
    public String courseId;
    public String stepId;
    public String studentId;
    public String subjectId;
}
