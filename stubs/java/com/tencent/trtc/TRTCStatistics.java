// Stand-in for the Tencent TRTC SDK (com.tencent.trtc, its real work is native code that cannot load here): call statistics (the app only passes them on).
package com.tencent.trtc;

public class TRTCStatistics {
}
