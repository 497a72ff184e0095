/*
 * Gives out one shared instance and pushes each activity handed to addActivity onto a static
 * stack.
 */
package com.dalsadex.okwinservice.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用中 Activity 的栈
 */
public class ActivityManager {

    /**
     * Static, so every reference to the manager sees the same stack.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static ActivityManager instance = new ActivityManager();

    public static ActivityManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }
}
