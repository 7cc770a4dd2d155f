package com.taltalio.zjyd_android_student.beans.responseVo;

import com.taltalio.zjyd_android_student.beans.OptionsBean;

import java.util.List;

public class ClassActVoteRp {
    /**
     * activityDesc : 如若大风……
     * activityName : 投票活动
     * ruleType: 多选,单选
     * votingList : [{"choiceContents":"管理","letterType":"A"},{"choiceContents":"前端","letterType":"B"}]
     */

    public String activityDesc;
    public String activityName;
    /**
     * 1 is multiple choice, 2 single choice; the sample text lists them in words.
     */
    public String ruleType;  //类型 1 多选 2 单选 抢答所需
    public List<OptionsBean> votingList;
}
