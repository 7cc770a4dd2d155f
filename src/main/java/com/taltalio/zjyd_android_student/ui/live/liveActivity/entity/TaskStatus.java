/*
 * Serializable holder for an integer task status, its initiator and an integer playback-supported
 * flag.
 */
package com.taltalio.zjyd_android_student.ui.live.liveActivity.entity;

import java.io.Serializable;

public class TaskStatus implements Serializable {
    public int taskStatus;
    public String initiator;
    public int playbackSupported;
}
