/*
 * Lazy-loading fragment base that creates and attaches its presenter in onCreate and detaches it
 * in onDestroy; unlike the activity base, it sets no layout here.
 */
package com.taltalio.zjyd_base.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.shizhefei.fragment.LazyFragment;

public abstract class BaseFragment<P extends IBasePresenter> extends LazyFragment implements IBaseView {
    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = createPresenter();

        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            // After destruction getPresenter returns null, so callers must not use it past this
            // point.
            this.presenter = null;
        }
    }

    protected abstract P createPresenter();

    @Override
    public Context getOwnContext() {
        // Returns the host activity, which is null while the fragment is not attached to one.
        return getActivity();
    }

    @Override
    public Resources getOwnResources() {
        return getResources();
    }

    protected P getPresenter() {
        return presenter;
    }
}
