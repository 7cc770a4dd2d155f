// Stand-in for the TRTC demo helpers (com.tencent.liteav.demo.trtc, shipped with the TRTC SDK demo, not served here): the view group holding one TXCloudVideoView per (user, stream).
package com.tencent.liteav.demo.trtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds, finds and removes one full-size TXCloudVideoView per (userId, streamType), newest on top.
 * A view whose video is off is hidden; a tap on any view reports onBigClick. No volume bars or
 * quality icons are drawn.
 */
public class TRTCVideoLayoutManager extends FrameLayout {

    /** Taps on the video views. */
    public interface IVideoLayoutListener {

        void onClickItemFill(String userId, int streamType, boolean enableFill);

        void onClickItemMuteAudio(String userId, boolean isMute);

        void onClickItemMuteVideo(String userId, int streamType, boolean isMute);

        void onClickItemMuteInSpeakerAudio(String userId, boolean isMute);

        void onBigClick();
    }

    private final Map<String, TXCloudVideoView> videoViews = new LinkedHashMap<>();
    private String mySelfUserId;
    private IVideoLayoutListener layoutListener;

    public TRTCVideoLayoutManager(Context context) {
        super(context);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMySelfUserId(String userId) {
        mySelfUserId = userId;
    }

    public void setIVideoLayoutListener(IVideoLayoutListener listener) {
        layoutListener = listener;
    }

    /** The view of that stream, made and added if there is none yet; null for no user. */
    public TXCloudVideoView allocCloudVideoView(String userId, int streamType) {
        if (userId == null) {
            return null;
        }
        TXCloudVideoView view = videoViews.get(key(userId, streamType));
        if (view != null) {
            return view;
        }
        view = new TXCloudVideoView(getContext());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutListener != null) {
                    layoutListener.onBigClick();
                }
            }
        });
        videoViews.put(key(userId, streamType), view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public TXCloudVideoView findCloudViewView(String userId, int streamType) {
        if (userId == null) {
            return null;
        }
        return videoViews.get(key(userId, streamType));
    }

    public void recyclerCloudViewView(String userId, int streamType) {
        if (userId == null) {
            return;
        }
        TXCloudVideoView view = videoViews.remove(key(userId, streamType));
        if (view != null) {
            removeView(view);
        }
    }

    /** Shows or hides the user's main (big) stream view. */
    public void updateVideoStatus(String userId, boolean bHasVideo) {
        TXCloudVideoView view = findCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        if (view != null) {
            view.setVisibility(bHasVideo ? VISIBLE : INVISIBLE);
        }
    }

    public void updateAudioVolume(String userId, int audioVolume) {
        // No volume bar is drawn.
    }

    public void updateNetworkQuality(String userId, int quality) {
        // No quality icon is drawn.
    }

    public void showAllAudioVolumeProgressBar() {
        // No volume bar is drawn.
    }

    public void hideAllAudioVolumeProgressBar() {
        // No volume bar is drawn.
    }

    private static String key(String userId, int streamType) {
        return userId + "#" + streamType;
    }
}
