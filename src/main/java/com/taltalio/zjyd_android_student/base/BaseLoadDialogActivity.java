/*
 * Gives an activity one loading dialog, created on first request by getLoadingDialog and then
 * reused; showLoading returns early when the dialog is already up, and dismissLoading acts only
 * while it is showing.
 */
package com.taltalio.zjyd_android_student.base;

import android.app.Dialog;

import com.taltalio.zjyd_android_student.dialogs.LoadingDialog;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.IBasePresenter;

public abstract class BaseLoadDialogActivity<P extends IBasePresenter> extends BaseActivity<P> implements ILoadDialog {


    private LoadingDialog loadingDialog;


    @Override
    public void showLoading() {
        if (getLoadingDialog().isShowing()) {
            return;
        }
        getLoadingDialog().show();
    }

    @Override
    public void dismissLoading() {
        // Goes through getLoadingDialog, so dismissing before any show still builds the dialog
        // once.
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    @Override
    public Dialog getLoadingDialog() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog.Builder(this).create();
        }
        return loadingDialog;
    }


}
