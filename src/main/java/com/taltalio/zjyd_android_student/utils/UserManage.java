/*
 * Keeps the logged-in user as JSON in shared preferences under SP_USER_INFO and caches the parsed
 * object in memory. setUser writes the JSON and drops the cache, so the next getUser parses the
 * stored value again; both are synchronized on the instance. When nothing is stored, getUser
 * returns a fresh empty UserInfo each time without caching it, and the accessors below read from
 * that.
 */
package com.taltalio.zjyd_android_student.utils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalio.zjyd_android_student.dao.ent.UserInfo;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.lang.reflect.Type;

public class UserManage {

    private static UserManage  instance;
    private        UserInfo user = null;

    public static UserManage getInstance() {
        if (instance == null) {
            synchronized (UserManage.class) {
                if (instance == null) {
                    instance = new UserManage();
                }
            }
        }
        return instance;
    }


    public synchronized void setUser(UserInfo userInfo) {
        user = null;
        Gson gson = new Gson();
        // A null user is stored as an empty string, which getUser treats as no user.
        SPStaticUtils.put(SPConstant.SP_USER_INFO, userInfo == null ? "" : gson.toJson(userInfo));
    }

    public synchronized UserInfo getUser() {
        if (user == null) {
            String userInfoJson = SPStaticUtils.getString(SPConstant.SP_USER_INFO, "");
            if (userInfoJson.length() > 0) {
                Gson gson = new Gson();
                Type userInfo = new TypeToken<UserInfo>() { }.getType();
                user = gson.fromJson(userInfoJson, userInfo);
            } else {
                // Not assigned to user, so every call keeps rereading preferences until a user is
                // stored.
                return new UserInfo();
            }
        }
        return user;
    }


    public String getToken() {
        return ((EmptyUtils.isEmptyToString((UserManage.getInstance().getUser()).token)));
    }

    public String getUserId() {
        return ((EmptyUtils.isEmptyToString((UserManage.getInstance().getUser()).userId)));
    }

    public int getUserMark() {
        return ((UserManage.getInstance().getUser()).userMark);
    }
    /**
     * True only when liveFlag equals 1; any other value gives false.
     */
    public boolean isVisLive() {
        return ((UserManage.getInstance().getUser()).liveFlag)==1;
    }
}
