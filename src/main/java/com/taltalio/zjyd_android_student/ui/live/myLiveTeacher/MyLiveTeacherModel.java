/*
 * Implements the teacher model contract and adds no members of its own.
 */
package com.taltalio.zjyd_android_student.ui.live.myLiveTeacher;

public class MyLiveTeacherModel implements IMyLiveTeacherContract.IModel {

}
