/*
 * Serializable record of one class resource; mediaType carries a numeric media code, and the
 * MEDIA_TYPE_ constants give names to the codes 1 to 9 and 99.
 */
package com.taltalio.zjyd_android_student.beans;

import java.io.Serializable;

public class ClassResInfo implements Serializable {

    /**
     * 媒体类型：1文档，2微课，3图片，4音频，5视频，6FLASH,7AR,8ppt,9网页，99其他
     */

    public static final int MEDIA_TYPE_OTHER = 99;
    public static final int MEDIA_TYPE_WORD = 1;
    public static final int MEDIA_TYPE_WK = 2;
    public static final int MEDIA_TYPE_IMG = 3;
    public static final int MEDIA_TYPE_MUSIC = 4;
    public static final int MEDIA_TYPE_VIDEO = 5;
    public static final int MEDIA_TYPE_FLASH = 6;
    public static final int MEDIA_TYPE_AR = 7;
    public static final int MEDIA_TYPE_PPT = 8;
    public static final int MEDIA_TYPE_WEB = 9;


    /**
     * 固有
     */
    public String id;
    /**
     * 文件id
     */
    public String fileId;
    public int mediaType;
    public String fileSuffix;
    public String resourceName;
    public String title;
    public String officeUrl;
    public String videoUrl;
    public String content;
    public boolean existLearning;

}
