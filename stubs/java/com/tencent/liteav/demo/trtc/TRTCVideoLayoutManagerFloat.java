// Stand-in for the TRTC demo helpers (com.tencent.liteav.demo.trtc, shipped with the TRTC SDK demo, not served here): the video view group of the small floating window.
package com.tencent.liteav.demo.trtc;

import android.content.Context;
import android.util.AttributeSet;

/** Same video views as TRTCVideoLayoutManager, for the floating window. */
public class TRTCVideoLayoutManagerFloat extends TRTCVideoLayoutManager {

    public TRTCVideoLayoutManagerFloat(Context context) {
        super(context);
    }

    public TRTCVideoLayoutManagerFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
