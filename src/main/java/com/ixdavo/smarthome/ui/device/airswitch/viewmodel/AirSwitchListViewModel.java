/*
 * Lists the air switches under one parent device and switches them on or off. loadDevicesByUid
 * must run first, because it fetches and keeps the child list that queryDeviceStates later reads.
 * queryDeviceStates reads all children in one batch request and writes each child's open flag in
 * place. switchPower sends a single on or off command from a background task after a 500 ms pause
 * and reports the outcome through its own event.
 */
package com.ixdavo.smarthome.ui.device.airswitch.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DevState;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.gwresponse.DevStateListResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.thread.ThreadPools;

public class AirSwitchListViewModel extends BaseControllerViewModel {

    private List<DeviceItemBean> deviceList;

    public AirSwitchListViewModel(Application application) {
        super(application);
    }

    /**
     * Blocks the calling thread. An interrupt is printed and the wait simply ends early.
     */
    private void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null item yields false, and an item already in the requested state yields true without
     * sending anything. The item's own open flag is left unchanged here.
     */
    public SingleLiveEvent<Boolean> switchPower(DeviceItemBean itemBean, boolean power) {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (itemBean == null) {
            result.postValue(false);
            return result;
        }

        if (itemBean.isOpen() == power) {
            result.postValue(true);
            return result;
        }

        int code = DeviceTypeUtils.parseHexCode(itemBean.getDeviceType());

        // The pause and the command run off the calling thread, which is why the event is filled
        // with postValue.
        ThreadPools.newSingleThreadExecutor("ctrl_all_air_switch").execute(new Runnable() {
            @Override
            public void run() {
                pause(500);

                DeviceMessage.create().setCircuitBreaker(this, code, itemBean.getDeviceNum(), itemBean.getDeviceChannel(), itemBean.getDeviceCode(),
                        power ? "powerOn" : "powerOff", 0, 0, 0, 0, new JsonCallback() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                result.postValue(true);
                            }

                            @Override
                            public void onError(JSONObject response, String topic, int code) {
                                showToast(ErrorMessages.getErrorMessage(code));
                                result.postValue(false);
                            }
                        });
            }
        });

        return result;
    }

    /**
     * Keeps the returned list, so the caller and queryDeviceStates share the same item objects.
     */
    public List<DeviceItemBean> loadDevicesByUid(DeviceItemBean itemBean) {
        deviceList = model.getDevicesByPuid(houseId, itemBean.getDeviceUid());
        return deviceList;
    }

    public SingleLiveEvent<Boolean> queryDeviceStates() {
        final SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();

        // With no loaded devices, the returned event never receives a value.
        if (deviceList == null || deviceList.size() == 0) {
            return result;
        }

        List<DevState> states = new ArrayList<>();
        for (DeviceItemBean deviceItem : deviceList) {
            int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
            int devNo = deviceItem.getDeviceNum();
            int devCh = deviceItem.getDeviceChannel();
            int code = deviceItem.getDeviceCode();
            states.add(new DevState(deviceType, devNo, devCh, code));
        }

        showDefaultLoading();
        DeviceMessage.create().readDevices(this, states, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissLoading();
                Map<String, Integer> stateMap = new HashMap<>();
                DevStateListResponse items = gson.fromJson(jsonObject.toString(), DevStateListResponse.class);
                List<DevStateListResponse.DeviceState> devList = items.getDevList();
                // A reply without a device list still posts true and leaves every open flag as it
                // was.
                if (devList != null) {
                    for (DevStateListResponse.DeviceState deviceItem : devList) {
                        // Replies are matched to devices by a text key made of the number followed
                        // by the channel, so device 3 on channel 1 gets the key 31.
                        stateMap.put("" + deviceItem.getDevNo() + deviceItem.getDevCh(), deviceItem.getPowerOn());
                    }
                    for (DeviceItemBean deviceItem : deviceList) {
                        Integer state = stateMap.get("" + deviceItem.getDeviceNum() + deviceItem.getDeviceChannel());
                        // Devices missing from the reply count as off. Only a power value of 1
                        // means on.
                        boolean isOn = (state != null ? state : 0) == 1;
                        deviceItem.setOpen(isOn);
                    }
                }
                result.postValue(true);
            }

            @Override
            public void onError(JSONObject jsonObject, String s, int i) {
                // On failure only a toast is shown, and the event stays empty.
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(i));
            }
        });

        return result;
    }
}
