/*
 * Contract pairing the sign-in view, which also receives page titles, with its presenter; neither
 * declares methods of its own.
 */
package com.taltalio.zjyd_android_student.ui.signIn;

import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface ISignInContract {

    interface IView extends IBaseView, ITitleView {
    }

    interface IPresenter extends IBasePresenter<IView> {

    }

}
