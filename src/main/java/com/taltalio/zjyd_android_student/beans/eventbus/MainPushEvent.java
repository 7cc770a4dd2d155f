/*
 * Event that carries one push message string, set in the constructor.
 */
package com.taltalio.zjyd_android_student.beans.eventbus;

public class MainPushEvent {
    public String message;

    public MainPushEvent(String message) {
        this.message = message;
    }
}
