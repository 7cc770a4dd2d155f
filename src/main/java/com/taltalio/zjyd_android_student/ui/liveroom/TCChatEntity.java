/*
 * Holds one chat row as a sender name, a text and a type code, which TCChatMsgListAdapter reads to
 * choose how the row is drawn.
 */
package com.taltalio.zjyd_android_student.ui.liveroom;

/**
 * One line of the live room chat.
 */
public class TCChatEntity {

    /**
     * type 0: text message, 1: someone joined, 2: someone left
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_JOIN = 1;
    public static final int TYPE_LEAVE = 2;

    private String senderName;
    private String content;
    /**
     * An unset type stays 0, so a new entity counts as TYPE_TEXT; TYPE_JOIN and TYPE_LEAVE rows
     * show only the content.
     */
    private int type;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
