package com.taltalio.zjyd_android_student.beans.responseVo;

import com.taltalio.zjyd_android_student.beans.StudentInfo;

import java.util.List;

public class ClassActGroupRp {
    /**
     * activityId : 5f91a59a9430428c8c6efa79752ef7e6
     * classroomId : 0ffad86dc372456083360607de829300
     * createTime : 2017-02-06 19:04:18
     * groupName : 1组
     * id : 8327bdec28844781aa33c0a0d26a46ec
     * ifScore : 1
     * score : 0
     * stepId : 1d9dd83139f84194ba50716b87336065
     * updateTime : 2017-02-06 19:04:18
     * userNumber : 0
     */

    public String activityId;
    public String classroomId;
    public String createTime;
    public String groupName;  //分组名称
    public String id;
    /**
     * 0 forbids scoring the group, 1 allows it.
     */
    public int ifScore;  //是否可以打分 0 不可以，1可以
    public int score; //分数
    public String stepId;
    public String updateTime;
    /**
     * Group size as reported; studentVos may hold the member list.
     */
    public int userNumber;  //分组人数
    /**
     * Members of this group; the sample response shows userNumber 0.
     */
    public List<StudentInfo> studentVos;
}
