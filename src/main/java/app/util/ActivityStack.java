/*
 * Keeps one shared stack of Activity instances in the order they were added, reached through a
 * lazily made singleton, and finishes or finds them by exact class. The list is static and is
 * created on the first addActivity; every other method returns early while it is null.
 * finishActivity and finishActivityOfClass leave entries in the list; only removeActivity and
 * finishAllExcept shrink it.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理Activity实例列表。
 */
public class ActivityStack {

    private static ActivityStack instance;
    private static Stack<Activity> activities;

    //---------- 私有函数。

    private ActivityStack() {
        super();
    }

    //---------- 公开函数。

    /**
     * 获取实例。
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 添加Activity。
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }

    /**
     * 结束Activity。
     */
    public void finishActivity(Activity activity) {
        // Skips null and activities already finishing, so finishing one twice calls finish only
        // once.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束类型对应的Activity。
     */
    public void finishActivityOfClass(Class<?> cls) {
        if (activities == null) {
            return;
        }
        for (Activity activity : activities) {
            // Compares the exact runtime class, so subclasses never match; only the earliest-added
            // match is finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 结束除指定的类型以外的所有实例。
     */
    public void finishAllExcept(Class<?> cls) {
        if (activities == null) {
            return;
        }
        Activity exceptedActivity = null;
        int activityCount = activities.size();
        // If several instances match cls, only the last one is kept. For example, [A1, B, A2] with
        // cls A finishes B and leaves the list as [A2].
        for (int index = 0; index < activityCount; index++) {
            Activity activity = activities.get(index);
            if (activity == null) {
                continue;
            }
            if (activity.getClass().equals(cls)) {
                exceptedActivity = activity;
            } else {
                finishActivity(activity);
            }
        }
        // Clearing after the loop drops every finished entry, then the kept activity is re-added
        // as the only entry.
        activities.clear();
        if (exceptedActivity != null) {
            activities.add(exceptedActivity);
        }
    }

    /**
     * 查找匹配类型的Activity实例。
     */
    public Activity findActivity(Class<?> cls) {
        if (activities == null) {
            return null;
        }
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 从堆中移除指定的实例。
     */
    public void removeActivity(Activity activity) {
        if (activities == null) {
            return;
        }
        if (activity != null) {
            // Removes the first entry equal to the activity; an activity not in the list is
            // ignored.
            activities.remove(activity);
        }
    }
}
