/*
 * Declares the three roles of the QR scan screen. The view shows a title and a loading dialog, the
 * presenter turns a scanned text into a join request, and the model sends that request. Data flows
 * from view to presenter to model, and the network result returns through the OnNetWorkResponse
 * callback.
 */
package com.taltalio.zjyd_android_student.ui.qrcode;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.responseVo.JoinClassByCodeRp;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.Map;

public interface IQRCodeContract {

    interface IView extends IBaseView, ITitleView, ILoadDialog {

    }

    interface IPresenter extends IBasePresenter<IView> {

        void joinClassByCodeNR(String code);
    }

    interface IModel {

        void joinClassByCodeNR(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<JoinClassByCodeRp> onNetWorkResponse);
    }
}
