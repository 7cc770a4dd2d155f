package com.taltalio.zjyd_android_student.floatwindow;

/**
 * EventBus event posted when the user taps a float window; MyApp answers it by bringing the live
 * room back.
 */
public class FloatClick {
}
