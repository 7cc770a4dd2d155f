package com.taltalio.zjyd_android_student.beans.responseVo;

/**
 * 登陆用户信息
 */

public class LoginRp {
    /**
     * id : 1
     * departmentId : tm
     * departmentName : 体育老师
     * roleTypeId : 2
     * unitId : haha
     * token : <TOKEN>
     */

    public String id;
    public String departmentId;
    public String departmentName;
    public String humanName;
    public String roleTypeId;
    public String unitId;
    public String token;
    public String unitName;
    /**
     * 1 question bank, 2 wxt3.0, 3 wxt2.0; unlike LoginRq.userMark this is an int.
     */
    public int userMark; //1：题库 2：wxt3.0 3.wxt2.0
    /**
     * 1 grants live access, 2 denies it.
     */
    public int liveFlag;  // 1表示有权限  2 表示没有权限

}
