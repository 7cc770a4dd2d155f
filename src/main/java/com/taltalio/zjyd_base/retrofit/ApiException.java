/*
 * Unchecked exception that carries a failed BaseResponse, whose code, message and tipMsg the
 * getters read back. The String constructor attaches no response and only sets the exception
 * message.
 */
package com.taltalio.zjyd_base.retrofit;

public class ApiException extends RuntimeException {
    private BaseResponse mHttpResult;

    /**
     * 自定义异常
     * @param httpResult
     */
    public ApiException(BaseResponse httpResult) {
        this.mHttpResult = httpResult;
    }

    /**
     * 系统异常
     * @param message
     */
    public ApiException(String message) {
        super(message);
    }

    public int getCode() {
        return mHttpResult.code;
    }

    public String getMsg() {
        return mHttpResult.message;
    }

    public String getTipMsg() {
        return mHttpResult.tipMsg;
    }
}
