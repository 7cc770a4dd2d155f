// Replacement for the LazyFragment of ViewPagerIndicator (not served by any registry here): a fragment that builds its content only once the user can see it.
package com.shizhefei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * onCreateView returns an empty frame. The content (onCreateViewLazy, which calls setContentView)
 * is made there at once when the fragment is user-visible (always so outside a pager), otherwise
 * when a pager makes it user-visible. onFragmentStartLazy / onFragmentStopLazy follow
 * "resumed and user-visible" once the content exists; onDestroyViewLazy ends it.
 */
public class LazyFragment extends Fragment {
    private LayoutInflater inflater;
    private FrameLayout rootView;
    private View contentView;
    private Bundle savedInstanceState;
    private boolean isInit;
    private boolean isStart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        rootView = new FrameLayout(inflater.getContext());
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getUserVisibleHint()) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser && !isInit) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        if (isInit) {
            if (isVisibleToUser && isResumed() && !isStart) {
                isStart = true;
                onFragmentStartLazy();
            } else if (!isVisibleToUser && isStart) {
                isStart = false;
                onFragmentStopLazy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && getUserVisibleHint() && !isStart) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isStart) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        rootView = null;
        contentView = null;
        inflater = null;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    public void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, rootView, false));
    }

    public void setContentView(View view) {
        rootView.removeAllViews();
        rootView.addView(view);
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }
}
