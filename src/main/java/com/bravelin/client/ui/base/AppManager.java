/*
 * Finishes activities through one shared instance that keeps no list of its own; every call
 * fetches the list from BraveLinApplication afresh.
 */
package com.bravelin.client.ui.base;

import android.app.Activity;

import com.bravelin.client.BraveLinApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * activity管理器：作用于 BraveLinApplication 的页面栈（页面在 onCreate 时 addActivity 入栈）
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    private List<Activity> stack() {
        return BraveLinApplication.Instance().getActivityList();
    }

    /** 结束指定页面并移出栈 */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        stack().remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** 结束某一类的所有页面 */
    public void finishActivity(Class<?> cls) {
        // Iterates a copy because finishActivity(Activity) removes from the live list mid-loop.
        // Matching uses exact class equality, so subclasses of cls stay open.
        for (Activity activity : new ArrayList<>(stack())) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
