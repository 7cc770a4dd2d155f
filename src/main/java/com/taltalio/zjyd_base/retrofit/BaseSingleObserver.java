/*
 * Base RxJava Single observer that dismisses an optional progress dialog and sends every outcome
 * to one of two subclass hooks. onSuccess passes the value to onAvSuccess. onError picks an
 * ExceptionReason from the exception type, and onException turns that reason into a code and a
 * message for onAvError. An ApiExceptionSuccess, raised when the result is null, goes to
 * onAvSuccess with null, so subclasses must handle a null value.
 */
package com.taltalio.zjyd_base.retrofit;

import android.app.Dialog;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseSingleObserver<T> implements SingleObserver<T> {

    /**
     * May be null; both the success and error paths dismiss it before calling a subclass hook.
     */
    protected Dialog mDialog;

    public BaseSingleObserver(Dialog mDialog) {
        this.mDialog = mDialog;
    }

    public BaseSingleObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T s) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        onAvSuccess(s);
    }

    @Override
    public void onError(Throwable e) {
        Logger.d(e.getMessage());
        if (mDialog != null) {
            mDialog.dismiss();
        }
        /***   系统错误   * */
        if (e instanceof HttpException) {
            onException(e,ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(e, ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException is a subclass of InterruptedIOException, so socket timeouts
            // also land here.
            onException(e, ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(e, ExceptionReason.PARSE_ERROR);
        }
        /***   自定义错误   * */
        else if (e instanceof ApiException) {
            onException(e, ExceptionReason.CUSTOMIZE_ERROR);
        } else if (e instanceof ApiExceptionSuccess) {  // 接口成功但是返回的data为数据为空
            onAvSuccess(null);
        } else {
            // Anything not matched above, such as a NullPointerException, gets code -1004.
            onException(e, ExceptionReason.UNKNOWN_ERROR);
        }
    }

    /***
     * 异常分类
     * @param e             异常
     * @param reason
     */
    public void onException(Throwable e, ExceptionReason reason) {

        // Local failures get fixed negative codes from -1000 to -1004; only CUSTOMIZE_ERROR passes
        // on the server's own code.
        switch (reason) {
            case CONNECT_ERROR:
                onAvError(e, -1000, "哎呀，有意外了，攻城狮正火速来援");
                break;
            case CONNECT_TIMEOUT:
                onAvError(e, -1001, "网络异常，请查看网络设置");
                break;
            case BAD_NETWORK:
                onAvError(e, -1002, "网络异常，请查看网络设置");
                break;
            case PARSE_ERROR:
                onAvError(e, -1003, "哎呀，有意外了，攻城狮正火速来援");
                break;
            case CUSTOMIZE_ERROR:
                // This cast requires e to be an ApiException whenever CUSTOMIZE_ERROR is passed.
                ApiException jsonException = (ApiException) e;
                onAvError(e, jsonException.getCode(),
                        onTipMsg(jsonException));
                break;
            case UNKNOWN_ERROR:
            default:
                onAvError(e, -1004, "哎呀，有意外了，攻城狮正火速来援");
                break;
        }
    }

    /***
     * 根据接口返回的code，选择性取提示信息
     * @param jsonException
     * @return
     */
    private String onTipMsg(ApiException jsonException) {
        // Listed codes show the backend's tipMsg and any other code shows its plain message; for
        // example, code 500 yields getTipMsg() and code 404 yields getMsg().
        switch (jsonException.getCode()) {
            case 429:
            case 500:
            case 5000:
            case 5001:
            case 6015:
            case 6010:
            case 6012:
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 120103:
            case 120107:
            case 120308:
            case 120102:
            case 120105:
            case 120106:
                return jsonException.getTipMsg();
            default:
                return jsonException.getMsg();
        }
    }

    /**
     * Receives the original throwable plus the code and message that onException chose.
     */
    protected abstract void onAvError(Throwable e, int i, String s);

    protected abstract void onAvSuccess(T s);


}
