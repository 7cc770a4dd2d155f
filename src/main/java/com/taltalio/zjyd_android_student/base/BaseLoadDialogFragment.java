/*
 * Gives a fragment the same lazily built, reused loading dialog as the activity variant, with show
 * and dismiss both guarded by isShowing.
 */
package com.taltalio.zjyd_android_student.base;

import android.app.Dialog;

import com.taltalio.zjyd_android_student.dialogs.LoadingDialog;
import com.taltalio.zjyd_base.base.BaseFragment;
import com.taltalio.zjyd_base.base.IBasePresenter;

public abstract class BaseLoadDialogFragment<P extends IBasePresenter> extends BaseFragment<P> implements ILoadDialog {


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
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    @Override
    public Dialog getLoadingDialog() {
        if (null == loadingDialog) {
            // The builder receives getActivity(), which is null while the fragment is detached;
            // whatever dialog this first call builds is kept from then on.
            loadingDialog = new LoadingDialog.Builder(getActivity()).create();
        }
        return loadingDialog;
    }
}
