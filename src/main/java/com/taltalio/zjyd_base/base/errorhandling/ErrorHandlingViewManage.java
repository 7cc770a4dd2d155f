/*
 * Keeps the process-wide list of error layouts that each ErrorHandlingManage inflates when it is
 * constructed, one per layoutType.
 */
package com.taltalio.zjyd_base.base.errorhandling;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 错误页面统一管理，
 *              全局注册错误页面布局，供各页面的ErrorHandlingManage使用
 * </pre>
 */
public class ErrorHandlingViewManage {

    private static ErrorHandlingViewManage instance;

    public static ErrorHandlingViewManage getInstance() {
        // Lazily created with double-checked locking; the lock is taken only while no instance
        // exists yet.
        if (instance == null) {
            synchronized (ErrorHandlingViewManage.class) {
                if (instance == null) {
                    instance = new ErrorHandlingViewManage();
                }
            }
        }
        return instance;
    }

    public void register(int layoutType, int layoutId) {
        // A repeated layoutType is logged and dropped, so the first layout registered for a type
        // wins.
        for (ErrorHandlingViewBean bean : errorHandlingViewBeans) {
            if (bean.layoutType == layoutType) {
                Logger.d("ErrorHandlingViewManage register\uff1a---" + layoutType + "---is already exists");
                return;
            }
        }

        ErrorHandlingViewBean viewBean = new ErrorHandlingViewBean();
        viewBean.layoutId = layoutId;
        viewBean.layoutType = layoutType;
        errorHandlingViewBeans.add(viewBean);
    }

    private List<ErrorHandlingViewBean> errorHandlingViewBeans = new ArrayList<>();

    public List<ErrorHandlingViewBean> getErrorHandlingViews() {
        // Returns the list itself, so changes callers make through it affect every later
        // ErrorHandlingManage.
        return errorHandlingViewBeans;
    }
}
