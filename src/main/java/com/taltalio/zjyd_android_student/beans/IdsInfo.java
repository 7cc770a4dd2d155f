/*
 * Gathers the ids, names, covers and status of a course and one of its classrooms, plus that
 * classroom's session steps and the current step, with a toString that prints them all.
 */
package com.taltalio.zjyd_android_student.beans;

import java.util.List;

public class IdsInfo {

    public String courseId;
    public String courseName;
    public String courseCover;
    /**
     * Category and status are ints; their code values are not defined in this bean.
     */
    public int courseCategory;

    public String classroomId;
    public String classroomName;
    public String classroomCover;
    public String classroomCatalogId;
    public int classroomStatus;
    /**
     * Session list and current step are ClassroomSessionInfo objects, so toString prints them
     * through that class's own toString.
     */
    public List<ClassroomSessionInfo> classroomSessions;

    public ClassroomSessionInfo currentClassroomSession;

    @Override
    public String toString() {
        return "IdsInfo{" +
                "courseId='" + courseId + '\'' +
                ", courseName='" + courseName + '\'' +
                ", courseCover='" + courseCover + '\'' +
                ", courseCategory=" + courseCategory +
                ", classroomId='" + classroomId + '\'' +
                ", classroomName='" + classroomName + '\'' +
                ", classroomCover='" + classroomCover + '\'' +
                ", classroomCatalogId='" + classroomCatalogId + '\'' +
                ", classroomStatus=" + classroomStatus +
                ", classroomSessions=" + classroomSessions +
                ", currentClassroomSession=" + currentClassroomSession +
                '}';
    }
}
