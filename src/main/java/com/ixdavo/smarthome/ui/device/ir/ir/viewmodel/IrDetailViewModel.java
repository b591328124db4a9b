/*
 * Deletes IR remote sub-devices, refreshes study state and loads linked devices for an IR
 * controller. Every deletion path that succeeds runs the same three steps: it removes local
 * devices by uid, increases the gateway device version and posts the bean on deviceEvent. Network
 * work goes through DeviceMessage with a JsonCallback, showing loading before the request and
 * dismissing it in both callbacks. loadLinkedDevices stores the parsed list locally, refreshes
 * subDevices and then posts linkEvent.
 */
package com.ixdavo.smarthome.ui.device.ir.ir.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.ir.IrLinkBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;

import java.util.List;

public class IrDetailViewModel extends BaseControllerViewModel {

    /**
     * Stays null until loadLinkedDevices succeeds, and it is reloaded before linkEvent is posted.
     */
    public List<DeviceItemBean> subDevices;

    public SingleLiveEvent<DeviceItemBean> deviceEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> linkEvent = new SingleLiveEvent<>();

    public IrDetailViewModel(Application application) {
        super(application);
    }


    public void checkRemoteStudy(DeviceItemBean deviceItem) {
        int remoteId = deviceItem.getExtraAttribute().getRemoteId();
        // The study flag is stored as text, and Integer.parseInt throws NumberFormatException for
        // null or non-numeric values.
        int isStudy = Integer.parseInt(deviceItem.getExtraAttribute().getIsStudy());
        // When the flag is 0 and IrUtils.isRemoteIdInUse returns true, the device is removed
        // locally only and no gateway message is sent. Otherwise the gateway is asked to delete it
        // first.
        if (isStudy == 0 && IrUtils.isRemoteIdInUse(deviceItem, remoteId)) {
            model.deleteDevicesByUid(deviceItem.getDeviceUid());
            model.increaseGatewayDeviceVersion();
            deviceEvent.postValue(deviceItem);
        } else {
            showDefaultLoading();

            DeviceMessage.create().sendDeleteIrDevice(this,
                    deviceItem.getDeviceNum(),
                    deviceItem.getParentDeviceChannel(),
                    remoteId, isStudy,
                    new JsonCallback() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            dismissLoading();
                            model.deleteDevicesByUid(deviceItem.getDeviceUid());
                            model.increaseGatewayDeviceVersion();
                            deviceEvent.postValue(deviceItem);
                        }

                        @Override
                        public void onError(JSONObject object, String message, int errorCode) {
                            dismissLoading();
                            // Error code 104 is handled like success, and the local records are
                            // still removed. Any other code only shows its mapped message.
                            if (errorCode == 104) {
                                model.deleteDevicesByUid(deviceItem.getDeviceUid());
                                model.increaseGatewayDeviceVersion();
                                deviceEvent.postValue(deviceItem);
                            } else {
                                showToast(ErrorMessages.getErrorMessage(errorCode));
                            }
                        }
                    });
        }
    }


    public void refreshStudyState(DeviceItemBean deviceItem) {
        showDefaultLoading();
        // On success the local records are removed as in the delete paths, and on error only the
        // loading view is dismissed, with no toast.
        DeviceMessage.create().requestDevice(this,
                deviceItem.getDeviceNum(), new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        dismissLoading();
                        model.deleteDevicesByUid(deviceItem.getDeviceUid());
                        model.increaseGatewayDeviceVersion();
                        deviceEvent.postValue(deviceItem);
                    }

                    @Override
                    public void onError(JSONObject object, String message, int errorCode) {
                        dismissLoading();
                    }
                });
    }


    public void saveStudyResult(DeviceItemBean deviceItem) {
        // The same three local steps as a successful delete, with no network request.
        model.deleteDevicesByUid(deviceItem.getDeviceUid());
        model.increaseGatewayDeviceVersion();
        deviceEvent.postValue(deviceItem);
    }


    public List<DeviceItemBean> loadSubDevices(String uid) {
        // Returns the devices in the current house whose parent uid is the given uid.
        return model.getDevicesByPuid(houseId, uid);
    }


    public void openRemote(String devName) {
        try {
            // Any exception is printed and swallowed, so the caller gets no sign of failure.
            IrUtils.initKookong(getApplication(), false, devName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void loadLinkedDevices() {
        showDefaultLoading();

        // Uses the inherited deviceItem field, which must be set before this call.
        DeviceMessage.create().sendIrReadList(this, deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                deviceItem.getDeviceType(),
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        dismissLoading();
                        List<IrLinkBean> beans = JSON.parseArray(object.getString("devList"), IrLinkBean.class);
                        // The parsed list is saved and subDevices is reloaded from local storage
                        // before linkEvent is posted, so observers read the stored list.
                        IrUtils.saveLinkedDevices(beans, deviceItem);
                        subDevices = loadSubDevices(deviceItem.getDeviceUid());
                        linkEvent.postValue(true);
                        model.increaseGatewayDeviceVersion();
                    }

                    @Override
                    public void onError(JSONObject object, String message, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });

    }


}
