// Stand-in for the TRTC demo helpers (com.tencent.liteav.demo.trtc, shipped with the TRTC SDK demo, not served here): audio settings.
package com.tencent.liteav.demo.trtc;

public class AudioConfig {
    private boolean enableAudio = true;
    private boolean enableEarMonitoring;

    public boolean isEnableAudio() {
        return enableAudio;
    }

    public void setEnableAudio(boolean enableAudio) {
        this.enableAudio = enableAudio;
    }

    public boolean isEnableEarMonitoring() {
        return enableEarMonitoring;
    }

    public void setEnableEarMonitoring(boolean enableEarMonitoring) {
        this.enableEarMonitoring = enableEarMonitoring;
    }
}
