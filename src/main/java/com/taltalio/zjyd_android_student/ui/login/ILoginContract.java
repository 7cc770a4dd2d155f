/*
 * Declares the login screen's three roles: the view supplies the typed user name and password and
 * shows a remembered name. The presenter validates that input and starts login, and the model
 * sends the login request tied to a lifecycle owner and a loading dialog.
 */
package com.taltalio.zjyd_android_student.ui.login;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.beans.requestVo.LoginRq;
import com.taltalio.zjyd_android_student.beans.responseVo.LoginRp;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface ILoginContract {

    interface IPresenter extends IBasePresenter<IView> {

        /**
         * isShowToast only decides whether the reason for a rejection is shown; the return value
         * says whether the input may be submitted.
         */
        boolean checkLogin(boolean isShowToast, String userName, String passWord);

        void login(String userName, String passWord);
    }

    interface IView extends IBaseView, ILoadDialog {

        String getPassword();

        void updateUserName(String userName);

        String getUserName();
    }

    interface IModel {

        /**
         * 登录
         */
        void login(LifecycleOwner lifecycleOwner, Dialog dialog, LoginRq loginRq, OnNetWorkResponse<LoginRp> onNetWorkResponse);
    }
}
