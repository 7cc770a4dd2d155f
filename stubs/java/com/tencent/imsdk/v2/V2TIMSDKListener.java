// Stand-in for the Tencent IM SDK (com.tencent.imsdk, its real work is native code that cannot load here): connection events.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {

    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }
}
