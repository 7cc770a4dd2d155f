/*
 * Bean for one class entry from the API, holding times and ids as plain strings, the class status
 * as an int with four CLASS_STATUS_ constants numbering status values 0 to 3, and a toString that
 * prints every field.
 */
package com.taltalio.zjyd_android_student.beans;

public class ClassInfo {

    /**
     * The four status codes run from 0 to 3 with no gaps; any other value from the API matches
     * none of them.
     */
    public static final int CLASS_STATUS_BK = 0;
    public static final int CLASS_STATUS_WKK = 1;
    public static final int CLASS_STATUS_ZXZ = 2;
    public static final int CLASS_STATUS_XK = 3;

    /**
     * classStatus : 0
     * classTime : 2019-03-06T06:29:40.099Z
     * courseName : string
     * createTime : 2019-03-06T06:29:40.099Z
     * createUserId : string
     * id : string
     * releaseStatus : string
     * resourceId : string
     * updateTime : 2019-03-06T06:29:40.099Z
     * updateUserId : string
     * userId : string
     * userName : string
     * validFlag : 0
     */


    public int classStatus;

    /**
     * Times stay as the text the API sends, in the sample's ISO-8601 form; nothing here parses
     * them.
     */
    public String classTime;
    public String courseName;
    public String createTime;
    public String createUserId;
    public String id;
    public String releaseStatus;
    public String resourceId;
    public String updateTime;
    public String updateUserId;
    public String userId;
    public String userName;
    public int validFlag;

    /**
     * fileId through catalogId go beyond the sampled fields above and are printed by toString like
     * the rest.
     */
    public String fileId;
    public String courseId;

    public String subjectId;
    public String subjectName;
    public String catalogId;

    @Override
    public String toString() {
        // A missing string prints as null inside quotes, for example classTime='null', so an
        // absent field and the literal text null look the same.
        return "ClassInfo{" +
                "classStatus=" + classStatus +
                ", classTime='" + classTime + '\'' +
                ", courseName='" + courseName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createUserId='" + createUserId + '\'' +
                ", id='" + id + '\'' +
                ", releaseStatus='" + releaseStatus + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", updateUserId='" + updateUserId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", validFlag=" + validFlag +
                ", fileId='" + fileId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", catalogId='" + catalogId + '\'' +
                '}';
    }
}
