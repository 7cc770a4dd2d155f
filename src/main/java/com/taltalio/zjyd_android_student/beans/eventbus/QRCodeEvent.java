package com.taltalio.zjyd_android_student.beans.eventbus;

/**
 * 加入班级刷新数据EventBus
 */

public class QRCodeEvent {
}
