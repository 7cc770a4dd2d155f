/*
 * Special permissions the app can ask for, outside normal runtime permissions.
 */
package com.taltalio.zjyd_base.permission.bean;

public enum AppSpecialPermission {
    /*** 安装未知来源apk*/
    INSTALL_UNKNOWN_APP,
    /*** 显示系统窗口*/
    SYSTEM_ALERT_WINDOW,
    /*** 修改系统设置*/
    WRITE_SYSTEM_SETTINGS
}
