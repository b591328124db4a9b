/*
 * Keeps a heater controller screen's observable state in step with one device. It reads the device
 * state through DeviceMessage and parses either a single response or a list response into
 * heatState. It then copies the temperatures, the power state and the error-code flags into
 * bindable fields. Power toggles and temperature steps send control commands under the "airHeater"
 * key and hold idle at false while a command is in flight. A gateway listener registered in the
 * constructor watches device-info pushes for this device, either setting power directly or
 * scheduling a delayed re-read.
 */
package com.ixdavo.smarthome.ui.device.hvac.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.util.Logger;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.DeviceCallbackBean;
import com.ixdavo.lib.bean.gwresponse.HeatListResponse;
import com.ixdavo.lib.bean.gwresponse.HeatResponse;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

public class HeatControllerViewModel extends BaseControllerViewModel
{
    /**
     * Last parsed response for this device, shared by the read path, setTemp and
     * updateStatusFlags. It is null until a read finds a matching entry and goes back to null when
     * a read yields none; setTemp edits its valve field locally.
     */
    private HeatResponse heatState;
    public ObservableInt displayTemp = new ObservableInt(0);
    /**
     * Starts blue and is switched to orange once a read produces a response.
     */
    public ObservableInt tempColor = new ObservableInt(getColor(R.color.color_blue_3A94FA));
    public ObservableInt targetTemp = new ObservableInt();
    public ObservableInt indoorTemp = new ObservableInt();
    public ObservableBoolean powerOn = new ObservableBoolean();
    public ObservableField<String> tipText = new ObservableField<String>();
    public ObservableBoolean connected = new ObservableBoolean();
    public ObservableField<String> infoText = new ObservableField<String>("");
    public ObservableInt visibility = new ObservableInt(4);

    public HeatControllerViewModel(Application application)
    {
        super(application);
        // Registers the push listener as soon as the view model exists.
        addGatewayListener();
    }

    @Override
    public void refreshDevice()
    {
        super.refreshDevice();
        // A silent read shows no loading dialog and does not take powerOn from the response.
        readDeviceState(true);
    }

    public void addGatewayListener()
    {
        DeviceMessage.create().register(this, MessageType.TYPE_OF_DEVICE_INFO, new MessageListener() {
            @Override
            public void onMessage(JSONObject message) {
                Logger.info(className, "addGatewayListener received: "+message.toJSONString());
                DeviceCallbackBean cb = gson.fromJson(message.toJSONString(), DeviceCallbackBean.class);
                if(cb == null)return;
                // A push is applied only when the device type, number and channel all match this
                // device; messages for any other device are ignored.
                if (cb.getDevType() == devType && cb.getDevNo() == deviceItem.getDeviceNum()
                        && cb.getDevCh() == deviceItem.getDeviceChannel())
                {
                    Logger.info(className, "received: 更新当前设备");
                    // Message type 0 carries the power state in msg (1 means on) and is applied at
                    // once. Every other type, 9 included, only schedules a read 1200 ms later so
                    // the full state is fetched again.
                    if(cb.getMsgType() == 0)
                    {
                        powerOn.set(cb.getMsg() == 1);
                    }
                    else
                    if(cb.getMsgType() == 9)
                    {
                        delayReadDevice(1200);
                    }
                    else
                    {
                        delayReadDevice(1200);
                    }
                }
            }
        });
    }

    public void increaseTemp()
    {
        int temp = targetTemp.get();
        // Steps up by one and stops at 35: 34 sends 35, while 35 returns without sending anything.
        if(temp >= 35)return;
        ++temp;
        setTemp(temp);
    }

    public void decreaseTemp()
    {
        int temp = targetTemp.get();
        // Lower bound 5, so values stepped here or in increaseTemp stay within 5..35; setTemp
        // itself does not clamp.
        if(temp <= 5)return;
        --temp;
        setTemp(temp);
    }

    public void setTemp(int temp)
    {
        // While powered off nothing is changed or sent, and the user sees a toast instead.
        if(!powerOn.get())
        {
            showToast(getString(R.string.floor_heat_open));
            return;
        }
        // The new value is shown at once, before the device confirms it; if the command fails,
        // sendCommand re-reads the state to correct it.
        targetTemp.set(temp);
        displayTemp.set(temp);
        // 是否立刻显示阀门状态取决于室内设备状态是否存在
        if(connected.get() && heatState != null)
        {
            // 目标温度>室内温度=打开阀门
            if (temp > heatState.getTempIndoor()) heatState.setValve(1);
            else
                // 目标温度<=室内温度=关闭阀门
                if (temp <= heatState.getTempIndoor()) heatState.setValve(0);
            // Example: with indoor 22, a target of 23 sets valve 1 and valveOpen true, while a
            // target of 22 sets valve 0 because equality does not count as above.
            valveOpen.set(heatState.getValve() == 1);
        }
        sendCommand("setTemp", temp);
    }

    /**
     * False while a control command is in flight. Each callback here sets it back to true except
     * the connected power-on success path, which leaves it false and schedules a read.
     */
    public boolean idle = true;

    /**
     * 切换电源开关
     */
    public void togglePower() {
        if(deviceItem == null || deviceItem.getDeviceType() == null)return;
        // The new state is worked out from the current one but is stored in powerOn only after the
        // device reports success; it is sent as "powerOn"/1 or "powerOff"/0.
        boolean on = !powerOn.get();
        int state = on?1:0;
        String paramKey = on?"powerOn":"powerOff";
        idle = false;
        DeviceMessage.create().controlDeviceOper(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                deviceItem.getDeviceCode(), "airHeater", paramKey, state, new JsonCallback(){
                    @Override
                    public void onSuccess(JSONObject json) {
                        powerOn.set(on);
                        // When connected, switching on schedules a read 500 ms later and leaves
                        // idle false, while switching off resets the status flags to their
                        // defaults straight away.
                        if(connected.get())
                        {
                            if(powerOn.get())
                            {
                                delayReadDevice(500);
                            }
                            else
                            {
                                idle = true;
                                resetStatusFlags();
                            }
                        }
                        else idle = true;
                    }
                    @Override
                    public void onError(JSONObject result, String msg, int code) {
                        idle = true;
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                });
    }

    /**
     * Sends one key/value control command for this device, and does nothing if the device item or
     * its type is missing.
     */
    public void sendCommand(String key, int val)
    {
        if(deviceItem == null || deviceItem.getDeviceType() == null)return;
        idle = false;
        DeviceMessage.create().controlDeviceOper(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                deviceItem.getDeviceCode(), "airHeater", key, val, new JsonCallback(){
                    @Override
                    public void onSuccess(JSONObject json) {
                        idle = true;
                    }
                    @Override
                    public void onError(JSONObject result, String msg, int code) {
                        idle = true;
                        showToast(ErrorMessages.getErrorMessage(code));
                        // After a failure the shown values may not match the device, so a silent
                        // read takes them from the device again.
                        readDeviceState(true);
                    }
                });
    }

    public DeviceItemBean findDeviceItem() {
        // Looks the device up in the model by house and device number; deviceItem must already be
        // set.
        return model.getDeviceByNum(houseId, deviceItem.getDeviceNum());
    }

    public boolean isSupportedType() {
        // True only for types that DeviceTypeUtils places in the 0800 group.
        if(DeviceTypeUtils.isCode0800Group(deviceItem.getDeviceType()))
        {
            return true;
        }
        return false;
    }

    public boolean isAdvancedDevice()
    {
        // A device counts as advanced when it is supported and its parsed type code is strictly
        // above the parsed value of "4000"; a code equal to it does not count.
        return isSupportedType() && (deviceItem!=null?DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType()):0)>DeviceTypeUtils.parseHexCode("4000");
    }

    public ObservableBoolean faultFlag = new ObservableBoolean();
    public ObservableBoolean maintenanceFlag = new ObservableBoolean();
    public ObservableBoolean alarmFlag = new ObservableBoolean();
    public ObservableBoolean valveOpen = new ObservableBoolean();

    /**
     * Defaults are no fault, no alarm, no maintenance, valve closed and statusOk true.
     */
    private void resetStatusFlags()
    {
        faultFlag.set(false);
        valveOpen.set(false);
        statusOk.set(true);
        maintenanceFlag.set(false);
        alarmFlag.set(false);
    }

    private void updateStatusFlags()
    {
        // Starting from the defaults makes bits that are no longer set clear their flags; without
        // a connection or a state, nothing else is set.
        resetStatusFlags();
        if(!connected.get() || heatState == null)return;
        // The valve shows as open only while power is on, even if the device reports valve 1.
        valveOpen.set(powerOn.get() && heatState.getValve() == 1);
        int errorCode = heatState.getErrorCode();
        // Any of the four low bits (values 1, 2, 4, 8) sets faultFlag and leaves statusOk alone.
        if ((errorCode & 1) == 1
                || (errorCode & 2) == 2
                || (errorCode & 4) == 4
                || (errorCode & 8) == 8)
        {
            faultFlag.set(true);
        }
        // Bits 16 and 64 set the alarm and clear statusOk, and bits 32 and 128 set maintenance and
        // set statusOk back; later checks win. Example: errorCode 48 (16+32) ends with both
        // alarmFlag and maintenanceFlag true and statusOk true, while errorCode 80 (16+64) ends
        // with statusOk false.
        if ((errorCode & 16) == 16)
        {
            statusOk.set(false);
            alarmFlag.set(true);
        }
        if ((errorCode & 32) == 32)
        {
            statusOk.set(true);
            maintenanceFlag.set(true);
        }
        if ((errorCode & 64) == 64)
        {
            statusOk.set(false);
            alarmFlag.set(true);
        }
        if ((errorCode & 128) == 128)
        {
            statusOk.set(true);
            maintenanceFlag.set(true);
        }
    }

    public ObservableBoolean statusOk = new ObservableBoolean(true);

    /**
     * A non-silent read also shows the loading dialog and takes the power state from the response;
     * a silent read keeps powerOn unchanged.
     */
    public void readDeviceState(boolean silent) {
        if(deviceItem == null || deviceItem.getDeviceType() == null)return;
        if(!silent)
        {
            showDefaultLoading();
        }
        DeviceMessage.create().readDeviceCode(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceItem.getDeviceCode(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                dismissLoading();
                // The first response is always applied. After that, a response that arrives while
                // busy or pendingRead is set is dropped without touching any state or idle.
                if(!firstLoad){
                    if(busy)return;
                    if(pendingRead)return;
                }
                else firstLoad = false;
                idle = true;
                String str = result.toJSONString();
                Logger.info(className,"readDeviceState onSuccess: "+str);
                HeatResponse r = null;
                // A list response is detected by the text "devList" anywhere in the JSON. The
                // entry whose code equals this device's code is used, and if none matches, r stays
                // null.
                if (str.contains("devList")) {
                    HeatListResponse legacy = gson.fromJson(result.toJSONString(), HeatListResponse.class);
                    if(legacy != null && legacy.getDevList() != null)
                    {
                        for(HeatResponse response:legacy.getDevList())
                        {
                            if(response.getCode() == deviceItem.getDeviceCode())
                            {
                                r = response;
                                break;
                            }
                        }
                    }
                } else {
                    r = gson.fromJson(result.toJSONString(), HeatResponse.class);
                }
                // The result is stored even when null, so a read that finds no entry clears
                // heatState and updateStatusFlags falls back to the defaults. The bound
                // temperatures keep their old values in that case.
                heatState = r;
                if(r != null)
                {
                    int temp = r.getTempDesire();
                    targetTemp.set(temp);
                    indoorTemp.set(r.getTempIndoor());
                    if(!silent)
                    {
                        powerOn.set(r.getPowerOn() == 1);
                    }
                    // displayTemp is overwritten with the device's target, replacing any value
                    // that setTemp had shown.
                    displayTemp.set(temp);
                    tempColor.set(getColor(R.color.color_orange_FF9800));
                }
                updateStatusFlags();
            }
            @Override
            public void onError(JSONObject result, String msg, int code)
            {
                dismissLoading();
                // An error only ends loading and marks idle; the shown state is left as it was.
                idle = true;
            }
        });
    }
}
