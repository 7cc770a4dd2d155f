/*
 * Presenter side of the sign-in contract, attached to its view through BasePresenter.
 */
package com.taltalio.zjyd_android_student.ui.signIn;

import com.taltalio.zjyd_base.base.BasePresenter;

public class SignInPresenter extends BasePresenter<ISignInContract.IView> implements ISignInContract.IPresenter {

    @Override
    public void start() {

    }
}
