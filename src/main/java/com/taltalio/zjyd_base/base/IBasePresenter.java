/*
 * Presenter contract: bind a view, unbind it, and start the presenter's work.
 */
package com.taltalio.zjyd_base.base;

public interface IBasePresenter<V extends IBaseView> {

    /**
     * 开始做事的方法
     */
    void start();
    /**
     * 绑定View
     */
    void attachView(V view);

    /**
     * 解绑View
     */
    void detachView();
}
