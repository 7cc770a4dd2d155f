/*
 * Receives the per-permission results as one array in a single call.
 */
package com.taltalio.zjyd_base.permission.callback;

import com.taltalio.zjyd_base.permission.bean.AppPermission;

public interface IPermissionsResultCallback {
    void OnPermissionsResult(AppPermission[] enforceableAppPermissionResults);
}
