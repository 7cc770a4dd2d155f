package com.taltalio.zjyd_base.views.editText;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Copy of ClearEditText used by the change-password screen; same clear icon behaviour.
 */
public class ClearEditTextCopy extends ClearEditText {

    public ClearEditTextCopy(Context context) {
        super(context);
    }

    public ClearEditTextCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
