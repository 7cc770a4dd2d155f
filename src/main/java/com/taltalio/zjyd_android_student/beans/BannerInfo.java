package com.taltalio.zjyd_android_student.beans;

/**
 * One banner entry; fields are filled from the JSON keys that match their names.
 */
public class BannerInfo {


   /**
    * "carouseId": "99afbfc3ca574339859bd0f10f6a5458",
    *                 "carouseUrl": "https://www.baidu.com/",
    *                 "fileId": "9568678f8ded4f1db55e94fb344928fa",
    *                 "type": 0
    * */
    public String carouseId;

    /**
     * hmtl 地址
     */
    public String carouseUrl;

    /**
     * 轮播图 文件id
     */
    public String fileId;

    /**
     * 轮播图类型
     */
    public int type;
}
