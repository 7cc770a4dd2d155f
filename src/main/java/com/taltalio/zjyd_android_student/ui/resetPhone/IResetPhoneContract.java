/*
 * Declares the contract between the change-phone screen and its presenter. The view exposes the
 * entered phone, the old phone and the code, and lets the presenter set the get-code button's text
 * and style and the description. The presenter owns the countdown state and the checks that gate
 * the get-code and next actions, as well as the user update.
 */
package com.taltalio.zjyd_android_student.ui.resetPhone;

import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IResetPhoneContract {
    interface IView extends IBaseView, ITitleView, ILoadDialog {
        String getPhone();

        String getOldPhone();

        String getCode();

        void setGetCodeButtonText(String text);

        void setGetCodeButtonClickStyle(boolean isCanClickStyle);

        void setDesc(String desc);
    }

    interface IPresenter extends IBasePresenter<IView> {
        boolean isCounting();

        void setCounting(boolean counting);

        boolean checkComplianceForGetCode();

        boolean checkComplianceForNext();

        void startGetCodeCountdown();

        void cancelGetCodeCountdown();

        boolean checkNext(String phone, String code);

        void updateUser(String phone, String code);
    }
}
