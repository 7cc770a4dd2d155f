/*
 * Holds the WebInfo for the web screen and, on start, pushes its title and URL to the view.
 * setWebInfo must be called first, since start reads both fields without a null check.
 */
package com.taltalio.zjyd_android_student.ui.classRes.x5web;

import com.taltalio.zjyd_android_student.beans.WebInfo;
import com.taltalio.zjyd_base.base.BasePresenter;

public class X5WebPresenter extends BasePresenter<IX5WebContract.IView> implements IX5WebContract.IPresenter {

    private WebInfo webInfo;

    @Override
    public void start() {
        getView().setPageTitle(getWebInfo().title);
        getView().loadUrl(getWebInfo().url);
    }

    @Override
    public void setWebInfo(WebInfo webInfo) {
        this.webInfo = webInfo;
    }

    @Override
    public WebInfo getWebInfo() {
        return webInfo;
    }
}
