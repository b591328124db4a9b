/*
 * Device settings logic that keeps a remote device list and the local database in step. The remove
 * paths send the request first and change local rows only after success. Each one then bumps the
 * gateway device version, posts RefreshEvent and finishes the screen. unbindDevice and
 * removeDeviceAndChildren both end in removeDeviceFlow, which picks between a local-only delete
 * and a remote delete. The save paths change only local data and post DeviceItemUpdateEvent with
 * the edited item.
 */
package com.ixdavo.smarthome.ui.device.common.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.compoment.bus.event.RefreshEvent;
import com.ixdavo.smarthome.database.SmartHomeRepository;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

public class DeviceSettingViewModel extends SmartBaseViewModel {
    /**
     * Chooses how changeDevice writes: true uses saveDeviceLocal, false uses updateDeviceIfExists.
     */
    public boolean editMode = false;
    public ObservableBoolean canEditName = new ObservableBoolean(false);
    public ObservableBoolean canDelete = new ObservableBoolean(false);

    /**
     * Cached on first access by getDeviceList and never reloaded afterwards.
     */
    public List<DeviceItemBean> deviceList;


    public DeviceSettingViewModel(Application application) {
        super(application);
    }

    /**
     * On failure the local rows stay untouched and only the error message for the code is shown.
     */
    public void removeDevice(DeviceItemBean bean) {
        showDefaultLoading();
        DeviceMessage.create().requestDevice(this, bean.getDeviceNum(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                dismissLoading();
                model.deleteDevicesByNum(houseId, bean.getDeviceNum());
                model.increaseGatewayDeviceVersion();
                liveBus.post(RefreshEvent.TAG);
                finish();
            }

            @Override
            public void onError(JSONObject body, String error, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
            }
        });
    }

    public void removeDeviceFlow(DeviceItemBean bean) {
        showDefaultLoading();
        // For isPrefix41 types, several local rows can share one device number. When more than one
        // row exists, only this row is deleted locally and nothing is sent. When one row or none
        // exists, the whole device is removed remotely. For example, three rows with number 12
        // lead to a local delete of one row.
        if (DeviceTypeUtils.isPrefix41(bean.getDeviceType())) {
            int size = model.getDevices(houseId, -1L, -1L, bean.getDeviceNum()).size();
            if (size > 1) {
                model.deleteDevice(bean);
                model.increaseGatewayDeviceVersion();
                liveBus.post(RefreshEvent.TAG);
                finish();
            } else {
                DeviceMessage.create().requestDevice(this, bean.getDeviceNum(), new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        dismissLoading();
                        model.deleteDevicesByNum(houseId, bean.getDeviceNum());
                        model.increaseGatewayDeviceVersion();
                        liveBus.post(RefreshEvent.TAG);
                        finish();
                    }

                    @Override
                    public void onError(JSONObject body, String error, int code) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(code));
                    }
                });
            }
        } else {
            DeviceMessage.create().requestDevice(this, bean.getDeviceNum(), new JsonCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    dismissLoading();
                    model.deleteDevicesByNum(houseId, bean.getDeviceNum());
                    model.increaseGatewayDeviceVersion();
                    liveBus.post(RefreshEvent.TAG);
                    finish();
                }

                @Override
                public void onError(JSONObject body, String error, int code) {
                    dismissLoading();
                    showToast(ErrorMessages.getErrorMessage(code));
                }
            });
        }
    }

    /**
     * Refuses the delete with a toast while any device lists this one's uid as its parent.
     * Otherwise the delete is local only, with no remote request.
     */
    public void deleteDeviceIfAllowed(DeviceItemBean bean) {
        List<DeviceItemBean> list = model.getDevicesByPuid(
                houseId, bean.getDeviceUid());
        if (list != null && list.size() != 0) {
            showToast(getString(R.string.toast_delete_distribution_box));
            return;
        }
        model.deleteDevice(bean);
        model.increaseGatewayDeviceVersion();
        liveBus.post(RefreshEvent.TAG);
        finish();
    }

    /**
     * Children are detached first by zeroing both parent fields and saving them. This way they
     * survive when the parent's number is deleted, and the refresh event is posted before the
     * removal starts.
     */
    public void removeDeviceAndChildren(DeviceItemBean bean) {
        int deviceNum = bean.getDeviceNum();
        List<DeviceItemBean> list = model.getChildDevices(houseId, deviceNum);
        if (list != null && list.size() > 0) {
            for (DeviceItemBean extra : list) {
                extra.setParentDeviceNum(0);
                extra.setDeviceParentId(0L);
            }
            model.updateDevices(list);
            model.increaseGatewayDeviceVersion();
            liveBus.post(RefreshEvent.TAG);
        }
        removeDeviceFlow(bean);
    }

    /**
     * Deletes by number and channel. On success, local child rows under this uid are removed and
     * removeDeviceFlow runs, which shows loading again and may send its own request.
     */
    public void unbindDevice(DeviceItemBean bean) {
        showDefaultLoading();
        DeviceMessage.create().deleteDevice(this, bean.getDeviceNum(), bean.getDeviceChannel(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                SmartHomeRepository.deleteDevicesByPuid(bean.getDeviceUid(), bean.getHouseId());
                model.increaseGatewayDeviceVersion();
                removeDeviceFlow(bean);
            }

            @Override
            public void onError(JSONObject body, String error, int code) {
                dismissLoading();
                // Error code 104 follows the same path as success; every other code only shows a
                // toast.
                if (code == 104) {
                    SmartHomeRepository.deleteDevicesByPuid(bean.getDeviceUid(), bean.getHouseId());
                    model.increaseGatewayDeviceVersion();
                    removeDeviceFlow(bean);
                } else {
                    showToast(ErrorMessages.getErrorMessage(code));
                }
            }
        });
    }

    /**
     * The next free device number is one above the highest stored, so a maximum of 7 gives 8.
     */
    public int nextIndex() {
        int count = model.getMaxDeviceNum();
        return count + 1;
    }

    public DeviceItemBean findParentDevice(DeviceItemBean item) {
        if (item != null) {
            String puid = item.getDevicePuid();
            return model.findDeviceByIdentifier(houseId, puid);
        }
        return null;
    }

    public List<DeviceItemBean> getDeviceList() {
        if (deviceList == null) {
            deviceList = model.listDevicesLocal(houseId);
        }
        return deviceList;
    }

    /**
     * Always writes the item, whether or not it already exists, regardless of editMode.
     */
    public void saveDevice(DeviceItemBean item) {
        showDefaultLoading();
        model.saveDeviceLocal(item);
        model.increaseGatewayDeviceVersion();
        liveBus.post(DeviceItemUpdateEvent.TAG, new DeviceItemUpdateEvent(item));
        dismissLoading();
        showToast(getString(R.string.toast_save_success));
    }

    public void changeDevice(DeviceItemBean item) {
        showDefaultLoading();
        if (editMode) {
            model.saveDeviceLocal(item);
        } else {
            model.updateDeviceIfExists(item);
        }
        model.increaseGatewayDeviceVersion();
        liveBus.post(DeviceItemUpdateEvent.TAG, new DeviceItemUpdateEvent(item));
        dismissLoading();
        showToast(getString(R.string.toast_change_success));
    }

}
