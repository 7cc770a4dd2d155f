/*
 * Names one tab and its fragment; number is an int starting at 0.
 */
package com.taltalio.zjyd_android_student.beans;

import androidx.fragment.app.Fragment;

public class IndicatorComBean {

    public String name;

    public int number=0;
    public Fragment fragment;

    public IndicatorComBean(String name,  Fragment fragment) {
        this.name = name;
        this.fragment = fragment;
    }
}
