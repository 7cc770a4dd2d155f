/*
 * Drives the login flow. start() marks the session as logged out, clears the current user and push
 * alias, closes the other activities and pre-fills the last remembered user name. checkLogin tests
 * the user name, then the password, then its length. login sends an MD5-hashed password and, on
 * success, stores the user, remembers the name, sets the push alias and opens the main screen. The
 * "isLogin" and "loggedInUserName" preference keys are shared by start() and the success path.
 */
package com.taltalio.zjyd_android_student.ui.login;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.taltalio.zjyd_android_student.Constant;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.requestVo.LoginRq;
import com.taltalio.zjyd_android_student.beans.responseVo.LoginRp;
import com.taltalio.zjyd_android_student.dao.ent.UserInfo;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ActivityCollector;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

public class LoginPresenter extends BasePresenter<ILoginContract.IView> implements ILoginContract.IPresenter {

    private ILoginContract.IModel model;

    @Override
    protected void onInitModel() {
        // login() calls through this field, so it must be set before any login attempt.
        model = new LoginModel();
    }

    @Override
    public void start() {
        // Opening the login screen always resets the login flag and the current user, so no
        // earlier session survives here.
        SPStaticUtils.put("isLogin", false);
        UserManage.getInstance().setUser(null);
        // Removes the push alias that a successful login sets to the user id.
        JPushInterface.deleteAlias(getOwnActivity(), Constant.JPUSH_ALIAS_USER);
        // 结束其他页面
        ActivityCollector.EndLogin(getOwnActivity());
        getView().updateUserName(SPStaticUtils.getString("loggedInUserName"));
    }

    @Override
    public boolean checkLogin(boolean isShowToast, String userName, String passWord) {
        // The checks run in order and the first failure wins; an empty user name with an empty
        // password shows only the user name toast.
        if (EmptyUtils.isEmpty(userName)) {
            if (isShowToast) {
                ToastManage.show("请输入用户名");
            }
            return false;
        }
        if (EmptyUtils.isEmpty(passWord)) {
            if (isShowToast) {
                ToastManage.show("请输入密码");
            }
            return false;
        }
        // Seven characters are rejected and exactly eight are accepted.
        if (passWord.length() < 8) {
            if (isShowToast) {
                ToastManage.show("请输入8位密码");
            }
            return false;
        }
        return true;
    }

    @Override
    public void login(String userName, String passWord) {
        LoginRq loginRq = new LoginRq();
        loginRq.userName = userName;
        // The password is sent as an MD5 hex digest, lowercased, rather than as typed text.
        loginRq.password = EncryptUtils.encryptMD5ToString(passWord).toLowerCase();
        loginRq.type = 1;
        loginRq.userMark = "1";
        model.login(getOwnActivity(), getView().getLoadingDialog(), loginRq, new OnNetWorkResponse<LoginRp>() {
            @Override
            public void onSuccess(LoginRp loginRp) {
                UserInfo userInfo = new UserInfo();
                userInfo.humanName = loginRp.humanName;
                userInfo.userId = loginRp.id;
                userInfo.roleTypeId = loginRp.roleTypeId;
                userInfo.token = loginRp.token;
                userInfo.unitId = loginRp.unitId;
                userInfo.unitName = loginRp.unitName;
                userInfo.liveFlag = loginRp.liveFlag;
                userInfo.userMark = loginRp.userMark;
                userInfo.departmentName = loginRp.departmentName;
                userInfo.departmentId = loginRp.departmentId;
                UserManage.getInstance().setUser(userInfo);
                // 记录用户名，下次自动填写该用户名
                SPStaticUtils.put("loggedInUserName", userName);
                SPStaticUtils.put("isLogin", true);
                JPushInterface.setAlias(getOwnActivity(), Constant.JPUSH_ALIAS_USER, loginRp.id);
                StartUtil.start(getOwnActivity(), MainActivity.class, true);
            }

            @Override
            public void onError(Throwable e, int code, String error) {
                // Only the error text is shown; the state that start() cleared stays cleared.
                ToastManage.show(error);
            }
        });
    }
}
