/*
 * Presenter contract with a single request call that takes a page number.
 */
package com.taltalio.zjyd_android_student.base;

public interface IRefreshLoadMorePresenter {

    void requestNR(int page);
}
