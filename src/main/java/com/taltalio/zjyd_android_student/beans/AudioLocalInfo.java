/*
 * Serializable record of one audio clip, used in a note's voice list: file id, url and duration,
 * all printed by toString.
 */
package com.taltalio.zjyd_android_student.beans;

import java.io.Serializable;

public class AudioLocalInfo implements Serializable {

    public String fileId;
    public String url;
    public long duration;

    @Override
    public String toString() {
        return "AudioLoaclInfo{" +
                "fileId='" + fileId + '\'' +
                ", url='" + url + '\'' +
                ", duration=" + duration +
                '}';
    }
}
