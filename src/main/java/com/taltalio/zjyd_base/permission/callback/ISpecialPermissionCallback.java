/*
 * Reports whether one AppSpecialPermission was accepted or denied, with a separate callback for
 * each outcome.
 */
package com.taltalio.zjyd_base.permission.callback;

import com.taltalio.zjyd_base.permission.bean.AppSpecialPermission;

public interface ISpecialPermissionCallback {
    /***
     * 特殊权限同意回调
     * @param appSpecialPermission
     */
    void onAccepted(AppSpecialPermission appSpecialPermission);

    /***
     * 特殊权限拒绝回调
     * @param appSpecialPermission
     */
    void onDenied(AppSpecialPermission appSpecialPermission);
}
