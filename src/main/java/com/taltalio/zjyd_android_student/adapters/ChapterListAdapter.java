/*
 * Empty class with no members.
 */
package com.taltalio.zjyd_android_student.adapters;

public class ChapterListAdapter {
}
