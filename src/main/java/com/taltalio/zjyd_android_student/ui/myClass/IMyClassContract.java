/*
 * Defines the roles of the class-list screen: a model that performs the network requests, a
 * presenter the screen calls without arguments to start them, and a view that receives the
 * results. Each model call takes a lifecycle owner and a loading dialog with its parameter map,
 * and reports back through a typed response callback.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.ClassInfo;
import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;
import java.util.Map;

public interface IMyClassContract {

    interface IModel {

        void studentClassListNR(LifecycleOwner lifecycleOwner, Dialog loadDialog
                , Map<String, Object> inParamMap, OnNetWorkResponse<List<ClassInfo>> inNetworkResponse);

        void classLinkListNR(LifecycleOwner lifecycleOwner, Dialog loadDialog
                , Map<String, Object> inParamMap, OnNetWorkResponse<List<ClassroomSessionInfo>> inNetworkResponse);
    }

    /**
     * The presenter methods take no arguments, so any parameters they need must come from state
     * the presenter can reach itself.
     */
    interface IPresenter extends IBasePresenter<IView> {

        void studentClassListNR();

        void classLinkListNR();
    }

    /**
     * The view reports a load as success, fail, error or empty, and receives the classes split
     * into an in-progress list and an ended list.
     */
    interface IView extends IBaseView, ITitleView, ILoadDialog {

        SmartRefreshLayout getRefreshView();

        void loadSuccess();

        void loadFail();

        void loadError();

        void loadEmpty();

        void setProcessingClassListData(List<ClassInfo> classList);

        void setEndClassListData(List<ClassInfo> classList);
    }
}
