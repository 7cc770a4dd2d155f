/*
 * Declares the recently-studied screen's MVP contract: the presenter asks the model for a page of
 * courses, and the model answers through an OnNetWorkResponse callback. The view gets paging,
 * title and error-state abilities from the shared base interfaces, and the presenter gets refresh
 * and load-more from its base.
 */
package com.taltalio.zjyd_android_student.ui.recentlyStudied;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.IErrorHandling;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.Map;

public interface IRecentlyStudiedContract {
    interface IModel{
        /**
         * Fetches one page of studied courses with the paging values in map. The result comes back
         * only through onNetWorkResponse. The request is tied to lifecycleOwner, and dialog is
         * passed on to the request helper.
         */
        void recentlyStudiedNR(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<ListPage<CourseInfo>> onNetWorkResponse);
    }
    interface IView extends IBaseView,
            ITitleView,
            IRefreshLoadMoreView<CourseInfo>,
            IErrorHandling<ErrorHandlingInfo>{

    }
    interface IPresenter extends IBasePresenter<IView>,
            IRefreshLoadMorePresenter{

    }
}
