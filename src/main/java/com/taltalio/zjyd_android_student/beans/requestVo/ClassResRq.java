/*
 * Request for one catalog's resources, filtered by a live or on-demand type code.
 */
package com.taltalio.zjyd_android_student.beans.requestVo;

public class ClassResRq {
    public String catalogId;
    public int type; //1-----直播，2-----点播
}
