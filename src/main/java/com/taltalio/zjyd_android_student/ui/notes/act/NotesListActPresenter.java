/*
 * Drives the notes list screen: start sets the title and installs the first list page, and
 * pushNotesNR turns a name into a NotesRq. The model owns the network call. Its callback either
 * refreshes the view's current page or shows the error text as a toast.
 */
package com.taltalio.zjyd_android_student.ui.notes.act;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.requestVo.NotesRq;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

public class NotesListActPresenter extends BasePresenter<INotesListActContract.IView> implements INotesListActContract.IPresenter {
    private INotesListActContract.IModel model;

    @Override
    protected void onInitModel() {
        // The model must exist before pushNotesNR runs, because that method calls it without a
        // null check.
        model = new NotesListActModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("我的笔记");
        // This adds the first list fragment, so view queries such as getCurrPageDirId find nothing
        // before this call.
        getView().setupDefFragment();
    }

    @Override
    public void pushNotesNR(String noteName) {
        NotesRq body = new NotesRq();
        body.noteName = noteName;
        // noteType is fixed at 0 for every request from this screen.
        body.noteType = 0;
        // If no list page is found the view returns an empty string, which is then sent as pid.
        body.pid = getView().getCurrPageDirId();
        body.userId = UserManage.getInstance().getUserId();
        model.pushNotesNR(getOwnActivity(), getView().getLoadingDialog(), body, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Reloads only the top list page so the new entry appears without rebuilding the
                // stack.
                getView().refreshCurrPage();
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastManage.show(message);
            }
        });
    }
}
