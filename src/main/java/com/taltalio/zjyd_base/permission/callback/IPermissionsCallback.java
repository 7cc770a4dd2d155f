/*
 * Reports the outcome of a request for several permissions. Every method defaults to doing
 * nothing, so implementers override only the outcomes they need.
 */
package com.taltalio.zjyd_base.permission.callback;

import com.taltalio.zjyd_base.permission.bean.AppPermission;

import java.util.List;

public interface IPermissionsCallback {

    default void onAccepted(List<AppPermission> permissionList) {
    }

    default void onAcceptedAll() {
    }

    default void onDenied(List<AppPermission> permissionList) {

    }

    default void onDeniedAndReject(List<AppPermission> rejectPermissionList, List<AppPermission> unGrantedPermissionList) {
    }

}
