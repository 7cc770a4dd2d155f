package com.taltalio.zjyd_android_student.beans.responseVo;

/**
 * describe: 存放不同类型消息的未读数量
 */

public class UserUnReadMessage {
    /**
     * 消息类型
     */
    public int noticeType;
    /**
     * 每个消息类型的数量
     */
    public int count;
}
