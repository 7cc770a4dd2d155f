/*
 * Serializable record of one session step: its id, display order, name and memo, with three TYPE_
 * constants numbered 0 to 2 and a toString of the four fields.
 */
package com.taltalio.zjyd_android_student.beans;

import java.io.Serializable;

public class ClassroomSessionInfo implements Serializable {

    /**
     * displayOrder : 0
     * id : 55a500c4e74544009f10f7d848a550cb
     * stepMemo : string
     * stepName : string
     */

    public static final int TYPE_KQ = 0;
    public static final int TYPE_KZ = 1;
    public static final int TYPE_KH = 2;

    /**
     * 顺序
     */
    public int displayOrder;

    /**
     * 课时步骤id
     */
    public String id;
    /**
     * Name and memo are free text from the API; toString prints them quoted.
     */
    public String stepMemo;
    public String stepName;

    @Override
    public String toString() {
        return "ClassLinkInfo{" +
                "displayOrder=" + displayOrder +
                ", id='" + id + '\'' +
                ", stepMemo='" + stepMemo + '\'' +
                ", stepName='" + stepName + '\'' +
                '}';
    }
}
