/*
 * View model for a light controller that keeps power, brightness, colour-temperature and colour
 * state in sync with one device. The constructor subscribes to device-info pushes, which are
 * filtered to this device's type, number and channel and then fanned out into the live events.
 * Commands (power, level, colour temperature) go through DeviceMessage, showing loading and
 * toasting the error text on failure. refresh() picks the read path: light-family devices read
 * state directly, others first read attributes once and then read state. The cached isOn flag is
 * shared by the push handler, setLevel and sendPower, so its current value decides how later input
 * is treated.
 */
package com.ixdavo.smarthome.ui.device.base.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AttrBean;
import com.ixdavo.lib.bean.AttrIdBean;
import com.ixdavo.lib.bean.AttrListBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.GatewayCallbackBean;
import com.ixdavo.lib.bean.gwresponse.LightDeviceResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.compoment.bus.event.GridPositionEvent;

import java.util.ArrayList;
import java.util.List;

public class BaseLightControllerViewModel extends BaseControllerViewModel {
    //设备是否打开
    public SingleLiveEvent<Boolean> powerState = new SingleLiveEvent<>();
    /**
     * Set only after a successful attribute read; refresh() uses it to skip re-reading attributes,
     * and loadAttributes clears it before each request and again on error.
     */
    public boolean attrsLoaded;

    public ObservableBoolean powerVisible = new ObservableBoolean(false);
    public ObservableBoolean controlEnabled = new ObservableBoolean(false);
    //亮度
    public SingleLiveEvent<Integer> brightness = new SingleLiveEvent<>();
    //色温值
    public SingleLiveEvent<Integer> colorTempValue = new SingleLiveEvent<>();
    public SingleLiveEvent<LightDeviceResponse> lightState = new SingleLiveEvent<>();
    //已获取过状态
    public boolean stateLoaded = false;

    //是否打开
    public boolean isOn = false;
    public boolean levelSupported = false;
    public boolean colorSupported = false;
    //可调光
    public boolean dimmable = false;
    //亮度步长
    public int levelStep = 1;
    public int maxLevel = 254;
    //亮度rows 步数
    public int levelStepCount=(int) Math.ceil((maxLevel-levelStep)/5.0f);
    public int minColorTemp = 3000;
    public int maxColorTemp = 6500;

    /**
     * Saturation, hue and the X/Y colour coordinates arrive in separate pushes, so the first value
     * of each pair is cached here until its partner arrives.
     */
    private int colorSaturation;//饱和度
    private int colorHue;//色调
    private int colorX;
    private int colorY;
    //是否支持上报
    private boolean updatesEnabled = false;
    public BaseLightControllerViewModel(Application application) {
        super(application);
        subscribeDeviceInfo();


    }

    /**
     * 订阅获取状态信息消息
     */
    public void subscribeDeviceInfo() {
        DeviceMessage.create().register(this, MessageType.TYPE_OF_DEVICE_INFO, new MessageListener() {
            @Override
            public void onMessage(JSONObject message) {
                dismissLoading();
                GatewayCallbackBean.DeviceCallbackBean deviceCallBack =
                        gson.fromJson(message.toJSONString(), GatewayCallbackBean.DeviceCallbackBean.class);
                // Pushes for other devices share this message type, so a push is handled only when
                // its type, number and channel all match this controller.
                if (deviceCallBack != null && deviceCallBack.getDevType() == BaseLightControllerViewModel.this.devType &&
                        deviceCallBack.getDevNo() == deviceItem.getDeviceNum() && deviceCallBack.getDevCh() == deviceItem.getDeviceChannel()) {

                    int msg = deviceCallBack.getMsg();
                    // A message value of 0xFFFF is dropped without touching any state.
                    if (msg == 0xFFFF) {
                        return;
                    }
                    // Message type 0 carries power; any value other than 1 counts as off.
                    if (deviceCallBack.getMsgType() == 0) {
                        isOn = msg == 1;
                        powerState.postValue(isOn);
                    } else {
                        // While the light is on, brightness, colour and colour-temperature pushes
                        // are taken; while off, only the X/Y colour pair below is tracked.
                        if (isOn) {
                            if (deviceCallBack.getMsgType() == 1) {
                                // Only brightness values of 1 or more are posted.
                                if (msg >= 1) {
                                    brightness.postValue(msg);
                                }
                            } else if (deviceCallBack.getMsgType() == 2) {
                                colorX = msg;
                            } else if (deviceCallBack.getMsgType() == 3) {
                                // Type 3 completes the X/Y pair started by type 2; the pair is
                                // published together, and only when updatesEnabled is set.
                                colorY = msg;
                                LightDeviceResponse lightDeviceResponse = new LightDeviceResponse();
                                lightDeviceResponse.setColorx(colorX);
                                lightDeviceResponse.setColory(colorY);
                                if (updatesEnabled)
                                    lightState.postValue(lightDeviceResponse);

                            } else if (deviceCallBack.getMsgType() == 4) {
                                colorSaturation = msg;
                            } else if (deviceCallBack.getMsgType() == 5) {
                                // Type 5 completes the pair started by type 4 (saturation);
                                // saturation and hue are published together under the same
                                // updatesEnabled condition.
                                colorHue = msg;
                                LightDeviceResponse lightDeviceResponse = new LightDeviceResponse();
                                lightDeviceResponse.setColors(colorSaturation);
                                lightDeviceResponse.setColorh(colorHue);
                                if (updatesEnabled)
                                    lightState.postValue(lightDeviceResponse);

                            } else if (deviceCallBack.getMsgType() == 6) {
                                if (msg >= 0) {
                                    if (updatesEnabled)
                                        colorTempValue.postValue(msg);
                                }
                            }
                        } else {
                            if (deviceCallBack.getMsgType() == 2) {
                                colorX = msg;
                            } else if (deviceCallBack.getMsgType() == 3) {
                                colorY = msg;
                                LightDeviceResponse lightDeviceResponse = new LightDeviceResponse();
                                lightDeviceResponse.setColorx(colorX);
                                lightDeviceResponse.setColory(colorY);
                                if (updatesEnabled)
                                    lightState.postValue(lightDeviceResponse);

                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 色温
     *
     * @param value 底部选择的色温值，加上最小色温后发送
     */
    public void setColorTemp(int value) {
        if (deviceItem == null) {
            return;
        }
        // The picker value is an offset from minColorTemp and is clamped to the range; for
        // example, 500 sends 3500, 4000 is capped at 6500, and -4000 is raised to 3000.
        int colorTemp = minColorTemp + value;
        colorTemp = Math.max(colorTemp, minColorTemp);//最小色温
        colorTemp = Math.min(colorTemp, maxColorTemp);
        showDefaultLoading();
        DeviceMessage.create().setColorTemperature(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), colorTemp,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject json, String details, int error) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(error));
                    }
                });
    }

    /**
     * 设置亮度
     *
     * @param value 底部选择的亮度值
     */
    public void setLevel(int value) {
        if (deviceItem == null) {
            return;
        }
        //关闭状态下选择0时原样发送，其余情况加上亮度步长
        if (!isOn && value == 0) {
        } else {
            // For example, a picker value of 10 sends 11; 0 sends 1 when the light is on, while 0
            // while off is sent as 0.
            value = value + levelStep;
        }
        showDefaultLoading();
        DeviceMessage.create().setLevel(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), value,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject json, String details, int error) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(error));
                    }
                });
    }


    /**
     * 打开或关闭设备
     */
    public void togglePower() {
        sendPower(false);
    }

    /**
     * 打开或关闭设备
     */
    public void sendPower(boolean silent) {
        // The target is the opposite of the cached isOn, and isOn changes only in onSuccess, so a
        // failed request leaves the cached state untouched.
        final boolean target = !isOn;
        final String payload = target ? "on" : "off";
        showDefaultLoading();
        DeviceMessage.create().controlDeviceCommand(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), payload,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        dismissLoading();
                        isOn = target;
                        // Silent calls update isOn but skip publishing the power state and
                        // fetching details.
                        if (silent) {
                            return;
                        }
                        powerState.postValue(isOn);
                        // After a dimmer-type device is switched on, its details are read so that
                        // the level and colour controls can be repositioned.
                        if (isDimmerType()) {
                            if (isOn) {
                                fetchLightDetail();
                            }
                        }
                    }

                    @Override
                    public void onError(JSONObject json, String details, int error) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(error));
                    }
                });
    }


    public void loadAttributes() {
        List<AttrIdBean> attrIdList = new ArrayList<>();
        attrIdList.add(new AttrIdBean(2));
        attrIdList.add(new AttrIdBean(3));
        // Requests attribute ids 2, 3 and 17; the switch below reads 2 as the maximum level, 3 as
        // the maximum colour temperature, and 17 as the colour flag.
        attrIdList.add(new AttrIdBean(17));

        attrsLoaded = false;
        showDefaultLoading();
        DeviceMessage.create().readAttributes(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                8, attrIdList, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        attrsLoaded = true;
                        AttrListBean attrList = json.toJavaObject(AttrListBean.class);
                        levelSupported = false;
                        colorSupported = false;
                        // Defaults used when an attribute is missing or negative: a level maximum
                        // of 1 and a colour-temperature maximum of 254.
                        int levelMax = 1;
                        int colorTempMax = 254;
                        for (AttrBean attr : attrList.getAttrRecordList()) {
                            // Only attribute values of 0 or more are read; values of -1 or below
                            // are skipped.
                            if (attr.getAttrValue() > -1) {
                                switch (attr.getAttrId()) {
                                    case 2:
                                        levelMax = attr.getAttrValue();
                                        if (levelMax > 0) {
                                            levelSupported = true;
                                        }
                                        break;
                                    case 3:
                                        colorTempMax = attr.getAttrValue();
                                        //判断colorTemp是否存在即可
                                        if (colorTempMax > 0) {
                                            levelSupported = true;
                                        }
                                        break;
                                    case 17:
                                        if (attr.getAttrValue() > 0) {
                                            colorSupported = true;
                                        }
                                        break;
                                }
                            }
                        }
                        // The grid is sized with the maxima found, and the state read that follows
                        // closes the loading shown above, because this callback does not dismiss
                        // it.
                        liveBus.post(GridPositionEvent.TAG, new GridPositionEvent(levelMax, colorTempMax));
                        fetchLightState();
                    }

                    @Override
                    public void onError(JSONObject json, String details, int error) {
                        attrsLoaded = false;
                        showToast(ErrorMessages.getErrorMessage(error));
                        // The state is still read after a failed attribute request, so the power
                        // state is refreshed even without the attribute maxima.
                        fetchLightState();
                    }
                });
    }

    /**
     * 刷新状态
     */
    public void refresh() {
        // Light-family devices skip the attribute read; other devices read attributes only until
        // one read succeeds, and afterwards read state alone.
        if (DeviceTypeUtils.isLightFamily(deviceItem.getDeviceType())) {
            showDefaultLoading();
            fetchLightState();
        } else {
            if (!attrsLoaded) {
                loadAttributes();
            } else {
                fetchLightState();
            }
        }
    }

    /**
     * 获取设备详细数据
     */
    public void fetchLightDetail() {
        // Unlike fetchLightState, this read leaves isOn and stateLoaded unchanged and shows no
        // toast on failure; it only moves the grid position and the colour state.
        DeviceMessage.create().readDevice(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        dismissLoading();
                        LightDeviceResponse response = gson.fromJson(json.toJSONString(), LightDeviceResponse.class);
                        if (response != null) {
                            GridPositionEvent positionEvent = new GridPositionEvent();
                            positionEvent.setColumn(response.getColorTemp());
                            positionEvent.setRow(response.getLevel());
                            liveBus.post(GridPositionEvent.TAG, positionEvent);
                            // Colour state is published only when the response's hue is -1 or
                            // higher.
                            if (response.getColorh() > -1) {
                                lightState.postValue(response);
                            }
                        }
                    }

                    @Override
                    public void onError(JSONObject json, String details, int error) {
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取设备状态
     */
    public void fetchLightState() {
        DeviceMessage.create().readDevice(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        dismissLoading();
                        stateLoaded = true;
                        LightDeviceResponse response = gson.fromJson(json.toJSONString(), LightDeviceResponse.class);
                        if (response != null) {
                            // Any state value other than 1 is treated as off, and the cached isOn
                            // is overwritten with the device's reported state.
                            isOn = response.getState() == 1;
                            powerState.postValue(isOn);

                            // The grid uses colour temperature as the column and level as the row.
                            GridPositionEvent positionEvent = new GridPositionEvent();
                            positionEvent.setColumn(response.getColorTemp());
                            positionEvent.setRow(response.getLevel());
                            liveBus.post(GridPositionEvent.TAG, positionEvent);
                            if (response.getColorh() > -1) {
                                lightState.postValue(response);
                            }
                        }
                    }

                    @Override
                    public void onError(JSONObject json, String details, int error) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(error));
                    }
                });
    }

    /**
     * True only for the device type codes "0102", "0103" and "0106"; every other code returns
     * false.
     */
    public boolean isDimmerType() {
        switch (deviceItem.getDeviceType()) {
            case "0102":
            case "0103":
            case "0106":
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Hands the device to the model's update-if-exists call, then calls the model to raise the
     * gateway device version.
     */
    public void initDevice(DeviceItemBean device) {
        model.updateDeviceIfExists(device);
        model.increaseGatewayDeviceVersion();
    }
}
