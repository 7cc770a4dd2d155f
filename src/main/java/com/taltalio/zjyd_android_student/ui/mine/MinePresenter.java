/*
 * Drives the mine screen by creating a MineModel and asking it for recent courses, the user
 * profile and the message list, then turning each reply into view calls. Profile replies are
 * merged into the user held by UserManage before the page is refilled from that stored user.
 * Message replies also post a MainMessageRedPointEvent on the default EventBus. onInitModel must
 * run before any NR method, because those methods use the model.
 */
package com.taltalio.zjyd_android_student.ui.mine;

import com.blankj.utilcode.util.AppUtils;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.MessageCenterInfo;
import com.taltalio.zjyd_android_student.beans.eventbus.MainMessageRedPointEvent;
import com.taltalio.zjyd_android_student.beans.responseVo.UserInfoRp;
import com.taltalio.zjyd_android_student.dao.ent.UserInfo;
import com.taltalio.zjyd_android_student.utils.ParsingUtils;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MinePresenter extends BasePresenter<IMineContract.IView> implements IMineContract.IPresenter {
    private IMineContract.IModel model;

    @Override
    protected void onInitModel() {
        this.model = new MineModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("我 的");
        getView().setVersionName(AppUtils.getAppVersionName());
    }

    @Override
    public void recentlyStudiedNR() {
        model.recentlyStudiedNR(getOwnActivity(), null, new OnNetWorkResponse<List<CourseInfo>>() {
            @Override
            public void onSuccess(List<CourseInfo> data) {
                getView().setUserRecentlyStudiedData(data);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // On failure the view still gets a list, an empty one, so it is called on both
                // paths.
                getView().setUserRecentlyStudiedData(new ArrayList<>());
            }
        });
    }

    @Override
    public void userInfoNR() {
        model.getUserInfoNR(getOwnActivity(), null, new OnNetWorkResponse<UserInfoRp>() {
            @Override
            public void onSuccess(UserInfoRp data) {
                // A reply with no profile refills the page from the stored user, which stays
                // unchanged.
                if (data == null){
                    updateMinePage();
                    return;
                }
                // Only these five fields come from the reply, and the rest, such as unitName, keep
                // their stored values. The user is saved back before updateMinePage reads it.
                UserInfo userInfo = UserManage.getInstance().getUser();
                userInfo.birthday = data.birthday;
                userInfo.humanName = data.humanName;
                userInfo.portraitId = data.portraitId;
                userInfo.sex = data.sex;
                userInfo.telNum = data.telNum;
                UserManage.getInstance().setUser(userInfo);
                updateMinePage();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {

            }
        });
    }

    @Override
    public void messageNR() {
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", UserManage.getInstance().getUserId());
        model.getMessageCenterListNR(getOwnActivity(), null, params, new OnNetWorkResponse<List<MessageCenterInfo>>() {
            @Override
            public void onSuccess(List<MessageCenterInfo> data) {
                // The loop breaks at the first entry with a positive num, so num ends as that
                // entry's count. For entries with 0, 3 and 5 the result is 3, and if every entry
                // is 0 it stays 0.
                int num = 0;
                for (MessageCenterInfo info : data) {
                    if (info.num > 0) {
                        num += info.num;
                        break;
                    }
                }
                // A positive count shows the number and turns the red point on. Otherwise the
                // count is set to 0 and the point is turned off.
                if (num > 0) {
                    getView().setMessageNum(num);
                    EventBus.getDefault().post(new MainMessageRedPointEvent(true));
                } else {
                    getView().setMessageNum(0);
                    EventBus.getDefault().post(new MainMessageRedPointEvent(false));
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {

            }
        });
    }

    /**
     * Every value is read from the user in UserManage, not from a reply. humanName fills both the
     * name and the actual-name fields, and sex is converted by ParsingUtils.getGenderByInt first.
     */
    private void updateMinePage(){
        getView().setUserName(UserManage.getInstance().getUser().humanName);
        getView().setUserAvatar(UserManage.getInstance().getUser().portraitId);
        getView().setUserSchool(UserManage.getInstance().getUser().unitName);
        getView().setUserActualName(UserManage.getInstance().getUser().humanName);
        getView().setUserGender(ParsingUtils.getGenderByInt(UserManage.getInstance().getUser().sex));
        getView().setUserBirthday(UserManage.getInstance().getUser().birthday);
        getView().setUserBindPhoneNumber(UserManage.getInstance().getUser().telNum);
    }


}
