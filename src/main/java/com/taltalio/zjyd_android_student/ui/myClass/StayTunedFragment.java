/*
 * Inflates the fragment_stay_tuned layout after the base lazy setup and does nothing else: it
 * loads no data, and createPresenter returns null.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.os.Bundle;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.base.BaseFragment;
import com.taltalio.zjyd_base.base.IBasePresenter;

public class StayTunedFragment extends BaseFragment {
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        onInit();
    }

    private void onInit(){
        setContentView(R.layout.fragment_stay_tuned);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
