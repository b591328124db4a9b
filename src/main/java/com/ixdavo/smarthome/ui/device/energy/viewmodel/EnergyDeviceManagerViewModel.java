/*
 * Manages an energy box and the two child devices bound under it: one fresh-air device and one air
 * panel whose type passes the 0F prefix check. loadDevices finds the current children, and
 * applyDeviceList fills in firmware versions and the filter countdown from a gateway response.
 * selectDevice, unbindDevice, and the private helpers send bind or unbind commands through
 * DeviceMessage. Each slot field, its one-item list and its name label are updated together by
 * bindDevice and clearDeviceSlot. Most methods read energyDevice without a null check, so it must
 * be set before they are called.
 */
package com.ixdavo.smarthome.ui.device.energy.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EnergyDeviceManagerViewModel extends SmartBaseViewModel {

    /**
     * Set only through applyDeviceList; only the first entry of each of its lists is ever read.
     */
    public EnergyDevListResponse deviceListResponse; // 能源盒子设备数据

    public String airVersion = ""; // 四表合一版本
    public String freshVersion = ""; // 新风版本
    /**
     * Taken from the first fresh entry's run time and subtracted from the filter life in
     * updateFilterTime.
     */
    private float usedHours; // 已使用滤芯时间
    public DeviceItemBean freshDevice; // 绑定的新风
    public DeviceItemBean airDevice; // 绑定的四表合一面板
    public DeviceItemBean energyDevice; // 能源盒

    /**
     * May still be null after loadDevices; the two finder methods return null in that case.
     */
    public List<DeviceItemBean> childDevices; // 能源盒下所有的子设备

    public ObservableBoolean visible = new ObservableBoolean(true);
    public ObservableField<String> freshDeviceName = new ObservableField<>(getString(R.string.person_info_un_bind)); // 新风名称
    public ObservableField<String> airDeviceName = new ObservableField<>(getString(R.string.person_info_un_bind)); // 四表合一面板名称
    public ObservableField<String> filterTimeText = new ObservableField<>(); // 滤芯更换时间显示

    /**
     * Holds at most one item, the bound fresh device, and is kept in step with freshDevice and its
     * name label.
     */
    public List<DeviceItemBean> freshDevices = new ArrayList<>(); // 新风列表
    public List<DeviceItemBean> airDevices = new ArrayList<>(); // 四表合一面板列表

    public EnergyDeviceManagerViewModel(Application application) {
        super(application);
    }

    // 获取能源盒下所有子设备
    public void loadDevices() {
        // Both lists are emptied first so that repeated loads do not collect duplicates.
        freshDevices.clear();
        airDevices.clear();
        // With no energy box set, nothing is loaded and the lists stay empty.
        if (energyDevice != null) {
            int houseType = energyDevice.getDeviceNum();
            childDevices = model.getChildDevices(houseId, energyDevice.getDeviceNum());
            // A second lookup runs when the first returns null or an empty list.
            if (childDevices == null || childDevices.size() == 0) {
                childDevices = model.getChildDevices(houseId, houseType);
            }
            // Each finder returns the first matching child, so any further match of the same type
            // is ignored.
            freshDevice = findFreshDevice();
            airDevice = findAirDevice();
            if (freshDevice != null) {
                freshDeviceName.set(freshDevice.getDeviceName());
                freshDevices.add(freshDevice);
            }

            if (airDevice != null) {
                airDeviceName.set(airDevice.getDeviceName());
                airDevices.add(airDevice);
            }
            // Re-applies the stored response, which can now read energyDevice for the filter
            // countdown; a null response returns early.
            applyDeviceList(deviceListResponse);
        }
    }

    // 设置更换滤芯时间
    public void updateFilterTime() {
        // The filter life defaults to 3 months when there is no extra attribute or its type is -1;
        // otherwise that type is used as the month count.
        int month = 3;
        ExtraAttributeBean bean = energyDevice.getExtraAttribute();
        if (bean != null && bean.getType() != -1) {
            month = bean.getType();
        }
        // Months count as 30 days, for example 3 months gives 3*24*30 = 2160 hours; with 1000 used
        // hours, 1160 are left, which formatDays shows as 48 days.
        float totalHours = month * 24 * 30F;
        float leftHours = totalHours - usedHours;
        String formatTime = formatDays(leftHours);
        filterTimeText.set(String.format(Locale.getDefault(), getString(R.string.energy_filter_time_format), month, formatTime));
    }

    /**
     * Type 1 is the fresh slot and 2 the air slot, and other values do nothing. The label shows
     * unbound at once, before the gateway answers; a failed unbind puts the device back through
     * bindDevice.
     */
    public void unbindDevice(int type) {
        if (type == 1) {
            freshDeviceName.set(getString(R.string.person_info_un_bind));
            if (freshDevice != null) {
                unbindFromParent(freshDevice);
            }
        } else if (type == 2) {
            airDeviceName.set(getString(R.string.person_info_un_bind));
            if (airDevice != null) {
                unbindFromParent(airDevice);
            }
        }
    }

    /**
     * Saves the energy box locally, raises the gateway device version and posts an update event
     * carrying that box.
     */
    public void submitDevice() {
        model.saveDeviceLocal(energyDevice);
        model.increaseGatewayDeviceVersion();
        liveBus.post(DeviceItemUpdateEvent.TAG, new DeviceItemUpdateEvent(energyDevice));
    }


    public void clearFilter() {
        // The clear-time command targets the energy box itself, using its device code rather than
        // a parsed hex type. Local usedHours and the filter text are not changed here.
        int parentType = DeviceTypeUtils.parseHexCode(energyDevice.getDeviceType());
        int parentNum = energyDevice.getDeviceNum();
        int parentChannel = energyDevice.getDeviceChannel();
        int deviceType = energyDevice.getDeviceCode();
        showDefaultLoading();
        DeviceMessage.create().controlDeviceWithParam(this, parentType, parentNum, parentChannel, deviceType, "airFresh", "clearTime", -1, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissLoading();
                showToast(getString(R.string.energy_filter_clean_success));
            }

            @Override
            public void onError(JSONObject jsonObject, String result, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
            }
        });
    }

    private DeviceItemBean findFreshDevice() {
        if (childDevices != null) {
            for (DeviceItemBean item : childDevices) {
                if (DeviceTypeUtils.isAirBox(item.getDeviceType())) {
                    return item;
                }
            }
        }
        return null;
    }

    private DeviceItemBean findAirDevice() {
        if (childDevices != null) {
            for (DeviceItemBean item : childDevices) {
                if (DeviceTypeUtils.isPrefix0F(item.getDeviceType())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Fills the slot that matches the device type, replacing any earlier device; a type matching
     * neither check changes nothing.
     */
    private void bindDevice(DeviceItemBean device) {
        if (DeviceTypeUtils.isAirBox(device.getDeviceType())) {
            freshDevices.clear();
            freshDevice = device;
            freshDevices.add(freshDevice);
            freshDeviceName.set(device.getDeviceName());
        } else if (DeviceTypeUtils.isPrefix0F(device.getDeviceType())) {
            airDevices.clear();
            airDevice = device;
            airDevices.add(airDevice);
            airDeviceName.set(device.getDeviceName());
        }
    }

    /**
     * The device is bound under the energy box given by parent type, number and channel. Local
     * state and storage change only after the gateway confirms.
     */
    private void bindToParent(final DeviceItemBean device) {
        int parentType = DeviceTypeUtils.parseHexCode(energyDevice.getDeviceType());
        int parentNum = energyDevice.getDeviceNum();
        int parentChannel = energyDevice.getDeviceChannel();
        int deviceType = DeviceTypeUtils.parseHexCode(device.getDeviceType());
        int deviceNum = device.getDeviceNum();
        int deviceChannel = device.getDeviceChannel();
        showDefaultLoading();
        DeviceMessage.create().bindDevices(this, parentType, parentNum, parentChannel, deviceType, deviceNum, deviceChannel, deviceType, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissLoading();
                bindDevice(device);
                device.setParentDeviceNum(parentNum);
                model.saveDeviceLocal(device);
                model.increaseGatewayDeviceVersion();
            }

            @Override
            public void onError(JSONObject jsonObject, String result, int code) {
                // selectDevice already showed the new name, so a failed bind clears the slot back
                // to unbound.
                clearDeviceSlot(device);
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
            }
        });
    }

    /**
     * On success the device's parent number is set to -1, which marks it as having no parent, and
     * it is saved locally.
     */
    private void unbindFromParent(final DeviceItemBean device) {
        int parentType = DeviceTypeUtils.parseHexCode(energyDevice.getDeviceType());
        int parentNum = energyDevice.getDeviceNum();
        int parentChannel = energyDevice.getDeviceChannel();
        int deviceType = DeviceTypeUtils.parseHexCode(device.getDeviceType());
        int deviceNum = device.getDeviceNum();
        int deviceChannel = device.getDeviceChannel();
        showDefaultLoading();
        DeviceMessage.create().unbindDevices(this, parentType, parentNum, parentChannel, deviceType, deviceNum, deviceChannel, deviceType, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissLoading();
                clearDeviceSlot(device);
                device.setParentDeviceNum(-1);
                model.saveDeviceLocal(device);
                model.increaseGatewayDeviceVersion();
            }

            @Override
            public void onError(JSONObject ret, String mea, int errCode) {
                // Restores the slot and name that unbindDevice cleared before sending the request.
                bindDevice(device);
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errCode));
            }
        });
    }

    /**
     * The reverse of bindDevice: the field goes null, the list empties and the label shows
     * unbound.
     */
    private void clearDeviceSlot(DeviceItemBean device) {
        if (DeviceTypeUtils.isAirBox(device.getDeviceType())) {
            freshDevice = null;
            freshDevices.clear();
            freshDeviceName.set(getString(R.string.person_info_un_bind));
        } else if (DeviceTypeUtils.isPrefix0F(device.getDeviceType())) {
            airDevice = null;
            airDevices.clear();
            airDeviceName.set(getString(R.string.person_info_un_bind));
        }
    }

    /**
     * Keeps whole days only, dropping the remainder: 47.9 hours gives "1" plus the day suffix.
     * Zero, negative, or under 24 hours gives an empty string.
     */
    private String formatDays(float hours) {
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            int days = (int) (hours / 24F);
            if (days > 0) {
                builder.append(days).append(getString(R.string.day_2));
            }
        }
        return builder.toString();
    }

    /**
     * Two chained commands: unbind the old device, then bind the new one. The loading dialog stays
     * up between them and is dismissed by bindToParent's callbacks.
     */
    private void replaceDevice(DeviceItemBean oldDevice, DeviceItemBean newDevice) {
        int parentType = DeviceTypeUtils.parseHexCode(energyDevice.getDeviceType());
        int parentNum = energyDevice.getDeviceNum();
        int parentChannel = energyDevice.getDeviceChannel();
        int deviceType = DeviceTypeUtils.parseHexCode(oldDevice.getDeviceType());
        int deviceNum = oldDevice.getDeviceNum();
        int deviceChannel = oldDevice.getDeviceChannel();
        showDefaultLoading();
        DeviceMessage.create().unbindDevices(this, parentType, parentNum, parentChannel, deviceType, deviceNum, deviceChannel, deviceType, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                oldDevice.setParentDeviceNum(-1);
                model.saveDeviceLocal(oldDevice);
                // The old slot is cleared before the new bind starts, so if that bind fails the
                // slot stays unbound instead of showing the old device.
                clearDeviceSlot(oldDevice);
                bindToParent(newDevice);
            }

            @Override
            public void onError(JSONObject ret, String mea, int errCode) {
                // The new device was never bound; bindDevice puts the old device and its name back
                // over the label that selectDevice changed.
                bindDevice(oldDevice);
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errCode));
            }
        });
    }

    // 选中设备
    public void selectDevice(DeviceItemBean selectedDevice) {
        if (selectedDevice == null) {
            return;
        }
        if (DeviceTypeUtils.isAirBox(selectedDevice.getDeviceType())) {
            freshDeviceName.set(selectedDevice.getDeviceName());
            if (freshDevice != null) {
                replaceDevice(freshDevice, selectedDevice);
            } else {
                bindToParent(selectedDevice);
            }
        } else if (DeviceTypeUtils.isPrefix0F(selectedDevice.getDeviceType())) {
            airDeviceName.set(selectedDevice.getDeviceName());
            if (airDevice != null) {
                replaceDevice(airDevice, selectedDevice);
            } else {
                bindToParent(selectedDevice);
            }
        }
    }

    public void applyDeviceList(EnergyDevListResponse response){
        // The response is stored even when null, which drops any earlier one.
        this.deviceListResponse = response;
        if (deviceListResponse == null) {
            return;
        }
        List<EnergyDevListResponse.EnergyAirBean> airList = deviceListResponse.getAirBeanList();
        if (airList != null && airList.size() > 0) {
            // Version strings get a "V" prefix and keep their previous value when the matching
            // list is null or empty.
            airVersion = "V" + airList.get(0).getVersion();
        }
        List<EnergyDevListResponse.EnergyFreshBean> freshList = deviceListResponse.getFreshBeanList();
        if (freshList != null && freshList.size() > 0) {
            EnergyDevListResponse.EnergyFreshBean freshBean = freshList.get(0);
            freshVersion = "V" + freshBean.getVersion();
            usedHours = freshBean.getRunTime();
            // Runs only when fresh data exists, so energyDevice must already be set when a
            // response carrying fresh data is applied.
            updateFilterTime();
        }
    }
}
