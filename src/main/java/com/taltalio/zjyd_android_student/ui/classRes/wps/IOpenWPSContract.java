/*
 * Defines the document viewer screen. The view shows a title, a loading dialog and a file, the
 * model downloads files, and the presenter keeps the ClassResInfo and opens a file by name.
 */
package com.taltalio.zjyd_android_student.ui.classRes.wps;

import com.taltalio.zjyd_android_student.base.IDownFileModel;
import com.taltalio.zjyd_android_student.base.IDownFilePresenter;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.ClassResInfo;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.io.File;

public interface IOpenWPSContract {
    interface IView extends ITitleView, ILoadDialog, IBaseView {
        void show();
        void displayFile(File file);
    }

    interface IModel extends IDownFileModel {
    }

    interface IPresenter extends IBasePresenter<IOpenWPSContract.IView>, IDownFilePresenter {
        /**
         * fileName is the cache file name, which the activity builds from the file id and suffix.
         */
        void openFile(String fileName);
        void setClassResInfo(ClassResInfo classResInfo);
        ClassResInfo getClassResInfo();
    }
}
