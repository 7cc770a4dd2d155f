/*
 * Defines the two sides of the web page screen: the view loads a URL and shows a title, and the
 * presenter keeps the WebInfo to show.
 */
package com.taltalio.zjyd_android_student.ui.classRes.web;

import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.WebInfo;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IWebContract {
    interface IView extends ITitleView, IBaseView {
        void loadUrl(String url);
    }

    interface IPresenter extends IBasePresenter<IView> {
        void setWebInfo(WebInfo webInfo);
        WebInfo getWebInfo();
    }
}
