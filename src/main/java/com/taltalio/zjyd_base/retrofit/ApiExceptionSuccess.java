/*
 * Unchecked exception that marks a successful call whose result field was null.
 */
package com.taltalio.zjyd_base.retrofit;

/***
 * 当接口成功但是返回的data为数据为空
 */
public class ApiExceptionSuccess extends RuntimeException {
    public ApiExceptionSuccess(String message) {
        super(message);
    }
}
