/*
 * Drives the scan screen. start sets the title, and each scanned text is wrapped as the single
 * code parameter and passed to the model with the owning activity and its loading dialog. A
 * successful response shows a toast and closes the activity. An error shows the reported message
 * and leaves the screen open, so another code can be scanned.
 */
package com.taltalio.zjyd_android_student.ui.qrcode;

import android.util.Log;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.responseVo.JoinClassByCodeRp;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

public class QRCodePresenter extends BasePresenter<IQRCodeContract.IView> implements IQRCodeContract.IPresenter {

    private IQRCodeContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new QRCodeModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("扫一扫");
    }

    @Override
    public void joinClassByCodeNR(String code) {
        Log.d("二维码结果", code);
        Map<String, Object> map = new HashMap<>();
        // code is the map's only key, and it holds the raw scan result unchanged, whatever text
        // the QR image encodes.
        map.put("code", code);
        model.joinClassByCodeNR(
                getOwnActivity(),
                getView().getLoadingDialog(),
                map,
                new OnNetWorkResponse<JoinClassByCodeRp>() {
                    @Override
                    public void onSuccess(JoinClassByCodeRp joinClassByCodeRp) {
                        ToastManage.show("加入此课程");
                        getOwnActivity().finish();
                    }

                    @Override
                    public void onError(Throwable currentEx, int errorCode, String errorMsg) {
                        ToastManage.show(errorMsg);
                    }
                });
    }

    /**
     * 根据课程状态进行跳转
     *
     * @param classStatus 课程状态
     */
    private void startClassStudyByClassStatus(int classStatus) {
        MobStuActivity.start(getOwnActivity(), classStatus, true);
    }
}
