/*
 * Defines the three roles of the notes list screen. The view supplies the folder id and sort key
 * that the presenter puts into each list request, and takes back pages, errors and row removals.
 * The model makes the list and delete network calls, each bound to a lifecycle owner and an
 * optional dialog.
 */
package com.taltalio.zjyd_android_student.ui.notes.fra;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.IErrorHandling;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_android_student.beans.NotesInfo;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.Map;

public interface INotesListFraContract {

    /**
     * Refresh, load-more, error display and the loading dialog come from the extended interfaces;
     * the view adds the values a list request needs.
     */
    interface IView extends IBaseView,
            IRefreshLoadMoreView<NotesInfo>,
            IErrorHandling<ErrorHandlingInfo>,
            ILoadDialog {
        /**
         * 返回 DirId
         */
        String getDirId();

        /**
         * 返回最后一级课程id
         * @return 课程id
         */
        String getCourseId();

        /**
         * 返回排序类型
         */
        String getSortType();

        /**
         * 设置排序类型
         */
        void setSortType(String sortType);

        /**
         * 删除记录
         */
        void remove(int position);
    }

    /**
     * The row position travels with the note id so the view can drop that row after the server
     * confirms.
     */
    interface IPresenter extends IBasePresenter<IView>, IRefreshLoadMorePresenter {
        /**
         * 移除笔记
         */
        void removeMyNotesNR(String noteId,int position);
    }

    interface IModel {
        /**
         * 获取笔记目录列表
         */
        void getMyNotesNR(LifecycleOwner lifecycleOwner,
                          Dialog dialog,
                          Map<String, Object> map,
                          OnNetWorkResponse<ListPage<NotesInfo>> onNetWorkResponse);

        /**
         * 移除笔记
         */
        void removeMyNotesNR(LifecycleOwner lifecycleOwner,
                             Dialog dialog,
                             Map<String, Object> map,
                             OnNetWorkResponse<Object> onNetWorkResponse);
    }
}
