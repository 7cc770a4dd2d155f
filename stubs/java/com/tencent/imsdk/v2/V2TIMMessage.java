// Stand-in for the Tencent IM SDK (com.tencent.imsdk, its real work is native code that cannot load here): one text message.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    String msgID;
    String sender;
    String groupID;
    String text;
    int priority;
    long timestamp;

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getText() {
        return text;
    }

    public int getPriority() {
        return priority;
    }

    /** Seconds since the epoch, when it was sent. */
    public long getTimestamp() {
        return timestamp;
    }
}
