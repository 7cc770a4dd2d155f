/*
 * Fills the message detail screen once on start. It picks the page title from the notice type,
 * then copies the passed message's title, author, release time and content into the view.
 */
package com.taltalio.zjyd_android_student.ui.message.info;

import com.taltalio.zjyd_android_student.beans.SystemMessageInfo;
import com.taltalio.zjyd_base.base.BasePresenter;

public class MessageInfoPresenter extends BasePresenter<IMessageInfoContract.IView> implements IMessageInfoContract.IPresenter {

    @Override
    public void start() {
        // Type "0" gets the notice-detail title and "1" the announcement-detail title. Any other
        // value means this presenter never calls setPageTitle.
        if (getView().getNoticeType().equals("0")){
            getView().setPageTitle("通知详情");
        }else if (getView().getNoticeType().equals("1")){
            getView().setPageTitle("公告详情");
        }
        // Guards a launch without a message extra; in that case none of the four setters is
        // called.
        if (getView().getIntentMessageInfo() != null) {
            SystemMessageInfo systemMessageInfo = getView().getIntentMessageInfo();
            getView().setMessageTitle(systemMessageInfo.title);
            getView().setMessageCreateName(systemMessageInfo.createUsername);
            getView().setMessageCreateDate(systemMessageInfo.releaseTime);
            getView().setMessageContent(systemMessageInfo.content);
        }
    }
}
