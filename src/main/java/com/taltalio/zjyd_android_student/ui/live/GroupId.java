package com.taltalio.zjyd_android_student.ui.live;

/**
 * IM group of a live room, returned by LiveApi.getGroupId.
 */
public class GroupId {
    public String groupId;
}
