/*
 * Sends the join-by-code request. It builds the call from the API object returned for 18500 and
 * passes it to Api.requestWithResponse with the lifecycle owner, loading dialog and callback. The
 * callback then receives either the JoinClassByCodeRp result or an error.
 */
package com.taltalio.zjyd_android_student.ui.qrcode;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.responseVo.JoinClassByCodeRp;

import java.util.Map;

public class QRCodeModel implements IQRCodeContract.IModel {
    @Override
    public void joinClassByCodeNR(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<JoinClassByCodeRp> onNetWorkResponse) {
        Api.requestWithResponse(
                ApiManage.getXzgApi(18500).joinClassByCode(map),
                lifecycleOwner,
                dialog,
                onNetWorkResponse);
    }
}
