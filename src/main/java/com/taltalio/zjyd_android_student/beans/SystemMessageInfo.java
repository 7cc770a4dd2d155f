/*
 * Serializable holder for one system notice, with its text, sender, type, read flags and release
 * time.
 */
package com.taltalio.zjyd_android_student.beans;

import java.io.Serializable;

/**
 * 系统消息实体
 */

public class SystemMessageInfo implements Serializable {
    public String content;
    public String createUserId;
    public String createUsername;
    public String id;
    public Boolean hasEllipsis;  //判断内容是否有省略标记
    public String noticeStatus;  //是否已读
    public String noticeType;  //通知类型：0 平台通知，1 教学通知，2 作业通知
    public String readStatus; //1代表已读，0代表未读
    public String releaseTime;
    public String title;
    /**
     * Starts true, so a new notice shows its date and time unless a caller clears it.
     */
    public boolean isShowDateTime = true;
}
