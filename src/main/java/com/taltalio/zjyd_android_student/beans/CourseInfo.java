package com.taltalio.zjyd_android_student.beans;

import java.io.Serializable;

/**
 * Serializable course record; category holds one of the CATEGORY_ values.
 */
public class CourseInfo implements Serializable {


    /**
     * The constants cover 1 to 4, while the category comment below lists only 1 to 3.
     */
    public static final int CATEGORY_ZX = 1;
    public static final int CATEGORY_HD = 2;
    public static final int CATEGORY_SX = 3;
    public static final int CATEGORY_MS = 4;


    /**
     * attendSubjectTimes : 0
     * category : 0
     * collectNum : 0
     * courseId : string
     * createTime : 2019-03-06T06:29:40.100Z
     * diffPoint : string
     * fileId : string
     * humanName : string
     * ifJoin : 0
     * ifMust : 0
     * introduce : string
     * labelName : string
     * period : string
     * portraitId : string
     * studyProgressSum : string
     * subjectId : string
     * subjectName : string
     * submitTime : string
     * teachingGoal : string
     * teachingMethod : string
     * unitName : string
     */

    /**出勤次数*/
    public int attendSubjectTimes;
    /**
     * 课程类型：1公开课,2互动课,3实训课
     */
    public int category;
    /**
     * These fields are read by JSON key name.
     */
    public int collectNum;
    public String courseId;
    public String createTime;
    public String diffPoint;
    public String fileId;
    public String humanName;
    public int ifJoin;
    public int ifMust;
    public String introduce;
    public String labelName;
    /**
     * Declared as an int, while the key list above shows a string sample for period.
     */
    public int period;
    public String portraitId;
    public String studyProgressSum;
    public String subjectId;
    public String subjectName;
    public String submitTime;
    public String teachingGoal;
    public String teachingMethod;
    public String unitName;
}
