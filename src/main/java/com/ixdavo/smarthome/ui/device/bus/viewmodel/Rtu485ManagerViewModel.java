/*
 * Reads, saves and deletes an RS-485 device's serial config through device messages, keeping the
 * chosen settings as four list positions in fields inherited from the base view model. loadConfig
 * fills those fields from the device's reply and signals completion through a one-shot live event.
 * The screen's pickers then change the fields, and saveConfig sends all four back in one message
 * and closes the screen on success. deleteDevice either drops only the local record, or first
 * makes a device request and then removes every local record sharing the device number.
 */
package com.ixdavo.smarthome.ui.device.bus.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.RTU485ListResponse;
import com.ixdavo.lib.bean.gwresponse.RTU485Response;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.compoment.bus.event.RefreshEvent;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseRtu485ViewModel;

public class Rtu485ManagerViewModel extends BaseRtu485ViewModel {
    public Rtu485ManagerViewModel(Application application) {
        super(application);
    }

    public void saveConfig() {
        // Only the baud-rate position is checked: a negative defaultParityIndex means none was
        // loaded or picked, and the save stops with a toast. The other three positions are sent as
        // they are, in the order data bits, parity, stop bits after the baud rate.
        if(defaultParityIndex < 0) {
            showToast(getString(R.string.toast_select_baud_rate));
            return;
        }
        showDefaultLoading();
        DeviceMessage.create().setRs485Config(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                defaultParityIndex, baudRateIndex, stopBitsIndex, dataBitsIndex, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // On success the screen closes; on error it stays open so the user can try
                        // again.
                        dismissLoading();
                        showToast(getString(R.string.toast_save_success));
                        finish();
                    }

                    @Override
                    public void onError(JSONObject request, String rawStatus, int status) {
                        showToast(getString(R.string.toast_save_fail));
                        dismissLoading();
                    }
                });
    }

    public void deleteDevice(DeviceItemBean item) {
        showDefaultLoading();

        // When a 41-prefix device shares its number with at least one other local device, only
        // this record is removed, and no device request is made. For example, with two records
        // under number 5, deleting one leaves the other. Bumping the gateway device version and
        // posting RefreshEvent lets other screens reload.
        if (DeviceTypeUtils.isPrefix41(item.getDeviceType()) && model.getDevices(houseId, -1L, -1L, item.getDeviceNum()).size() > 1) {
            model.deleteDevice(item);
            model.increaseGatewayDeviceVersion();
            liveBus.post(RefreshEvent.TAG);
            finish();
        } else {
            // Otherwise the request must succeed before local data changes. On success every local
            // device with this number is removed; on error nothing is removed and the status code
            // is turned into a message.
            DeviceMessage.create().requestDevice(this, item.getDeviceNum(), new JsonCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    dismissLoading();
                    model.deleteDevicesByNum(houseId, item.getDeviceNum());
                    model.increaseGatewayDeviceVersion();
                    liveBus.post(RefreshEvent.TAG);
                    finish();
                }

                @Override
                public void onError(JSONObject request, String rawStatus, int status) {
                    dismissLoading();
                    showToast(ErrorMessages.getErrorMessage(status));
                }
            });
        }
    }

    public SingleLiveEvent<Boolean> loadConfig() {

        // A new event is created per call, so each observer sees only this read's outcome;
        // postValue lets the callback complete it from any thread.
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();

        DeviceMessage.create().readDeviceCode(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                deviceItem.getDeviceCode(), new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        RTU485Response response = null;
                        String rawJson = data.toJSONString();
                        // A reply whose text contains "devList" anywhere is parsed as a list of
                        // entries; any other reply is parsed as a single entry.
                        if(rawJson.contains("devList")) {
                            RTU485ListResponse rtu485ListResponse = gson.fromJson(rawJson, RTU485ListResponse.class);

                            // take the first entry whose code matches this device
                            if(rtu485ListResponse != null && rtu485ListResponse.getDevList() != null) {
                                for (RTU485Response rtu485Response : rtu485ListResponse.getDevList()) {
                                    if(rtu485Response.getCode() == deviceItem.getDeviceCode()) {
                                        response = rtu485Response;
                                        break;
                                    }
                                }
                            }

                        } else {
                            response = gson.fromJson(data.toJSONString(), RTU485Response.class);
                        }
                        // Each reading is turned into a list position by the base-class helpers,
                        // stored in the fields the activity reads for each label: baud rate in
                        // defaultParityIndex, data bits in baudRateIndex, parity in stopBitsIndex,
                        // stop bits in dataBitsIndex.
                        if(response != null) {
                            defaultParityIndex = baudRateToIndex(response.getBaudrate());
                            baudRateIndex = dataBitsToIndex(response.getDatabit());
                            stopBitsIndex = parityToIndex(response.getParity());
                            dataBitsIndex = stopBitsToIndex(response.getStopbit());
                        }

                        // true only means a reply arrived; when no list entry matched the device
                        // code, the four fields keep their earlier values.
                        result.postValue(true);
                    }

                    @Override
                    public void onError(JSONObject request, String rawStatus, int status) {
                        // false marks a failed read, though the activity ignores the value and
                        // redraws the labels either way.
                        result.postValue(false);
                    }
                });

        return result;
    }
}
