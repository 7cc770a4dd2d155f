// Replacement for SmartRefreshLayout 1.x (not served by any registry here): a spinning circle shown at the top while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends ProgressBar implements RefreshHeader {

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /**
     * The circle takes the first colour given.
     */
    public MaterialHeader setColorSchemeResources(int... colorIds) {
        if (colorIds != null && colorIds.length > 0) {
            setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorIds[0])));
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
