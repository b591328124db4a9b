/*
 * Backs the room detail screen. bindZone copies a zone into the bound fields, and editCommand
 * opens the add and edit screen for that zone when sub-accounts are enabled. checkDeleteDevice
 * decides whether a device may be removed; if it may, removeDevice asks the gateway to delete it
 * and then updates local storage. Every outcome of a delete attempt goes through the single
 * deviceResult event: null for a refusal or failure, and the device itself for success.
 */
package com.ixdavo.smarthome.ui.family.viewmodel;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import app.binding.Action;
import app.binding.ConditionalCallback;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.family.RoomAddActivity;

import java.util.List;

public class RoomEditViewModel extends SmartBaseViewModel {

    public ObservableField<ZoneItemBean> zoneItem = new ObservableField<>();
    public ObservableField<Drawable> zoneIcon = new ObservableField<>();
    public ObservableInt iconType = new ObservableInt();
    public ObservableField<String> zoneName = new ObservableField<>();
    public ObservableField<String> floorName = new ObservableField<>();
    public ObservableLong floorId = new ObservableLong();
    public ObservableLong houseId = new ObservableLong();
    /**
     * Gate for editCommand; while it is false the command only shows a toast.
     */
    public boolean subAccountEnabled;

    public RoomEditViewModel(Application application) {
        super(application);
    }

    public ConditionalCallback editCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            if (!subAccountEnabled) {
                showToast(getString(R.string.toast_sub_account_enable));
                return;
            }
            // Passes the current house id and the bound zone; the zone stays null until bindZone
            // has received a non-null bean.
            openTarget(RoomAddActivity.class, houseId.get(), zoneItem.get());
        }
    });

    /**
     * Shared by every checkDeleteDevice call, so one observer sees the outcome of each attempt.
     */
    private SingleLiveEvent<DeviceItemBean> deviceResult = new SingleLiveEvent<>();

    public ConditionalCallback deleteCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {
        }
    });

    /**
     * Refusals are checked in this order: missing device or type (no toast), use in a scene, use
     * in a linkage, a multi-mode match of type and model, then a bus module whose model is not
     * exempt. Each refusal posts null and returns at once. Only when every check passes are the
     * loading indicator shown and the gateway request sent.
     */
    public SingleLiveEvent<DeviceItemBean> checkDeleteDevice(DeviceItemBean device) {
        if (device == null || device.getDeviceType() == null) {
            deviceResult.postValue(null);
            return deviceResult;
        }
        // 首先检查是否在场景中
        if (model.isSceneDeviceUsed(device.getDeviceNum())) {
            deviceResult.postValue(null);
            showToast(getString(R.string.toast_del_dev_in_scene));
            return deviceResult;
        }
        // 检查是否在联动中
        if (model.isDeviceLinked(device.getDeviceNum())) {
            deviceResult.postValue(null);
            showToast(getString(R.string.toast_del_dev_in_linkage));
            return deviceResult;
        }
        // 检查是否有上级设备
        String deviceType = device.getDeviceType();
        if (DeviceTypeUtils.isMatchMoreMode(deviceType, device.getDevModleId())) {
            deviceResult.postValue(null);
            showToast(getString(R.string.toast_del_dev_in_board));
            return deviceResult;
        } else if (DeviceTypeUtils.isBusModule(deviceType) && !isSpecialModel(device.getDevModleId())) {
            deviceResult.postValue(null);
            showToast(getString(R.string.toast_del_dev_can_enable));
            return deviceResult;
        }
        showDefaultLoading();
        removeDevice(device);
        return deviceResult;
    }

    private void removeDevice(DeviceItemBean device) {
        // On success, the device is removed from local storage by uid and the gateway device
        // version is raised, both before the device is posted. On any error the loading is
        // dismissed and null is posted before the toast is chosen.
        DeviceMessage.create().requestDevice(this, device.getDeviceNum(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                dismissLoading();
                model.deleteDevicesByUid(device.getDeviceUid());
                model.increaseGatewayDeviceVersion();
                deviceResult.postValue(device);
            }

            @Override
            public void onError(JSONObject json, String error, int id) {
                dismissLoading();
                deviceResult.postValue(null);
                // -2 表示网关超时
                if (id == -2) {
                    showToast(getString(R.string.toast_gateway_timeout));
                } else {
                    showToast(getString(R.string.toast_gateway_error));
                }
            }
        });
    }

    // 这些型号不受该设备类型的删除限制
    private boolean isSpecialModel(String devModleId) {
        // Matching ignores case, so "ha-pt-c30a" is also exempt; a null model id is never exempt.
        return devModleId != null && (devModleId.equalsIgnoreCase("HA-PT-C30A") || devModleId.equalsIgnoreCase("HA-PAT-C30A"));
    }


    public List<DeviceItemBean> queryDevices(long houseId, long floorId, long zoneId) {
        return model.getShownNonSecurityDevices(houseId, floorId, zoneId);
    }

    /**
     * A null bean leaves every field unchanged, including the zone used by editCommand.
     */
    public void bindZone(ZoneItemBean itemBean) {
        if (itemBean != null) {
            zoneItem.set(itemBean);
            zoneName.set(itemBean.getZoneName());
            floorName.set(itemBean.getFloorName());
            floorId.set(itemBean.getFloorId());
            houseId.set(itemBean.getHouseId());
        }
    }

}
