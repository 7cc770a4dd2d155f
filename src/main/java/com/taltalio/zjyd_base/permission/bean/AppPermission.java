/*
 * Plain data holder for one permission's request outcome, built by dispatchResult and passed in
 * the callback lists; toString prints the name, grant state and rationale flag.
 */
package com.taltalio.zjyd_base.permission.bean;

/**
 * One runtime permission and the outcome of its request.
 */
public class AppPermission {
    /*** 权限名称，如 android.permission.CAMERA*/
    public String permissionName;
    /*** 是否已授权*/
    public boolean granted;
    /*** 被拒绝后还能再次申请（未勾选“不再提示”）*/
    public boolean shouldShowRequestPermissionRationable;

    /**
     * dispatchResult passes false as the rationale flag for every granted permission.
     */
    public AppPermission(String permissionName, boolean granted, boolean shouldShowRequestPermissionRationable) {
        this.permissionName = permissionName;
        this.granted = granted;
        this.shouldShowRequestPermissionRationable = shouldShowRequestPermissionRationable;
    }

    @Override
    public String toString() {
        return "AppPermission{" + permissionName + ", granted=" + granted
                + ", rationale=" + shouldShowRequestPermissionRationable + '}';
    }
}
