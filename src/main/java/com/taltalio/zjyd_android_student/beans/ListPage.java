package com.taltalio.zjyd_android_student.beans;

import java.util.List;

/**
 * 分页 基类
 */
public class ListPage<T> {


    /**
     * data : [{}]
     * endRow : 0
     * pageNum : 0
     * pageSize : 0
     * pages : 0
     * startRow : 0
     * total : 0
     */



    public int endRow;
    /**
     * Paging fields read from the JSON keys above.
     */
    public int pageNum;
    public int pageSize;
    public int pages;
    public int startRow;
    public int total;

    /**
     * Items of the current page.
     */
    public List<T> data;
}
