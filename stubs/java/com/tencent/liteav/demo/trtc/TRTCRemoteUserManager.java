// Stand-in for the TRTC demo helpers (com.tencent.liteav.demo.trtc, shipped with the TRTC SDK demo, not served here): keeps which remote streams are shown in which view.
package com.tencent.liteav.demo.trtc;

import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCRemoteUserManager {

    /** Gives the views remote streams are drawn in. */
    public interface IView {

        TXCloudVideoView getRemoteUserViewById(String userId, int streamType);

        void onRemoteViewStatusUpdate(String userId, boolean enableVideo);

        void onSnapshotRemoteView(Bitmap bm);
    }

    private final TRTCCloud trtcCloud;
    private IView view;
    private final boolean isLiveMode;
    private String mixUserId;
    /** (userId, streamType) -> the view it is shown in. */
    private final Map<String, TXCloudVideoView> shown = new HashMap<>();

    public TRTCRemoteUserManager(TRTCCloud trtcCloud, IView view, boolean isLiveMode) {
        this.trtcCloud = trtcCloud;
        this.view = view;
        this.isLiveMode = isLiveMode;
    }

    public void setMixUserId(String userId) {
        mixUserId = userId;
    }

    public void remoteUserVideoAvailable(String userId, int streamType, TXCloudVideoView videoView) {
        if (videoView == null) {
            return;
        }
        shown.put(key(userId, streamType), videoView);
        trtcCloud.startRemoteView(userId, streamType, videoView);
    }

    public void remoteUserVideoUnavailable(String userId, int streamType) {
        shown.remove(key(userId, streamType));
        trtcCloud.stopRemoteView(userId, streamType);
    }

    /** Stops every stream of that user. */
    public void removeRemoteUser(String userId) {
        List<String> keys = new ArrayList<>(shown.keySet());
        for (String k : keys) {
            int cut = k.lastIndexOf('#');
            if (k.substring(0, cut).equals(userId)) {
                remoteUserVideoUnavailable(userId, Integer.parseInt(k.substring(cut + 1)));
            }
        }
    }

    public void destroy() {
        shown.clear();
        trtcCloud.stopAllRemoteView();
        view = null;
    }

    private static String key(String userId, int streamType) {
        return userId + "#" + streamType;
    }
}
