/*
 * Sends the notes list and note delete requests through the shared request helper, passing the
 * caller's parameter map, lifecycle owner, optional dialog and callback on unchanged.
 */
package com.taltalio.zjyd_android_student.ui.notes.fra;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_android_student.beans.NotesInfo;

import java.util.Map;

public class NotesListFraModel implements INotesListFraContract.IModel {

    @Override
    public void getMyNotesNR(LifecycleOwner lifecycleOwner,
                             Dialog dialog,
                             Map<String, Object> map,
                             OnNetWorkResponse<ListPage<NotesInfo>> onNetWorkResponse) {
        // Both methods get the service from ApiManage with the same argument, so list and delete
        // go to the same API.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getMyNotes(map),lifecycleOwner,dialog,onNetWorkResponse);
    }

    @Override
    public void removeMyNotesNR(LifecycleOwner lifecycleOwner,
                                Dialog dialog,
                                Map<String, Object> map,
                                OnNetWorkResponse<Object> onNetWorkResponse) {
        // The response is typed as Object because only the success or failure of the delete is
        // used.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).removeMyNotes(map),lifecycleOwner,dialog,onNetWorkResponse);
    }
}
