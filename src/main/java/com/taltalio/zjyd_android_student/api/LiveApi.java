package com.taltalio.zjyd_android_student.api;

import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_android_student.beans.LiveClassInfo;
import com.taltalio.zjyd_android_student.beans.LiveReplayInfo;
import com.taltalio.zjyd_android_student.beans.VerificationLiveBean;
import com.taltalio.zjyd_android_student.beans.responseVo.LiveSdkAppIdRp;
import com.taltalio.zjyd_android_student.ui.live.GroupId;
import com.taltalio.zjyd_android_student.ui.live.liveActivity.entity.TaskStatus;
import com.taltalio.zjyd_base.retrofit.BaseResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * @desc 直播相关
 */

public interface LiveApi {
    //我的直播
    @POST("api/v1/live/liveRoom/getStudentLiveRoomList")
    Single<BaseResponse<ListPage<LiveClassInfo>>> myLiveClassList(@Body RequestBody body);

    //获取直播 SDK AppId
    @GET("api/v1/live/liveRoom/getSdkAppId")
    Single<BaseResponse<LiveSdkAppIdRp>> getSdkAppId();

    //获取群组 id
    @GET("api/v1/live/liveRoom/getGroupId")
    Single<BaseResponse<GroupId>> getGroupId(@QueryMap Map<String,Object> stringObjectMap);

    //直播是否可以看
    @GET("api/v1/live/liveRoom/verificationLive")
    Single<BaseResponse<TaskStatus>> requestStatus(@QueryMap Map<String,Object> map);
    //直播是否可以看
    @GET("api/v1/live/liveRoom/verificationLive")
    Single<BaseResponse<VerificationLiveBean>> verificationLive(@QueryMap Map<String,Object> map);

    //直播获取直播视频回看列表
    @GET("api/v1/live/liveRoom/getVideoList")
    Single<BaseResponse<List<LiveReplayInfo.LiveVideoListVoBean>>> getVideoList(@QueryMap Map<String,Object> getVideoListParams);

    //班级视频分页查询
    @POST("api/v1/live/liveRoom/getLiveTaskByteacher")
    Single<BaseResponse<ListPage<LiveReplayInfo>>> getLiveReplayListByTeacher(@Body RequestBody params);

}
