// Stand-in for the TRTC demo helpers (com.tencent.liteav.demo.trtc, shipped with the TRTC SDK demo, not served here): room events passed on by TRTCCloudManager.
package com.tencent.liteav.demo.trtc;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

public interface TRTCCloudManagerListener {

    void onEnterRoom(long elapsed);

    void onExitRoom(int reason);

    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onRemoteUserEnterRoom(String userId);

    void onRemoteUserLeaveRoom(String userId, int reason);

    void onUserVideoAvailable(String userId, boolean available);

    void onUserSubStreamAvailable(String userId, boolean available);

    void onUserAudioAvailable(String userId, boolean available);

    void onFirstVideoFrame(String userId, int streamType, int width, int height);

    void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);

    void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message);

    void onRecvSEIMsg(String userId, byte[] data);

    void onConnectionLost();

    void onConnectionRecovery();

    void onAudioEffectFinished(int effectId, int code);

    void onConnectOtherRoom(String userId, int errCode, String errMsg);

    void onDisConnectOtherRoom(int errCode, String errMsg);

    void onStatistics(TRTCStatistics statistics);
}
