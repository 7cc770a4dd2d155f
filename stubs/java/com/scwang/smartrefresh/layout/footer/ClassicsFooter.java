// Replacement for SmartRefreshLayout 1.x (not served by any registry here): a spinner shown at the bottom while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends ProgressBar implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public ClassicsFooter setAccentColor(int accentColor) {
        setIndeterminateTintList(ColorStateList.valueOf(accentColor));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
