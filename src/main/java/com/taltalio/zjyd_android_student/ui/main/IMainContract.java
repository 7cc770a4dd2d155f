/*
 * Pairs the main screen's presenter with its view, and the view adds load-dialog support on top of
 * the base view contract.
 */
package com.taltalio.zjyd_android_student.ui.main;

import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IMainContract {
    interface IPresenter extends IBasePresenter<IView> {
    }

    interface IView extends IBaseView, ILoadDialog {

    }
}
