// Stand-in for the TRTC demo helpers (com.tencent.liteav.demo.trtc, shipped with the TRTC SDK demo, not served here): drives a TRTCCloud for one room.
package com.tencent.liteav.demo.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * Enters and leaves the room of its TRTCParams through the TRTCCloud, passes the room events on to
 * the TRTCCloudManagerListener, switches role and runs the local preview and audio.
 */
public class TRTCCloudManager {

    /** What the screen shows about the local user. */
    public interface IView {

        void onAudioVolumeEvaluationChange(boolean enable);

        void onStartLinkMic();

        void onMuteLocalAudio(boolean isMute);

        void onMuteLocalVideo(boolean isMute);

        void onSnapshotLocalView(Bitmap bmp);
    }

    private final Context context;
    private TRTCCloud trtcCloud;
    private final TRTCCloudDef.TRTCParams params;
    private final int appScene;
    private IView viewListener;
    private TRTCCloudManagerListener trtcListener;
    private TXCloudVideoView localPreviewView;
    private boolean customCapture;
    private boolean receivedAudio = true;
    private boolean receivedVideo = true;

    /**
     * This stub passes on only the enter, exit and error events; the other
     * TRTCCloudManagerListener methods, such as the remote-user, volume, quality and statistics
     * callbacks, are never called from here, and the TRTCCloud stub itself reports only enter and
     * exit.
     */
    private final TRTCCloudListener cloudListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            if (trtcListener != null) {
                trtcListener.onEnterRoom(result);
            }
        }

        @Override
        public void onExitRoom(int reason) {
            if (trtcListener != null) {
                trtcListener.onExitRoom(reason);
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            if (trtcListener != null) {
                trtcListener.onError(errCode, errMsg, extraInfo);
            }
        }
    };

    public TRTCCloudManager(Context context, TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams params, int appScene) {
        this.context = context;
        this.trtcCloud = trtcCloud;
        this.params = params;
        this.appScene = appScene;
        trtcCloud.setListener(cloudListener);
    }

    public void setViewListener(IView viewListener) {
        this.viewListener = viewListener;
    }

    public void setTRTCListener(TRTCCloudManagerListener trtcListener) {
        this.trtcListener = trtcListener;
    }

    public void initTRTCManager(boolean customCapture, boolean receivedAudio, boolean receivedVideo) {
        this.customCapture = customCapture;
        this.receivedAudio = receivedAudio;
        this.receivedVideo = receivedVideo;
    }

    public void setSystemVolumeType(int type) {
        trtcCloud.setSystemVolumeType(type);
    }

    public void startLocalAudio() {
        trtcCloud.startLocalAudio();
    }

    public void stopLocalAudio() {
        trtcCloud.stopLocalAudio();
    }

    public void enableEarMonitoring(boolean enable) {
        ConfigHelper.getInstance().getAudioConfig().setEnableEarMonitoring(enable);
    }

    public void enterRoom() {
        trtcCloud.setListener(cloudListener);
        trtcCloud.enterRoom(params, appScene);
    }

    public void exitRoom() {
        trtcCloud.exitRoom();
    }

    /** Switches between anchor and audience; returns the new role. */
    public int switchRole() {
        int newRole = params.role == TRTCCloudDef.TRTCRoleAnchor ? TRTCCloudDef.TRTCRoleAudience : TRTCCloudDef.TRTCRoleAnchor;
        params.role = newRole;
        trtcCloud.switchRole(newRole);
        return newRole;
    }

    public void setLocalPreviewView(TXCloudVideoView view) {
        localPreviewView = view;
    }

    public void startLocalPreview() {
        trtcCloud.startLocalPreview(true, localPreviewView);
    }

    public void stopLocalPreview() {
        trtcCloud.stopLocalPreview();
    }

    public void destroy() {
        trtcCloud.setListener(null);
        viewListener = null;
        trtcListener = null;
        localPreviewView = null;
    }
}
