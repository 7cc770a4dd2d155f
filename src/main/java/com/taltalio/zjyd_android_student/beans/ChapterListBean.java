/*
 * Empty bean; it declares no fields or methods.
 */
package com.taltalio.zjyd_android_student.beans;

public class ChapterListBean {
}
