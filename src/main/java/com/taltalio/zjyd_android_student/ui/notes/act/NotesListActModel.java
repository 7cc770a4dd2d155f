/*
 * Sends the notes creation request by serialising the NotesRq into a request body and passing it
 * to the shared Api helper. The helper ties the call to the caller's lifecycle and loading dialog.
 */
package com.taltalio.zjyd_android_student.ui.notes.act;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.requestVo.NotesRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class NotesListActModel implements INotesListActContract.IModel {
    @Override
    public void pushNotesNR(LifecycleOwner lifecycleOwner, Dialog dialog, NotesRq notesRq, OnNetWorkResponse<Object> response) {
        // The numeric argument picks which API instance from ApiManage is used. Both success and
        // error go straight to the caller's response.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).pushNotes(HttpRequestUtil.body(notesRq)), lifecycleOwner, dialog, response);
    }
}
