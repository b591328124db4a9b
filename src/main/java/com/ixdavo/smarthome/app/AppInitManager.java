/*
 * Starts the app's third-party SDKs off the main thread. init first stores a flag in preferences,
 * which makes App.onCreate call init again on later launches. It then runs an SdkInitTask on a
 * single-thread executor named init_sdk. The task registers push, initialises the camera SDK, adds
 * swipe-back in debug mode, configures the crash restart screen and starts crash reporting, in
 * that order.
 */
package com.ixdavo.smarthome.app;

import android.util.Log;

import app.data.SmartHomePrefs;
import app.thread.ThreadPools;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.bean.R;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import com.ixdavo.smarthome.push.PushManager;
import com.ixdavo.smarthome.ui.splash.SplashActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.videogo.openapi.EZOpenSDK;

public class AppInitManager {
    private static class SdkInitTask implements Runnable {

        private void initSwipeBack() {
            // Swipe-back support is set up only when the base application's debugMode flag is on.
            if (BaseApplication.debugMode) {
                BGASwipeBackHelper.init(App.getInstance(), null);
            }
        }

        private void setupCrashReport() {
            //Bugly初始化
            initBugly();
        }

        private void initBugly() {
            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(App.getInstance());

            // The false argument keeps Bugly's own debug mode off.
            CrashReport.initCrashReport(App.getInstance(), "YOUR_BUGLY_APP_ID", false, userStrategy);
        }

        private void initCaoc() {
            // The crash screen shows error details and a restart button that opens SplashActivity.
            // A crash within 2000 ms of the previous one gets the system crash dialog instead,
            // which stops restart loops.
            CaocConfig.Builder.create().backgroundMode(0)
                    .logErrorOnRestart(false)
                    .enabled(true)
                    .showErrorDetails(true)
                    .showRestartButton(true)
                    .minTimeBetweenCrashesMs(2000)
                    .errorDrawable(R.mipmap.ic_launcher)
                    .restartActivity(SplashActivity.class)
                    .apply();
        }

        private void initEzvizSdk() {
            EZOpenSDK.showSDKLog(false);
            // Logging and P2P settings are applied before initLib.
            EZOpenSDK.enableP2P(true);
            EZOpenSDK.initLib(App.getInstance(), "YOUR_EZVIZ_APP_KEY");
        }

        private void initDeviceManager() {
            PushManager.getInstance().register(App.getInstance());
        }

        @Override
        public void run() {
            initDeviceManager();
            initEzvizSdk();
            initSwipeBack();
            initCaoc();
            setupCrashReport();
        }
    }

    public static void init() {
        Log.i("AppInitManager", "init: ");
        // The flag is saved before the task is queued, so it stays set even if a setup step later
        // throws.
        SmartHomePrefs.getInstance().setInitSdk(true);
        // Each call submits a new SdkInitTask, so calling init twice runs every setup step twice.
        ThreadPools.newSingleThreadExecutor("init_sdk").execute(new SdkInitTask());
    }
}
