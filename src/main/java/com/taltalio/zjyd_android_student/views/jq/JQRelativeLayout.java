/*
 * RelativeLayout that, whether built from code or from XML attributes, installs an 18 dp-radius
 * outline through ViewStyleSetter and clips its content to it.
 */
package com.taltalio.zjyd_android_student.views.jq;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;

public class JQRelativeLayout extends RelativeLayout {

    public JQRelativeLayout(Context context) {
        super(context);
        init();
    }

    public JQRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {
        new ViewStyleSetter(this).setRound(ConvertUtils.dp2px(18));
    }
}
