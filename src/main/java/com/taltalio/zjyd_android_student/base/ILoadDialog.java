/*
 * Contract for showing, dismissing and getting a loading dialog.
 */
package com.taltalio.zjyd_android_student.base;

import android.app.Dialog;

public interface ILoadDialog {

    void showLoading();

    void dismissLoading();

    Dialog getLoadingDialog();
}
