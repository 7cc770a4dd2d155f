package com.taltalio.zjyd_android_student.ui.message.center;

import com.taltalio.zjyd_android_student.beans.MessageCenterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread counts of the message center, kept between a fetch of the list (MessageCenterFragment)
 * and the reads made on the notice pages. Reading one notice takes one off the cached count of its
 * type, so the list and the red point are right before the next fetch.
 */
public class MessageCenterUnReadMsg {

    private static volatile MessageCenterUnReadMsg instance;

    private List<MessageCenterInfo> messageCenterInfoList = new ArrayList<>();

    private MessageCenterUnReadMsg() {
    }

    public static MessageCenterUnReadMsg getInstance() {
        if (instance == null) {
            synchronized (MessageCenterUnReadMsg.class) {
                if (instance == null) {
                    instance = new MessageCenterUnReadMsg();
                }
            }
        }
        return instance;
    }

    /**
     * The rows last fetched; the counts are changed in these objects.
     */
    public void setMessageCenterList(List<MessageCenterInfo> list) {
        messageCenterInfoList = list == null ? new ArrayList<>() : list;
    }

    //系统通知已读一条
    public void setSystemMsgChange() {
        decrease(MessageCenterInfo.MESSAGE_SYSTEM);
    }

    //课程公告已读一条
    public void setCourseMsgChange() {
        decrease(MessageCenterInfo.MESSAGE_INTERACTIVE);
    }

    /**
     * Whether any type still has unread notices.
     */
    public boolean hasUnRead() {
        for (MessageCenterInfo info : messageCenterInfoList) {
            if (info.num > 0) {
                return true;
            }
        }
        return false;
    }

    private void decrease(String noticeType) {
        for (MessageCenterInfo info : messageCenterInfoList) {
            if (noticeType.equals(info.noticeType) && info.num > 0) {
                info.num--;
            }
        }
    }
}
