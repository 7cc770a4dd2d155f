/*
 * Sign-in activity acting as the contract's view, with layout and presenter supplied through
 * BaseActivity overrides and page titles through ITitleView.
 */
package com.taltalio.zjyd_android_student.ui.signIn;

import com.taltalio.zjyd_base.base.BaseActivity;

public class SignInActivity extends BaseActivity<ISignInContract.IPresenter> implements ISignInContract.IView {


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected ISignInContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    public void setPageTitle(String title) {

    }
}
