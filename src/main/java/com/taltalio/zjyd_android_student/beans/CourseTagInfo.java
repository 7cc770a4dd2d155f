package com.taltalio.zjyd_android_student.beans;

/**
 * Course label record.
 */
public class CourseTagInfo {

    /**
     * createTime : 2018-08-08 10:32:43
     * id : 4138930809180294920
     * ifValid : 1
     * labelId : 4138930809180294920
     * labelName : string
     * level : 0
     * parentId : 4138930809180294920
     * updateTime : 2018-08-08 10:32:43
     */



    public String createTime;
    /**
     * A long, as the sample id above is far larger than an int can hold; labelId and parentId are
     * Strings.
     */
    public long id;
    public int ifValid;
    public String labelId;
    public String labelName;
    public String level;
    public String parentId;
    public String updateTime;
}
