/*
 * Bean for one stored file's metadata, returned by the upload calls, where single uploads yield
 * one record and part-map uploads a list. It carries sizes, dimensions and duration as ints, ids,
 * paths and times as strings, and a toString that prints every field.
 */
package com.taltalio.zjyd_android_student.beans;

public class ComFileInfo {

    /**
     * coverFileId : string
     * createTime : string
     * createUserId : string
     * duration : 0
     * fileContent : string
     * fileHeight : 0
     * fileName : string
     * filePath : string
     * fileSize : 0
     * fileWidth : 0
     * id : string
     * level1 : string
     * level2 : string
     * mediaType : string
     * memo : string
     * purpose : string
     * updateTime : string
     * updateUserId : string
     * validFlag : 0
     */


    public String coverFileId;
    public String createTime;
    public String createUserId;
    /**
     * duration, fileHeight, fileWidth and fileSize are ints; their units are not stated in this
     * bean, and a missing value reads as 0.
     */
    public int duration;
    public String fileContent;
    public int fileHeight;
    public String fileName;
    /**
     * 文件地址
     */
    public String filePath;
    /**
     * As an int, fileSize can hold at most 2147483647.
     */
    public int fileSize;
    public int fileWidth;
    public String id;
    public String level1;
    public String level2;
    /**
     * mediaType is a String here, unlike the int mediaType of ClassResInfo, so the two cannot be
     * compared without conversion.
     */
    public String mediaType;
    public String memo;
    public String purpose;
    public String updateTime;
    public String updateUserId;
    public int validFlag;

    @Override
    public String toString() {
        return "ComFileInfo{" +
                "coverFileId='" + coverFileId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createUserId='" + createUserId + '\'' +
                ", duration=" + duration +
                ", fileContent='" + fileContent + '\'' +
                ", fileHeight=" + fileHeight +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileSize=" + fileSize +
                ", fileWidth=" + fileWidth +
                ", id='" + id + '\'' +
                ", level1='" + level1 + '\'' +
                ", level2='" + level2 + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", memo='" + memo + '\'' +
                ", purpose='" + purpose + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", updateUserId='" + updateUserId + '\'' +
                ", validFlag=" + validFlag +
                '}';
    }
}
