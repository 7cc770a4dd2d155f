/*
 * Sends note create and update requests to the backend for the add-notes screen. Both methods
 * serialise the NotesRq into a request body and get the API client from ApiManage.getXzgApi with
 * the same argument. They hand the call, together with the lifecycle owner, loading dialog and
 * callback, to Api.requestWithResponse.
 */
package com.taltalio.zjyd_android_student.ui.notes.add;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.requestVo.NotesRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class AddNotesModel implements IAddNotesContract.IModel {
    @Override
    public void pushNotesNR(LifecycleOwner context , Dialog dialog, NotesRq notesRq,OnNetWorkResponse<Object> onNetWorkResponse) {
        // Results and errors reach the presenter only through onNetWorkResponse; the request
        // carries no note id, unlike the update below.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).pushNotes(HttpRequestUtil.body(notesRq)),context,dialog,onNetWorkResponse);
    }

    @Override
    public void updateNotesNR(LifecycleOwner context, Dialog dialog, NotesRq notesRq, OnNetWorkResponse<Object> onNetWorkResponse) {
        // Same flow as pushNotesNR but calls updateNotes; the presenter fills NotesRq.id before
        // calling this.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).updateNotes(HttpRequestUtil.body(notesRq)),context,dialog,onNetWorkResponse);
    }
}
