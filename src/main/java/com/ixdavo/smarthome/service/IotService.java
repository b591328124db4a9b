/*
 * Runs a foreground service that connects the IoT message channel for the logged-in user's gateway
 * and turns incoming alarm pushes into an AlarmMessageActivity screen. Each start command shows
 * the foreground notification and calls initIot, which applies the saved connection settings and
 * starts IotManager. A failed connection leads to checkToken, which either re-runs initIot or, for
 * codes 29 or 6, clears the saved login and stops the service. Pushes registered in onCreate go
 * through parsePush, which decodes the JSON, picks a text builder by message and device type, and
 * passes non-empty text to showAlarmNotification. A StopEvent on the bus also re-runs initIot.
 */
package com.ixdavo.smarthome.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.Observer;

import app.util.Logger;
import app.util.RxSchedulers;
import app.data.SmartHomePrefs;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.bean.AlarmMessageBean;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.message.IotManager;
import com.ixdavo.lib.sdk.callback.BooleanCallback;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.smarthome.compoment.bus.event.ReloadEvent;
import com.ixdavo.smarthome.compoment.bus.event.StopEvent;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.message.AlarmMessageActivity;
import com.ixdavo.smarthome.ui.splash.SplashActivity;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.List;

public class IotService extends LifecycleService {

    /**
     * Holds the token check while it is in flight, so that at most one runs at a time; each
     * callback disposes it and sets it back to null so a later failure can start a new check.
     */
    private ApiObserver<BaseResponse> checkTokenRequest;

    /**
     * Built with the no-argument constructor during construction, so it uses the looper of the
     * thread that creates the service; the alarm activity is opened from that thread.
     */
    private Handler mainHandler = new Handler();

    /**
     * The last alarm-opening task posted, kept so a newer alarm can cancel it before it runs.
     */
    private Runnable pendingAlarmTask;

    private AlarmMessageBean lastAlarm;

    /**
     * Returns false only when the event code is 140 and a stored device has a user entry whose ID
     * matches the event's user ID and whose linked sub-account equals the logged-in mobile number;
     * every other case returns true, including a missing user or gateway.
     */
    private boolean isLockEventNotifiable(AlarmMessageBean alarm) {

        UserInfoBean userInfo = SmartHomePrefs.getInstance().getUserInfo();
        if (userInfo == null || userInfo.getGatewayInfo() == null) {
            return true;
        }

        String evtUserID = alarm.getUserID();

        int evtCode = alarm.getEvtCode();

        // Looks up the house's devices; a null or empty list skips the loop and leaves the event
        // notifiable.
        List<DeviceItemBean> deviceItemBooks = SmartHomeRepository.newInstance().getDevicesOfTypes(userInfo.getGatewayInfo().getHouseId());


        String mobile = userInfo.getMobile();

        if (deviceItemBooks != null && deviceItemBooks.size() > 0) {
            for (DeviceItemBean device : deviceItemBooks) {
                ExtraAttributeBean attribute = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(device.getDeviceType(), device.getExtraAttributesJson());
                List<ExtraAttributeBean.UserDataBean> userData = attribute.getUserData();
                for (int i = 0; userData != null && i < userData.size(); i++) {
                    // The user ID is compared as text, so a numeric ID of 12 matches an event user
                    // ID of "12"; entries with an empty linked sub-account are never matched.
                    if (evtUserID.equals(String.valueOf(userData.get(i).getUserID())) && !TextUtils.isEmpty(userData.get(i).getLinkSubAct())) {
                        if (userData.get(i).getLinkSubAct().equals(mobile) && 140 == evtCode) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }


    /**
     * Verifies the session after the IoT connection fails; a call made while a check is already
     * pending returns at once.
     */
    private void checkToken() {
        if (checkTokenRequest != null) {
            return;
        }

        checkTokenRequest = SmartHomeRepository.newInstance().checkToken()
                .compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiObserver<BaseResponse>() {
            @Override
            public void onFail(String code, String errorMsg) {

                Logger.info("IotService", "Iot checkToken onFail: code=" + code + ";errorMsg=" + errorMsg);

                // Only codes 29 and 6 log the user out: the saved user info and login flag are
                // cleared and the service stops itself, while other failure codes leave the login
                // in place.
                if ("29".equals(code) || "6".equals(code)) {
                    SmartHomePrefs.getInstance().setUserInfo(null);
                    SmartHomePrefs.getInstance().setLogin(false);
                    IotService.this.stopSelf();
                }

                checkTokenRequest.dispose();
                checkTokenRequest = null;
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // A valid token means the connection failure had another cause, so initIot runs
                // again; if that connection fails too, its callback comes back here.
                Logger.error("IotService", "Iot checkToken onSuccess: ");
                // token 有效
                initIot();

                checkTokenRequest.dispose();
                checkTokenRequest = null;
            }
        });
    }

    /**
     * Builds the text for an air-switch alarm; only alarm type 18 gives text, and every other type
     * returns an empty string, which showAlarmNotification ignores.
     */
    private String buildAirSwitchAlarmText(AlarmMessageBean alarm) {
        StringBuilder builder = new StringBuilder();
        String deviceName = "";

        UserInfoBean userInfo = SmartHomePrefs.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getGatewayInfo() != null) {
            // Uses the database repository rather than the API one; when the device is not found
            // the generic air-switch title is used, and when there is no user or gateway the name
            // stays empty.
            DeviceItemBean deviceItemBook = com.ixdavo.smarthome.database.SmartHomeRepository.findDevice(userInfo.getGatewayInfo().getHouseId(), alarm.getDevNo(), alarm.getDevCh(), -1);
            if (deviceItemBook != null) {
                deviceName = deviceItemBook.getDeviceName();
            } else {
                deviceName = getString(R.string.title_smart_air_switch);
            }
        }
        int alarmType = alarm.getAlarmType();
        int value = alarm.getValue();
        String alarmTxt = "";

        // Each set bit of the value adds one cause followed by a comma, so a value of 5 (bits 0
        // and 2) gives the bit-0 and bit-2 messages joined by a comma.
        switch (alarmType) {
            case 18:
                if (CommonUtils.isBitSet(value, 0)) {
                    builder.append(getString(R.string.message_alarm_air_switch_0));
                    builder.append(",");
                }

                // Bits 1 and 6 share one message, so a value with both bits set still lists it
                // once.
                if (CommonUtils.isBitSet(value, 1) || CommonUtils.isBitSet(value, 6)) {
                    builder.append(getString(R.string.message_alarm_air_switch_1));
                    builder.append(",");
                }

                if (CommonUtils.isBitSet(value, 2)) {
                    builder.append(getString(R.string.message_alarm_air_switch_2));
                    builder.append(",");
                }

                if (CommonUtils.isBitSet(value, 3)) {
                    builder.append(getString(R.string.message_alarm_air_switch_3));
                    builder.append(",");
                }

                if (CommonUtils.isBitSet(value, 4)) {
                    builder.append(getString(R.string.message_alarm_air_switch_4));
                    builder.append(",");
                }

                if (CommonUtils.isBitSet(value, 5)) {
                    builder.append(getString(R.string.message_alarm_air_switch_5));
                    builder.append(",");
                }

                if (CommonUtils.isBitSet(value, 7)) {
                    builder.append(getString(R.string.message_alarm_air_switch_7));
                    builder.append(",");
                }

                // Drops only the final trailing comma; if no known bit is set the cause text is
                // empty.
                String text = builder.toString();
                if (text.endsWith(",")) {
                    text = text.substring(0, text.lastIndexOf(","));
                }

                // The format string takes the device name first and the cause list second.
                alarmTxt = String.format(getString(R.string.message_alarm_air_switch), deviceName, text);
                break;
        }
        return alarmTxt;
    }

    /**
     * Returns null when there is no logged-in user or gateway, or when the API repository finds no
     * device on the alarm's device number and channel.
     */
    private DeviceItemBean findAlarmDevice(AlarmMessageBean alarm) {
        DeviceItemBean device = null;
        UserInfoBean userInfo = SmartHomePrefs.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getGatewayInfo() != null) {
            device = SmartHomeRepository.newInstance().findDevice(userInfo.getGatewayInfo().getHouseId(), alarm.getDevNo(), alarm.getDevCh(), -1);
        }
        return device;
    }

    /**
     * Only alarm type 20 yields text: value 22 picks the over-current message, and any other value
     * falls back to the generic alarm message; other types and a null alarm return an empty
     * string.
     */
    private String buildPlugAlarmText(DeviceItemBean device, AlarmMessageBean alarm) {
        String txt = "";
        if (alarm != null) {
            String deviceName = getDisplayDeviceName(device);
            int alarmType = alarm.getAlarmType();
            int value = alarm.getValue();
            String alarmTxt = getString(R.string.message_alarm);

            switch (alarmType) {
                case 20:
                    if (value == 22) {
                        alarmTxt = getString(R.string.message_alarm_plug_over_current);
                    }
                    // Reuses the air-switch format string, so plug alarms read as device name plus
                    // cause.
                    txt = String.format(getString(R.string.message_alarm_air_switch), deviceName, alarmTxt);
                    break;
            }
            return txt;
        }
        return txt;
    }

    /**
     * Maps the lock alarm code to one message, all placed into the same format string; codes not
     * listed give an empty string, so no screen is opened.
     */
    private String buildLockAlarmText(AlarmMessageBean alarm) {
        String txt = "";
        switch (alarm.getAlarmCode()) {
            case 6:
                txt = String.format(getString(R.string.message_alarm_format1), getString(R.string.message_alarm_pick_lock));
                break;

            case 16:
                txt = String.format(getString(R.string.message_alarm_format1), getString(R.string.message_alarm_low_battery));
                break;

            case 128:
                txt = String.format(getString(R.string.message_alarm_format1), getString(R.string.message_alarm_fingerprint_erro));
                break;

            case 129:
                txt = String.format(getString(R.string.message_alarm_format1), getString(R.string.message_alarm_psw_erro));
                break;

            case 130:
                txt = String.format(getString(R.string.message_alarm_format1), getString(R.string.message_alarm_no_close));
                break;

            case 131:
                txt = String.format(getString(R.string.message_alarm_format1), getString(R.string.message_alarm_error_card));
                break;

            case 140:
                txt = String.format(getString(R.string.message_alarm_format1), getString(R.string.message_alarm_threaten));
                break;
        }
        return txt;
    }

    /**
     * Observed with the service as lifecycle owner, so each StopEvent posted on the bus reconnects
     * through initIot while the service is alive.
     */
    private void observeIotInit() {
        LiveBus.getInstance()
                .with(StopEvent.TAG)
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        initIot();
                    }
                });
    }

    /**
     * Settings are applied only when user and gateway info exist; start is called either way, so
     * without them it uses whatever configuration was applied before.
     */
    private void initIot() {
        Logger.error("IotService", "Iot initIot: ");

        UserInfoBean userInfo = SmartHomePrefs.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getGatewayInfo() != null) {
            IotManager.newConfig()
                    .setDeviceName(userInfo.getIotDeviceName())
                    .setGatewayAddr(userInfo.getGatewayInfo().getIotDeviceName())
                    .setProductKey(userInfo.getIotProductKey())
                    .setDeviceSecret(userInfo.getIotDeviceSecret())
                    .setHost(userInfo.getIotDeviceDomain())
                    .setPort(userInfo.getIotPort())
                    .apply();
        }

        // The callback may arrive off the calling thread; the class-level lock keeps a result from
        // running at the same time as another result.
        IotManager.getInstance().start(BaseApplication.getInstance().getApplicationContext(), new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                synchronized (IotService.class) {
                    Logger.error("IotService", "Iot onConnect: " + result);
                    if (result) {
                        // A successful connection posts ReloadEvent so bus listeners can refresh
                        // their data.
                        LiveBus.getInstance().post(ReloadEvent.TAG);
                    } else {
                        // iot err 检查token是否过期
                        checkToken();
                    }
                }
            }
        });
    }

    /**
     * Three message types are routed to parsePush with their own type tag; the device-info
     * listener is registered with an empty handler, so those messages are received and dropped.
     */
    private void registerPushListeners() {

        DeviceMessage.create().register(this, MessageType.TYPE_OF_ALARM, new MessageListener() {
            @Override
            public void onMessage(JSONObject json) {
                parsePush(json, MessageType.TYPE_OF_ALARM);
            }
        });

        DeviceMessage.create().register(this, MessageType.TYPE_OF_LOCK_ALARM, new MessageListener() {
            @Override
            public void onMessage(JSONObject json) {
                parsePush(json, MessageType.TYPE_OF_LOCK_ALARM);
            }
        });

        DeviceMessage.create().register(this, MessageType.TYPE_OF_LOCK_EVENT, new MessageListener() {
            @Override
            public void onMessage(JSONObject json) {
                parsePush(json, MessageType.TYPE_OF_LOCK_EVENT);
            }
        });

        DeviceMessage.create().register(this, MessageType.TYPE_OF_DEVICE_INFO, new MessageListener() {
            @Override
            public void onMessage(JSONObject json) {

            }
        });
    }

    /**
     * Returns true when any of the lowest four bits is set: 4 gives "100" and bit 2 makes it true,
     * while 16 gives "10000" and stays false. The bit-1 test also requires bit 0 to be clear, but
     * bit 0 has already set the result in that case.
     */
    private boolean hasAnyLowBitSet(Integer alarmValue) {
        byte[] bytes = Integer.toBinaryString(alarmValue).getBytes();
        int index = bytes.length - 1;
        boolean alarm = false;
        if (index >= 0 && bytes[index] == '1') {
            alarm = true;
        }

        if (index >= 1 && bytes[index] != '1' && bytes[index - 1] == '1') {
            alarm = true;
        }

        if (index >= 2 && bytes[index - 2] == '1') {
            alarm = true;
        }

        if (index >= 3 && bytes[index - 3] == '1') {
            alarm = true;
        }

        return alarm;
    }

    /**
     * Empty text opens nothing. A task that is still waiting is removed first, so of several
     * alarms arriving before the handler runs, only the newest opens the activity.
     */
    private void showAlarmNotification(String alarmMsg, DeviceItemBean deviceItem) {
        if (TextUtils.isEmpty(alarmMsg)) {
            return;
        }

        if (pendingAlarmTask != null) {
            mainHandler.removeCallbacks(pendingAlarmTask);
        }

        pendingAlarmTask = new Runnable() {
            @Override
            public void run() {
                AlarmMessageActivity.open(IotService.this, alarmMsg, deviceItem);
            }
        };

        mainHandler.post(pendingAlarmTask);
    }

    /**
     * Alarms that decode to null or have enable set to 0 are dropped before any lookup.
     */
    private void parsePush(JSONObject json, MessageType type) {

        Logger.error("IotService", "Iot parsePush: " + type + "; json=" + json.toJSONString());

        String text = "";
        DeviceItemBean device;

        AlarmMessageBean alarm = json.toJavaObject(AlarmMessageBean.class);
        if (alarm == null) {
            return;
        }

        if (alarm.getEnable() == 0) {
            return;
        }

        // The device type is turned into a four-digit hex string because the DeviceTypeUtils
        // checks below take that form.
        String devType = DeviceTypeUtils.toFourDigitHex(alarm.getDevType());
        device = findAlarmDevice(alarm);

        switch (type) {
            case TYPE_OF_LOCK_ALARM:
                text = buildLockAlarmText(alarm);
                break;

            // Lock events are first filtered by isLockEventNotifiable; only event code 140
            // produces text, and other codes leave it empty, so nothing is shown.
            case TYPE_OF_LOCK_EVENT:
                if (!isLockEventNotifiable(alarm)) {
                    return;
                }
                if (alarm.getEvtCode() == 140) {
                    text = String.format(getString(R.string.message_alarm_format1), getString(R.string.message_alarm_threaten));
                }
                break;

            // With no matching device the text stays empty and nothing opens; a device that is
            // neither a switch nor a security device returns before lastAlarm is updated.
            case TYPE_OF_ALARM:
                if (device != null) {
                    if (DeviceTypeUtils.isSwitchOrSecurityDevice(devType, device.getDevModleId())) {
                        if (DeviceTypeUtils.isCode4902(devType)) {
                            text = buildAirSwitchAlarmText(alarm);
                        } else if (DeviceTypeUtils.isPrefix0F(devType) || DeviceTypeUtils.isHaItp(device.getDeviceType(), device.getDevModleId())) {
                            text = buildPlugAlarmText(device, alarm);
                        } else {
                            // For other switch or security devices, only the lowest four bits of
                            // the value decide whether the generic message with the device name is
                            // shown.
                            if (hasAnyLowBitSet(alarm.getValue())) {
                                text = String.format(getString(R.string.message_alarm_format), device.getDeviceName());
                            }
                        }
                    } else {
                        return;
                    }
                }
                break;
        }

        // Stored even when the text is empty, so it holds the last alarm that passed the filters,
        // not only ones that were shown.
        lastAlarm = alarm;
        showAlarmNotification(text, device);
    }

    /**
     * Runs only on Android O and later; older versions get no foreground notification and no
     * channel.
     */
    private void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("SmartService", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            // Tapping the notification opens the main screen when user info is saved, and the
            // splash screen otherwise.
            Intent nfIntent = SmartHomePrefs.getInstance().getUserInfo() != null ? new Intent(this, MainActivity.class) : new Intent(this, SplashActivity.class);

            PendingIntent pendingIntent;
            // From Android S a PendingIntent must state its mutability, so FLAG_MUTABLE is passed
            // there, while older versions use FLAG_UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // 需要添加 FLAG_MUTABLE 参数
                pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext(), "SmartService").setContentIntent(pendingIntent);

            Notification notification = notificationBuilder.build();
            // Uses notification ID 1 on the "SmartService" channel created above.
            startForeground(1, notification);
        }
    }

    /**
     * Returns null for a null device; an empty name is replaced by the plug or one-key-switch
     * title by type, and for other types stays as it was.
     */
    public String getDisplayDeviceName(DeviceItemBean deviceBean) {
        String textShow = null;
        if (deviceBean != null) {
            textShow = deviceBean.getDeviceName();
            if (TextUtils.isEmpty(textShow)) {
                String deviceType = deviceBean.getDeviceType();
                if (DeviceTypeUtils.isPrefix0F(deviceType)) {
                    textShow = getString(R.string.title_plug);
                } else if (DeviceTypeUtils.isHaItp(deviceBean.getDeviceType(), deviceBean.getDevModleId())) {
                    textShow = getString(R.string.title_one_key_switch);
                }
            }
        }
        return textShow;
    }

    /**
     * 初始化
     */
    @Override
    public void onCreate() {

        super.onCreate();

        Logger.error("IotService", "Iot Service onCreate: ");

        // Both the bus observer and the push listeners are registered once per service instance
        // here, not in onStartCommand, which can run many times.
        observeIotInit();

        /*
         *  订阅推送服务
         * */
        registerPushListeners();

        // Disposes a check left from before; on a new instance the field is null, so this step
        // normally does nothing.
        if (checkTokenRequest != null) {
            checkTokenRequest.dispose();
        }
    }


    /**
     * Teardown removes the foreground notification on O and later, stops the IoT connection, and
     * disposes any pending token check so its callbacks do not act on a stopped service.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        Logger.error("IotService", "Iot Service onDestroy: ");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        IotManager.getInstance().stop();
        if (checkTokenRequest != null) {
            checkTokenRequest.dispose();
        }
    }

    /**
     * Every start command repeats the foreground notification and the connection, so starting the
     * service again also reconnects.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Logger.error("IotService", "Iot Service onStartCommand: ");

        /*
         * 1.启动前台服务
         * */
        startForegroundNotification();

        /*
         *  初始化iot token失效后启动 或服务启动后启动
         * */
        initIot();

        // The restart policy is the one returned by the base class.
        return super.onStartCommand(intent, flags, startId);
    }
}
