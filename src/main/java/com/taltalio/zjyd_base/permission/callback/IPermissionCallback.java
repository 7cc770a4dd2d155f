/*
 * Reports the outcome for one AppPermission: accepted, denied, or denied with "don't ask again".
 * That last callback defaults to doing nothing, so implementers may skip it.
 */
package com.taltalio.zjyd_base.permission.callback;

import com.taltalio.zjyd_base.permission.bean.AppPermission;

public interface IPermissionCallback {
    /***
     * 权限同意回调
     * @param appPermission
     */
    void onAccepted(AppPermission appPermission);

    /***
     * 权限拒绝回调
     * @param appPermission
     */
    void onDenied(AppPermission appPermission);

    /***
     * 权限立刻拒绝回调：即选择“不再提示”
     * @param appPermission
     */
    default void onDeniedAndReject(AppPermission appPermission) {
    }
}
