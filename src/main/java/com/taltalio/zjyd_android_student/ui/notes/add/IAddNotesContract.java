/*
 * Declares the view, presenter and model roles of the add-notes screen and the calls between them.
 * The presenter pulls form data from the view through its getters and pushes results back through
 * insertImg, insertAudio and updateUIByPushStatus. The model turns requests into network calls
 * whose outcome arrives through OnNetWorkResponse. The view also supplies the loading dialog
 * through ILoadDialog, and the model inherits its file upload calls from IUpLoadFileModel.
 */
package com.taltalio.zjyd_android_student.ui.notes.add;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.IUpLoadFileModel;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.NotesInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.NotesRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.io.File;
import java.util.List;

public interface IAddNotesContract {

    interface IView extends IBaseView,ILoadDialog {

        /**
         * Called from the presenter's start, with true and the note when editing, or with false
         * and null for a new note.
         */
        void updateUIByPushStatus(boolean pushStatus , NotesInfo notesInfo);

        /**
         * 笔记标题
         */
        String getNotesTitle();

        /**
         * 笔记内容
         */
        String getNotesContent();

        /**
         * 获取管理id
         */
        String getDirId();

        void setInitNotesContentIndex(String content);

        /**
         * 是否没有标题的提示
         */
        void showHintByNotesTitle();

        /**
         * URLs of the media currently in the editor; the presenter matches them to uploaded
         * recordings and treats null as no media.
         */
        List<String> getNotesMedia();

        void insertImg(String url);

        void insertAudio(String url);

        CourseInfo getCourseInfo();

        /**
         * Decides where a successful create goes: to the notes list when true, otherwise back by
         * finishing the screen.
         */
        boolean isClassroomRes();
    }

    interface IPresenter extends IBasePresenter<IView> {

        void setNotesInfo(NotesInfo notesInfo);

        NotesInfo getNotesInfo();

        void pushNotesNR();

        void updateNotesNR();

        /**
         * 设置笔记的状态
         */
        void setPushStatus(boolean b);

        /**
         * 获取当前的状态
         */
        boolean isPushStatus();

        /**
         * 录音完成
         */
        void finishAudio(File file, boolean isPush);

        /**
         * 上传多个图片
         */
        void uploadFiles(List<File> files);


        /**
         * 上传单个文件
         */
        void uploadFile(File files);

    }

    interface IModel  extends IUpLoadFileModel{

        void pushNotesNR(LifecycleOwner lifecycleOwner, Dialog dialog, NotesRq notesRq, OnNetWorkResponse<Object> onNetWorkResponse);

        void updateNotesNR(LifecycleOwner lifecycleOwner, Dialog dialog, NotesRq notesRq, OnNetWorkResponse<Object> onNetWorkResponse);

    }
}
