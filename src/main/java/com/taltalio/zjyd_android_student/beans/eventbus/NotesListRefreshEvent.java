/*
 * Empty event class, so posting an instance is the whole signal.
 */
package com.taltalio.zjyd_android_student.beans.eventbus;

public class NotesListRefreshEvent {
}
