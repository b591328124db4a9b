/*
 * Edits a panel's key list and writes it back. loadDevice stores the panel, copies its keys into a
 * working list, records a JSON snapshot and resolves the panel's type. buildPermitJoinResult turns
 * the working keys into a channel list, and applyPermitJoinResult rebuilds the keys from such a
 * result. saveDevices stores the keys and takes a second snapshot, and publishIfChanged posts an
 * update only when the two snapshots differ. deleteDevice separately requests removal and clears
 * the local rows on success.
 */
package com.ixdavo.smarthome.ui.panel.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.compoment.bus.event.RefreshEvent;
import com.ixdavo.smarthome.repository.bean.builder.DeviceItemBeanBuilder;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PanelSettingViewModel extends SmartBaseViewModel {
    /**
     * Written from the delete callback; volatile makes the latest value visible to other threads
     * that read it.
     */
    public volatile boolean deleteSucceeded = false;    // 是否删除成功

    /**
     * When set, saveDevices deletes the original keys with deleteDevice instead of removeDevice.
     */
    public boolean unbindMode = false;
    public boolean busy = false;

    private DeviceTypeBean deviceType;  // 面板类型
    private DeviceItemBean device;      // 面板
    /**
     * Working copy of the keys from loadDevice. The list itself is new, but its items are the same
     * objects as in originalDevices, so the setters in applyPermitJoinResult change both.
     */
    private List<DeviceItemBean> devices;           // 当前按键
    private List<DeviceItemBean> originalDevices;   // 原始按键
    /**
     * JSON of the panel plus its keys, taken at load time and compared against currentSnapshot in
     * publishIfChanged.
     */
    private String originalSnapshot;                     // 原始快照
    private String currentSnapshot;                      // 当前快照

    public PanelSettingViewModel(Application application) {
        super(application);
    }

    /**
     * Loading is shown until the callback arrives. On success, local rows with this device number
     * are removed, the gateway device version is raised, a refresh event is posted and finish is
     * called. On error, only a failure toast is shown.
     */
    public void deleteDevice(DeviceItemBean device) {
        showDefaultLoading();
        DeviceMessage.create().requestDevice(this, device.getDeviceNum(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                deleteSucceeded = true;
                model.deleteDevicesByNum(houseId, device.getDeviceNum());
                model.increaseGatewayDeviceVersion();
                liveBus.post(RefreshEvent.TAG);
                dismissLoading();
                finish();
            }

            @Override
            public void onError(JSONObject object, String errMsg, int errCode) {
                deleteSucceeded = false;
                dismissLoading();
                showToast(getString(R.string.ys_camera_delete_fail));
            }
        });
    }

    // 查找按键
    public List<DeviceItemBean> getDevicesByUid(String uid) {
        return model.getDevicesByPuid(houseId, uid);
    }

    public List<DeviceItemBean> getDevices() {
        return devices;
    }

    /**
     * Requires loadDevice to have run first, since the panel and the working key list are read
     * here.
     */
    public PermitJoinResultBean buildPermitJoinResult() {
        PermitJoinResultBean permitJoinResult = new PermitJoinResultBean();
        permitJoinResult.setDevNo(device.getDeviceNum());
        permitJoinResult.setDevModleId(device.getDevModleId());
        permitJoinResult.setDevModleHw(device.getDevModleHw());
        permitJoinResult.setDevModleSw(device.getDevModleSw());
        permitJoinResult.setDevIeeeAddr(device.getDevLeeeAddr());

        List<PermitJoinResultBean.ChannelBean> channelList = new ArrayList<>();
        for (DeviceItemBean item : devices) {
            // Channels are numbered from the list's current size, so a key that adds a second
            // entry shifts the keys after it. For example, a 0202 key followed by another key
            // gives entries on channel 1 (cmd 0, input 1), channel 1 (cmd 1, input 2), then
            // channel 3 for the second key.
            int channel = channelList.size() + 1;
            PermitJoinResultBean.ChannelBean bean = new PermitJoinResultBean.ChannelBean();
            // The type string is parsed as hexadecimal, so "0202" becomes 514.
            bean.setDevType(Integer.parseInt(item.getDeviceType(), 16));
            bean.setDevCh(channel);
            bean.setInput(channel);
            bean.setOutput(channel);
            channelList.add(bean);
            // Types 0202 and 0203 get a second entry on the same channel, with cmd 1 and the next
            // input and output number; the first entry takes cmd 0.
            if ("0202".equals(item.getDeviceType()) || "0203".equals(item.getDeviceType())) {
                bean.setCmd(0);
                PermitJoinResultBean.ChannelBean extraBean = new PermitJoinResultBean.ChannelBean();
                extraBean.setDevType(Integer.parseInt(item.getDeviceType(), 16));
                extraBean.setDevCh(channel);
                extraBean.setInput(++channel);
                extraBean.setOutput(channel);
                extraBean.setCmd(1);
                channelList.add(extraBean);
            }
        }

        permitJoinResult.setChList(channelList);
        return permitJoinResult;
    }

    public DeviceTypeBean getDeviceType() {
        return deviceType;
    }

    public DeviceItemBean getDevice() {
        return device;
    }

    /**
     * Entry i of the result updates key i in place when that key exists. Otherwise a new key is
     * built under the panel's uid with a newly generated roomId. Keys beyond the result's channel
     * count are dropped. Requires the working list from loadDevice.
     */
    public void applyPermitJoinResult(PermitJoinResultBean bean) {
        List<DeviceItemBean> deviceItemBeans = new ArrayList<>();
        for (int i = 0; i < bean.getChList().size(); i++) {
            PermitJoinResultBean.ChannelBean channelBean = bean.getChList().get(i);

            if (i < devices.size()) {
                // 更新本地按键属性
                DeviceItemBean deviceItemBean = devices.get(i);
                deviceItemBean.setDeviceType(DeviceTypeUtils.toFourDigitHex(channelBean.getDevType()));
                deviceItemBean.setDeviceChannel(channelBean.getDevCh());
                deviceItemBeans.add(deviceItemBean);
            } else {
                // 新增本地按键，属性需设置
                String deviceUid = device.getDeviceUid();
                String roomId = CommonUtils.generateUuid();
                DeviceItemBean deviceItem = DeviceItemBeanBuilder.buildCustomDevice(getApplication(), deviceUid, roomId, bean, channelBean, deviceType);
                deviceItemBeans.add(deviceItem);
            }
        }

        // The same list object is cleared and refilled, so callers holding it from getDevices see
        // the new keys.
        devices.clear();
        devices.addAll(deviceItemBeans);

    }

    // 保存所有按键
    public void saveDevices(DeviceItemBean parentDevice, List<DeviceItemBean> deviceItemList) {
        // The snapshot is taken from the arguments before any write, so publishIfChanged can
        // compare it.
        currentSnapshot = gson.toJson(parentDevice) + gson.toJson(deviceItemList);

        if (originalDevices != null) {
            for (DeviceItemBean item : originalDevices) {
                // In unbind mode the original keys are deleted with their scene and linkage
                // references. Otherwise only their rows are removed before the new list replaces them.
                if (unbindMode) {
                    model.deleteDevice(item);
                } else {
                    model.removeDevice(item);
                }
            }
        }
        // The parent is updated only if it is already stored, and then the given keys are written.
        model.updateDeviceIfExists(parentDevice);
        model.replaceDevices(deviceItemList);
    }

    /**
     * Must run before the other methods, because originalSnapshot and the working list are set
     * here.
     */
    public void loadDevice(DeviceItemBean device) {
        this.device = device;
        originalDevices = getDevicesByUid(device.getDeviceUid());
        devices = originalDevices == null ? null : new ArrayList<>(originalDevices);
        originalSnapshot = gson.toJson(this.device) + gson.toJson(devices);
        // Picks the first third-type entry whose parent type equals the panel's type. If none
        // matches, the type from an earlier load is kept.
        Map<String, DeviceTypeBean> deviceTypeMap = userManager.getThirdTypeList();
        if (deviceTypeMap != null) {
            Set<String> types = deviceTypeMap.keySet();
            for (String type : types) {
                DeviceTypeBean deviceType = deviceTypeMap.get(type);
                if (deviceType != null) {
                    if (this.device.getDeviceType().equals(deviceType.getParentDeviceType())) {
                        this.deviceType = deviceType;
                        break;
                    }
                }
            }
        }
    }

    public void publishIfChanged(DeviceItemBean detailDevice) {
        // If saveDevices never ran, currentSnapshot is null and this check fails, so the update is
        // still posted.
        if (originalSnapshot.equals(currentSnapshot)) {
            return;
        }

        model.increaseGatewayDeviceVersion();
        liveBus.post(DeviceItemUpdateEvent.TAG, new DeviceItemUpdateEvent(detailDevice));
    }
}
