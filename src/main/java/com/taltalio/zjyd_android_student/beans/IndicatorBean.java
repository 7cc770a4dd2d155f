/*
 * Describes one tab: its name, selected and unselected icon resource ids, and the fragment it
 * shows. The two-argument constructor sets both icons to 0.
 */
package com.taltalio.zjyd_android_student.beans;

import androidx.fragment.app.Fragment;

public class IndicatorBean {
    public String tabName;
    public int tabIcon;
    public int tabUnIcon;
    public Fragment fragment;

    public IndicatorBean() {
    }

    public IndicatorBean(String tabName, int tabIcon, int tabUnIcon, Fragment fragment) {
        this.tabName = tabName;
        this.tabIcon = tabIcon;
        this.tabUnIcon = tabUnIcon;
        this.fragment = fragment;
    }
    public IndicatorBean(String tabName,Fragment fragment) {
        this(tabName,0,0,fragment);
    }

}
