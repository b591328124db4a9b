/*
 * Backs a security screen for one house: it reads and toggles arming state for single devices or
 * the whole house, lists zones and their security devices, and runs security scenes. Device state
 * is pushed through DeviceMessage commands, and results come back on the main thread as toasts,
 * the observable allDefended flag and SingleLiveEvent values that fire only on success. The local
 * model (houseId, model) supplies devices, zones and scenes, and getScenes may rebuild the four
 * default scenes. queryDefendStatus refreshes each device's open and alarm flags and fills
 * unarmedDevices, and executeScene copies a scene's stored device statuses onto the shown devices.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.bean.gwresponse.DevDefendListResponse;
import com.ixdavo.lib.bean.gwresponse.DevDefendResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityViewModel extends SmartBaseViewModel {
    /**
     * Drives toggleAllDefend: true sends "on", false sends "off", and each successful whole-house
     * toggle inverts it.
     */
    public ObservableBoolean allDefended;
    public List<SceneItemBean> sceneItems;
    public ObservableBoolean showSceneSwitch;
    public ObservableBoolean showDeviceSwitch;
    public ObservableBoolean showZoneSwitch;

    public SingleLiveEvent<Boolean> defendResult;

    /**
     * Devices that queryDefendStatus found no gateway defence state for; it is cleared and
     * refilled on each successful reply.
     */
    public List<DeviceItemBean> unarmedDevices;
    /**
     * Backing list that getZones clears and refills in place, so callers holding the returned
     * reference see later rebuilds.
     */
    private List<ZoneItemBean> zones;

    public SecurityViewModel(Application application) {
        super(application);
        allDefended = new ObservableBoolean(true);
        showSceneSwitch = new ObservableBoolean();
        showDeviceSwitch = new ObservableBoolean();
        showZoneSwitch = new ObservableBoolean();
        zones = new ArrayList<>();
        unarmedDevices = new ArrayList<>();
        defendResult = new SingleLiveEvent<>();
    }

    /**
     * Sets allDefended true when at least one device, apart from types "1000" and "0D0B", reports
     * isOpen false, and false otherwise (also for an empty list); a null list leaves the flag
     * unchanged. Example: one "0402" device with isOpen false gives true.
     */
    public void updateAllDefendState(List<DeviceItemBean> deviceList) {

        if (deviceList != null) {
            boolean off = false;
            for (DeviceItemBean deviceItemBean : deviceList) {
                if (!deviceItemBean.getDeviceType().equals("1000")
                        && !deviceItemBean.getDeviceType().equals("0D0B")) {
                    if (!deviceItemBean.isOpen()) {
                        off = true;
                    }
                }
            }
            allDefended.set(off);
        }
    }

    /**
     * Sends one house-wide defence command; the action comes from the current flag, so a flag of
     * true sends "on". On error the flag is left as it was and only a failure toast is shown.
     */
    public void toggleAllDefend() {
        final boolean oldOpen = allDefended.get();
        final String action = oldOpen ? "on" : "off";
        showDefaultLoading();
        DeviceMessage.create().controlAllDefence(this, action, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissLoading();
                List<DeviceItemBean> defendList = getDefendableDevices();
                // With no per-device candidates the house-wide reply alone counts as done;
                // otherwise the per-device commands are also sent before the flag flips.
                if (defendList.size() == 0) {
                    allDefended.set(!oldOpen);
                    showToast(getString(oldOpen ? R.string.toast_all_defend_on_success : R.string.toast_all_defend_off_success));
                    defendResult.postValue(Boolean.TRUE);
                } else {
                    setAllDevicesDefend(defendList, action);
                }
            }

            @Override
            public void onError(JSONObject jsonObject, String message, int code) {
                dismissLoading();
                showToast(getString(oldOpen ? R.string.toast_all_defend_on_fail : R.string.toast_all_defend_off_fail));
            }
        });

    }

    /**
     * Arms or disarms one device, sending the opposite of its current isOpen state. Each call
     * returns a new event that is posted only on success; the passed bean's isOpen is not changed
     * here, so the caller must update or re-query it.
     */
    public SingleLiveEvent<Boolean> toggleDefend(DeviceItemBean deviceItemBean) {
        final SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        final int deviceType =  DeviceTypeUtils.parseHexCode(deviceItemBean.getDeviceType());
        final boolean oldOpen = deviceItemBean.isOpen();
        final String action = oldOpen ? "off" : "on";
        showDefaultLoading();
        DeviceMessage.create().controlDefence(this, deviceType, deviceItemBean.getDeviceNum(), deviceItemBean.getDeviceChannel(), action, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissLoading();
                result.postValue(Boolean.TRUE);
                showToast(getString(oldOpen ? R.string.toast_defend_off_success : R.string.toast_defend_on_success));
            }

            @Override
            public void onError(JSONObject jsonObject, String message, int code) {
                dismissLoading();
                // Code 104 shows the shared error text for that code instead of the generic on or
                // off failure toast.
                if (code == 104) {
                    showToast(ErrorMessages.getErrorMessage(code));
                } else {
                    showToast(getString(oldOpen ? R.string.toast_defend_off_fail : R.string.toast_defend_on_fail));
                }
            }
        });
        return result;
    }

    /**
     * Sends controlDefence for every listed device with a null callback, so replies are not
     * awaited and the flag flips and the success toast shows right after the requests are issued,
     * whatever each device answers.
     */
    private void setAllDevicesDefend(List<DeviceItemBean> defendList, final String action) {
        for (DeviceItemBean deviceItemBean : defendList) {
            final int deviceType = DeviceTypeUtils.parseHexCode(deviceItemBean.getDeviceType());
            DeviceMessage.create().controlDefence(this, deviceType, deviceItemBean.getDeviceNum(), deviceItemBean.getDeviceChannel(), action, null);
        }
        // Reads the flag again rather than taking the caller's value; in toggleAllDefend nothing
        // changes it in between, so the toast matches the action sent.
        boolean oldOpen = allDefended.get();
        allDefended.set(!oldOpen);
        showToast(getString(oldOpen ? R.string.toast_all_defend_on_success : R.string.toast_all_defend_off_success));
        defendResult.postValue(Boolean.TRUE);
    }

    /**
     * Reads the house's devices from SmartHomeRepository instead of model, using the same houseId.
     */
    private List<DeviceItemBean> getDefendableDevices() {
        List<DeviceItemBean> deviceList = SmartHomeRepository.newInstance().listDevicesInHouse(houseId);
        List<DeviceItemBean> defendList = new ArrayList<>();
        for (DeviceItemBean deviceItemBean : deviceList) {
            // Keeps devices whose type passes isPrefix4D and fails isInCodes4D; the result may be
            // empty.
            if (DeviceTypeUtils.isPrefix4D(deviceItemBean.getDeviceType())
                    && !DeviceTypeUtils.isInCodes4D(deviceItemBean.getDeviceType())) {
                defendList.add(deviceItemBean);
            }
        }
        return defendList;
    }

    /**
     * Builds an unsaved scene with a fresh UUID; the scene number also serves as its image type,
     * so scene 2001 gets image type "2001".
     */
    private SceneItemBean createScene(long sceneNum, String nickname) {
        String sceneUid = CommonUtils.generateUuid();
        SceneItemBean scene = new SceneItemBean();
        scene.setSceneUid(sceneUid);
        scene.setIsConfig(1);
        scene.setImgType(String.valueOf(sceneNum));
        scene.setSceneNum(sceneNum);
        scene.setColorType("1");
        scene.setHouseId(houseId);
        scene.setDescription(nickname);
        scene.setSceneName(nickname);
        return scene;
    }

    /**
     * Makes four default scenes numbered 2000 to 2003 named by the first four entries of
     * security_scene_name; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private List<SceneItemBean> createDefaultScenes() {
        List<SceneItemBean> sceneList = new ArrayList<>();
        String[] sceneNames = getApplication().getResources().getStringArray(R.array.security_scene_name);
        for (int i = 0; i < 4; i++) {
            SceneItemBean scene = createScene(2000 + i, sceneNames[i]);
            sceneList.add(scene);
        }
        return sceneList;
    }

    /**
     * Returns the first device from the listCodes4000 query that isCamcu485 accepts, or null when
     * none matches or the query gives null or an empty list.
     */
    public DeviceItemBean findDefendDevice() {
        List<DeviceItemBean> deviceList = model.queryDevices(houseId, -1L, -1L, DeviceTypeUtils.listCodes4000(), -1, -1);
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceItemBean deviceItemBean : deviceList) {
                if (DeviceTypeUtils.isCamcu485(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId())) {
                    return deviceItemBean;
                }
            }
        }
        return null;
    }

    public boolean isGatewayOnline() {
        return model.hasLinkedDeviceType(houseId);
    }

    public boolean hasNoDefendDevice() {
        // True only when findDefendDevice finds nothing.
        return findDefendDevice() == null;
    }

    /**
     * With fromServer false, returns the locally stored custom scenes, or an empty list when the
     * model has none. With fromServer true, any count from 0 to 3 is replaced by the four defaults
     * and the scene version is raised; with 1 to 3 scenes the existing custom scenes are deleted
     * first, while 4 or more are returned untouched.
     */
    public List<SceneItemBean> getScenes(boolean fromServer) {
        List<SceneItemBean> sceneList = model.getScenesByCustomFlag(houseId, true);
        if (null == sceneList) {
            sceneList = new ArrayList<>();
        }
        if (!fromServer) {
            return sceneList;
        }
        if (sceneList.size() == 0) {
            sceneList = createDefaultScenes();
            model.replaceScenes(sceneList);
            model.increaseSceneVersion();
        } else if (sceneList.size() < 4) {
            model.deleteCustomScenes(houseId);
            sceneList = createDefaultScenes();
            model.replaceScenes(sceneList);
            model.increaseSceneVersion();
        }
        return sceneList;
    }

    /**
     * Returns an empty list, not null, when hasGateway is false, so callers may check size
     * directly.
     */
    public List<DeviceItemBean> getDevicesByZone(long id) {
        List<DeviceItemBean> deviceList = new ArrayList<>();
        if (hasGateway()) {
            deviceList = model.getShownSecurityDevices(houseId, id);
        }
        return deviceList;
    }

    /**
     * Rebuilds the zone list only when a gateway exists; otherwise the last built list, possibly
     * empty, is returned unchanged. The synthetic entry with id -1 always comes first, followed by
     * each house zone that has at least one shown security device, so each zone costs one device
     * query.
     */
    public List<ZoneItemBean> getZones() {
        if (hasGateway()) {
            zones.clear();
            //全屋
            ZoneItemBean zoneItemBean = new ZoneItemBean();
            zoneItemBean.setZoneId(-1L);
            zoneItemBean.setZoneName(getString(R.string.smart_security_all_device));
            zones.add(0, zoneItemBean);
            //布防区
            List<ZoneItemBean> zoneList = model.listZonesInHouse(houseId);
            for (ZoneItemBean zoneItem : zoneList) {
                List<DeviceItemBean> deviceList = getDevicesByZone(zoneItem.getZoneId());
                if (deviceList.size() > 0) {
                    zones.add(zoneItem);
                }
            }
        }
        return zones;
    }

    /**
     * Asks the gateway for every defence state and applies it to the given devices by device
     * number. A null or empty list sends nothing, and an error or a reply without a device list
     * leaves the returned event unposted, so observers see nothing in those cases.
     */
    public SingleLiveEvent<Boolean> queryDefendStatus(List<DeviceItemBean> deviceList) {
        final SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (deviceList != null && deviceList.size() > 0) {
            DeviceMessage.create().readAllDefence(this, new JsonCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    unarmedDevices.clear();
                    DevDefendListResponse response = gson.fromJson(jsonObject.toString(), DevDefendListResponse.class);
                    if (response.getDevList() != null) {
                        // Keys are device numbers as strings, so duplicate numbers in the reply
                        // keep the last entry's state and zone state.
                        Map<String, Integer> stateMap = new HashMap<>();
                        Map<String, Integer> alarmMap = new HashMap<>();
                        for (DevDefendResponse defend : response.getDevList()) {
                            stateMap.put(defend.getDevNo() + "", defend.getState());
                            alarmMap.put(defend.getDevNo() + "", defend.getZoneState());
                        }
                        for (DeviceItemBean deviceItemBean : deviceList) {
                            try {
                                int deviceNo = deviceItemBean.getDeviceNum();
                                Integer state = stateMap.get(deviceNo + "");
                                Integer alarm = alarmMap.get(deviceNo + "");
                                if (state != null) {
                                    // State 1 means armed (open); any other reported value disarms
                                    // the bean. Example: devNo 5 with state 1 and zone state 3
                                    // gives open true and alarm true, since 3 & 1 is 1; device 7
                                    // missing from the reply goes to unarmedDevices.
                                    deviceItemBean.setOpen(state == 1);
                                } else {
                                    unarmedDevices.add(deviceItemBean);
                                }
                                if (alarm != null) { //报警
                                    deviceItemBean.setSecurityAlarm(((alarm.intValue() & 0x01) == 0x01));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failure on one device marks it unarmed and the loop goes on
                                // with the rest.
                                unarmedDevices.add(deviceItemBean);
                            }
                        }
                        result.postValue(Boolean.TRUE);
                    }
                }

                @Override
                public void onError(JSONObject jsonObject, String message, int code) {

                }
            });
        }
        return result;
    }

    /**
     * Triggers a scene only if the model holds device entries for it; otherwise a tip toast is
     * shown and the returned event is never posted. The command uses createWithTimeout(60) instead
     * of the default, and on success the scene's stored statuses are copied onto deviceList before
     * the event fires.
     */
    public SingleLiveEvent<Boolean> executeScene(final SceneItemBean sceneItemBean, final List<DeviceItemBean> deviceList) {
        final SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        final List<SceneDeviceBean> sceneDeviceList = model.listSceneDevices(houseId, sceneItemBean.getSceneNum());
        if (sceneDeviceList.size() > 0) {
            showDefaultLoading();
            final DeviceMessage message = DeviceMessage.createWithTimeout(60);
            message.triggerScene(SecurityViewModel.this, sceneItemBean.getSceneNum(), new JsonCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    dismissLoading();
                    showToast(getString(R.string.smart_scene_do_success));
                    applySceneDeviceStatus(sceneDeviceList, deviceList);
                    result.postValue(Boolean.TRUE);
                }

                @Override
                public void onError(JSONObject jsonObject, String errorMsg, int code) {
                    dismissLoading();
                    showToast(ErrorMessages.getErrorMessage(code));
                }
            });
        } else {
            showToast(getString(R.string.smart_scene_doing_tip));
        }
        return result;
    }

    /**
     * 执行场景时，根据场景关联的设备状态响应设备状态
     */
    private void applySceneDeviceStatus(List<SceneDeviceBean> sceneDeviceList, List<DeviceItemBean> deviceList) {
        // Keys join device type and number with "_" so equal numbers of different types don't
        // collide; for duplicate keys the later scene entry wins. Status "1" opens a device, any
        // other non-empty status closes it, and a missing or empty status leaves it as it was.
        Map<String, String> statusMap = new HashMap<>();
        for (SceneDeviceBean sceneDevice : sceneDeviceList) {
            statusMap.put((sceneDevice.getDeviceType() + "_" + sceneDevice.getDeviceNum()), sceneDevice.getDeviceStatus());
        }
        for (DeviceItemBean deviceItemBean : deviceList) {
            String status = statusMap.get((deviceItemBean.getDeviceType() + "_" + deviceItemBean.getDeviceNum()));
            if (!TextUtils.isEmpty(status)) {
                deviceItemBean.setOpen("1".equals(status));
            }
        }
    }
}
