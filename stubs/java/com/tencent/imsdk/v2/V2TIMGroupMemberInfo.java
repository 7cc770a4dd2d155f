// Stand-in for the Tencent IM SDK (com.tencent.imsdk, its real work is native code that cannot load here): the sender of a group message.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    String userID;
    String nickName;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }
}
