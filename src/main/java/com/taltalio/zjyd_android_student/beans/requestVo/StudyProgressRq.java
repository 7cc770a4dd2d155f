package com.taltalio.zjyd_android_student.beans.requestVo;

/**
 * 学习进度
 */

public class StudyProgressRq {
//    duration          视频总时长                                    long
//    mediaType         媒体类型：1为直播，2为录播                     int
// studyProgressSecond  学习进度位置（单位：秒）                       long
// studySumSecond       总共学习时长（单位：秒）                       long
// resourceId           资源id                                      string
// classroomId          课堂id（无则置空）                            string
// studentId            学生id                                      string
    public long duration;  //视频总时长
    /**
     * 1 is live, 2 is recorded.
     */
    public int mediaType;  //媒体类型：1为直播，2为录播
    /**
     * Position in seconds, e.g. 90 means the viewer stopped 1:30 into the video.
     */
    public long studyProgressSecond;  //学习进度位置
    /**
     * Total time watched in seconds, which can exceed duration after rewatching.
     */
    public long studySumSecond;  //总共学习时长
    public String resourceId;  //资源id
    public String classroomId;  //课堂id（无则置空）
    public String studentId;  //学生id
    /**
     * Not listed in the field table above; no meaning is given here.
     */
    public int resourceFrom;
}
