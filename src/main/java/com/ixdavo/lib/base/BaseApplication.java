/*
 * Holds the process-wide Application and a static debug flag, and tracks activities through
 * lifecycle callbacks. setApplication registers callbacks that add and remove each activity in
 * ActivityStack on create and destroy. The same callbacks count started minus stopped activities
 * and log foreground and background changes. onCreate calls setApplication, so a subclass gets
 * this automatically; another Application class must call setApplication itself before getInstance
 * is used. onTrimMemory releases toast resources once the UI is hidden.
 */
package com.ixdavo.lib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.util.ActivityStack;
import app.util.Logger;
import app.util.ToastUtils;

import java.util.Objects;

public class BaseApplication extends Application {

    private static Application application;
    /**
     * Started minus stopped activities. Example: A starts (0→1, foreground logged), B starts (2),
     * A stops (1, no log), B stops (0, background logged).
     */
    private static int activityCount;
    /**
     * Read by BaseActivity.setupWindow to decide whether swipe-back is set up.
     */
    public static boolean debugMode;

    public static Application getInstance() {
        // Throws NullPointerException with this message if setApplication has not run.
        return Objects.requireNonNull(application, "please inherit BaseApplication or call setApplication.");
    }

    /**
     * Each call registers another callbacks object, so a second call would count every start and
     * stop twice.
     */
    public static synchronized void setApplication(Application application) {
        BaseApplication.application = application;
        //监听应用是否在后台
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                ActivityStack.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityStack.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (activityCount == 0) {
                    Logger.info("lifecycle", "onActivityStarted: APP" + "回到前台");
                }
                activityCount++;
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activityCount--;
                if (activityCount == 0) {
                    Logger.info("lifecycle", "onActivityStopped: APP" + "切到后台");
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setApplication(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Covers UI_HIDDEN and every higher trim level.
        if (level >= TRIM_MEMORY_UI_HIDDEN) {
            ToastUtils.release();
        }
    }


}
