/*
 * Runs the system-message page. It reads the notice type and page number from the view, asks
 * SystemMessageModel to load the list, mark one message or clear read messages, and passes the
 * results back to the view. The model field is assigned only in onInitModel, so every request
 * method depends on that having run first. The type given to requestNR is passed back unchanged to
 * loadSuccess or loadFail, so the view can tell which load finished.
 */
package com.taltalio.zjyd_android_student.ui.message.system;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_android_student.beans.SystemMessageInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.SystemMessageListRq;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

public class SystemMessagePresenter extends BasePresenter<ISystemMessageContract.IView> implements ISystemMessageContract.IPresenter {
    private ISystemMessageContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new SystemMessageModel();
    }

    @Override
    public void start() {
        // Only "0" (system notices) and "1" (course announcements) set a title, and any other type
        // leaves the title as it was. getNoticeType must not return null, because equals is called
        // on its result.
        if (getView().getNoticeType().equals("0")){
            getView().setPageTitle("系统通知");
        } else if (getView().getNoticeType().equals("1")){
            getView().setPageTitle("课程公告");
        }
        getView().getRefreshView().autoRefresh();
    }

    @Override
    public void requestNR(final int type) {
        SystemMessageListRq systemMessageListRq = new SystemMessageListRq();
        systemMessageListRq.noticeType = getView().getNoticeType();
        systemMessageListRq.pageNum = getView().getPage();
        // The page size is fixed at 10, while the page number comes from the view, so the view
        // owns the paging state.
        systemMessageListRq.pageSize = 10;
        systemMessageListRq.studentId = UserManage.getInstance().getUserId();

        // No loading dialog is passed, and the presenter's activity serves as the lifecycle owner.
        model.getSystemMessageListNR(getOwnActivity(),null,systemMessageListRq, new OnNetWorkResponse<ListPage<SystemMessageInfo>>() {
            @Override
            public void onSuccess(ListPage<SystemMessageInfo> data) {
                // Only the page's data list reaches the view, together with the caller's type.
                getView().loadSuccess(data.data,type);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                getView().loadFail(code,msg,type);
            }
        });

    }

    @Override
    public void editMessageStatus(String id, int position, SystemMessageInfo systemMessageInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        model.editMessageStatus(getOwnActivity(), null, map, new OnNetWorkResponse<Object>() {
            @Override
            public void onError(Throwable e, int code, String msg) {

            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    @Override
    public void clearReadedMessageNR() {
        Map<String,Object> map = new HashMap<>();
        map.put("noticeType", getView().getNoticeType());
        model.clearReadedMessageNR(getOwnActivity(), null, map, new OnNetWorkResponse<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // The returned count decides the outcome: 0 shows the toast "no unread messages",
                // and any other value, for example 3, tells the view that all messages are now
                // read.
                if (integer == 0) {
                    ToastManage.show("暂无未读消息");
                } else {
                    getView().allMessageBeRead();
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // A failure only shows the server message as a toast and leaves the view
                // unchanged.
                ToastManage.show(msg);
            }
        });
    }
}
