/*
 * Bare paging request, with page number and page size both defaulting to 0.
 */
package com.taltalio.zjyd_android_student.beans.requestVo;

public class ListPageRq {
    /**
     * pageNum : 1
     * pageSize : 20
     */

    public int pageNum;
    public int pageSize;
}
