/*
 * Turns the view's page, sort key and folder id into list requests, turns confirmed deletions into
 * delete requests, and sends each result back to the view. Loading starts by asking the refresh
 * view to auto-refresh, and a deletion changes the list only after the server reports success.
 */
package com.taltalio.zjyd_android_student.ui.notes.fra;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_android_student.beans.NotesInfo;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

/**
 * 目录列表的Presenter
 */
public class NotesListFraPresenter extends BasePresenter<INotesListFraContract.IView>
        implements INotesListFraContract.IPresenter {
    private INotesListFraContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new NotesListFraModel();
    }

    /**
     * The type argument is handed back unchanged to loadSuccess or loadFail, so the view can tell
     * which kind of load finished.
     */
    @Override
    public void requestNR(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", getView().getPage());
        // Pages hold 20 items; the sort key goes out as orderDescfield and the folder id as pid.
        map.put("pageSize", 20);
        map.put("userId", UserManage.getInstance().getUserId());
        map.put("orderDescfield",getView().getSortType());
        map.put("pid",getView().getDirId());
        // A null dialog is passed for list loads, while deletion passes the view's loading dialog.
        model.getMyNotesNR(getOwnActivity(), null, map, new OnNetWorkResponse<ListPage<NotesInfo>>() {
            @Override
            public void onSuccess(ListPage<NotesInfo> response) {
                getView().loadSuccess(response.data, type);
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                getView().loadFail(code, msg, type);
            }
        });
    }

    @Override
    public void start() {
        getView().getRefreshView().autoRefresh();
    }

    @Override
    public void removeMyNotesNR(String noteId,int position) {
        Map<String,Object> map = new HashMap<>();
        map.put("noteId",noteId);
        model.removeMyNotesNR(getOwnActivity(), getView().getLoadingDialog(), map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                    // The position is the one captured when the delete dialog was confirmed.
                    getView().remove(position);
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                    ToastManage.show(msg);
            }
        });
    }
}
