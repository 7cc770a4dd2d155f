/*
 * Serializable record of one classroom activity from the API, with nine ACT_ constants numbering
 * activity kinds 0 through 8 for comparison with the type code.
 */
package com.taltalio.zjyd_android_student.beans;

import java.io.Serializable;

public class ClassActInfo implements Serializable {

    //考勤
    public static final int ACT_QD = 0;
    //扫码考勤
    public static final int ACT_QDD = 1;
    //摄像小 任务
    public static final int ACT_SJXR = 2;
    //讨论
    public static final int ACT_TL = 3;
    //投票
    public static final int ACT_TP = 4;
    //下载任务
    public static final int ACT_XZRW = 5;
    //作业
    public static final int ACT_ZY = 6;
    //图片随机
    public static final int ACT_IMG = 7;
    //视频随机
    public static final int ACT_VIDEO = 8;

    /**
     * 接口提供的字段
     */
    public String activityDesc;
    /**
     * No field has an initializer, so any value the response lacks stays null, or 0 for ints.
     */
    public String activityName;
    /**
     * 是否有效 1有效
     *
     */
    public int activityStatus;
    /**
     * 类型
     */
    public int activityType;
    /**
     * Times stay as the raw strings the API sends; this class does no parsing or validation.
     */
    public String beginTime;
    public String classroomId;
    public String cusTxt;
    public String endTime;
    public String stepId;
    public String id;

    /**
     * 是否是互动,0是，1不是
     */
    public int ifScore;
    /**
     * 是否参与0是，1不是
     */
    public int isParticipation;
    /**
     * 互动环节得到的分数
     */
    public int score;

}
