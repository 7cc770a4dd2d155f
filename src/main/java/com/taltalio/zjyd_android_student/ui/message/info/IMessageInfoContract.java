/*
 * Defines the view and presenter roles for the message detail screen: the presenter reads the
 * passed message and notice type from the view, then pushes the title, author, date and content
 * back through the view's setters.
 */
package com.taltalio.zjyd_android_student.ui.message.info;

import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.SystemMessageInfo;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IMessageInfoContract {

    interface IView extends IBaseView, ITitleView {
        SystemMessageInfo getIntentMessageInfo();
        String getNoticeType();
        void setMessageTitle(String messageTitle);
        void setMessageCreateName(String messageCreateName);
        void setMessageCreateDate(String messageCreateDate);
        void setMessageContent(String messageContent);
    }

    interface IPresenter extends IBasePresenter<IView> {

    }

}
