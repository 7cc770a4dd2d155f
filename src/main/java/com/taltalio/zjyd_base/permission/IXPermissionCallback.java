/*
 * Receives the results of a permission request made through XPermission; only onAcceptedAll must
 * be implemented, and returning true from onActivityResult, onDeniedAndReject or onDenied skips
 * XPermission's own follow-up.
 */
package com.taltalio.zjyd_base.permission;

import android.content.Intent;

import com.taltalio.zjyd_base.permission.bean.AppPermission;

import java.util.List;

public interface IXPermissionCallback {
    void onAcceptedAll();
    default boolean onActivityResult(String[] permission, int requestCode, int resultCode, Intent data) {
        return false;
    }
    default boolean onAccepted(List<AppPermission> deniedList){return false;}
    default boolean onDeniedAndReject(List<AppPermission> deniedList, List<AppPermission> rejectedList){return false;}
    default boolean onDenied(List<AppPermission> deniedList){return false;}
}
