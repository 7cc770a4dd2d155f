package com.taltalio.zjyd_android_student.dao.ent;

/**
 * 登录用户信息，由 UserManage 以 JSON 保存在 SP 中。
 * 登录时从 LoginRp 填入，"我的"页面刷新时再用 UserInfoRp 更新 birthday、humanName、portraitId、sex、telNum。
 */
public class UserInfo {

    public String userId;
    public String token;
    public String humanName;
    public String roleTypeId;
    public String unitId;
    public String unitName;
    public String departmentId;
    public String departmentName;
    public String telNum;
    public String portraitId;
    public String birthday;
    public int sex;
    /**
     * 1表示有权限  2 表示没有权限
     */
    public int liveFlag;
    /**
     * 1：题库 2：wxt3.0 3.wxt2.0
     */
    public int userMark;
}
