package com.taltalio.zjyd_android_student.beans.eventbus;

/**
 * Description: 消息中心已读事件 {@link MessageUnReadEvent}
 */

public class MessageCenterEvent {
}
