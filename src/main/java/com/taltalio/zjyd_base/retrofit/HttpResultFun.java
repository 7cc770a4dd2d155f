/*
 * Rx map step that unwraps a BaseResponse: it logs the whole response as JSON, then returns result
 * or throws.
 */
package com.taltalio.zjyd_base.retrofit;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Function;

public class HttpResultFun<T> implements Function<BaseResponse<T>, T> {
    @Override
    public T apply(BaseResponse<T> httpResult) throws Exception {
        Logger.json(new Gson().toJson(httpResult));
        // Any non-zero code fails even when result is present; BaseSingleObserver reports it as
        // CUSTOMIZE_ERROR.
        if (httpResult.code != 0) {
            throw new ApiException(httpResult);
        } else if (httpResult.result == null) {
            throw new ApiExceptionSuccess("data is null but netWork is success");
        } else {
            return httpResult.result;
        }
    }
}
