/*
 * Drives a three-step binding of an AC partner over the local network. First the Wi-Fi credentials
 * are sent to the device, then its cloud details are fetched by UDID, and finally those details
 * are sent back to the device. Each step posts progress to its own live event, with state 2 used
 * for the in-progress texts, 1 for success and 0 for the error texts. The step field records where
 * the flow stands, so proceed can restart at the step that failed, and bindResult of 1 ends the
 * flow. setCredentials must be called before step 1, and the UDID learned in step 1 feeds steps 2
 * and 3.
 */
package com.ixdavo.smarthome.ui.device.acpartner.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import app.util.RxSchedulers;
import app.util.ToastUtils;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.ConnectStateBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.WifiDeviceBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.gateway.viewmodel.GatewayParseViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

public final class AcPartnerBindViewModel extends GatewayParseViewModel {
    public int bindResult = 2; // 1=已绑定，2=未绑定
    public int step = 1; // 1=发送Wi-Fi信息, 2=获取设备信息, 3=绑定设备
    public final SingleLiveEvent<ConnectStateBean> step1State = new SingleLiveEvent<>();
    public final SingleLiveEvent<ConnectStateBean> step2State = new SingleLiveEvent<>();
    public final SingleLiveEvent<ConnectStateBean> step3State = new SingleLiveEvent<>();
    public boolean voiceMode = false; // 是否语音模式
    private String ssid;
    private String password;
    private String udid; // 设备UDID
    private WifiDeviceBean wifiDevice;
    /**
     * Counts failed bind attempts across all bindDevice calls; it is never reset, so the retry
     * limit is shared by every attempt on this view model.
     */
    private int retryCount = 0;
    private UserInfoBean currentUserInfo;
    /**
     * Fired once step 1 has produced a UDID, so the screen can react before step 2 is run.
     */
    public final SingleLiveEvent<Void> udidReadySignal = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> networkSwitchSignal = new SingleLiveEvent<>();

    public AcPartnerBindViewModel(Application application) {
        super(application);
    }

    public String getSettingText() {
        // Voice mode swaps the texts shown here and, in proceed, the method used for step 1.
        return getString(voiceMode ? R.string.voice_wifi_setting : R.string.ac_partner_bind_setting);
    }

    public String getAddTitle() {
        return getString(voiceMode ? R.string.voice_wifi_voice_add : R.string.title_add_ac_partner);
    }

    public String getUdid() {
        return udid;
    }

    public WifiDeviceBean getWifiDevice() {
        return wifiDevice;
    }

    public void loadWifiDevice() { // 根据UDID获取设备信息
        step = 2;
        step2State.postValue(new ConnectStateBean(2, getString(R.string.ac_partner_bind_status2_doing)));
        // The subscription is handed to model.registerCloseable rather than kept in this class.
        ApiObserver<BaseResponse<WifiDeviceBean>> disposable = model.fetchWifiDevice(udid)
                .compose(RxSchedulers.applyIoSchedulers())
                .subscribeWith(new ApiObserver<BaseResponse<WifiDeviceBean>>() {
                    @Override
                    public void onFail(String code, String msg) {
                        step2State.postValue(new ConnectStateBean(0, getString(R.string.ac_partner_bind_status2_error)));
                    }

                    @Override
                    public void onSuccess(BaseResponse<WifiDeviceBean> response) {
                        step2State.postValue(new ConnectStateBean(1, getString(R.string.ac_partner_bind_status2_success)));
                        wifiDevice = response.getData();
                        // Success moves straight on to step 3 without waiting for proceed.
                        bindDevice();
                    }
                });
        model.registerCloseable(disposable);
    }

    private void bindDevice() { // 向设备发送服务器地址与IoT三元组
        step = 3;
        step3State.postValue(new ConnectStateBean(2, getString(R.string.ac_partner_bind_status3_doing)));
        // An empty SSID is taken to mean the phone is not on Wi-Fi; step 3 then fails at once
        // without counting toward the retry limit.
        if (TextUtils.isEmpty(CommonUtils.getWifiSsid(getApplication()))) {
            step3State.postValue(new ConnectStateBean(0, getString(R.string.ac_partner_switching_network_error)));
            ToastUtils.show(getString(R.string.ac_partner_bind_net_error));
            return;
        }
        step3State.postValue(new ConnectStateBean(2, getString(R.string.ac_partner_bind_status2_doing2)));
        currentUserInfo = userManager.getUserInfo();
        // Without user info there is no IoT device name to send, so the step fails here.
        if (currentUserInfo == null) {
            step3State.postValue(new ConnectStateBean(0, getString(R.string.ac_partner_bind_status2_error)));
            return;
        }
        String iotDeviceName = currentUserInfo.getIotDeviceName();
        if (wifiDevice == null) {
            step3State.postValue(new ConnectStateBean(0, getString(R.string.ac_partner_bind_status2_error)));
            return;
        }
        // The domain, port, product key, device name and secret from step 2 are sent to the
        // device, together with the user's IoT device name and the UDID, with a timeout argument
        // of 5.
        String ipPortAddr = wifiDevice.getDomain();
        String gatewayPort = wifiDevice.getPort();
        String gatewayName = wifiDevice.getProductKey();
        String gatewayIotName = wifiDevice.getDeviceName();
        String gatewayCode = wifiDevice.getDeviceSecret();
        step3State.postValue(new ConnectStateBean(2, getString(R.string.ac_partner_bind_status3_doing)));
        DeviceMessage.createWithDevicesAndTimeout("255.255.255.255", "255.255.255.255", 5)
                .matchGateway(this, ipPortAddr, gatewayPort, iotDeviceName, gatewayName, gatewayIotName, gatewayCode, udid,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {// 请求成功回复的业务处理
                        // Marks the device as bound, which turns proceed into a no-op.
                        bindResult = 1;
                        step3State.postValue(new ConnectStateBean(1, getString(R.string.ac_partner_bind_status3_success)));
                    }

                    @Override
                    public void onError(JSONObject json, String errorMessage, int type) { // 请求失败回复的业务处理
                        // Every error is counted, and only the first four cause another bindDevice
                        // call, so at most five attempts run: errors 1 to 4 retry and error 5
                        // posts the final state.
                        retryCount++;
                        if (retryCount < 5) {
                            bindDevice();
                        } else {
                            // Error type -2 is reported with the timeout text; any other type gets
                            // the generic error text.
                            if (type == -2) {
                                step3State.postValue(new ConnectStateBean(0, getString(R.string.ac_partner_bind_status3_timeout)));
                            } else {
                                step3State.postValue(new ConnectStateBean(0, getString(R.string.ac_partner_bind_status3_error)));
                            }
                        }
                    }
                });
    }

    public void proceed() {
        if (bindResult == 1) {
            return;
        }
        // Resumes at the step stored by the last step method. For example, after a failed fetch
        // the step is 2, so only loadWifiDevice runs again.
        switch (step) {
            case 1:
                if (voiceMode) {
                    sendWifiConfig();
                } else {
                    connectDevice();
                }
                break;
            case 2:
                loadWifiDevice();
                break;
            case 3:
                bindDevice();
                break;
        }
    }

    public void setCredentials(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public void connectDevice() {
        step = 1;
        step1State.postValue(new ConnectStateBean(2, getString(R.string.ac_partner_bind_status1_doing)));
        DeviceMessage.createWithDevices("255.255.255.255", "255.255.255.255").voiceSoftApConfig(this,
                ssid, password, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {// 请求成功回复的业务处理
                        step1State.postValue(new ConnectStateBean(1, getString(R.string.ac_partner_bind_status1_success)));
                        // The device's reply carries the UDID later used by loadWifiDevice and
                        // bindDevice.
                        udid = json.getString("udid");
                        // Step 2 is only shown as waiting for a network switch; loadWifiDevice is
                        // not started from here.
                        step2State.postValue(new ConnectStateBean(2, getString(R.string.ac_partner_switching_network)));
                        udidReadySignal.call();
                    }

                    @Override
                    public void onError(JSONObject json, String errorMessage, int type) { // 请求失败回复的业务处理
                        // Same mapping as in step 3: type -2 gets the timeout text and any other
                        // type gets the generic error.
                        if (type == -2) {
                            step1State.postValue(new ConnectStateBean(0, getString(R.string.ac_partner_bind_status1_timeout)));
                        } else {
                            step1State.postValue(new ConnectStateBean(0, getString(R.string.ac_partner_bind_status1_error)));
                        }
                    }
                });
    }

    /**
     * Sends the credentials with softApConfig; both callbacks are empty, so the result is neither
     * awaited nor reported.
     */
    private void sendBroadcast() {
        DeviceMessage.createWithDevices("255.255.255.255", "255.255.255.255").softApConfig(this,
                ssid, password, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                    }

                    @Override
                    public void onError(JSONObject json, String errorMessage, int type) {
                    }
                });
    }

    public void sendWifiConfig() {
        step = 1;
        step1State.postValue(new ConnectStateBean(2, getString(R.string.ac_partner_bind_status1_doing)));
        // Two broadcasts go out back to back with no reply handling, and step 1 is posted as done
        // right after, whether or not the device received them.
        sendBroadcast();
        sendBroadcast();
        step1State.postValue(new ConnectStateBean(1, getString(R.string.voice_wifi_send_wifi_info)));
    }
}
