/*
 * Generic message envelope pairing an action string with a typed body; toString prints both in
 * brace form.
 */
package com.taltalio.zjyd_android_student.ui.live.liveActivity.entity;

public class BaseEntity<T> {
    public String action;
    public T body;

    @Override
    public String toString() {
        return "{" +
                "action='" + action + '\'' +
                ", body=" + body +
                '}';
    }
}
