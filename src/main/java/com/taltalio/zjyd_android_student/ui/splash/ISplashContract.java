/*
 * Contract binding the splash view to its presenter; both rely only on the base interfaces.
 */
package com.taltalio.zjyd_android_student.ui.splash;

import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface ISplashContract {

    interface IView extends IBaseView {
    }

    interface IPresenter extends IBasePresenter<IView> {
    }

}
