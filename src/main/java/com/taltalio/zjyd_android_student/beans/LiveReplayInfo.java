package com.taltalio.zjyd_android_student.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Replay data for a live task and its list of recorded videos.
 */
public class LiveReplayInfo implements Serializable {

    /**
     * id : string
     * livePic : string
     * liveVideoListVo : [{"coverImg":"string","duration":20000,"title":"string","videoUrl":"string"}]
     * taskEndTime : 2019-03-27T10:53:20.264Z
     * taskName : string
     * taskStartTime : 2019-03-27T10:53:20.264Z
     * teacherName : string
     * transcodingStatus : 0
     */

    public String id;
    public String livePic;
    public String taskEndTime;
    public String taskName;
    public String taskStartTime;
    public String teacherName;
    public int transcodingStatus;
    /**
     * One entry for each recorded video.
     */
    public List<LiveVideoListVoBean> liveVideoListVo;

    /**
     * Nested so it can travel inside the serialized replay record.
     */
    public static class LiveVideoListVoBean implements Serializable {
        /**
         * coverImg : string
         * duration : 20000
         * title : string
         * videoUrl : string
         */

        public String coverImg;
        public String teacherName;
        /**
         * The sample above shows 20000 for duration.
         */
        public int duration;
        public String title;
        public String videoUrl;
    }
}
