/*
 * Pairs a layout type with its inflated view for ErrorHandlingManage and the onFail callback.
 */
package com.taltalio.zjyd_base.base.errorhandling;

import android.view.View;

public class ErrorViewInfo {
    public ErrorViewInfo(int layoutType, View errorView) {
        this.layoutType = layoutType;
        this.errorView = errorView;
    }

    public int layoutType;
    public View errorView;
}
