/*
 * Presenter contract for starting the download of one file by id.
 */
package com.taltalio.zjyd_android_student.base;

public interface IDownFilePresenter {

    /**
     * 文件下载
     * @param fileId
     */
    void downFile(String fileId);
}
