/*
 * Defines the view, presenter and model roles of the course catalog screen and what each may call
 * on the next. The presenter drives the view through refresh and load-more callbacks carrying
 * LvItem rows, plus a course title and a hint. It reaches the network only through IModel, whose
 * every method takes a LifecycleOwner, a Dialog that callers may pass as null and an
 * OnNetWorkResponse callback.
 */
package com.taltalio.zjyd_android_student.ui.courseCatalog;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.IErrorHandling;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.LvItem;
import com.taltalio.zjyd_android_student.beans.requestVo.StudyProgressRq;
import com.taltalio.zjyd_android_student.beans.responseVo.CourseCatalogListRp;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;
import java.util.Map;

public interface ICourseCatalogContract {
    /**
     * In CourseCatalogPresenter, setCourseTitle receives the first root catalog's name, and
     * showHint is called only after classroom sessions load successfully.
     */
    interface IView extends IBaseView, ITitleView, ILoadDialog, IRefreshLoadMoreView<LvItem>, IErrorHandling<ErrorHandlingInfo> {
        void setCourseTitle(String courseTitle);
        void showHint();
    }

    /**
     * Catalog loading comes through requestNR from an extended interface. The three methods here
     * take plain ids or numbers and read the remaining ids from shared state.
     */
    interface IPresenter extends IBasePresenter<IView>, IRefreshLoadMorePresenter {
        void classLinkListNR();
        void recordLearningRateNR(String resourceId, int duration, int studyProgressSecond, int mediaType);
        void updateBrowseNumNR(String id);
    }

    /**
     * The presenter fills the map with subjectId for the catalog, classroomId for sessions and id
     * for browse counts.
     */
    interface IModel {
        void courseCatalogListNR(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<List<CourseCatalogListRp>> response);
        void classLinkListNR(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<List<ClassroomSessionInfo>> response);
        void recordLearningRateNR(LifecycleOwner owner, Dialog dialog, StudyProgressRq studyProgressRq, OnNetWorkResponse<Object> response);
        void updateBrowseNumNR(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> response);
    }
}
