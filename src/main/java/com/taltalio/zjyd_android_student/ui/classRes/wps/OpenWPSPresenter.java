/*
 * Opens a class resource file by name. It shows the cached copy when that copy has content, and
 * downloads the file otherwise. openFile chooses between cache and download. downFile fetches the
 * file through the model while the loading dialog shows, writes it into the cache file and then
 * calls displayFile. A failed download deletes the cache file, so the next open downloads again.
 */
package com.taltalio.zjyd_android_student.ui.classRes.wps;

import android.util.Log;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ClassResInfo;
import com.taltalio.zjyd_android_student.utils.ResFileTools;
import com.taltalio.zjyd_base.base.BasePresenter;

import java.io.File;

import okhttp3.ResponseBody;

public class OpenWPSPresenter extends BasePresenter<IOpenWPSContract.IView> implements IOpenWPSContract.IPresenter {
    private static final String TAG = "OpenWPSPresenter";
    private IOpenWPSContract.IModel model;
    private ClassResInfo classResInfo;

    @Override
    protected void onInitModel() {
        model = new OpenWPSModel();
    }

    @Override
    public void start() {
        getView().setPageTitle(getClassResInfo().title);
        getView().show();
    }

    @Override
    public void openFile(String fileName) {

        Log.e(TAG, "将要打开的文件: ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓");
        Log.e(TAG, "文件名称: " + fileName);

        File file = ResFileTools.getCacheFile(fileName);

        Log.e(TAG, "该文件的缓存目录: " + file.getAbsolutePath());

        if (file.exists()) {
            // A zero-length cache file counts as missing: it is deleted and downloaded again, so
            // an empty file is never shown.
            if (file.length() <= 0) {
                Log.e(TAG, "该文件的缓存为空文件删除该文件重新下载");
                file.delete();
                downFile(fileName);
            } else {
                Log.e(TAG, "该文件的缓存为有效" + file.exists());
                File wpsFile = ResFileTools.getCacheFile(fileName);
                getView().displayFile(wpsFile);
            }
        } else {
            downFile(fileName);
        }
    }

    @Override
    public void downFile(final String fileName) {

        Log.e(TAG, "开始下载该文件");
        getView().showLoading();
        // The request needs a file id, which is taken here from the cache file name rather than
        // from ClassResInfo.
        final String fileID = ResFileTools.getResFileId(fileName);


        model.downFile(getOwnActivity(), null, fileID, new OnNetWorkResponse<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody responseBody) {
                boolean isSuccess = ResFileTools.writeResponseBodyToDisk(fileName, responseBody);
                // The loading dialog is dismissed after the write, whether the write succeeded or
                // failed.
                getView().dismissLoading();
                if (isSuccess) {
                    Log.e(TAG, "下载成功");
                    File file = ResFileTools.getCacheFile(fileName);
                    getView().displayFile(file);
                } else {
                    Log.e(TAG, "下载失败");
                    File file = ResFileTools.getCacheFile(fileName);
                    // Deleting the leftover file matters because openFile would treat any
                    // non-empty file as a valid cache.
                    if (file.exists()) file.delete();
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                Log.e(TAG, "下载失败");
                getView().dismissLoading();
                File file = ResFileTools.getCacheFile(fileName);
                // Cleans up the same way as a failed write, so a later open starts a fresh
                // download.
                if (file.exists()) file.delete();
            }
        });
    }

    @Override
    public void setClassResInfo(ClassResInfo classResInfo) {
        this.classResInfo = classResInfo;
    }

    @Override
    public ClassResInfo getClassResInfo() {
        return classResInfo;
    }
}
