/*
 * Swaps a page's content for an error layout when loading fails and puts the content back when
 * loading succeeds. Error layouts come from the global list in ErrorHandlingViewManage at
 * construction, plus any registered on this instance, and each is inflated once and kept by
 * layoutType. setContainerView must come before loadFail or loadSuccess; without a container, both
 * only run the callback. loadFail moves the container's children into contentList and shows the
 * error view, loadSuccess puts them back, and errorViewBeanOld marks which error layout, if any,
 * is on screen.
 */
package com.taltalio.zjyd_base.base.errorhandling;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ErrorHandlingManage<T> {

    private List<ErrorViewInfo> errorViewList;
    private LayoutInflater layoutInflater;
    private Context context;
    private View errorView;
    private ViewGroup containerView;
    private ErrorHandlingHelp errorHandlingHelp;
    /**
     * Children taken out of the container by the first failure, held in their original order until
     * a success re-adds them.
     */
    private List<View> contentList = new ArrayList<>();
    private OnErrorHandlingCallback<T> onErrorHandlingCallback;
    private boolean enableContainerViewVis = false;

    /**
     * The error layout now shown in the container, or null while the normal content is shown.
     */
    private ErrorViewInfo errorViewBeanOld = null;

    public ErrorHandlingManage(Context context) {
        onInit(context);
    }

    private void onInit(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        errorViewList = new ArrayList<>();

        List<ErrorHandlingViewBean> errorHandlingViewBeanList =
                ErrorHandlingViewManage.getInstance()
                        .getErrorHandlingViews();

        // Only layouts registered globally before this constructor runs are copied; later global
        // registrations do not reach this instance.
        for (ErrorHandlingViewBean bean : errorHandlingViewBeanList) {
            View view = layoutInflater.inflate(bean.layoutId, null);
            errorViewList.add(new ErrorViewInfo(bean.layoutType, view));
        }
    }

    /**
     * 注册一个布局
     * @param layoutType 布局类型
     * @param layoutId 布局id
     */
    public void register(int layoutType, int layoutId) {
        for (ErrorViewInfo bean : errorViewList) {
            if (bean.layoutType == layoutType) {
                Logger.d("ErrorHandlingManage register\uff1a---" + layoutType + "---is already exists");
                return;
            }
        }

        // Inflated without a parent, so the layout's own root size is dropped; the view gets
        // MATCH_PARENT size when it is added to the container.
        View view = layoutInflater.inflate(layoutId, null);
        errorViewList.add(new ErrorViewInfo(layoutType, view));
    }

    /**
     * 设置容器View
     * @param containerView 显示内容的容器view，比如Activity中的contentView，Fragment中的view等
     * @param onErrorHandlingCallback 回调
     */
    public void setContainerView(ViewGroup containerView,
                                 OnErrorHandlingCallback<T> onErrorHandlingCallback) {
        this.setContainerView(containerView, false, onErrorHandlingCallback);
    }

    /**
     * 设置容器View
     * @param containerView 显示内容的容器view，比如Activity中的contentView，Fragment中的view等
     * @param enableContainerViewVis 是否启用containerView的显隐操作，如果启用，
     *                               设置时containerView会被设置为View.INVISIBLE,
     *                               之后加载成功或失败时containerView会被设置为View.VISIBLE。
     * @param onErrorHandlingCallback 回调
     */
    public void setContainerView(ViewGroup containerView,
                                 boolean enableContainerViewVis,
                                 OnErrorHandlingCallback<T> onErrorHandlingCallback) {
        this.containerView = containerView;
        this.onErrorHandlingCallback = onErrorHandlingCallback;
        this.enableContainerViewVis = enableContainerViewVis;
        if (this.enableContainerViewVis) {
            this.containerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 加载数据失败
     * @param data 额外的数据，根据需求自行设置
     * @param layoutType 布局类型
     */
    public void loadFail(T data, int layoutType) {
        // Only the first entry with a matching layoutType is used; an unregistered layoutType does
        // nothing at all, not even the callback.
        for (ErrorViewInfo beanError : errorViewList) {
            if (beanError.layoutType == layoutType) {
                if (onErrorHandlingCallback != null) {
                    onErrorHandlingCallback.onFail(beanError.errorView, beanError.layoutType, data);
                    // Both onFail overloads run, the second receiving the whole ErrorViewInfo; the
                    // callback runs before the error view is added to the container.
                    onErrorHandlingCallback.onFail(beanError, data);
                }
                setErrorLayoutVisibility(containerView, true, beanError);
                break;
            }
        }
    }

    /**
     * 加载数据成功
     */
    public void loadSuccess() {
        if (onErrorHandlingCallback != null) {
            onErrorHandlingCallback.onSuccess();
        }
        setErrorLayoutVisibility(containerView, false, null);
    }

    // 统一错误视图的显示和隐藏
    private void setErrorLayoutVisibility(ViewGroup containerView, boolean visible,
                                          ErrorViewInfo errorViewBeanOld) {
        if (containerView == null) {
            return;
        }

        if (visible && errorViewBeanOld == null) {
            return;
        }

        // An error layout whose view is null is ignored, leaving the container and its visibility
        // unchanged.
        if (errorViewBeanOld != null && errorViewBeanOld.errorView == null) {
            return;
        }

        if (enableContainerViewVis) {
            containerView.setVisibility(View.VISIBLE);
        }

        if (visible) {
            // An error layout is already on screen; only replace it with a different layoutType,
            // and never save the error layout as content.
            if (this.errorViewBeanOld != null) {
                if (this.errorViewBeanOld.layoutType != errorViewBeanOld.layoutType) {
                    containerView.removeAllViews();
                    containerView.addView(errorViewBeanOld.errorView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    this.errorViewBeanOld = errorViewBeanOld;
                }
                return;
            }

            // Example: a container holding A and B fails with type 1, so A and B are saved and the
            // error view fills it; a later failure with type 2 swaps in that view without touching
            // the saved list, and a success re-adds A then B.
            for (int i = 0; i < containerView.getChildCount(); i++) {
                contentList.add(containerView.getChildAt(i));
            }

            containerView.removeAllViews();
            containerView.addView(errorViewBeanOld.errorView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            this.errorViewBeanOld = errorViewBeanOld;
        } else {
            // Restores only when an error layout is shown; a success with no earlier failure
            // leaves the container alone.
            if (this.errorViewBeanOld != null) {
                containerView.removeAllViews();
                // addView without a size keeps each child's layout params from before its removal.
                for (int i = 0; i < contentList.size(); i++) {
                    containerView.addView(contentList.get(i));
                }
                contentList.clear();
                this.errorViewBeanOld = null;
            }
        }
    }
}
