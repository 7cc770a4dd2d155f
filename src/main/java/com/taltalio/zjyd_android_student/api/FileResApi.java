/*
 * Retrofit endpoints for uploading media, either one file or several in one multipart request, and
 * for downloading a file by its id.
 */
package com.taltalio.zjyd_android_student.api;

import com.taltalio.zjyd_android_student.beans.ComFileInfo;
import com.taltalio.zjyd_base.retrofit.BaseResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface FileResApi {
    @Multipart
    @POST("api/media/api/v1/media/addMedia")
    Single<BaseResponse<ComFileInfo>> uploadFile(@Part MultipartBody.Part file);

    /**
     * Each map key becomes a part name and each value becomes that part's body.
     */
    @Multipart
    @POST("api/media/api/v1/media/addMedias")
    Single<BaseResponse<List<ComFileInfo>>> uploadFiles(@PartMap Map<String, RequestBody> params);

    /**
     * Returns the raw body rather than a BaseResponse, so it fits Api.requestRaw, not
     * requestWithResponse.
     */
    @GET("api/media/api/v1/media/getMedia/{fileId}")
    Single<ResponseBody> downFile(@Path("fileId") String fileId);
}
