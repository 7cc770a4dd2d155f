package com.taltalio.zjyd_android_student.beans;

/**
 * 直播校验返回数据
 */

public class VerificationLiveBean {
    public String initiator;
    public int playbackSupported;
    /**
     * Only 3 means live now; 4 means ended, and playbackSupported then decides whether replay is
     * offered.
     */
    public int taskStatus;  //1 不可进入 2 未开始 3 直播中 4.已结束

}
