/*
 * Declares the model, presenter and view roles for the "mine" profile screen. Each of the
 * presenter's three request methods has a matching network call in the model, and each call
 * reports back through an OnNetWorkResponse callback. The view gets the results through separate
 * setters for recent courses, each profile field, the version text and a message count.
 */
package com.taltalio.zjyd_android_student.ui.mine;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.MessageCenterInfo;
import com.taltalio.zjyd_android_student.beans.responseVo.UserInfoRp;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;
import java.util.Map;

public interface IMineContract {
    interface IModel {
        void recentlyStudiedNR(final LifecycleOwner lifecycleOwner, final Dialog loadingDialog, OnNetWorkResponse<List<CourseInfo>> onNetWorkResponse);

        void getUserInfoNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, OnNetWorkResponse<UserInfoRp> response);

        /**
         * Unlike the other two calls, this one takes a parameter map built by the caller.
         */
        void getMessageCenterListNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<List<MessageCenterInfo>> onNetWorkResponse);
    }

    interface IPresenter extends IBasePresenter<IView> {

        void recentlyStudiedNR();

        void userInfoNR();

        void messageNR();
    }

    interface IView extends IBaseView, ITitleView {

        void setUserRecentlyStudiedData(List<CourseInfo> data);

        void setUserAvatar(String userAvatar);

        void setUserName(String userName);

        void setUserSchool(String school);

        void setUserActualName(String userActualName);

        void setUserGender(String gender);

        void setUserBirthday(String userBirthday);

        void setUserBindPhoneNumber(String userBindPhoneNumber);

        void setVersionName(String versionName);

        /**
         * Takes an unread count. MineFragment makes the badge transparent for 0 and shows "99+"
         * from 100 upward.
         */
        void setMessageNum(int num);
    }
}
