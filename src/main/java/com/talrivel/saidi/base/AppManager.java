/*
 * Keeps a process-wide record of activities so screens can be finished by instance, by class or
 * all at once, optionally followed by killing the process. The stack is static, so every caller of
 * the singleton shares it. Activities must be registered with addActivity before the finish
 * methods can reach them.
 */
package com.talrivel.saidi.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 说明：Activity 栈管理，用于结束指定界面和退出应用
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单例
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束指定的 Activity 并移出栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Matches are collected first because finishActivity(Activity) removes from activityStack,
        // and removing while iterating it would throw ConcurrentModificationException. Class
        // equality is exact, so subclasses of cls are not finished.
        List<Activity> targets = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                targets.add(activity);
            }
        }
        for (Activity activity : targets) {
            finishActivity(activity);
        }
    }

    /**
     * 结束所有 Activity
     */
    private void finishAllActivity() {
        // The copy is taken before clearing, so the loop still sees every activity while the stack
        // is emptied in one step.
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用
     *
     * @param context      上下文
     * @param isBackground true 只关闭所有界面，进程留在后台；false 同时结束进程
     */
    public void AppExit(Context context, boolean isBackground) {
        finishAllActivity();
        if (!isBackground) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
