/*
 * Feeds every text change of the EditText it watches into the given subject; the before and
 * on-change callbacks do nothing.
 */
package com.taltalio.zjyd_android_student.utils;

import android.text.Editable;
import android.text.TextWatcher;

import io.reactivex.subjects.PublishSubject;

/**
 * 输入框内容监听，每次内容变化都把当前文字发给 PublishSubject，供 combineLatest 判断按钮样式
 */
public class EditTextMonitor implements TextWatcher {
    private PublishSubject<String> subject;

    public EditTextMonitor(PublishSubject<String> subject) {
        this.subject = subject;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Sends the whole text after each edit, including an empty string when the field is
        // cleared; subject must not be null.
        subject.onNext(s.toString());
    }
}
