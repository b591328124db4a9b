/*
 * Lists and changes the gateway bindings of targetDevice. loadBindList asks the gateway for the
 * target's bind list and keeps entries that exist locally. It splits them into bindableDevices and
 * otherDevices by DeviceTypeUtils.canMatch and updates the two observable flags. bindDevices sends
 * the chosen devices plus the target in one bindDeviceList call; bindToTarget sends one
 * unbindDevices request. Each of these returns a new SingleLiveEvent posted true or false when the
 * gateway answers, and targetDevice must be set before loadBindList, which reads it unchecked.
 */
package com.ixdavo.smarthome.ui.device.add.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DevState;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.BindListResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceListViewModel extends SmartBaseViewModel {

    /**
     * Device whose bindings are listed and changed; its type, number and channel go into every
     * request.
     */
    public DeviceItemBean   targetDevice;
    /**
     * Set only after a successful load, from whether each list ended up non-empty.
     */
    public ObservableBoolean hasBindableDevices = new ObservableBoolean(false);
    public ObservableBoolean hasOtherDevices = new ObservableBoolean(false);
    public List<String> pendingNames = new ArrayList<>();

    public List<DeviceItemBean> bindableDevices = new ArrayList<>();//可绑定的设备列表
    public List<DeviceItemBean> otherDevices = new ArrayList<>();   //其他设备列表
    public List<DeviceItemBean> selectedDevices = new ArrayList<>();
    public List<DeviceItemBean> candidateDevices = new ArrayList<>();

    public BindDeviceListViewModel(Application application) {
        super(application);
    }

    //设备绑定
    public SingleLiveEvent<Boolean> bindDevices(List<DeviceItemBean> bindList) {
        // A new event per call, so a caller observes only the answer to its own request.
        SingleLiveEvent<Boolean> action = new SingleLiveEvent<>();
        // With no devices or no target, the success toast shows, no request is sent and the
        // returned event is never posted.
        if (bindList == null || bindList.size() == 0 || targetDevice == null) {
            showToast(getString(R.string.bind_gateway_success));
            return action;
        }
        showDefaultLoading();
        List<DevState> deviceList = new ArrayList<>();
        // Each device becomes a DevState of parsed type code, number and channel. The target is
        // appended last, so binding 2 devices sends 3 entries with the target third.
        for (DeviceItemBean bean : bindList) {
            int devType = DeviceTypeUtils.parseHexCode(bean.getDeviceType());
            deviceList.add(new DevState(devType, bean.getDeviceNum(), bean.getDeviceChannel()));
        }
        deviceList.add(new DevState(DeviceTypeUtils.parseHexCode(targetDevice.getDeviceType()), targetDevice.getDeviceNum(), targetDevice.getDeviceChannel()));
        // The group flag comes from the target's type; it is sent together with the value 2.
        int deviceTypeGroupCode = CommonUtils.getDeviceGroupFlag(targetDevice.getDeviceType());
        DeviceMessage.create().bindDeviceList(this, 2, deviceTypeGroupCode, deviceList, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject params) {
                dismissLoading();
                showToast(getString(R.string.bind_gateway_success));
                // postValue lets the callback deliver the result without being on the main thread.
                action.postValue(true);
            }

            @Override
            public void onError(JSONObject params, String errorMessage, int errorCode) {
                dismissLoading();
                showToast(getString(R.string.bind_gateway_error));
                action.postValue(false);
            }
        });
        return action;
    }

    //加载绑定设备列表
    public SingleLiveEvent<Boolean> loadBindList() {
        SingleLiveEvent<Boolean> action = new SingleLiveEvent<>();
        showDefaultLoading();
        // Both lists are cleared before the request, so they stay empty while it runs and after an
        // error.
        bindableDevices.clear();
        otherDevices.clear();
        int devType = DeviceTypeUtils.parseHexCode(targetDevice.getDeviceType());
        DeviceMessage.create().getBind(this, targetDevice.getDeviceNum(), targetDevice.getDeviceChannel(), devType, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject params) {
                String result = params.toString();
                //解析设备列表，只保留本地存在的设备
                BindListResponse response = gson.fromJson(result, BindListResponse.class);
                List<BindListResponse.DeviceResponse> deviceList = response.getBindList();
                for (BindListResponse.DeviceResponse deviceInfo : deviceList) {
                    // Entries with no matching local device are dropped. canMatch decides
                    // between the bindable and other lists.
                    DeviceItemBean bean = model.findDevice(houseId, deviceInfo.getDevNo(), deviceInfo.getDevCh(), -1);
                    if (bean != null) { //找到本地设备
                        if (DeviceTypeUtils.canMatch(bean.getDeviceType(), bean.getDevModleId())) {
                            bindableDevices.add(bean);
                        } else {
                            otherDevices.add(bean);
                        }
                    }
                }
                // The flags change only here, on success.
                hasBindableDevices.set(bindableDevices.size() > 0);
                hasOtherDevices.set(otherDevices.size() > 0);
                dismissLoading();
                action.postValue(true);
            }

            @Override
            public void onError(JSONObject params, String errorMessage, int errorCode) {
                dismissLoading();
                // On error the flags keep their previous values even though both lists were
                // cleared.
                showToast(ErrorMessages.getErrorMessage(errorCode));
                action.postValue(false);
            }
        });

        return action;
    }

    /**
     * Saves the device to local storage through the model; no gateway request is sent.
     */
    public void recordBindDevice(DeviceItemBean bean) {
        model.saveDeviceLocal(bean);
    }

    //绑定到目标设备
    public SingleLiveEvent<Boolean> bindToTarget(DeviceItemBean bindBean) {
        // Sends an unbindDevices request: the target's type code, number and channel come first,
        // then bindBean's, then a group flag. Without a bindBean or target, no loading shows and
        // the event is never posted.
        SingleLiveEvent<Boolean> action = new SingleLiveEvent<>();
        if (bindBean != null) {
            if (targetDevice != null) {
                int targetType = DeviceTypeUtils.parseHexCode(targetDevice.getDeviceType());
                int targetNum = targetDevice.getDeviceNum();
                int targetCh = targetDevice.getDeviceChannel();

                int type = DeviceTypeUtils.parseHexCode(bindBean.getDeviceType());
                int devNo = bindBean.getDeviceNum();
                int devCh = bindBean.getDeviceChannel();
                // Unlike bindDevices, the group flag here comes from bindBean's type, not the
                // target's.
                int flag = CommonUtils.getDeviceGroupFlag(bindBean.getDeviceType());
                showDefaultLoading();
                DeviceMessage.create().unbindDevices(this, targetType, targetNum, targetCh, type, devNo, devCh, flag, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject params) {
                        dismissLoading();
                        action.postValue(true);
                    }

                    @Override
                    public void onError(JSONObject params, String errorMessage, int errorCode) {
                        dismissLoading();
                        action.postValue(false);
                    }
                });
            }
        }
        return action;

    }
}
