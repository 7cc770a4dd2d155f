/*
 * Event carrying only the activity ids, reusing MobActEvent's id holder.
 */
package com.taltalio.zjyd_android_student.beans.eventbus;

public class MobActGroupEvent {
    public MobActEvent.MobActQids qIds;
}
