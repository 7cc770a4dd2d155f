/*
 * Declares the roles for the system message list screen. The view adds a notice-type getter and a
 * local mark-all-read action on top of the shared title, refresh/load-more list and error-handling
 * view roles. The presenter adds a clear-read action and a per-message status change. The model
 * exposes three network calls, each reporting back through an OnNetWorkResponse callback.
 */
package com.taltalio.zjyd_android_student.ui.message.system;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.IErrorHandling;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_android_student.beans.SystemMessageInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.SystemMessageListRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.Map;

public interface ISystemMessageContract {

    interface IView extends IBaseView, ITitleView, IRefreshLoadMoreView<SystemMessageInfo>, IErrorHandling<ErrorHandlingInfo> {
        String getNoticeType();
        /**
         * View-side half of clearing: the activity flips every loaded row to read in place.
         */
        void allMessageBeRead();
    }

    interface IPresenter extends IBasePresenter<IView>, IRefreshLoadMorePresenter {
        void clearReadedMessageNR();
        /**
         * Takes the row position and the message along with the id; the activity updates that row
         * itself right after calling this.
         */
        void editMessageStatus(String id,int position,SystemMessageInfo systemMessageInfo);
    }

    interface IModel {
        /**
         * Each model call takes a lifecycle owner, a dialog, the request and a callback. Results
         * arrive typed by payload: a ListPage of messages here, an Integer for clearing, an
         * untyped Object for the status edit.
         */
        void getSystemMessageListNR(LifecycleOwner lifecycleOwner, Dialog dialog,
                                    SystemMessageListRq systemMessageListRq,
                                    OnNetWorkResponse<ListPage<SystemMessageInfo>> onNetWorkResponse);
        void clearReadedMessageNR(LifecycleOwner lifecycleOwner, Dialog dialog,
                                  Map<String, Object> requestBody,
                                  OnNetWorkResponse<Integer> onNetWorkResponse);
        void editMessageStatus(LifecycleOwner lifecycleOwner, Dialog dialog,
                               Map<String, Object> requestBody,
                               OnNetWorkResponse<Object> onNetWorkResponse);
    }

}
