/*
 * Loads an energy unit's child devices and reads its status from the gateway. The JSON reply
 * becomes an EnergyDevListResponse, which is parsed, used to set the unit's online status, stored
 * and posted. deviceItem, houseId, model, gson and liveBus come from BaseControllerViewModel; both
 * public methods do nothing while deviceItem is null.
 */
package com.ixdavo.smarthome.ui.device.energy.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

import java.util.List;

public class EnergyMachineControllerViewModel extends BaseControllerViewModel {
    public List<DeviceItemBean> devices;
    public DeviceItemBean energyDevice;
    public EnergyDevListResponse energyResponse;

    public EnergyMachineControllerViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the first air box in devices order, or null when there is none or the list is null.
     */
    private DeviceItemBean findAirDevice() {
        if (devices != null) {
            for (DeviceItemBean item : devices) {
                if (DeviceTypeUtils.isAirBox(item.getDeviceType())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Repeats the query once when it returns null or empty. Only the first air box device becomes
     * energyDevice.
     */
    public void loadDevices() {
        if (deviceItem == null) return;
        int deviceNum = deviceItem.getDeviceNum();
        devices = model.getChildDevices(houseId, deviceNum);
        if (devices == null || devices.size() == 0) {
            devices = model.getChildDevices(houseId, deviceNum);
        }
        energyDevice = findAirDevice();
    }

    /**
     * The device code is passed as the value to read, held in a variable named runningScene.
     */
    public void queryEnergyState() {
        if (deviceItem == null) return;
        int devType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        int devNum = deviceItem.getDeviceNum();
        int channel = deviceItem.getDeviceChannel();
        int runningScene = deviceItem.getDeviceCode();
        DeviceMessage.create().readDeviceCode(
                this,
                devType, devNum, channel, runningScene,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject payload) {
                        // The fastjson object is turned back into text so that gson can bind it to
                        // the response class.
                        String text = payload.toJSONString();
                        EnergyDevListResponse response = gson.fromJson(text, EnergyDevListResponse.class);
                        applyEnergyResponse(response);
                    }

                    @Override
                    public void onError(JSONObject payload, String err, int errCode) {
                    }
                });
    }

    public void applyEnergyResponse(EnergyDevListResponse response) {
        if (response != null) {
            // parserEnergyState runs on the raw device list before any of the bean lists are read.
            response.parserEnergyState(response.getDevList());

            List<EnergyDevListResponse.EnergyDevBean> list = response.getDevBeanList();
            if (list != null && list.size() > 0) {
                // Only the first device bean sets deviceItem's online status. With an empty list,
                // the status and event are skipped, but the response is still stored and posted.
                EnergyDevListResponse.EnergyDevBean dev = list.get(0);
                int onLine = dev.getOnline();
                deviceItem.setDeviceStatus(onLine);
                liveBus.post(DeviceItemUpdateEvent.TAG, new DeviceItemUpdateEvent(deviceItem));
            }
            energyResponse = response;
            postEnergyDevList(response, true);
        }
    }
}
