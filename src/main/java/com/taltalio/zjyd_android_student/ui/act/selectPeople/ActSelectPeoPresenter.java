/*
 * Presenter for the random-pick screen; start only sets the page title on the view.
 */
package com.taltalio.zjyd_android_student.ui.act.selectPeople;

import com.taltalio.zjyd_base.base.BasePresenter;

public class ActSelectPeoPresenter extends BasePresenter<IActSelectPeoContract.IView> implements IActSelectPeoContract.IPresenter {

    @Override
    public void start() {
        getView().setPageTitle("随机选人");
    }
}
