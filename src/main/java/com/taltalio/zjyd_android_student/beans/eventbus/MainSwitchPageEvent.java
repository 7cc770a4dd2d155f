/*
 * Carries one page number, which is set once in the constructor.
 */
package com.taltalio.zjyd_android_student.beans.eventbus;

/**
 * 通过EventBus改变首页的Page
 */

public class MainSwitchPageEvent {
    public int page;

    public MainSwitchPageEvent(int page) {
        this.page = page;
    }
}
