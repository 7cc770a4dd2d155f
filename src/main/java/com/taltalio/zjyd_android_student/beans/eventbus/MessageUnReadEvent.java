/*
 * Event that carries a list of unread counts, one entry per notice type, storing the list
 * reference the constructor receives.
 */
package com.taltalio.zjyd_android_student.beans.eventbus;

import com.taltalio.zjyd_android_student.beans.responseVo.UserUnReadMessage;

import java.util.List;

public class MessageUnReadEvent {
    private List<UserUnReadMessage> userUnReadMessages;

    public MessageUnReadEvent(List<UserUnReadMessage> userUnReadMessages) {
        this.userUnReadMessages = userUnReadMessages;
    }
}
