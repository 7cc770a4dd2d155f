package com.taltalio.zjyd_android_student.beans.responseVo;

import java.util.List;

public class ClassActDiscussionRp {
    /**
     * activityDesc : 是自行车
     * activityName : 讨论活动
     * activityResult : 这里是讨论的结果
     */

    public String activityDesc;  //活动描述
    public String activityName;
    public String activityResult;
    /**
     * Filled on the client, not by the server response.
     */
    public List<String> fileIds;  //本地定义
}
