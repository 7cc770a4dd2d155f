/*
 * Declares the app's push-message permission name as a string constant.
 */
package com.taltalio.zjyd_android_student;

public final class Manifest {
    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.taltalio.zjyd_android_student.permission.JPUSH_MESSAGE";
    }
}
