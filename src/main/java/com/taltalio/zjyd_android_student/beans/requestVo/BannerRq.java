/*
 * Paged request for banners, with page number, page size and user id.
 */
package com.taltalio.zjyd_android_student.beans.requestVo;

public class BannerRq {
    /**
     * pageNum : 1
     * pageSize : 30
     * userId : 1
     */

    public int pageNum;
    public int pageSize;
    public String userId;
}
