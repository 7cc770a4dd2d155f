/*
 * Request body for saving one note, with its ids, title, text, type, owner, subject and course,
 * plus the note's audio clips as a list of AudioLocalInfo entries.
 */
package com.taltalio.zjyd_android_student.beans.requestVo;

import com.taltalio.zjyd_android_student.beans.AudioLocalInfo;

import java.util.List;

public class NotesRq {
    /**
     * id : 000
     * courseId :
     * noteName : 笔记标题
     * noteContent : 笔记内容
     * noteType : 0
     * pid : 00
     * subjectName :
     * userId : 1001
     * noteAudioList : [{ "createTime":"创建时间","id":"音频id","noteId":"笔记id","usefulTime":"笔记时长"},{ "createTime":"创建时间","id":"音频id","noteId":"笔记id","usefulTime":"笔记时长"}]
     */

    public String id;
    public String courseId;
    public String noteName;
    public String noteContent;
    public int noteType;
    public String pid;
    public String subjectName;
    public String userId;
    /**
     * The sample shows each entry as an object with a creation time, an id, a note id and a
     * duration.
     */
    public List<AudioLocalInfo> noteAudioList;
}
