// Stand-in for the Tencent IM SDK (com.tencent.imsdk, its real work is native code that cannot load here): result of a call.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onError(int code, String desc);

    void onSuccess();
}
