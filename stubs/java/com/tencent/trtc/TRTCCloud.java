// Stand-in for the Tencent TRTC SDK (com.tencent.trtc, its real work is native code that cannot load here): enters and leaves rooms, keeps which view shows which stream; no media.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Room client without media: enterRoom / exitRoom report to the listener on the main looper, and
 * the local preview and remote views are only remembered.
 */
public class TRTCCloud {

    /** onEnterRoom result when the params lack a user or a room. */
    public static final int ERR_ENTER_ROOM_PARAM = -1;

    private static TRTCCloud instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private boolean inRoom;
    private int enterCount;
    private int systemVolumeType = TRTCCloudDef.TRTCSystemVolumeTypeAuto;
    private boolean localAudio;
    private TXCloudVideoView localPreview;

    protected TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.listener = null;
            instance.leave();
            instance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        if (params == null || params.userId == null || params.userId.isEmpty() || params.roomId <= 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onEnterRoom(ERR_ENTER_ROOM_PARAM);
                    }
                }
            });
            return;
        }
        this.params = params;
        inRoom = true;
        final int attempt = ++enterCount;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An exitRoom (or a newer enterRoom) before this ran cancels the report.
                if (inRoom && attempt == enterCount && listener != null) {
                    listener.onEnterRoom(SystemClock.elapsedRealtime() - start);
                }
            }
        });
    }

    public void exitRoom() {
        if (!leave()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onExitRoom(0);
                }
            }
        });
    }

    /** Leaves the room and drops the views; false if not in a room. */
    private boolean leave() {
        boolean was = inRoom;
        inRoom = false;
        enterCount++;
        params = null;
        remoteViews.clear();
        localPreview = null;
        localAudio = false;
        return was;
    }

    public void switchRole(int role) {
        if (params != null) {
            params.role = role;
        }
    }

    public void setSystemVolumeType(int type) {
        systemVolumeType = type;
    }

    public void startLocalAudio() {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        localPreview = view;
    }

    public void stopLocalPreview() {
        localPreview = null;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId + "#" + streamType, view);
    }

    public void stopRemoteView(String userId, int streamType) {
        remoteViews.remove(userId + "#" + streamType);
    }

    public void stopAllRemoteView() {
        remoteViews.clear();
    }
}
