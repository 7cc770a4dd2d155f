/*
 * Generic response envelope filled by Gson; HttpResultFun treats code 0 as success and unwraps
 * result.
 */
package com.taltalio.zjyd_base.retrofit;

public class BaseResponse<T> {
    /***
     * 状态码
     */
    public int code;
    /***
     * 描述
     */
    public String message;
    /***
     * 响应的结果
     */
    public T result;
    /***
     * 展示用户用的错误信息,重要的错误,后端有固定结构
     */
    public String tipMsg;

}
