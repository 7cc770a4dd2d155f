/*
 * Declares the student app's HTTP endpoints as a Retrofit service interface, where each method's
 * annotation binds it to one server route and HTTP verb. Callers pass arguments as query maps,
 * form-field maps, prebuilt request bodies, multipart parts or path values, whichever the route
 * expects. Every method returns an RxJava Single wrapping BaseResponse, and the type argument
 * tells the converter what to parse the payload into. No request goes out until the Single is
 * subscribed, and each subscription sends its own request.
 */
package com.taltalio.zjyd_android_student.api;

import com.taltalio.zjyd_android_student.beans.AppUpdateInfo;
import com.taltalio.zjyd_android_student.beans.BannerInfo;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_android_student.beans.ClassActResponderPeo;
import com.taltalio.zjyd_android_student.beans.ClassInfo;
import com.taltalio.zjyd_android_student.beans.ClassResInfo;
import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_android_student.beans.ComFileInfo;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.CourseTagInfo;
import com.taltalio.zjyd_android_student.beans.GetUrlBean;
import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_android_student.beans.MessageCenterInfo;
import com.taltalio.zjyd_android_student.beans.NotesInfo;
import com.taltalio.zjyd_android_student.beans.StudentInfo;
import com.taltalio.zjyd_android_student.beans.SystemMessageInfo;
import com.taltalio.zjyd_android_student.beans.TeacherInfo;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassActDiscussionRp;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassActGroupRp;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassActVoteRp;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassResRp;
import com.taltalio.zjyd_android_student.beans.responseVo.CourseCatalogListRp;
import com.taltalio.zjyd_android_student.beans.responseVo.CourseDirRp;
import com.taltalio.zjyd_android_student.beans.responseVo.JoinClassByCodeRp;
import com.taltalio.zjyd_android_student.beans.responseVo.LoginRp;
import com.taltalio.zjyd_android_student.beans.responseVo.MainStudentCourseListRp;
import com.taltalio.zjyd_android_student.beans.responseVo.UserInfoRp;
import com.taltalio.zjyd_android_student.beans.responseVo.UserUnReadMessage;
import com.taltalio.zjyd_base.retrofit.BaseResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit generates the implementation at runtime. None of these paths starts with a slash, so
 * each is appended to the base URL's path rather than replacing it, and Retrofit refuses a base
 * URL that does not end with a slash.
 */
public interface XzgApi {

    @GET("api/v1/user/forgetPassword")
    Single<BaseResponse<Object>> forgetPassword(@QueryMap Map<String, Object> params);

    /**
     * The RequestBody is sent unchanged, so the caller chooses its media type and encoding. This
     * route is a POST with a body, while forgetPassword above is a GET with query parameters.
     */
    @POST("api/v1/train/login/forgetPassWord")
    Single<BaseResponse<Object>> forgetPasswordByForget(@Body RequestBody body);

    @GET("api/v1/train/login/sendVerifyCode")
    Single<BaseResponse<Object>> sendVerifyCodeByForget(@QueryMap Map<String, Object> params);

    /**
     * Uses the same route, verb and parameter style as sendVerifyCodeNeedToken below, so both
     * methods build identical requests for the same map.
     */
    @GET("api/v1/train/login/sendVerifyCodeNeedToken")
    Single<BaseResponse<Object>> sendVerifyCodeTokenByForget(@QueryMap Map<String, Object> params);

    @POST("api/v1/train/login/verifyCode")
    Single<BaseResponse<Object>> verifyCodeByForget(@Body RequestBody body);

    @GET("api/v1/train/login/sendVerifyCodeNeedToken")
    Single<BaseResponse<Object>> sendVerifyCodeNeedToken(@QueryMap Map<String, Object> params);

    @GET("api/v1/app/user/verifyCode")
    Single<BaseResponse<Object>> getVerificationCode(@QueryMap Map<String, Object> params);

    @GET("api/v1/app/user/getUserInfo")
    Single<BaseResponse<UserInfoRp>> getUserInfoByToken();

    @GET("api/v1/train/login/editPassWord")
    Single<BaseResponse<Object>> resetPassword(@QueryMap Map<String, Object> params);

    @GET("api/v1/train/login/editPhoneNum")
    Single<BaseResponse<Object>> editPhoneNum(@QueryMap Map<String, Object> params);

    @Multipart
    @POST("api/v1/media/addMedia")
    Single<BaseResponse<ComFileInfo>> uploadFile(@Part MultipartBody.Part file);

    /**
     * Each map entry becomes one part, with the map key written verbatim into the part's name
     * header and the RequestBody supplying content and media type. The payload is parsed as a list
     * of ComFileInfo.
     */
    @Multipart
    @POST("api/v1/media/addMedias")
    Single<BaseResponse<List<ComFileInfo>>> uploadFiles(@PartMap Map<String, RequestBody> fileList);

    /**
     * The trailing slash is part of the route, so the request targets the path ending in user/
     * rather than user.
     */
    @POST("api/v1/app/user/")
    Single<BaseResponse<Object>> updateUser(@Body RequestBody body);

    @POST("api/v1/app/user/login")
    Single<BaseResponse<LoginRp>> login(@Body RequestBody body);

    /**
     * The result is wrapped in ListPage. getRecommendCourseByHome posts to the same controller
     * prefix but returns a plain list.
     */
    @POST("api/v1/app/studentConfSubject/getDiscoverPage")
    Single<BaseResponse<ListPage<CourseInfo>>> getCourseListByTag(@Body RequestBody body);

    /**
     * A POST with no body parameter, for which Retrofit sends an empty request body.
     * getCourseTagList below returns the same result type through a GET.
     */
    @POST("api/v1/train/category/getConfCategoryList")
    Single<BaseResponse<List<CourseTagInfo>>> getCourseTagListNew();

    @GET("api/v1/train/label/getLabelListByParentId")
    Single<BaseResponse<List<CourseTagInfo>>> getCourseTagList();

    @GET("api/v1/app/carousel")
    Single<BaseResponse<List<BannerInfo>>> mainBannerList();

    @POST("api/v1/course/courseJoinStudent")
    Single<BaseResponse<Object>> addCourse(@Body RequestBody body);

    @GET("api/v1/app/studentCourse/classing")
    Single<BaseResponse<List<ClassInfo>>> classing();

    @GET("api/v1/app/studentClassroom/getStudentClassroomList")
    Single<BaseResponse<List<ClassInfo>>> classListByUser(@QueryMap Map<String, Object> params);

    @GET("api/v1/app/studentCourse/getAllTeacherByStudent")
    Single<BaseResponse<List<TeacherInfo>>> myLiveTeacherList();

    @GET("api/v1/app/studentCourse/getStudentLearnList")
    Single<BaseResponse<ListPage<CourseInfo>>> getStudentLearnList(@QueryMap Map<String, Object> params);

    @POST("api/v1/app/studentConfSubject/indexRecommend")
    Single<BaseResponse<List<CourseInfo>>> getRecommendCourseByHome(@Body RequestBody body);

    @GET("api/v1/app/studentCourse/getStudentRecentLearning")
    Single<BaseResponse<List<CourseInfo>>> getStudentRecentLearning();

    /**
     * subjectId is URL-encoded into the path segment. Retrofit throws IllegalArgumentException for
     * a null path value, so an id must exist before this is called.
     */
    @GET("api/v1/app/studentConfSubject/{subjectId}")
    Single<BaseResponse<CourseInfo>> getCourseInfoByCourseId(@Path("subjectId") String subjectId);

    @GET("api/v1/app/studentConfSubject/{subjectId}/bookCatalog")
    Single<BaseResponse<List<CourseDirRp>>> getCourseDirList(@Path("subjectId") String subjectId);

    @GET("api/v1/app/studentCourse/getConfSubjectCatalog")
    Single<BaseResponse<List<CourseDirRp>>> getCourseDirListNew(@Query("subjectId") String subjectId);

    /**
     * The payload is parsed as a Double rather than an object, so callers receive a bare number.
     */
    @GET("api/v1/app/studentCourse/getConfSubjectProgress")
    Single<BaseResponse<Double>> getConfSubjectProgress(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/v1/web/webCourseResource/updateBrowseNum")
    Single<BaseResponse<Object>> updateBrowseNum(@FieldMap Map<String, Object> params);

    @POST("api/v1/app/courseResource/getResourceByCatalog")
    Single<BaseResponse<ClassResRp>> getResourceByCatalog(@Body RequestBody body);

    /**
     * Form-encoded like updateBrowseNum. The payload is a list of ClassActInfo.
     */
    @FormUrlEncoded
    @POST("api/v1/app/studentClassroom/getClassroomActivity")
    Single<BaseResponse<List<ClassActInfo>>> classActList(@FieldMap Map<String, Object> params);

    /**
     * Shares its response type with robAnswerPage below. The two differ only in route.
     */
    @POST("api/v1/app/studentClassroom/robAnswer")
    Single<BaseResponse<List<ClassActResponderPeo>>> classActResponder(@Body RequestBody body);

    @POST("api/v1/app/studentClassroom/robAnswerPage")
    Single<BaseResponse<List<ClassActResponderPeo>>> robAnswerPage(@Body RequestBody body);

    @FormUrlEncoded
    @POST("api/v1/app/studentClassroom/saveDiscussionPoints")
    Single<BaseResponse<Object>> classActSubmitDiscussion(@FieldMap Map<String, Object> params);

    /**
     * The payload is a Boolean, so the answer arrives as the boxed value inside BaseResponse.
     */
    @GET("api/v1/app/studentClassroom/isParticipateInActivities")
    Single<BaseResponse<Boolean>> isParticipateInActivities(@QueryMap Map<String, Object> params);

    @GET("api/v1/app/studentClassroom/getChooseStudent")
    Single<BaseResponse<StudentInfo>> getClassActSelectPeoInfo(@QueryMap Map<String, Object> params);

    @GET("api/v1/app/studentClassroom/getMyGroup")
    Single<BaseResponse<ClassActGroupRp>> getClassActGroupInfo(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/v1/app/studentClassroom/getDiscussionDetails")
    Single<BaseResponse<ClassActDiscussionRp>> getClassActDiscussionInfo(@FieldMap Map<String, Object> params);

    @GET("api/v1/app/studentClassroom/votingList")
    Single<BaseResponse<ClassActVoteRp>> getClassActVoteInfo(@QueryMap Map<String, Object> params);

    /**
     * A single route used for both sign-in and vote submissions. Whatever tells them apart has to
     * be inside the body the caller builds.
     */
    @POST("api/v1/app/studentClassroom/studentParticipationActivities")
    Single<BaseResponse<Object>> classActSignAndVoteSubmit(@Body RequestBody body);

    @FormUrlEncoded
    @POST("api/v1/app/studentCourse/getCourseCatalog")
    Single<BaseResponse<List<CourseCatalogListRp>>> courseCatalogListByCourseId(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/v1/app/studentClassroom/getClassroomResource")
    Single<BaseResponse<List<ClassResInfo>>> classResList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/v1/app/studentClassroom/getClassroomStep")
    Single<BaseResponse<List<ClassroomSessionInfo>>> classLinkList(@FieldMap Map<String, Object> params);

    /**
     * Form-encoded join request whose payload is parsed into JoinClassByCodeRp.
     * joinClassroomSendNews below posts to a sibling route with the same argument style but
     * returns no typed payload.
     */
    @FormUrlEncoded
    @POST("api/v1/app/studentCourse/joinClassroomByCode")
    Single<BaseResponse<JoinClassByCodeRp>> joinClassByCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/v1/app/studentCourse/joinClassroomSendNews")
    Single<BaseResponse<Object>> joinClassroomSendNews(@FieldMap Map<String, Object> params);

    /**
     * Unlike classListByUser, which sends query parameters and gets a plain list, this takes a
     * body and returns a ListPage of ClassInfo.
     */
    @POST("api/v1/app/studentClassroom/getOtherClassroomList")
    Single<BaseResponse<ListPage<ClassInfo>>> getOtherClassroomList(@Body RequestBody body);

    @FormUrlEncoded
    @POST("api/v1/app/studentCourse/getStudentCourse")
    Single<BaseResponse<MainStudentCourseListRp>> courseListByUser(@FieldMap Map<String, Object> params);

    /**
     * A bare GET with no arguments. The payload is a list of UserUnReadMessage.
     */
    @GET("api/v1/app/studentNotice/unReadMessageCount")
    Single<BaseResponse<List<UserUnReadMessage>>> getUnReadMessage();

    /**
     * The payload is parsed as an Integer.
     */
    @GET("api/v1/app/studentNotice/readMessage")
    Single<BaseResponse<Integer>> clearReadedMessage(@QueryMap Map<String, Object> params);

    @GET("api/v1/app/studentNotice/studentMessageList")
    Single<BaseResponse<List<MessageCenterInfo>>> getMessageCenterList(@QueryMap Map<String, Object> params);

    /**
     * A paged POST returning a ListPage of SystemMessageInfo. getMessageCenterList above is a GET
     * with query parameters returning a plain list of MessageCenterInfo.
     */
    @POST("api/v1/app/studentNotice/getStudentMessage")
    Single<BaseResponse<ListPage<SystemMessageInfo>>> getSystemMessageList(@Body RequestBody body);

    @GET("api/v1/app/studentNotice/editMessageStatus")
    Single<BaseResponse<Object>> editMessageStatus(@QueryMap Map<String, Object> params);

    /**
     * Notes are created through a JSON-style body here and updated through updateNotes with a
     * body. removeMyNotes instead sends form fields.
     */
    @POST("api/v1/app/studentClassroom/addMyNotes")
    Single<BaseResponse<Object>> pushNotes(@Body RequestBody body);

    @GET("api/v1/app/studentClassroom/getMyNotes")
    Single<BaseResponse<ListPage<NotesInfo>>> getMyNotes(@QueryMap Map<String, Object> params);

    @POST("api/v1/app/studentClassroom/updateMyNotes")
    Single<BaseResponse<Object>> updateNotes(@Body RequestBody body);

    @FormUrlEncoded
    @POST("api/v1/app/studentClassroom/removeMyNotes")
    Single<BaseResponse<Object>> removeMyNotes(@FieldMap Map<String, Object> params);

    /**
     * Posts under the web prefix rather than the app prefix, like updateBrowseNum. The caller
     * builds the body.
     */
    @POST("api/v1/web/learningRate/recordLearningRate")
    Single<BaseResponse<Object>> recordLearningRate(@Body RequestBody body);

    /**
     * The query map is passed unchanged, and the payload is parsed into AppUpdateInfo.
     */
    @GET("api/v1/appVersion/getLastVersion")
    Single<BaseResponse<AppUpdateInfo>> appUpdate(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/v1/protocol/getUrl")
    Single<BaseResponse<GetUrlBean>> getUrl(@FieldMap Map<String, Object> params);
}
