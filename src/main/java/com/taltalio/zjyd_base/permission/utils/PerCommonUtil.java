package com.taltalio.zjyd_base.permission.utils;

import com.taltalio.zjyd_base.permission.bean.AppPermission;

import java.util.List;

/**
 * Helpers for permission lists.
 */
public class PerCommonUtil {

    /**
     * The permission names of the list, in the same order.
     */
    public static String[] toArray(List<AppPermission> permissions) {
        if (permissions == null) return new String[0];
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = permissions.get(i).permissionName;
        }
        return names;
    }
}
