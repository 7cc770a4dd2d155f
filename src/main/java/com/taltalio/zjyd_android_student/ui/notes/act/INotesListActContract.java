/*
 * Declares the three roles of the notes list screen: a model that sends the new-entry request, a
 * presenter that builds it, and a view that owns the fragment stack. The presenter reads the
 * current directory id from the view and asks the view to refresh once the model's callback
 * succeeds.
 */
package com.taltalio.zjyd_android_student.ui.notes.act;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.requestVo.NotesRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface INotesListActContract {

    interface IModel {
        /**
         * Sends the request tied to the given lifecycle and shows the given dialog while it runs,
         * then reports the outcome through the response callback.
         */
        void pushNotesNR(LifecycleOwner lifecycleOwner, Dialog dialog, NotesRq notesRq, OnNetWorkResponse<Object> response);
    }

    interface IPresenter extends IBasePresenter<IView> {
        /**
         * Builds a request for the given name in the view's current directory and submits it.
         */
        public void pushNotesNR(String noteName);
    }

    interface IView extends IBaseView, ITitleView, ILoadDialog {
        public void setupDefFragment();

        /**
         * Gives the directory id of the top list page, which becomes the new entry's parent.
         */
        public String getCurrPageDirId();

        public void refreshCurrPage();
    }
}
