package com.taltalio.zjyd_android_student.ui.message.center;

/**
 * EventBus event: a notice was read, so the unread counts of the message center changed.
 */
public class NotifyUnReadNumEv {

    public NotifyUnReadNumEv() {
    }
}
