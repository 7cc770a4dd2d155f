/*
 * Holds the WebInfo for the web screen and, on start, pushes its title and URL to the view.
 * setWebInfo must come first, because start dereferences the stored value.
 */
package com.taltalio.zjyd_android_student.ui.classRes.web;

import com.taltalio.zjyd_android_student.beans.WebInfo;
import com.taltalio.zjyd_base.base.BasePresenter;

public class WebPresenter extends BasePresenter<IWebContract.IView> implements IWebContract.IPresenter {
    private WebInfo webInfo;

    @Override
    public void setWebInfo(WebInfo webInfo) {
        this.webInfo = webInfo;
    }

    @Override
    public WebInfo getWebInfo() {
        return webInfo;
    }

    @Override
    public void start() {
        getView().setPageTitle(getWebInfo().title);
        getView().loadUrl(getWebInfo().url);
    }
}
