/*
 * Air-conditioner controller view model that holds observable UI state (power, mode, fan speed,
 * temperatures, loop) and sends control operations through DeviceMessage. State arrives two ways:
 * loadStatus reads the device, fills these fields and then hands the parsed response to the
 * subclass's applyResponse. The listener from addGatewayListener updates power or mode directly
 * from pushed reports, and for any other report type it schedules a delayed re-read. setBean must
 * run before any read, listener or control call, because they all use deviceItem and devType; it
 * also widens the temperature range for 411C devices. Every control call except togglePower
 * refuses with a toast while power is off.
 */
package com.ixdavo.smarthome.ui.device.base.viewmodel;

import android.app.Application;

import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import app.util.Logger;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.AirDeviceListResponse;
import com.ixdavo.lib.bean.gwresponse.AirDeviceResponse;
import com.ixdavo.lib.bean.gwresponse.DeviceCallbackBean;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;

public abstract class BaseAirControllerViewModel extends BaseControllerViewModel {
    public ObservableInt mode = new ObservableInt();
    public ObservableInt loop = new ObservableInt();
    public ObservableInt fanSpeed = new ObservableInt();
    public ObservableField<String> modeName = new ObservableField<>();
    @DrawableRes
    public ObservableInt fanIcon = new ObservableInt(R.mipmap.icon_wind_speed1_selected);
    public ObservableFloat indoorTemp = new ObservableFloat();//室内温度
    public ObservableInt targetTemp = new ObservableInt();//目标温度
    /**
     * Kept equal to targetTemp by loadStatus and setTemp, so it always holds a value already
     * clamped to [minTemp, maxTemp].
     */
    public ObservableInt lastTemp = new ObservableInt();//记录最后一次的有效温度
    public ObservableBoolean powerOn = new ObservableBoolean(false);
    /**
     * Set true only by getFanIcon when the speed is outside 0–4. It is cleared on every getFanIcon
     * call and by setFlow.
     */
    public ObservableBoolean speedDefault = new ObservableBoolean();//风速默认状态（区别于其他所有风速，是为了单独设置显示）
    /**
     * Default range 16–30; setBean switches it to 5–35 for 411C devices, and setTemp and
     * loadStatus clamp to whatever range is current.
     */
    public ObservableInt minTemp = new ObservableInt(16);
    public ObservableInt maxTemp = new ObservableInt(30);
    public ObservableBoolean is411C = new ObservableBoolean();

    public BaseAirControllerViewModel(Application application) {
        super(application);
    }


    @Override
    public void refreshDevice() {
        super.refreshDevice();
        loadStatus();
    }

    @Override
    public void setBean(DeviceItemBean deviceItem) {
        super.setBean(deviceItem);
        if (deviceItem != null) {
            String deviceType = deviceItem.getDeviceType();
            // Comparing from the literal side means a null device type yields false rather than
            // throwing.
            is411C.set("411C".equalsIgnoreCase(deviceType));
        }
        if (is411C.get()) {
            minTemp.set(5);
            maxTemp.set(35);
        }
    }

    /**
     * Called at the end of a successful loadStatus, after the shared fields are set, so subclasses
     * can read extra fields from the same response.
     */
    public abstract void applyResponse(AirDeviceResponse info);

    public void addGatewayListener() {
        DeviceMessage.create().register(this, MessageType.TYPE_OF_DEVICE_INFO, new MessageListener() {
            @Override
            public void onMessage(JSONObject jsonObject) {
                Logger.info(className, "addGatewayListener received: " + jsonObject.toJSONString());
                DeviceCallbackBean info = gson.fromJson(jsonObject.toJSONString(), DeviceCallbackBean.class);
                // Reports for other devices are dropped: type, device number and channel must all
                // match the bound item, so deviceItem must already be set.
                if (info != null && info.getDevType() == devType && info.getDevNo() == deviceItem.getDeviceNum() && info.getDevCh() == deviceItem.getDeviceChannel()) {
                    Logger.info(className, "received: 更新当前设备");
                    // Message type 0 is a power report, where msg 1 means on and any other value
                    // means off.
                    if (info.getMsgType() == 0) {
                        powerOn.set(info.getMsg() == 1);
                    } else if (info.getMsgType() == 10) {
                        switch (info.getMsg()) {
                            case 1:
                                mode.set(0);/* 自动模式 */
                                break;
                            case 3:
                                mode.set(2);/* 制冷模式 */
                                break;
                            case 4:
                                mode.set(1);/* 供暖模式 */
                                break;
                            case 7:
                                mode.set(3);/* 送风模式 */
                                break;
                            case 8:
                                mode.set(4);/* 除湿模式 */
                                break;
                            case 9:
                                mode.set(5);/* 睡眠模式 */
                                break;
                        }
                        modeName.set(getModeName(mode.get()));
                    } else {
                        // Other report types trigger a full re-read after 1200 ms; further reports
                        // inside that window restart the timer, so a burst causes one read.
                        delayReadDevice(1200);
                    }

                }
            }
        });
    }

    public void loadStatus() {
        DeviceMessage.create().readDeviceCode(BaseAirControllerViewModel.this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceItem.getDeviceCode(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jo) {
                // 首次加载总是处理；之后在忙碌或等待延迟读取时忽略
                if (firstLoad) {
                    firstLoad = false;
                } else if (busy || pendingRead) {
                    return;
                }

                AirDeviceResponse responseBean = null;
                String string = jo.toJSONString();
                // The reply is either a device list or a single device object, told apart by the
                // raw text. From a list, the entry whose code matches the item's device code is
                // used; if none matches, responseBean stays null and no state changes.
                if (string.contains("devList")) {
                    AirDeviceListResponse listResponse = gson.fromJson(string, AirDeviceListResponse.class);
                    if (listResponse != null && listResponse.getDevList() != null) {
                        for (AirDeviceResponse airDeviceResponse : listResponse.getDevList()) {
                            if (airDeviceResponse.getCode() == deviceItem.getDeviceCode()) {
                                responseBean = airDeviceResponse;
                                break;
                            }
                        }
                    }
                } else {
                    responseBean = gson.fromJson(string, AirDeviceResponse.class);
                }
                if (responseBean != null) {
                    powerOn.set(responseBean.getPowerOn() == 1);
                    mode.set(responseBean.getMode());
                    modeName.set(getModeName(responseBean.getMode()));
                    indoorTemp.set(responseBean.getTempIndoor());
                    // The desired temperature is clamped into [minTemp, maxTemp] before the int
                    // cast, e.g. 40 gives 30 on a normal unit and 35 on a 411C, and 12 gives 16 on
                    // a normal unit.
                    int desire = (int) Math.max(responseBean.getTempDesire(), minTemp.get());
                    desire = Math.min(desire, maxTemp.get());
                    targetTemp.set(desire);
                    lastTemp.set(desire);
                    fanSpeed.set(responseBean.getSpeed());
                    // getFanIcon also updates speedDefault as a side effect.
                    fanIcon.set(getFanIcon(responseBean.getSpeed()));
                    loop.set(responseBean.getLoop());
                    applyResponse(responseBean);
                }
            }

            // Read failures are ignored, leaving the previous state on screen.
            @Override
            public void onError(JSONObject errorInfo, String msg, int errorCode) {

            }
        });
    }

    /**
     * Index 0 and any unrecognised index both resolve to the auto mode name.
     */
    public String getModeName(int index) {
        int modeNameRes;
        switch (index) {
            case 1:
                modeNameRes = R.string.air_condition_mode_heat;
                break;
            case 2:
                modeNameRes = R.string.air_condition_mode_cold;
                break;
            case 3:
                modeNameRes = R.string.air_condition_mode_wind;
                break;
            case 4:
                modeNameRes = R.string.air_condition_mode_wet;
                break;
            case 5:
                modeNameRes = R.string.air_condition_mode_sleep;
                break;
            case 6:
                modeNameRes = R.string.air_condition_mode_family;
                break;
            case 7:
                modeNameRes = R.string.air_condition_mode_efficient;
                break;
            case 8:
                modeNameRes = R.string.air_condition_mode_powerful;
                break;
            default:
                modeNameRes = R.string.air_condition_mode_auto;
                break;
        }

        return getString(modeNameRes);
    }

    /**
     * Speeds 0–4 map to their selected icons. Any other speed returns the default icon and sets
     * speedDefault, e.g. speed 7 gives icon_wind_default with speedDefault true.
     */
    @DrawableRes
    public int getFanIcon(int speed) {
        int fanIconId = R.mipmap.icon_wind_default;
        speedDefault.set(false);
        switch (speed) {
            case 0:
                fanIconId = R.mipmap.icon_wind_speed1_selected;//定速1档
                break;
            case 1:
                fanIconId = R.mipmap.icon_wind_speed2_selected;//定速2档
                break;
            case 2:
                fanIconId = R.mipmap.icon_wind_speed3_selected;//定速3档
                break;
            case 3:
                fanIconId = R.mipmap.icon_wind_speed4_selected;//定速4档
                break;
            case 4:
                fanIconId = R.mipmap.icon_wind_speed_auto_selected;//自动
                break;
            default:
                speedDefault.set(true);
                break;
        }
        return fanIconId;
    }

    /**
     * 目标温度升高1℃
     */
    public void increaseTemp() {
        // Goes through setTemp, so the clamp applies: at maxTemp 30, asking for 31 stores 30 and
        // still sends a setTemp command.
        if (powerOn.get()) {
            setTemp(targetTemp.get() + 1);
        } else {
            showToast(getString(R.string.toast_open_air_condition));
        }
    }

    /**
     * Updates loop before sending and passes no callback, so a failed command is not reflected in
     * the UI. Returns false only when power is off.
     */
    public boolean setLoop(int loop) {
        if (powerOn.get()) {
            this.loop.set(loop);
            DeviceMessage.create().controlDeviceOper(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                    deviceItem.getDeviceCode(), "airCondition", "setLoop", loop, null);
        } else {
            showToast(getString(R.string.toast_open_air_condition));
            return false;
        }
        return true;
    }

    /**
     * Returns false when power is off or the mode is already newMode; in that case no command is
     * sent. A true result only means the command was sent: mode and modeName change in onSuccess,
     * so a failure leaves them as they were.
     */
    public boolean setMode(final int newMode, final String name) {
        if (powerOn.get()) {
            if (mode.get() != newMode) {
                DeviceMessage.create().controlDeviceOper(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceItem.getDeviceCode(), "airCondition", "setMode", newMode, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jo) {
                        mode.set(newMode);
                        modeName.set(name);
                    }

                    @Override
                    public void onError(JSONObject errorInfo, String msg, int errorCode) {
                        // Error code 103 gets the unsupported-function toast; any other code is
                        // turned into text by ErrorMessages.
                        if (errorCode == 103) {
                            showToast(getString(R.string.toast_unsupported_func));
                        } else {
                            showToast(ErrorMessages.getErrorMessage(errorCode));
                        }
                    }
                });
            } else {
                return false;
            }
        } else {
            showToast(getString(R.string.toast_open_air_condition));
            return false;
        }
        return true;
    }

    public void setTemp(int temperature) {
        if (powerOn.get()) {
            //limit [minTemp,maxTemp]
            temperature = Math.max(minTemp.get(), temperature);
            temperature = Math.min(maxTemp.get(), temperature);
            targetTemp.set(temperature);
            lastTemp.set(temperature);
            DeviceMessage.create().controlDeviceOper(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceItem.getDeviceCode(), "airCondition", "setTemp", temperature, null);
        } else {
            showToast(getString(R.string.toast_open_air_condition));
        }
    }

    /**
     * The icon is supplied by the caller, not derived through getFanIcon. speedDefault is cleared
     * immediately, even though fanSpeed and fanIcon change only on success.
     */
    public void setFlow(final int flow, final int icon) {
        if (powerOn.get()) {
            speedDefault.set(false);
            DeviceMessage.create().controlDeviceOper(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceItem.getDeviceCode(), "airCondition", "setFlow", flow, new JsonCallback() {
                @Override
                public void onSuccess(JSONObject jo) {
                    fanSpeed.set(flow);
                    fanIcon.set(icon);
                }

                @Override
                public void onError(JSONObject errorInfo, String msg, int errorCode) {
                    if (errorCode == 103) {
                        showToast(getString(R.string.toast_unsupported_func));
                    } else {
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                }
            });
        } else {
            showToast(getString(R.string.toast_open_air_condition));
        }
    }

    /**
     * Has no power guard, since it is the way to turn the unit on. It flips powerOn before
     * sending, with no callback, and passes 0 as the value.
     */
    public void togglePower() {
        boolean newPowerOn = !powerOn.get();
        powerOn.set(newPowerOn);
        String operation = newPowerOn ? "powerOn" : "powerOff";
        DeviceMessage.create().controlDeviceOper(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceItem.getDeviceCode(), "airCondition", operation, 0, null);
    }

    /**
     * 目标温度降低1℃
     */
    public void decreaseTemp() {
        // Mirrors increaseTemp: at minTemp, asking for one lower stores minTemp and still sends
        // the command.
        if (powerOn.get()) {
            setTemp(targetTemp.get() - 1);
        } else {
            showToast(getString(R.string.toast_open_air_condition));
        }
    }
}
