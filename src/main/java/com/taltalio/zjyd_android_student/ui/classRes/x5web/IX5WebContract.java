/*
 * Pairs a view that shows a title and loads a URL with a presenter that stores and returns the
 * WebInfo describing the page.
 */
package com.taltalio.zjyd_android_student.ui.classRes.x5web;

import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.WebInfo;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IX5WebContract {

    interface IView extends IBaseView, ITitleView {

        void loadUrl(String url);
    }

    interface IPresenter extends IBasePresenter<IView> {

        void setWebInfo(WebInfo webInfo);

        WebInfo getWebInfo();
    }
}
