/*
 * ButterKnife binding for the activity: the constructor finds the required iv_txt TextView in the
 * source view and assigns it to the field. unbind clears that field and the stored target.
 */
package com.taltalio.zjyd_android_student.ui.notes.audio;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class AudioRecorderActivity_ViewBinding implements Unbinder {
    private AudioRecorderActivity target;

    public AudioRecorderActivity_ViewBinding(AudioRecorderActivity target) {
        // This form searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AudioRecorderActivity_ViewBinding(AudioRecorderActivity target, View source) {
        this.target = target;

        target.ivTxt = Utils.findRequiredViewAsType(source, R.id.iv_txt, "field 'ivTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        AudioRecorderActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivTxt = null;
    }
}
