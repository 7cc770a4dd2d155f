/*
 * Receives a request's payload, or any error that Api did not handle itself.
 */
package com.taltalio.zjyd_android_student.api;

public interface OnNetWorkResponse<T> {

    void onSuccess(T data);

    void onError(Throwable throwable, int apiCode, String apiMsg);
}
