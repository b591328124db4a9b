/*
 * Finds up to three related devices and reads the state of each from the gateway. They are a panel
 * (types passing isPrefix46), a primary device (isCode0800Group) and a secondary device
 * (isPrefix47). loadDevices must run first to fill the three device fields. loadAllStates then
 * clears three loaded flags and starts the three reads. Each callback sets its flag whether the
 * read worked or failed, and loadResult posts true once all three are set. Parsed states stay in
 * panelState, primaryState and secondaryState until postStateEvent sends them on the live bus.
 */
package com.ixdavo.smarthome.ui.device.triple.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.gwresponse.TripleDevStateResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.compoment.bus.event.CloseEvent;
import com.ixdavo.smarthome.compoment.bus.event.TripleDevStateEvent;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

import java.util.List;

public class TrinityControllerViewModel extends BaseControllerViewModel {

    private TripleDevStateResponse.DeviceState panelState;
    private TripleDevStateResponse.DeviceState primaryState;
    private TripleDevStateResponse.DeviceState secondaryState;
    /**
     * Each flag means its read has finished, with or without success. A missing device counts as
     * finished.
     */
    private boolean primaryLoaded = false;
    private boolean panelLoaded = false;
    private boolean secondaryLoaded = false;
    public SingleLiveEvent<Boolean> loadResult = new SingleLiveEvent<>();

    public DeviceItemBean panelDevice;
    public DeviceItemBean primaryDevice;
    public DeviceItemBean secondaryDevice;

    public TrinityControllerViewModel(@NonNull Application application) {
        super(application);
        refreshUserInfo();
    }

    private void applyDeviceState(String deviceType, JSONObject result) {
        // The fastjson result is turned back into a string and parsed with gson into the response
        // type.
        TripleDevStateResponse response = gson.fromJson(result.toJSONString(), TripleDevStateResponse.class);
        if (response != null) {
            List<TripleDevStateResponse.DeviceState> devices = response.getDevList();
            if(null != devices && devices.size() > 0) {
                // Only the first entry of the device list is used; any later entries are ignored.
                TripleDevStateResponse.DeviceState deviceState = devices.get(0);
                // The checks run in order and the first match wins. A type that matches none
                // changes no state.
                if (DeviceTypeUtils.isCode0800Group(deviceType)) {
                    primaryState = deviceState;
                } else if (DeviceTypeUtils.isPrefix46(deviceType)) {
                    panelState = deviceState;
                } else if (DeviceTypeUtils.isPrefix47(deviceType)) {
                    secondaryState = deviceState;
                }
            } else {
                // without a device list the response itself carries the state
                if (DeviceTypeUtils.isCode0800Group(deviceType)) {
                    primaryState = toDeviceState(response);
                } else if (DeviceTypeUtils.isPrefix46(deviceType)) {
                    panelState = toDeviceState(response);
                } else if (DeviceTypeUtils.isPrefix47(deviceType)) {
                    secondaryState = toDeviceState(response);
                }
            }
        }
        // This runs after every response, whichever device it came from. When hasSubDevice holds,
        // the panel state's status is set to 1 even if the panel's own response said otherwise.
        if (hasSubDevice()) {
            if(null != panelState) {
                panelState.setPanelStatus(1);
            }
        }
    }

    private void queryDeviceState(DeviceItemBean device, JsonCallback callback) {
        // The type is sent as a number parsed from the device's type string, and the device code
        // goes along as the final type.
        int deviceType = DeviceTypeUtils.parseHexCode(device.getDeviceType());
        int deviceNum = device.getDeviceNum();
        int deviceChannel = device.getDeviceChannel();
        int finalType = device.getDeviceCode();
        DeviceMessage.create().readDeviceCode(this, deviceType, deviceNum, deviceChannel, finalType, callback);
    }

    private void notifyIfAllLoaded() {
        // Posts only when all three reads have finished. Running one load method alone after a
        // full load posts again once that one read returns.
        if (primaryLoaded && panelLoaded && secondaryLoaded) {
            dismissLoading();
            loadResult.postValue(true);
        }
    }

    private TripleDevStateResponse.DeviceState toDeviceState(TripleDevStateResponse response) {
        // DeviceState is an inner class, so a new outer response object is created just to own it.
        TripleDevStateResponse.DeviceState deviceState = new TripleDevStateResponse().new DeviceState();
        deviceState.setPowerOn(response.getPowerOn());
        deviceState.setSpeed(response.getSpeed());
        deviceState.setTempDesire(response.getTempDesire());
        deviceState.setTempIndoor(response.getTempIndoor());
        deviceState.setLowTempProtectEnable(response.getLowTempProtectEnable());
        deviceState.setHighTempProtect(response.getHighTempProtect());
        deviceState.setMode(response.getMode());
        deviceState.setErrorCode(response.getErrorCode());
        deviceState.setPanelStatus(response.getPanelStatus());
        deviceState.setPanelLocked(response.getPanelLocked());
        deviceState.setValve(response.getValve());
        return deviceState;
    }

    public DeviceItemBean getDevice(){
        // deviceItem is the device held by the base controller view model.
        return deviceItem;
    }

    public List<DeviceItemBean> queryDevicesByNum(long houseId, int deviceNum) {
        // A house id of 0 or less, or a device number of 0 or less, returns null without querying.
        if (houseId > 0L && deviceNum > 0) {
            return model.getDevices(houseId, -1L, -1L, deviceNum);
        }
        return null;
    }
    public List<DeviceItemBean> queryDevicesByUid(long houseId, String deviceUid) {
        if (houseId > 0L && !TextUtils.isEmpty(deviceUid)) {
            return model.getDevicesByPuid(houseId, deviceUid);
        }
        return null;
    }

    public void loadDevices() {
        if(null != deviceItem) {
            // The uid lookup is used when the number lookup gives null or nothing. For example,
            // device number 0 gives null here, so the uid is tried.
            List<DeviceItemBean> devices = queryDevicesByNum(houseId, deviceItem.getDeviceNum());
            if(null == devices || devices.size() == 0) {
                devices = queryDevicesByUid(houseId, deviceItem.getDeviceUid());
            }
            if(null != devices) {
                // Later matches of one kind overwrite earlier ones. The fields are never cleared,
                // so a device found by an earlier call stays set if this call finds none.
                for (int i = 0; i < devices.size(); ++i) {
                    DeviceItemBean b = devices.get(i);
                    if(null != b) {
                        if (DeviceTypeUtils.isPrefix46(b.getDeviceType())) {
                            panelDevice = devices.get(i);
                        } else if (DeviceTypeUtils.isCode0800Group(b.getDeviceType())) {
                            primaryDevice = devices.get(i);
                        } else if (DeviceTypeUtils.isPrefix47(b.getDeviceType())) {
                            secondaryDevice = devices.get(i);
                        }
                    }
                }
            }
        }
    }

    public boolean hasSubDevice() {
        int panelDeviceType = null != panelDevice ? DeviceTypeUtils.parseHexCode(panelDevice.getDeviceType()) : 0;
        int mainDeviceType = null != primaryDevice ? DeviceTypeUtils.parseHexCode(primaryDevice.getDeviceType()) : 0;
        int subDeviceType = null != secondaryDevice ? DeviceTypeUtils.parseHexCode(secondaryDevice.getDeviceType()) : 0;
        // A missing device counts as type 0. For example, a device with type string "4601" parses
        // above "4000" and makes this true on its own.
        int wholeDeviceType = DeviceTypeUtils.parseHexCode("4000");
        return panelDeviceType > wholeDeviceType || mainDeviceType > wholeDeviceType || subDeviceType > wholeDeviceType;
    }

    public void postRefresh() {
        // Posts only the CloseEvent tag, with no payload.
        liveBus.post(CloseEvent.TAG);
    }

    public void postStateEvent() {
        // Any of the three states may be null if that device is missing or its read has not yet
        // succeeded.
        liveBus.post(TripleDevStateEvent.TAG, new TripleDevStateEvent(1, panelState, primaryState, secondaryState));
    }

    public void loadPanelState() {
        panelLoaded = false;
        // Without a panel the flag is set at once, so the combined load can still finish.
        if (panelDevice == null) {
            panelLoaded = true;
            notifyIfAllLoaded();
            return;
        }
        queryDeviceState(panelDevice, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                applyDeviceState(panelDevice.getDeviceType(), result);
                panelLoaded = true;
                notifyIfAllLoaded();
            }

            @Override
            public void onError(JSONObject errorInfo, String errorMsg, int errorId) {
                // A failed read leaves the previous panel state in place and still counts as
                // finished. loadResult never receives false.
                panelLoaded = true;
                notifyIfAllLoaded();
            }
        });
    }

    public SingleLiveEvent<Boolean> loadAllStates() {
        // The loading indicator is dismissed only inside notifyIfAllLoaded, once all three reads
        // finish.
        showDefaultLoading();
        // All flags are cleared before any read starts. Otherwise a missing device that finishes
        // at once could find the other flags still true from a previous load and post early.
        primaryLoaded = false;
        panelLoaded = false;
        secondaryLoaded = false;
        loadPrimaryState();
        loadPanelState();
        loadSecondaryState();
        return loadResult;
    }

    public void loadSecondaryState() {
        secondaryLoaded = false;
        if (secondaryDevice == null) {
            secondaryLoaded = true;
            notifyIfAllLoaded();
            return;
        }
        queryDeviceState(secondaryDevice, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // The state is stored before the flag is set, so states are in place when
                // loadResult fires.
                applyDeviceState(secondaryDevice.getDeviceType(), result);
                secondaryLoaded = true;
                notifyIfAllLoaded();
            }

            @Override
            public void onError(JSONObject errorInfo, String errorMsg, int errorId) {
                secondaryLoaded = true;
                notifyIfAllLoaded();
            }
        });
    }

    public void loadPrimaryState() {
        primaryLoaded = false;
        // Without a primary device, its part of the load finishes at once.
        if (primaryDevice == null) {
            primaryLoaded = true;
            notifyIfAllLoaded();
            return;
        }
        queryDeviceState(primaryDevice, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                applyDeviceState(primaryDevice.getDeviceType(), result);
                primaryLoaded = true;
                notifyIfAllLoaded();
            }

            @Override
            public void onError(JSONObject errorInfo, String errorMsg, int errorId) {
                // A failed primary read keeps the previous primary state and still lets the
                // combined load complete.
                primaryLoaded = true;
                notifyIfAllLoaded();
            }
        });
    }
}
