package com.taltalio.zjyd_android_student.WSsocket.bean;

import java.io.Serializable;

/**
 * Frame sent to the socket server, serialised with Gson as {"action", "msgId", "params"}.
 * msgId is left out of the JSON when it was never set.
 */
public class BasePushBean implements Serializable {
    private String action;
    private Integer msgId;
    private Object params;

    public void setAction(String action) {
        this.action = action;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setParams(Object params) {
        this.params = params;
    }
}
