package com.taltalio.zjyd_android_student.beans;

/**
 * One voting option together with its selection state.
 */
public class OptionsBean {
    //保存投票的选项是否被选中
    public boolean isSelected;
    //选项是单选还是多选  0：单选，1：多选
    public int isSelection;
    //选项是否已投票  true：已投 flase：未投
    public boolean isVoted;
    //选项的下标
    public String num;
    //保存投票选项的内容
    public String option;
}
