/*
 * Activity base for the presenter pattern. On creation it builds the subclass's presenter,
 * attaches itself as the view, and then inflates the layout. On destruction it detaches and drops
 * the presenter. It also gives presenters its own context and resources.
 */
package com.taltalio.zjyd_base.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseView {
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = createPresenter();

        if (presenter != null) {
            presenter.attachView(this);
        }
        // A layout id of 0 skips setContentView, so a subclass can set its content itself.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            this.presenter = null;
        }
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    @Override
    public Resources getOwnResources() {
        return getResources();
    }

    @Override
    public Context getOwnContext() {
        return this;
    }

    protected P getPresenter() {
        return presenter;
    }
}
