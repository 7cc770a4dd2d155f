/*
 * A process-wide singleton holding the state of one study session: which resource is studied (id,
 * media type, origin), its playback progress, and start and stop timestamps used to measure study
 * time. Callers set the info and progress, call startStudy then stopStudy (or stopStudyC to zero
 * the span), and read getStudyDuration. All callers share the one instance.
 */
package com.taltalio.zjyd_base.utils;

import com.blankj.utilcode.util.TimeUtils;

public class StudyManage {

    private static StudyManage instance;

    private long curProgress; // 当前进度
    private long totalProgress; // 总时长
    private int resourceFrom; // 资源类型
    private int mediaType; // 媒体类型
    private String id;
    private long startTime; // 开始时间
    private long stopTime; // 暂停时间
    private long studyDuration; // 学习时长


    /**
     * The second null check inside the class lock means concurrent first callers still create only
     * one instance.
     */
    public static StudyManage getInstance() {
        if (instance == null) {
            synchronized (StudyManage.class) {
                if (instance == null) {
                    instance = new StudyManage();
                }
            }
        }
        return instance;
    }

    public void setInfo(String id, int mediaType, int resourceFrom) {
        this.id = id;
        this.mediaType = mediaType;
        this.resourceFrom = resourceFrom;

    }

    public void setProgress(long currProgress, long totalProgress) {
        this.curProgress = currProgress;
        this.totalProgress = totalProgress;
    }

    // 开始学习
    public void startStudy() {
        startTime = TimeUtils.getNowMills();
    }

    // 学习暂停
    public void stopStudy() {
        stopTime = TimeUtils.getNowMills();
    }

    /**
     * Sets the stop time equal to the start time, so getStudyDuration then reports 0.
     */
    public void stopStudyC() {
        stopTime = startTime;
    }

    //获取学习时长 单位s
    public long getStudyDuration() {
        // Span between the two timestamps in units of 1000 ms, which gives whole seconds: a start
        // of 10,000 and a stop of 75,500 give 65. It relies on startStudy and stopStudy having run
        // for this session; otherwise older or zero timestamps are used.
        return TimeUtils.getTimeSpan(stopTime, startTime, 1000);
    }


    public String getId() {
        return id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public long getTotalProgress() {
        return totalProgress;
    }

    public long getCurProgress() {
        return curProgress;
    }

    public int getResourceFrom() {
        return resourceFrom;
    }

    public void clear() {
        // Only the id is reset; progress, type, origin and both timestamps keep their last values.
        id = "";
    }


}
