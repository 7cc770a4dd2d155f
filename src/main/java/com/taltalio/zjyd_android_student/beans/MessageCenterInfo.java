/*
 * One message-center entry whose noticeType is a string code, as the two constants are strings.
 */
package com.taltalio.zjyd_android_student.beans;

public class MessageCenterInfo {

    public static final String MESSAGE_INTERACTIVE = "1";
    public static final String MESSAGE_SYSTEM = "0";

    public String noticeType;
    public int num;
    public String content;
    public String noticeTypeName;
    public String coverImg;
}
