package com.taltalio.zjyd_android_student.beans.responseVo;

public class LiveSdkAppIdRp {
    /**
     * sdkappid : <SDK_APP_ID>
     * genSig : <USER_SIG>
     */

    public int sdkappid;
    public String genSig;
}
