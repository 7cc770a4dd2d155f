/*
 * Serializable chat message payload carrying the text plus the sender's id, display name and
 * portrait id.
 */
package com.taltalio.zjyd_android_student.ui.live.liveActivity.entity;

import java.io.Serializable;

public class MsgBody implements Serializable {

    /**
     * 消息内容形式为text
     */
    public String text;

    public UserBean user;
    public static class UserBean {
        public String id;
        public String humanName;
        public String portraitId;
    }
}
