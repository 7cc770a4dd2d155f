// Stand-in for the Tencent TRTC SDK (com.tencent.trtc, its real work is native code that cannot load here): room events.
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {

    /** result: time taken in ms when it worked, a negative error code when it did not. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }
}
