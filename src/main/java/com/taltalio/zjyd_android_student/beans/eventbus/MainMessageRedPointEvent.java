/*
 * Event saying whether a message red dot should show, optionally with a message count.
 */
package com.taltalio.zjyd_android_student.beans.eventbus;

public class MainMessageRedPointEvent {
    public boolean isShow ;
    public int messageNum;

    /**
     * messageNum stays at its default of 0 here.
     */
    public MainMessageRedPointEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public MainMessageRedPointEvent(boolean isShow, int messageNum) {
        this.isShow = isShow;
        this.messageNum = messageNum;
    }
}
