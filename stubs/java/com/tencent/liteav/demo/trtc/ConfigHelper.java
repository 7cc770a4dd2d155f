// Stand-in for the TRTC demo helpers (com.tencent.liteav.demo.trtc, shipped with the TRTC SDK demo, not served here): holds the shared audio and video settings.
package com.tencent.liteav.demo.trtc;

public class ConfigHelper {
    private static ConfigHelper instance;

    private final AudioConfig audioConfig = new AudioConfig();
    private final VideoConfig videoConfig = new VideoConfig();

    private ConfigHelper() {
    }

    public static synchronized ConfigHelper getInstance() {
        if (instance == null) {
            instance = new ConfigHelper();
        }
        return instance;
    }

    public AudioConfig getAudioConfig() {
        return audioConfig;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }
}
