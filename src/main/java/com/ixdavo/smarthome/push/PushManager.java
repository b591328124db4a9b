/*
 * Sends push handling to one of three vendor SDKs, chosen by the lowercase device brand. Xiaomi
 * brands use MiPush, Huawei brands use HMS, and every other brand, oppo and vivo included, falls
 * through to JPush. The shared singleton must be given the Application through register before the
 * other methods are used, because they read the fields register sets. receivePush reacts to
 * incoming messages: it rings for find-phone, stops the ringing, forces logout, opens an alarm
 * screen, or posts gateway state on LiveBus. createLaunchIntent picks the activity that a
 * notification tap opens. The volume and ringer settings saved by a find-phone push are shared
 * state, restored when playback ends.
 */
package com.ixdavo.smarthome.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.thread.ThreadPools;
import app.util.ActivityStack;
import app.util.Logger;
import app.util.ToastUtils;
import app.data.SmartHomePrefs;

import cn.jpush.android.api.JPushInterface;

import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.lib.bean.PushMessageBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.smarthome.app.App;
import com.ixdavo.smarthome.compoment.bus.event.FlagEvent;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.login.LoginActivity;
import com.ixdavo.smarthome.ui.message.AlarmMessageActivity;
import com.ixdavo.smarthome.ui.splash.SplashActivity;
import com.ixdavo.smarthome.ui.yingshi.YsAlarmListActivity;
import com.ixdavo.smarthome.util.AlarmPlayer;
import com.ixdavo.smarthome.util.ScreenWakeLock;
import com.ixdavo.smarthome.util.VolumeHelper;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.ixdavo.ifationhome.R;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * 推送的相关操作
 */
public class PushManager {

    private final String xiaomiName = "xiaomi";

    private final String huaweiName = "huawei";

    private final String oppoName = "oppo";

    private final String vivoName = "vivo";

    private final String jpushName = "jpush";

    /**
     * Build.BRAND in lowercase, fixed at construction. Every branch tests it with contains, so any
     * brand string that merely contains "xiaomi" or "huawei" also matches.
     */
    private String brand;

    private SmartHomePrefs userManager;

    private Application application;

    /**
     * Normal-stream volume saved when a find-phone push arrives; the player callbacks put it back.
     */
    private int defaultVolume = 0;

    /**
     * Ringer mode saved together with defaultVolume; it holds 2 until the first find-phone push
     * overwrites it.
     */
    private int ringerMode = 2;

    private PushManager() {
        this.brand = android.os.Build.BRAND.toLowerCase();
    }

    private static PushManager instance;

    /**
     * Creates the single instance lazily under the class lock, so concurrent first calls still end
     * up sharing one object.
     */
    public static PushManager getInstance() {
        synchronized (PushManager.class) {
            if (instance == null) {
                instance = new PushManager();
            }
        }
        return instance;
    }

    /**
     * 设置是否启用推送，默认启用
     */
    public void setPushEnabled(boolean enable) {
        // Xiaomi toggles push directly. Huawei turns auto-init on synchronously, but turning it
        // off runs on a single-thread executor that also deletes the HMS token saved in
        // preferences, and an ApiException there is only printed. JPush is resumed or stopped.
        if (brand.contains(xiaomiName)) {
            if (enable) {
                MiPushClient.enablePush(application);
            } else {
                MiPushClient.disablePush(application);
            }
        } else if (brand.contains(huaweiName)) {
            if (enable) {
                HmsMessaging.getInstance(application).setAutoInitEnabled(true);
            } else {
                ThreadPools.newSingleThreadExecutor("hms_init").execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HmsMessaging.getInstance(application).setAutoInitEnabled(false);
                            HmsInstanceId.getInstance(application).deleteToken("YOUR_HUAWEI_APP_ID", userManager.getHwPushId());
                        } catch (ApiException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            if (enable) {
                JPushInterface.resumePush(application);
            } else {
                JPushInterface.stopPush(application);
            }
        }
    }

    /**
     * 获取推送渠道名称： 华为推送时为 huawei，极光推送时为 jpush
     *
     * @return string
     */
    public String getChannelName() {
        // Uses the same brand tests as register, so the name reported matches the SDK that was
        // started: for example "huawei" gives "huawei" and "oppo" gives "jpush".
        if (brand.contains(xiaomiName)) {
            return xiaomiName;
        } else if (brand.contains(huaweiName)) {
            return huaweiName;
        } else {
            return jpushName;
        }
    }

    /**
     * 获取推送ID： 华为推送时为 huawei 的 token，极光推送时为 jpush 的 registrationId
     *
     * @return string
     */
    public String getPushId() {
        String pushId;
        // Xiaomi and Huawei ids come from preferences and are only what was last saved there; for
        // JPush the SDK is asked directly.
        if (brand.contains(xiaomiName)) {
            pushId = userManager.getXmPushId();
        } else if (brand.contains(huaweiName)) {
            pushId = userManager.getHwPushId();
        } else {
            pushId = JPushInterface.getRegistrationID(application);
        }
        Logger.error(PushManager.class.getSimpleName(), "pushId = " + pushId);
        return pushId;
    }

    /**
     * 创建前台运行的Activity
     * @param message info
     * @return intent
     */
    public Intent createLaunchIntent(PushMessageBean message) {
        // Returns null for a null message, and also for find-phone or cancel-find-phone messages,
        // which only stop the ringing instead of opening a screen.
        if (message == null) {
            return null;
        }

        Intent intent = null;

        if (message.isFindPhone() || message.isCancelFindPhone()) {
            // 停止铃声
            AlarmPlayer.getInstance().stopPlayback();
        } else {
            // With no stored user, or with a logout message, the splash screen opens. Otherwise a
            // non-empty third-party device id opens the alarm list with that id and a from-push
            // flag, and without one the main screen opens.
            if (SmartHomePrefs.getInstance().getUserInfo() == null || message.isLogout()) {
                intent = new Intent(application, SplashActivity.class);
            } else {
                if (TextUtils.isEmpty(message.getThirdDeviceId())) {
                    intent = new Intent(application, MainActivity.class);
                } else {
                    intent = new Intent(application, YsAlarmListActivity.class);
                    intent.putExtra("KEY_EZ_DEVICE_INFO", message.getThirdDeviceId());
                    intent.putExtra("KEY_IS_FROM_PUSH", true);
                }
            }
        }

        return intent;
    }

    /**
     * 推送接收
     */
    public void receivePush(PushMessageBean message) {
        if (message == null) {
            return;
        }
        Logger.error(PushManager.class.getSimpleName(), "receiverPush: " + message.getAlert());

        // A find-phone push starts a 10000 ms alarm. On start the callbacks vibrate and hold a
        // wake lock; on finish or cancel they release the lock and restore the saved volume and
        // ringer mode.
        if (message.isFindPhone()) {
            // 播放铃声
            AlarmPlayer.getInstance().startFindPhoneWithDuration(App.getInstance(), 10000L, new AlarmPlayer.Callback() {
                @Override
                public void onFinished() {
                    ScreenWakeLock.getInstance(App.getInstance()).releaseWakeLock();
                    VolumeHelper.getInstance(App.getInstance()).setStreamVolume(VolumeHelper.MODE_NORMAL, defaultVolume, VolumeHelper.MODE_LOUD);
                    VolumeHelper.getInstance(App.getInstance()).setRingerMode(ringerMode);
                }

                @Override
                public void onCancelled() {
                    ScreenWakeLock.getInstance(App.getInstance()).releaseWakeLock();
                    VolumeHelper.getInstance(App.getInstance()).setStreamVolume(VolumeHelper.MODE_NORMAL, defaultVolume, VolumeHelper.MODE_LOUD);
                    VolumeHelper.getInstance(App.getInstance()).setRingerMode(ringerMode);
                }

                @Override
                public void onStart() {
                    AlarmPlayer.getInstance().vibrate(App.getInstance());
                    ScreenWakeLock.getInstance(App.getInstance()).acquireWakeLock();
                }
            });

            // The current ringer mode and volume are captured before they are changed, so the
            // callbacks can restore the user's settings. After that the ringer is set to silent
            // and the normal stream is raised to its maximum.
            ringerMode = VolumeHelper.getInstance(App.getInstance()).getRingerMode();
            defaultVolume = VolumeHelper.getInstance(App.getInstance()).getStreamVolume(VolumeHelper.MODE_NORMAL);

            Logger.error(PushManager.class.getSimpleName(), "receiverPush: defaultVolume=" + defaultVolume);
            Logger.error(PushManager.class.getSimpleName(), "receiverPush: ringerMode=" + ringerMode);

            VolumeHelper.getInstance(App.getInstance()).setRingerMode(VolumeHelper.MODE_SILENT);

            int maxVolume = VolumeHelper.getInstance(App.getInstance()).getStreamMaxVolume(VolumeHelper.MODE_NORMAL);
            VolumeHelper.getInstance(App.getInstance()).setStreamVolume(VolumeHelper.MODE_NORMAL, maxVolume, VolumeHelper.MODE_LOUD);
        } else if (message.isCancelFindPhone()) {
            // 停止铃声
            AlarmPlayer.getInstance().stopPlayback();
        } else {
            // Logout clears the saved user and the login flag before any screen opens, so a later
            // createLaunchIntent for the same message picks the splash screen.
            if (message.isLogout()) {
                SmartHomePrefs.getInstance().setUserInfo(null);
                SmartHomePrefs.getInstance().setLogin(false);

                // 存在LOGIN页面则不再打开LOGIN页面
                Activity activity = ActivityStack.getInstance().findActivity(LoginActivity.class);
                // The alert toast appears only when a new login screen is launched. NEW_TASK is
                // needed because the activity is started from the application context.
                if (null == activity) {
                    ToastUtils.showToast(message.getAlert());
                    LoginActivity.open(BaseApplication.getInstance(), Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } else {
                // A non-empty third-party device id opens the alarm message screen with the alert
                // text.
                if (!TextUtils.isEmpty(message.getThirdDeviceId())) {
                    AlarmMessageActivity.open(application, message.getAlert(), message.getThirdDeviceId());
                } else {
                    // Only a gateway status above -1 is considered, and it is posted only when the
                    // stored user's gateway has the same house id. For example, status 1 for house
                    // 7 against gateway house 7 posts true, status 0 posts false, and house 8
                    // posts nothing.
                    if (message.getGatewayStatus() > -1) {
                        UserInfoBean userInfoBean = userManager.getUserInfo();
                        if (userInfoBean != null) {
                            GatewayInfo gatewayInfo = userInfoBean.getGatewayInfo();
                            if (gatewayInfo != null && message.getHouseId() == gatewayInfo.getHouseId()) {
                                // 刷新网关状态
                                LiveBus.getInstance().post(FlagEvent.TAG, new FlagEvent(message.getGatewayStatus() == 1));
                            }
                        }
                    }
                }
            }
        }

        // Only Huawei brands get a local notification, and it is posted for every message type,
        // find-phone included; it is skipped until register has stored the application.
        if (brand.contains(huaweiName) && application != null) {
            NotificationHelper.showNotification(application, application.getString(R.string.app_name), message);
        }
    }

    /**
     * 注册推送
     */
    public void register(Application context) {
        // Stores the application and the preferences singleton that the other methods read, so
        // this must run before them.
        this.application = context;
        this.userManager = SmartHomePrefs.getInstance();

        Logger.info(PushManager.class.getSimpleName(), "register: " + brand);

        if (brand.contains(xiaomiName)) {
            // Looks for this process in the running list by pid and compares its name with the
            // application's main process name; if nothing matches, MiPush is not registered.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            String mainProcessName = context.getApplicationInfo().processName;
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == myPid && mainProcessName.equals(processInfo.processName)) {
                    // 小米推送只在主进程注册
                    MiPushClient.registerPush(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
                }
            }
        } else if (brand.contains(huaweiName)) {
            // For Huawei this only enables auto-init; getPushId later reads the token from
            // preferences.
            HmsMessaging.getInstance(context).setAutoInitEnabled(true);
        } else {
            // Every other brand gets JPush, with debug logging turned off before init.
            JPushInterface.setDebugMode(false);
            JPushInterface.init(context);
        }
    }

}
