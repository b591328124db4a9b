/*
 * Holds an energy device's current mode and its fault and running flags for data binding, fed
 * through updateDevList from a device-list response. updateDevList keeps the response and takes
 * the mode from its first device entry. refreshState then derives the flags from the first air
 * entry, the first fresh entry and the fault list. setMode acts only when the device runs without
 * a fault: it sets the mode locally at once, sends it, and puts the earlier mode back if the send
 * fails. setDeviceItem must come before any response that has fresh entries and no faults, because
 * the run-time check reads the item's extra attribute.
 */
package com.ixdavo.smarthome.ui.device.energy.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse.EnergyAirBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse.EnergyDevBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse.EnergyFaultBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse.EnergyFreshBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

public class EnergyModeViewModel extends SmartBaseViewModel {
    public ObservableInt mode = new ObservableInt();
    public ObservableBoolean hasFault = new ObservableBoolean(false);
    public ObservableBoolean running = new ObservableBoolean();
    public EnergyDevListResponse devListResponse;
    private DeviceItemBean deviceItem;
    /**
     * The power flags change only when a response carries the matching entry, and the fresh one
     * only when there is also no fault entry; otherwise the earlier value still feeds running.
     */
    private boolean freshPowerOn;
    private boolean airPowerOn;

    public EnergyModeViewModel(@NonNull Application application) {
        super(application);
    }

    private void refreshState(EnergyDevListResponse readResponse) {
        List<EnergyAirBean> airBeanList = readResponse.getAirBeanList();
        if (airBeanList != null && airBeanList.size() > 0) {
            airPowerOn = airBeanList.get(0).getPowerOn() == 1;
        }

        // 有故障
        List<EnergyFaultBean> faultBeanList = readResponse.getFaultBeanList();
        // Any fault entry marks a fault and skips the fresh run-time check.
        if (faultBeanList != null && faultBeanList.size() > 0) {
            hasFault.set(true);
        } else {
            hasFault.set(false);
            List<EnergyFreshBean> freshBeanList = readResponse.getFreshBeanList();
            if (freshBeanList != null && freshBeanList.size() > 0) {
                EnergyFreshBean energyFreshBean = freshBeanList.get(0);
                freshPowerOn = energyFreshBean.getPowerOn() == 1;
                float runTime = energyFreshBean.getRunTime();
                // The limit is timePeriod * 24 * 30, with timePeriod 3 unless the item's extra
                // attribute gives a type other than -1. Type 6 gives 4320: a run time of 4320
                // passes because the test is strict, while 4320.5 sets the fault.
                int timePeriod = 3;
                ExtraAttributeBean extraAttribute = this.deviceItem.getExtraAttribute();
                if (extraAttribute != null) {
                    int anInt = extraAttribute.getType();
                    if (anInt != -1) {
                        timePeriod = anInt;
                    }
                }
                int maxWorkTime = timePeriod * 24 * 30;
                if (maxWorkTime < runTime) {
                    hasFault.set(true);
                }
            }
        }
        running.set(airPowerOn || freshPowerOn);
    }

    private void updateLocalMode(int mode) {
        if (null != devListResponse) {
            List<EnergyDevBean> devBeanList = devListResponse.getDevBeanList();
            if (devBeanList != null && devBeanList.size() > 0) {
                // The first device entry of the stored response is edited in place, and the whole
                // edited response is passed to postEnergyDevList with true.
                devBeanList.get(0).setMode(mode);
                postEnergyDevList(devListResponse, true);
            }
        }
    }


    /**
     * 设置模式参数
     */
    public void setMode(int modeCode) {
        // The checks run in this order: with no device item it returns silently, then a stopped
        // device and then a fault each show a toast and send nothing.
        if (deviceItem == null) {
            return;
        }
        if (!running.get()) {
            showToast(getString(R.string.energy_please_open_device));
            return;
        }
        if (hasFault.get()) {
            showToast(getString(R.string.energy_handle_fault));
            return;
        }
        // The item's device type is a hex string and is parsed before it is sent.
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        int devNum = deviceItem.getDeviceNum();
        int devChn = deviceItem.getDeviceChannel();
        int devCode = deviceItem.getDeviceCode();

        // The earlier mode is kept so onError can undo the optimistic change to both the bound
        // field and the stored response.
        final int previousMode = mode.get();
        mode.set(modeCode);
        updateLocalMode(modeCode);
        DeviceMessage.create().controlDeviceOper(this,
                deviceType, devNum, devChn, devCode,
                "airMaster", "setMode",
                modeCode, new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject json) {
                        dismissLoading();
                        mode.set(modeCode);
                    }

                    @Override
                    public void onError(JSONObject json, String operation, int errCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errCode));
                        mode.set(previousMode);
                        updateLocalMode(previousMode);
                    }
                });
    }

    public void setDeviceItem(DeviceItemBean deviceItem) {
        this.deviceItem = deviceItem;
    }

    /**
     * 更新设备状态信息
     */
    public void updateDevList(EnergyDevListResponse devList) {
        if (devList == null) {
            return;
        }
        // The response is kept even when its device list is empty, but the mode and flags are
        // refreshed only when a first entry exists.
        this.devListResponse = devList;
        List<EnergyDevBean> devBeanList = devList.getDevBeanList();
        if (devBeanList != null && devBeanList.size() > 0) {
            int devModeCode = devBeanList.get(0).getMode();
            mode.set(devModeCode);
            refreshState(devList);
        }
    }

}
