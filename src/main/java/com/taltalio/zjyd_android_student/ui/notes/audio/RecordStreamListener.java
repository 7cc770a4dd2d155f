/*
 * Single-method callback that takes an audio byte buffer plus read and write sizes.
 */
package com.taltalio.zjyd_android_student.ui.notes.audio;

public interface RecordStreamListener {
    void recordOfByte(byte[] audiodata, int readsize, int writesize);
}
