/*
 * Serializable response bundle for studying one class, joining the class entry, its course, the
 * current session step and the list of steps.
 */
package com.taltalio.zjyd_android_student.beans;

import java.io.Serializable;
import java.util.List;

public class ClassStudyInfo implements Serializable {


    /**
     * classInfo : {"catalogId":"99afbfc3ca574339859bd0f10f6a5458","classTime":"2019-03-06T06:29:40.099Z","classroomCode":"string","classroomId":"string","courseId":"string","createTime":"2019-03-06T06:29:40.099Z","createUserId":"string","id":"string","teacherId":"string","teacherName":"string","updateTime":"2019-03-07T03:53:24.281Z","updateUserId":"string","validFlag":0,"videoId":"string"}
     * courseInfo : {"attendSubjectTimes":0,"category":0,"collectNum":0,"courseId":"string","createTime":"2019-03-06T06:29:40.100Z","diffPoint":"string","fileId":"string","humanName":"string","ifJoin":0,"ifMust":0,"introduce":"string","labelName":"string","period":"string","portraitId":"string","studyProgressSum":"string","subjectId":"string","subjectName":"string","submitTime":"string","teachingGoal":"string","teachingMethod":"string","unitName":"string"}
     * classLinkInfos : [{"displayOrder":0,"id":"55a500c4e74544009f10f7d848a550cb","stepMemo":"string","stepName":"string"}]
     * currentStep : {"displayOrder":0,"id":"99afbfc3ca574339859bd0f10f6a5458","stepMemo":"string","stepName":"经典讲解"}
     */


    public LvItem classInfo;
    /**
     * classInfo above is typed LvItem, the expandable tree item type, rather than ClassInfo.
     */
    public CourseInfo courseInfo;
    /**
     * The sample above names this key currentStep, which differs from this field's name.
     */
    public ClassroomSessionInfo currentClassLinkInfo;
    /**
     * Each step carries displayOrder, which gives its intended position; the list itself is kept
     * as received.
     */
    public List<ClassroomSessionInfo> classLinkInfos;

}
