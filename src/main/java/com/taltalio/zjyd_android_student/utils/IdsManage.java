/*
 * Holds the ids of the course and live classroom in use in one process-wide instance, so screens
 * can share them without passing them along. Every getter and setter goes through getIdsInfo,
 * which creates the IdsInfo holder on demand, so a read before any set or after clear() returns
 * the holder's default field values instead of failing. clear() only drops the holder, and the
 * next access starts a fresh one. The combined setters setCourseInfo and setClassroomInfo call the
 * single-field setters in turn.
 */
package com.taltalio.zjyd_android_student.utils;

import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_android_student.beans.IdsInfo;

import java.util.List;

public class IdsManage {

    private static IdsManage   instance;
    private IdsInfo idsInfo;

    /**
     * The first null check skips the lock once the instance exists, and the second check inside
     * the lock keeps two threads that both saw null from each creating an instance.
     */
    public static IdsManage getInstance() {
        if (instance == null) {
            synchronized (IdsManage.class) {
                if (instance == null) {
                    instance = new IdsManage();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live holder, not a copy, so a caller that writes its fields changes the shared
     * state directly.
     */
    public IdsInfo getIdsInfo() {
        check();
        return idsInfo;
    }

    /*****************************设置课程信息********************************/
    public void setCourseId(String courseId) {
        getIdsInfo().courseId = courseId;
    }

    public void setCourseCategory(int courseCategory) {
        getIdsInfo().courseCategory = courseCategory;
    }

    /*****************************设置直播信息********************************/
    public void setClassroomId(String classroomId) {
        getIdsInfo().classroomId = classroomId;
    }

    public void setCurrentClassroomSession(ClassroomSessionInfo currentClassroomSession) {
        getIdsInfo().currentClassroomSession = currentClassroomSession;
    }

    public ClassroomSessionInfo getCurrentClassroomSession() {
        return getIdsInfo().currentClassroomSession;
    }

    public void setClassroomSessions(List<ClassroomSessionInfo> classroomSessions) {
        getIdsInfo().classroomSessions = classroomSessions;
    }

    public List<ClassroomSessionInfo> getClassroomSessions() {
        return getIdsInfo().classroomSessions;
    }

    public void setClassroomCatalogId(String classroomCatalogId) {
        getIdsInfo().classroomCatalogId = classroomCatalogId;
    }


    public void setClassroomStatus(int classroomStatus) {
        getIdsInfo().classroomStatus = classroomStatus;
    }

    public int getClassroomStatus() {
        return getIdsInfo().classroomStatus;
    }

    /****************************获取数据*******************************/

    public String getClassroomId() {
            return  getIdsInfo().classroomId;
    }

    public String getClassroomCatalogId() {
            return getIdsInfo().classroomCatalogId;

    }

    public int getCourseCategory() {
        return getIdsInfo().courseCategory;
    }

    public String getCourseId() {
            return getIdsInfo().courseId;

    }

    public String getCourseName() {
        return getIdsInfo().courseName;
    }


    public String info() {
        return getIdsInfo().toString();
    }

    /**
     * Earlier references obtained from getIdsInfo keep their old values, while the manager moves
     * to a new, empty holder on its next access.
     */
    public void clear() {
        idsInfo = null;
    }

    private void check() {
        if (idsInfo == null) {
            idsInfo = new IdsInfo();
        }
    }


    /**
     * Passes an empty name so a name left over from an earlier course is overwritten rather than
     * kept.
     */
    public void setCourseInfo(String courseId,int courseCategory) {
        setCourseInfo(courseId,"",courseCategory);
    }
    public void setCourseInfo(String courseId,String courseName,int courseCategory) {
         setCourseId(courseId);
         setCourseName(courseName);
         setCourseCategory(courseCategory);
    }

    /**
     * Private, so the course name can only change through setCourseInfo together with the id and
     * category.
     */
    private void setCourseName(String courseName) {
        getIdsInfo().courseName = courseName;
    }

    /**
     * Sets only these three fields; the current session and session list are left as they were.
     */
    public void setClassroomInfo(String classroomId, String classroomCatalogId,int classroomStatus) {
         setClassroomId(classroomId);
         setClassroomCatalogId(classroomCatalogId);
         setClassroomStatus(classroomStatus);
    }
}
