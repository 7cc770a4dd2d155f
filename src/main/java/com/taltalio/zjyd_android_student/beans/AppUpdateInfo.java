package com.taltalio.zjyd_android_student.beans;

/**
 * Update record for the app; field names must match the JSON keys listed below.
 */
public class AppUpdateInfo {

    /**
     * appName : string
     * appType : 0
     * createTime : string
     * createUser : string
     * id : string
     * isLast : 0
     * isLastForce : 0
     * updateInfo : string
     * updateUrl : string
     * versionCode : 0
     * versionName : string
     */


    public String appName;
    /**
     * The int fields read as 0 when their keys are missing from the JSON.
     */
    public int appType;
    public String createTime;
    public String createUser;
    public String id;
    public int isLast;
    public int isLastForce;
    public String updateInfo;
    public String updateUrl;
    public int versionCode;
    public String versionName;
}
