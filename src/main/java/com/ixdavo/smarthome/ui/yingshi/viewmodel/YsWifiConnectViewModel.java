/*
 * Provisions a camera onto the user's router Wi-Fi through one of three EZWiFiConfigManager modes
 * (device hotspot, sound wave or smart config), then adds it to the account and grants a
 * sub-account a permission policy for it. readIntent must run first, because every start method
 * reads the serial, verify code, device type and router credentials it stores. Wi-Fi progress goes
 * out on connectState. Once the device has its configuration, a worker thread waits for phone
 * network, polls the device with probeDeviceInfo, then calls addDevice and setPolicy, which report
 * on addState and finished. The flags and softApPrefix are written from SDK callbacks and worker
 * threads, while LiveData is only updated through postValue.
 */
package com.ixdavo.smarthome.ui.yingshi.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.thread.ThreadPools;
import app.util.Logger;
import app.util.NetworkUtil;
import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.ConnectStateBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.YSBaseResponse;
import com.ixdavo.lib.bean.YSConfigBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.util.WifiAdmin;
import com.ezviz.sdk.configwifi.EZConfigWifiErrorEnum;
import com.ezviz.sdk.configwifi.EZConfigWifiInfoEnum;
import com.ezviz.sdk.configwifi.EZWiFiConfigManager;
import com.ezviz.sdk.configwifi.ap.ApConfigParam;
import com.ezviz.sdk.configwifi.common.EZConfigWifiCallback;
import com.ezviz.sdk.configwifi.smartconfig.SmartConfigParam;
import com.ezviz.sdk.configwifi.soundwave.SoundWaveConfigParam;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class YsWifiConnectViewModel extends SmartBaseViewModel {

    /**
     * Wi-Fi configuration progress. State 0 goes with error or timeout text, 1 with the
     * connect-success text and 2 with the in-progress text.
     */
    public SingleLiveEvent<ConnectStateBean> connectState = new SingleLiveEvent<>();

    public String ezvizPrefix = "EZVIZ_";
    public String softApPrefix = "SoftAP_";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String wifiSsid;
    private String wifiPassword;
    /**
     * Holds the single pending 60-second timeout used by sound-wave and smart config.
     * cancelTimeoutTask shuts it down and sets it back to null.
     */
    private ScheduledExecutorService timeoutExecutor;
    public WifiAdmin wifiAdmin;

    private EZProbeDeviceInfo probeDeviceInfo;
    private String deviceType;
    /**
     * Add-device progress, using the same 0/1/2 states as connectState.
     */
    public SingleLiveEvent<ConnectStateBean> addState = new SingleLiveEvent<>();
    /**
     * Posts true when a flow ends without a policy, and false only after setPolicy gets a "200"
     * response, so observers can tell the final outcome from the value.
     */
    public SingleLiveEvent<Boolean> finished = new SingleLiveEvent<>();
    public String deviceSerial;
    public String verifyCode;
    /**
     * Set true once configuration reaches the device or adding starts. Error and timeout paths
     * reset it to false.
     */
    public boolean configuring;
    public boolean policySet;
    public boolean deviceAdded;

    public YsWifiConnectViewModel(Application application) {
        super(application);
        this.wifiAdmin = new WifiAdmin(application);
    }

    // 等待设备上线
    private boolean waitDeviceOnline() {
        // Worst case is 10 probes with a 6000 ms sleep after each miss, which blocks the calling
        // thread for about 60 s plus probe time. It must therefore run off the main thread, as it
        // does from setConfigSuccess and scheduleAddDevice.
        int maxWait = 10;
        int currentWait = 0;
        while (currentWait < maxWait) {
            EZProbeDeviceInfoResult result = EZOpenSDK.getInstance().probeDeviceInfo(deviceSerial, deviceType);
            if (result != null) {
                // A probe with no exception, or one whose error code is 120020 or 120021, counts as online.
                // Any other error, or a null result, counts as a miss.
                if (result.getBaseException() == null
                        || result.getBaseException().getErrorCode() == 120020
                        || result.getBaseException().getErrorCode() == 120021) {
                    return true;
                }
            }
            currentWait++;
            try {
                // An interrupt only prints the stack trace and the loop continues. A shutdownNow
                // on the owning executor does not end the polling.
                Thread.sleep(6000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 配网超时检测：一分钟后再查询设备信息，查询不到则提示超时
    private void startConfigTimeout() {
        // Clears any earlier timeout first, so only one timeout check is ever pending.
        cancelTimeoutTask();
        timeoutExecutor = ThreadPools.newSingleScheduledExecutor("over_time");
        // TimerTask implements Runnable, which lets the scheduled executor run it. It runs once,
        // 60 s after scheduling, unless cancelTimeoutTask shuts the executor down before then.
        TimerTask timeoutTask = new TimerTask() {
            @Override
            public void run() {
                EZProbeDeviceInfoResult result = EZOpenSDK.getInstance().probeDeviceInfo(deviceSerial, deviceType);
                if (result != null) {
                    // This test is narrower than the one in waitDeviceOnline: only a null
                    // exception or code 120021 counts. If it passes, the timeout is treated as a
                    // late success and the add flow continues instead of failing.
                    if (result.getBaseException() == null
                            || result.getBaseException().getErrorCode() == 120021) {
                        addState.postValue(new ConnectStateBean(2, getString(R.string.ys_camera_device_adding)));
                        EZOpenSDK.getInstance().stopConfigWiFi();
                        setConfigSuccess();
                        return;
                    }
                }
                // A null result or any other error ends the attempt. Configuration is stopped, the
                // timeout text is posted, and configuring is cleared.
                EZOpenSDK.getInstance().stopConfigWiFi();
                connectState.postValue(new ConnectStateBean(0, getString(R.string.ys_camera_connect_time_out_tip)));
                finished.postValue(true);
                configuring = false;
            }
        };
        timeoutExecutor.schedule(timeoutTask, 60 * 1000, TimeUnit.MILLISECONDS);
    }

    public boolean isDeviceAdded() {
        return deviceAdded;
    }

    public boolean isConfiguring() {
        return configuring;
    }

    public boolean isPolicySet() {
        return policySet;
    }

    /**
     * Returns false when readIntent found no probe info. Otherwise the flag must equal 1 exactly.
     */
    public boolean supportsSoundWave() {
        return probeDeviceInfo != null && probeDeviceInfo.getSupportSoundWave() == 1;
    }

    public boolean supportsWifi() {
        // Same rule as supportsSoundWave. Without probe info the answer is false, and only an
        // exact match with 0x03 counts.
        return probeDeviceInfo != null && probeDeviceInfo.getSupportWifi() == 0x03;
    }

    /**
     * Used by the sound-wave, smart-config and timeout paths. It runs the same network-wait,
     * online-poll and add sequence as scheduleAddDevice, but starts at once on a fresh thread with
     * no delay.
     */
    public void setConfigSuccess() {
        Logger.info(className, "setConfigSuccess: ");
        configuring = true;
        ThreadPools.newSingleThreadExecutor("add_device").execute(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                // Checks the network before each 1 s sleep. count only passes 10 on the twelfth
                // check, so it gives up after about 11 s without network, posting network_error
                // and finished=true.
                while (!NetworkUtil.isNetworkAvailable(getApplication())) {
                    if (count > 10) {
                        addState.postValue(new ConnectStateBean(0, getString(R.string.network_error)));
                        finished.postValue(true);
                        return;
                    }
                    count++;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // A device that never answers the probes leads to the offline tip instead of an
                // add attempt.
                if (waitDeviceOnline()) {
                    addDevice();
                } else {
                    addState.postValue(new ConnectStateBean(0, getString(R.string.ys_camera_device_off_line_tip)));
                    finished.postValue(true);
                }
            }
        });
    }

    /**
     * Reads the extras into fields. Any missing extra leaves its field null, and a later start
     * method then passes that null to the SDK.
     */
    public void readIntent(Intent intent) {
        deviceSerial = intent.getStringExtra("KEY_SERIAL_NO");
        verifyCode = intent.getStringExtra("KEY_VERY_CODE");
        deviceType = intent.getStringExtra("KEY_DEVICE_TYPE");
        wifiSsid = intent.getStringExtra("KEY_WIFI_SSID");
        wifiPassword = intent.getStringExtra("KEY_WIFI_PASSWORD");
        probeDeviceInfo = intent.getParcelableExtra("KEY_EZ_PROBE_DEVICE_INFO");
    }

    /**
     * Maps an EZConfigWifiErrorEnum code to text shown to the user. Any code not listed keeps the
     * timeout text set first. Most entries are literal Chinese strings rather than resources, and
     * several codes share the generic "connection failed" text.
     */
    private String getErrorMessage(int errorCode) {
        String errorMessage;
        errorMessage = getString(R.string.ys_camera_connect_time_out_tip);
        if (errorCode == EZConfigWifiErrorEnum.CONFIG_TIMEOUT.code) {
            errorMessage = getString(R.string.ys_camera_connect_time_out_tip);
        } else if (errorCode == EZConfigWifiErrorEnum.MAY_LACK_LOCATION_PERMISSION.code) {
            errorMessage = "定位权限未开启";
        } else if (errorCode == EZConfigWifiErrorEnum.WRONG_DEVICE_VERIFY_CODE.code) {
            errorMessage = "验证码错误";
        } else if (errorCode == EZConfigWifiErrorEnum.PHONE_NOT_CONNECTED_TO_TARGET_WIFI.code) {
            errorMessage = "手机未连接到目标wifi";
        } else if (errorCode == EZConfigWifiErrorEnum.AP_CONFIG_IS_EXECUTING.code) {
            errorMessage = "连接失败";
        } else if (errorCode == EZConfigWifiErrorEnum.NOT_FIND_DEVICE_HOTSPOT.code) {
            errorMessage = "连接失败";
        } else if (errorCode == EZConfigWifiErrorEnum.USER_REFUSED_CONNECTION_REQUEST.code) {
            errorMessage = "连接目标wifi被拒绝";
        } else if (errorCode == EZConfigWifiErrorEnum.FAILED_TO_AUTO_ENABLE_WIFI.code) {
            errorMessage = "连接失败";
        } else if (errorCode == EZConfigWifiErrorEnum.CAN_NOT_SEND_CONFIGURATION_TO_DEVICE.code) {
            errorMessage = "手机未连接到任何可以访问互联网的有效wifi";
        } else if (errorCode == EZConfigWifiErrorEnum.PHONE_MEDIA_VALUE_NOT_MAX.code) {
            errorMessage = "连接失败";
        } else if (errorCode == EZConfigWifiErrorEnum.SERVER_EXCEPTION.code) {
            errorMessage = "服务异常";
        } else if (errorCode == EZConfigWifiErrorEnum.NETWORK_EXCEPTION.code) {
            errorMessage = "网络不可用";
        }
        Logger.logInfo("connect error : " + errorMessage);
        return errorMessage;
    }

    public void startApConfig() {
        // Takes the phone's current SSID. If it contains an underscore, its first segment becomes
        // the hotspot prefix; for example "SoftAP_ABC123" gives "SoftAP_". An SSID such as "ABC_"
        // splits into one piece, so the prefix is left unchanged.
        String ssid = CommonUtils.getWifiSsid(getApplication());
        if (!TextUtils.isEmpty(ssid)) {
            String[] split = ssid.split("_");
            if (split.length > 1) {
                softApPrefix = split[0] + "_";
            }
        }
        connectState.postValue(new ConnectStateBean(2, getString(R.string.ys_camera_wifi_connecting)));
        ApConfigParam apConfigParam = new ApConfigParam();
        apConfigParam.routerWifiSsid = wifiSsid;
        apConfigParam.routerWifiPwd = wifiPassword;
        apConfigParam.deviceSerial = deviceSerial;
        apConfigParam.deviceVerifyCode = verifyCode;
        // With prefix "SoftAP_" and serial "ABC123", the hotspot SSID is "SoftAP_ABC123" and its
        // password is "SoftAP_" followed by the verify code. The value may also come from
        // findHotspotSsid if that ran earlier.
        apConfigParam.deviceHotspotSsid = softApPrefix + deviceSerial;
        apConfigParam.deviceHotspotPwd = softApPrefix + verifyCode;
        // Lets the SDK join the device hotspot by itself. Unlike the other two modes, this one
        // starts no 60-second timeout of its own.
        apConfigParam.autoConnect = true;
        EZWiFiConfigManager.startAPConfig(getApplication(), apConfigParam, new EZConfigWifiCallback() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                Logger.info(className, "startAPConfig onError: code=" + errorCode);
                // Only a timeout explicitly stops the AP session here. Other errors leave stopping
                // to the SDK.
                if (errorCode == EZConfigWifiErrorEnum.CONFIG_TIMEOUT.code) {
                    EZWiFiConfigManager.stopAPConfig();
                }
                String errorText = getErrorMessage(errorCode);
                configuring = false;
                finished.postValue(true);
                // AP_CONFIG_IS_EXECUTING still clears configuring and posts finished=true, but
                // shows no error text.
                if (errorCode != EZConfigWifiErrorEnum.AP_CONFIG_IS_EXECUTING.code) {
                    connectState.postValue(new ConnectStateBean(0, errorText));
                }
            }

            @Override
            public void onInfo(int infoCode, String infoMessage) {
                super.onInfo(infoCode, infoMessage);
                Logger.info(className, "startAPConfig : code=" + infoCode);
                // This info code is taken as success for hotspot mode. The AP session is stopped,
                // both states move forward, and adding starts after 2000 ms.
                if (infoCode == EZConfigWifiInfoEnum.CONNECTING_SENT_CONFIGURATION_TO_DEVICE.code) {  // 将wifi配置发送到设备
                    Logger.info(className, "startAPConfig : 将wifi配置发送到设备");
                    EZWiFiConfigManager.stopAPConfig();
                    configuring = true;
                    connectState.postValue(new ConnectStateBean(1, getString(R.string.ys_camera_wifi_connect_success)));
                    addState.postValue(new ConnectStateBean(2, getString(R.string.ys_camera_device_adding)));
                    // The wifiAdmin network callback is released before the delayed add is
                    // scheduled, so that release always happens before the network check in
                    // scheduleAddDevice runs.
                    wifiAdmin.releaseNetworkCallback();
                    scheduleAddDevice(2000);
                } else if (infoCode == EZConfigWifiInfoEnum.CONNECTED_TO_WIFI.code) {      // 设备已连接到wifi
                    Logger.info(className, "startAPConfig : 设备已连接到wifi");
                    connectState.postValue(new ConnectStateBean(2, getString(R.string.ys_camera_wifi_connecting)));
                } else if (infoCode == EZConfigWifiInfoEnum.CONNECTING_TO_WIFI.code) {
                    Logger.info(className, "startAPConfig : 设备正在连接到平台");
                    connectState.postValue(new ConnectStateBean(2, getString(R.string.ys_camera_wifi_connecting)));
                } else if (infoCode == EZConfigWifiInfoEnum.CONNECTED_TO_PLATFORM.code) {  // 设备已连接到平台
                    Logger.info(className, "startAPConfig : 设备已连接到平台");
                }
            }
        });
    }

    /**
     * Does the same work as setConfigSuccess, but runs it on a scheduled executor after delay
     * milliseconds. The AP path uses it with 2000.
     */
    private void scheduleAddDevice(long delay) {
        configuring = true;
        final ScheduledExecutorService service = ThreadPools.newSingleScheduledExecutor("add_device");
        service.schedule(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                while (!NetworkUtil.isNetworkAvailable(getApplication())) {
                    if (count > 10) {
                        addState.postValue(new ConnectStateBean(0, getString(R.string.network_error)));
                        finished.postValue(true);
                        return;
                    }
                    count++;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (waitDeviceOnline()) {
                    addDevice();
                } else {
                    addState.postValue(new ConnectStateBean(0, getString(R.string.ys_camera_device_off_line_tip)));
                    finished.postValue(true);
                }
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow cancels the pending timeout and interrupts it if it is already running. Setting
     * the field to null makes the next startConfigTimeout create a fresh executor.
     */
    private void cancelTimeoutTask() {
        if (timeoutExecutor != null) {
            timeoutExecutor.shutdownNow();
            timeoutExecutor = null;
        }
    }

    /**
     * Router credentials and serial are sent by sound wave. The 60-second timeout is armed before
     * the SDK call, so a device that never reports anything still ends with a timeout check.
     */
    public void startSoundWaveConfig() {
        connectState.postValue(new ConnectStateBean(2, getString(R.string.ys_camera_wifi_connecting)));
        SoundWaveConfigParam configParam = new SoundWaveConfigParam();
        configParam.routerWifiSsid = wifiSsid;
        configParam.routerWifiPwd = wifiPassword;
        configParam.deviceSerial = deviceSerial;
        startConfigTimeout();
        EZWiFiConfigManager.startSoundWaveConfig(getApplication(), configParam, new EZConfigWifiCallback() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                // Errors cancel the timeout and post the mapped text, but do not post finished or
                // clear configuring as the hotspot path does.
                if (errorCode == EZConfigWifiErrorEnum.CONFIG_TIMEOUT.code) {
                    EZWiFiConfigManager.stopSoundWaveConfig();
                }
                cancelTimeoutTask();
                connectState.postValue(new ConnectStateBean(0, getErrorMessage(errorCode)));
            }

            @Override
            public void onInfo(int infoCode, String infoMessage) {
                super.onInfo(infoCode, infoMessage);
                Logger.info(className, "SoundWave: code=" + infoCode);
                // Any info callback, including the first "sent" code, cancels the 60-second
                // timeout. After any progress report, only SDK errors or the add flow end the
                // attempt.
                cancelTimeoutTask();
                if (EZConfigWifiInfoEnum.CONNECTING_SENT_CONFIGURATION_TO_DEVICE.code == infoCode) {  //将wifi配置发送到设备
                    Logger.info(className, "SoundWave : 将wifi配置发送到设备");
                } else if (EZConfigWifiInfoEnum.CONNECTED_TO_WIFI.code == infoCode) { // 设备已连接到wifi
                    Logger.info(className, "SoundWave : 设备已连接到wifi");
                    // Sound-wave sending stops once the device reports it is on Wi-Fi. Adding
                    // begins on the connecting-to-platform code below.
                    EZWiFiConfigManager.stopSoundWaveConfig();
                } else if (EZConfigWifiInfoEnum.CONNECTING_TO_WIFI.code == infoCode) {
                    Logger.info(className, "SoundWave : 设备正在连接到平台");
                    connectState.postValue(new ConnectStateBean(1, getString(R.string.ys_camera_wifi_connect_success)));
                    addState.postValue(new ConnectStateBean(2, getString(R.string.ys_camera_device_adding)));
                    // setConfigSuccess starts its own thread, so the SDK callback thread is not
                    // blocked by the waits.
                    setConfigSuccess();
                } else if (EZConfigWifiInfoEnum.CONNECTED_TO_PLATFORM.code == infoCode) { // 设备已连接到平台
                    Logger.info(className, "SoundWave : 设备已连接到平台");
                }
            }
        });
    }

    /**
     * Same flow as startSoundWaveConfig, using the smart-config mode and its matching stop call.
     */
    public void startSmartConfig() {
        connectState.postValue(new ConnectStateBean(2, getString(R.string.ys_camera_wifi_connecting)));
        SmartConfigParam configParam = new SmartConfigParam();
        configParam.routerWifiSsid = wifiSsid;
        configParam.routerWifiPwd = wifiPassword;
        configParam.deviceSerial = deviceSerial;
        startConfigTimeout();
        EZWiFiConfigManager.startSmartConfig(getApplication(), configParam, new EZConfigWifiCallback() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                if (errorCode == EZConfigWifiErrorEnum.CONFIG_TIMEOUT.code) {
                    EZWiFiConfigManager.stopSmartConfig();
                }
                cancelTimeoutTask();
                connectState.postValue(new ConnectStateBean(0, getErrorMessage(errorCode)));
            }

            @Override
            public void onInfo(int infoCode, String infoMessage) {
                super.onInfo(infoCode, infoMessage);
                Logger.info(className, "startSmartConfig: code=" + infoCode);
                // As in sound-wave mode, the first info callback of any kind removes the timeout.
                cancelTimeoutTask();
                if (EZConfigWifiInfoEnum.CONNECTING_SENT_CONFIGURATION_TO_DEVICE.code == infoCode) {  //将wifi配置发送到设备
                    Logger.info(className, "startSmartConfig : 将wifi配置发送到设备");
                } else if (EZConfigWifiInfoEnum.CONNECTED_TO_WIFI.code == infoCode) { // 设备已连接到wifi
                    Logger.info(className, "startSmartConfig : 设备已连接到wifi");
                    EZWiFiConfigManager.stopSmartConfig();
                } else if (EZConfigWifiInfoEnum.CONNECTING_TO_WIFI.code == infoCode) {
                    Logger.info(className, "startSmartConfig : 设备正在连接到平台");
                    connectState.postValue(new ConnectStateBean(1, getString(R.string.ys_camera_wifi_connect_success)));
                    addState.postValue(new ConnectStateBean(2, getString(R.string.ys_camera_device_adding)));
                    // Adding starts on the connecting-to-platform code, not on the
                    // connected-to-Wi-Fi code.
                    setConfigSuccess();
                } else if (EZConfigWifiInfoEnum.CONNECTED_TO_PLATFORM.code == infoCode) { // 设备已连接到平台
                    Logger.info(className, "startSmartConfig : 设备已连接到平台");
                }
            }
        });
    }

    /**
     * Makes a blocking SDK call and throws nothing to the caller. It is reached from worker
     * threads, and on success it continues straight into setPolicy.
     */
    public void addDevice() {
        Logger.info(className, "addDevice: ");
        try {
            EZOpenSDK.getInstance().addDevice(deviceSerial, verifyCode);
            // The verify code is saved in the user's map, keyed by serial, only when it is
            // non-empty. Saving replaces any earlier entry for the same serial and creates the map
            // if none is stored yet.
            if (!TextUtils.isEmpty(verifyCode)) {
                Map<String, String> map = userManager.getYsVerityCodeMap();
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put(deviceSerial, verifyCode);
                userManager.setYsVerityCodeMap(map);
            }
            setPolicy();
        } catch (BaseException e) {
            Logger.info(className, "addDevice: " + e.getMessage());
            // Code 120017 sets deviceAdded to true but still posts state 0 with the device-added
            // text. Every other SDK error marks the device as not added.
            if (e.getErrorInfo().errorCode == 120017) {
                deviceAdded = true;
                addState.postValue(new ConnectStateBean(0, getString(R.string.ys_camera_device_added)));
            } else {
                deviceAdded = false;
                addState.postValue(new ConnectStateBean(0, getString(R.string.ys_camera_add_fail)));
            }
            finished.postValue(true);
        }
    }

    /**
     * Runs on its own thread and only prints errors, so the caller gets no result. It is used when
     * the policy cannot be set after a successful add.
     */
    public void deleteDevice() {
        ThreadPools.newSingleThreadExecutor("delete_device").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EZOpenSDK.getInstance().deleteDevice(deviceSerial);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Scans for an SSID that contains the serial and has at least one underscore, and stores its
     * first segment plus "_" as softApPrefix. Called with 0, it recurses through counts 0 to 5: at
     * most 6 scans with 1 s sleeps between them. It returns null if nothing matches.
     */
    public ScanResult findHotspotSsid(final int count) {
        wifiAdmin.scanWifi();
        boolean found = false;
        List<ScanResult> results = wifiAdmin.getScanResults();
        ScanResult result = null;
        for (ScanResult r : results) {
            if (r.SSID.contains(deviceSerial)) {
                String[] split = r.SSID.split("_");
                // An SSID such as "ABC123" that has the serial but no underscore is skipped. The
                // scan then continues with the next result.
                if (split.length > 1) {
                    result = r;
                    found = true;
                    softApPrefix = split[0] + "_";
                    break;
                }
            }
        }
        if (!found) {
            if (count < 5) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return findHotspotSsid(count + 1);
            }
        }
        return result;
    }

    /**
     * deviceAdded is set before the request, so isDeviceAdded reports true from here on, whatever
     * the policy result is.
     */
    public void setPolicy() {
        Logger.info(className, "setPolicy: ");
        deviceAdded = true;
        YSConfigBean config = userManager.getYsConfig();
        if (config != null) {
            List<String> resource = new ArrayList<String>();
            // For serial "ABC123" the statement body is
            // {"Permission":"Get,Update,DevCtrl","Resource":["dev:ABC123"]}. It is sent with the
            // stored config's access token and sub-account id.
            resource.add("dev:" + deviceSerial);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Permission", "Get,Update,DevCtrl");
            jsonObject.put("Resource", resource);
            ApiObserver<YSBaseResponse> observer = model.addStatement(config.getNewAccessToken(), config.getSubAccountId(), jsonObject.toString())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiObserver<YSBaseResponse>() {
                        @Override
                        public void onFail(String code, String msg) {
                            Logger.info(className, "setPolicy: onFail");
                            addState.postValue(new ConnectStateBean(0, getString(R.string.ys_camera_add_fail)));
                            finished.postValue(true);
                            deleteDevice();
                        }

                        @Override
                        public void onSuccess(YSBaseResponse response) {
                            Logger.info(className, "setPolicy: onSuccess code = " + response.getCode());
                            // Success requires the response code string to equal "200". Any other
                            // code is handled like onFail.
                            if ("200".equals(response.getCode())) {
                                addState.postValue(new ConnectStateBean(1, getString(R.string.ys_camera_add_success)));
                                policySet = true;
                                // This is the only path that posts false to finished, and it
                                // happens after policySet is set.
                                finished.postValue(false);
                            } else {
                                addState.postValue(new ConnectStateBean(0, getString(R.string.ys_camera_add_fail)));
                                finished.postValue(true);
                                deleteDevice();
                            }
                        }
                    });
            model.registerCloseable(observer);
        } else {
            addState.postValue(new ConnectStateBean(0, getString(R.string.ys_camera_add_fail)));
            finished.postValue(true);
            deleteDevice();
        }
    }
}
