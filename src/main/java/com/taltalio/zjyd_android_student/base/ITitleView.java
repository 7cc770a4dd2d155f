/*
 * Title bar contract where only setPageTitle is required; the other setters default to no-ops.
 */
package com.taltalio.zjyd_android_student.base;

public interface ITitleView {


    void setPageTitle(String name);

    default void setPageTitleBackButtonVis(boolean vis){

    }
    default void setPageTitleRight(String name){

    }
    default void setPageTitleRightImage(int imageDrawableResId){
    }
}
