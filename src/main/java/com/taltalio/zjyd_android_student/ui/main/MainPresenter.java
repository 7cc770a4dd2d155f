package com.taltalio.zjyd_android_student.ui.main;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.orhanobut.logger.Logger;
import com.taltalio.zjyd_android_student.Constant;
import com.taltalio.zjyd_android_student.MyApp;
import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.GetUrlBean;
import com.taltalio.zjyd_android_student.beans.responseVo.LiveSdkAppIdRp;
import com.taltalio.zjyd_android_student.beans.responseVo.UserUnReadMessage;
import com.taltalio.zjyd_android_student.ui.live.GenerateTestUserSig;
import com.taltalio.zjyd_base.base.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenter extends BasePresenter<IMainContract.IView> implements IMainContract.IPresenter {
    private int errorNum = 0;

    @Override
    public void start() {
        getUrl();
        getSdkAppId();
    }

    public void getUrl() {
        if (errorNum >= 5) return;
        Map<String, Object> param = new HashMap<>();
        param.put("clientType", "APP");
        getUrl(getOwnActivity(), null, param, new OnNetWorkResponse<GetUrlBean>() {
            @Override
            public void onSuccess(GetUrlBean data) {
                String[] ss = data.url.split(":");
                if (ss[0].equals("https")) {
                    Constant.SOCKET_CONNENT_URL = data.url.replace("https", "wss");
                } else if (ss[0].equals("http")) {
                    Constant.SOCKET_CONNENT_URL = data.url.replace("http", "ws");
                }
                Logger.d(Constant.SOCKET_CONNENT_URL);
                MyApp.getApp().getAppThenConnectFucation().reConnectService();
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                errorNum++;
                getUrl();
            }
        });
    }

    public void getSdkAppId() {
        getSdkAppId(getOwnActivity(), null, new OnNetWorkResponse<LiveSdkAppIdRp>() {
            @Override
            public void onSuccess(LiveSdkAppIdRp data) {
                GenerateTestUserSig.SDKAPPID = data.sdkappid;
                GenerateTestUserSig.userSign = data.genSig;
                Logger.d("sdkAppId：" + GenerateTestUserSig.SDKAPPID);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {

            }
        });
    }

    public void getUnReadMessage(LifecycleOwner lifecycleOwner,
                                  Dialog loadDialog,
                                  OnNetWorkResponse<List<UserUnReadMessage>> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getUnReadMessage(), lifecycleOwner, loadDialog, onNetWorkResponse);
    }


    public void getUrl(LifecycleOwner lifecycleOwner,
                             Dialog loadDialog,
                             Map<String, Object> map,
                             OnNetWorkResponse<GetUrlBean> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getUrl(map), lifecycleOwner, loadDialog, onNetWorkResponse);
    }


    public void getSdkAppId(LifecycleOwner lifecycleOwner,
                                    Dialog loadDialog,
                                    OnNetWorkResponse<LiveSdkAppIdRp> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getLiveApi().getSdkAppId(), lifecycleOwner, loadDialog, onNetWorkResponse);
    }
}
