package com.taltalio.zjyd_base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities in creation order (filled by the application's lifecycle callbacks);
 * the last one is treated as the top of the stack.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently created activity still alive, or null when there is none.
     */
    public static Activity getTopActivity() {
        if (activities.isEmpty()) return null;
        return activities.get(activities.size() - 1);
    }

    public static void finishAll() {
        // Iterates over a copy: finishing leads to removeActivity from the lifecycle callback.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 登录页：关闭除当前页面以外的所有页面
     */
    public static void EndLogin(Activity current) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != current && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
