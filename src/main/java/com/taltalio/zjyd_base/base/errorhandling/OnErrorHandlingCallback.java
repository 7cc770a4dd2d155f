package com.taltalio.zjyd_base.base.errorhandling;

import android.view.View;

public interface OnErrorHandlingCallback<T> {

    /**
     * Called first on loadFail with the error view itself, so its children can be filled in before
     * it is shown.
     */
    void onFail(View errorView, int layoutType, T t);

    /**
     * 在{@link ErrorHandlingManage#loadFail(Object, int)}时回调，
     * 携带错误布局的信息
     * @param error 错误布局信息
     * @param t 额外的数据
     */
    default void onFail(ErrorViewInfo error, T t) {

    }

    /**
     * Called on every loadSuccess, whether or not an error layout was showing.
     */
    default void onSuccess() {

    }
}
