/*
 * Drives the settings screen: syncing floors, rooms, devices and scenes over DeviceMessage,
 * clearing and restoring the house, checking the account password and naming the air box device. A
 * sync is a chain of stages. Each send task runs on an executor thread, and its callback adds
 * progress and calls the next send method here. As a result, syncType, progress, stepSize,
 * deviceIndex and speDevices are shared across threads, and prepareSync must set them before
 * startSend. progressData and messageData carry progress and final messages to the view, and
 * cancelSync stops the chain at the next callback.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import app.thread.ThreadPools;
import app.util.Logger;
import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AirBox;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.HouseExtraAttr;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.bean.command.Floor485Bean;
import com.ixdavo.lib.bean.command.Room485Bean;
import com.ixdavo.lib.bean.command.Scene485Bean;
import com.ixdavo.lib.bean.command.SpeDev485Bean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.push.PushManager;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Setting ViewModel.
 */
public class SettingViewModel extends SmartBaseViewModel {

    /**
     * Name of the device whose number and channel match the house air box; updateDeviceName sets
     * it, or leaves it empty when nothing matches.
     */
    public ObservableField<String> deviceName = new ObservableField<>();

    /**
     * One-shot messages: the final sync success text and the per-stage sync errors.
     */
    public SingleLiveEvent<String> messageData = new SingleLiveEvent<>();

    /**
     * Progress updates for the sync dialog, each a map from buildProgressMap holding an int
     * percent under progress and a text under msg.
     */
    public SingleLiveEvent<HashMap<String, Object>> progressData = new SingleLiveEvent<>();

    /**
     * Written by prepareSync and cancelSync and read by the send callbacks on other threads, hence
     * volatile. While it is true, every callback returns before doing anything.
     */
    public volatile boolean cancelled;

    /**
     * One of pass, 485, 280, gw or vc, set by the start methods. It picks the device list, the
     * room mapping, the number of progress steps and whether scenes are sent.
     */
    String syncType;
    /**
     * Percent added per completed stage: 100 divided by the step count worked out in prepareSync.
     */
    float stepSize = 0f;
    /**
     * Running percent kept as a float; it is posted truncated to int, so 16.67 shows as 16.
     */
    float progress = 0f;
    /**
     * Index into speDevices of the device being sent; RoomSendCallback resets it to 0 and
     * sendNextDevice moves it on.
     */
    int deviceIndex = 0;

    /**
     * Device count taken in prepareSync; sendNextDevice ends the device stage when deviceIndex
     * reaches it.
     */
    private int totalDevices;
    private List<FloorItemBean> floorList;
    private List<ZoneItemBean> zoneList;
    /**
     * Devices to send in order, package-visible so RoomSendCallback and sendNextDevice can read
     * them.
     */
    List<SpeDev485Bean> speDevices;

    /**
     * Built with no looper argument, so it posts to the looper of the thread that creates the view
     * model; only completeTask goes through it.
     */
    private Handler handler = new Handler();

    public SettingViewModel(Application application) {
        super(application);
    }

    /**
     * Every start method requires isCurrentHouseMasterSlave; otherwise it shows the sub-account
     * toast and stops. It then fixes syncType, which prepareSync reads. pass may run with no
     * devices and sends scenes last.
     */
    public void startPassSync() {
        if (!isCurrentHouseMasterSlave()) {
            showToast(getString(R.string.toast_sub_account_enable));
            return;
        }
        syncType = "pass";
        prepareSync();
    }

    /**
     * 485 needs at least one device and sends scenes last.
     */
    public void start485Sync() {
        if (!isCurrentHouseMasterSlave()) {
            showToast(getString(R.string.toast_sub_account_enable));
            return;
        }
        syncType = "485";
        prepareSync();
    }

    /**
     * 280 keeps only rooms with an image number below 5 and ends after the devices without sending
     * scenes.
     */
    public void start280Sync() {
        if (!isCurrentHouseMasterSlave()) {
            showToast(getString(R.string.toast_sub_account_enable));
            return;
        }
        syncType = "280";
        prepareSync();
    }

    /**
     * gw, like pass, goes on with one blank device when it has none, and sends scenes last.
     */
    public void startGatewaySync() {
        if (!isCurrentHouseMasterSlave()) {
            showToast(getString(R.string.toast_sub_account_enable));
            return;
        }
        syncType = "gw";
        prepareSync();
    }

    /**
     * vc maps room images with 4 in buildRoomData and ends after the devices.
     */
    public void startVcSync() {
        if (!isCurrentHouseMasterSlave()) {
            showToast(getString(R.string.toast_sub_account_enable));
            return;
        }
        syncType = "vc";
        prepareSync();
    }

    /**
     * Restore factory settings.
     */
    public void restoreFactory() {
        // Does nothing, not even showing the loading dialog, when the house is not found. Flag 1
        // calls deleteGateway with the gateway id; any other flag calls removeSubAccount.
        HouseItemBean currentHouse = model.findHouse(houseId);
        if (currentHouse != null) {
            int flag = currentHouse.getMasterSlaveFlag();
            long gatewayId = currentHouse.getGatewayId();
            Observable<BaseResponse> observable;
            if (flag == 1) {
                observable = model.deleteGateway(houseId, gatewayId).compose(RxSchedulers.applySchedulers());
            } else {
                observable = model.removeSubAccount(userInfo.getAccountId(), houseId).compose(RxSchedulers.applySchedulers());
            }
            // Loading is shown only once the request is built, and both outcomes dismiss it.
            showDefaultLoading();
            observable.subscribe(new ApiObserver<BaseResponse>() {

                @Override
                public void onSuccess(BaseResponse data) {
                    dismissLoading();
                    model.deleteHouseCache(houseId);
                    postServiceStatus();
                    showToast(getString(R.string.toast_restore_factory_set));
                }

                @Override
                public void onFail(String code, String message) {
                    dismissLoading();
                    showToast(message);
                }
            });
        }
    }

    /**
     * Check authority password.
     *
     * @param password password input
     */
    public SingleLiveEvent<Boolean> checkPassword(String password) {
        // The returned event gets a value only on a local match (true) or after the login call
        // (true or false); an empty or wrong local password leaves it unset and only shows a
        // toast.
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.lock_input_password_hint));
            return result;
        }
        // When a password is stored, the check is local. Otherwise the password is verified by
        // logging in, and a successful login stores it so later checks stay local.
        if (!TextUtils.isEmpty(userManager.getPassword())) {
            if (password.equals(userManager.getPassword())) {
                result.setValue(true);
            } else {
                showToast(getString(R.string.lock_input_password_error));
            }
        } else {
            String pushId = PushManager.getInstance().getPushId();
            String channelName = PushManager.getInstance().getChannelName();
            String username = userManager.getUsername();
            int roleType = userInfo.getRoleType();
            // For role type 1 the first character of the username is dropped, so a 12-character
            // username sends its last 11 characters as the account.
            String account = roleType == 1 ? username.substring(1) : username;
            showDefaultLoading();
            ApiObserver<BaseResponse<UserInfoBean>> observer = model.loginByPassword(account, password,
                    pushId, channelName, roleType).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiObserver<BaseResponse<UserInfoBean>>() {

                        @Override
                        public void onSuccess(BaseResponse<UserInfoBean> data) {
                            dismissLoading();
                            userManager.setPassword(password);
                            userManager.setUserInfo(data.getData());
                            result.setValue(true);
                        }

                        @Override
                        public void onFail(String code, String message) {
                            dismissLoading();
                            result.setValue(false);
                            showToast(message);
                        }
                    });
            model.registerCloseable(observer);
        }
        return result;
    }

    /**
     * Clear gateway devices.
     */
    public void clearGatewayDevices() {
        // Uses the requestState reply as the trigger: only on success are local devices, scenes
        // and linkages deleted and the clear time recorded. On error nothing local changes.
        com.ixdavo.lib.sdk.message.DeviceMessage.create().requestState(this, new JsonCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                clearLocalHouseData();
                userManager.setClearGatewayTime(System.currentTimeMillis());
                dismissLoading();
                showToast(getString(R.string.toast_clear_gateway_device));
            }

            @Override
            public void onError(JSONObject response, String errorMsg, int errorCode) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errorCode));
            }
        });
    }

    public List<DeviceItemBean> listDevices() {
        // Queries the house for the codes from listCodesMisc, passing -1 in the remaining
        // arguments. It returns an empty list instead of null, so callers can iterate directly.
        List<String> codes = DeviceTypeUtils.listCodesMisc();
        List<DeviceItemBean> results = model.queryDevices(houseId,
                -1L, -1L, codes, -1, -1);
        if (results == null) {
            results = new ArrayList<>();
        }
        return results;
    }

    public void cancelSync() {
        // Removing completeTask drops a success message still inside finishSync's 500 ms delay,
        // and the flag makes every pending callback return, so no further stage starts.
        handler.removeCallbacks(completeTask);
        cancelled = true;
    }

    public void updateDeviceName() {
        // Cleared first, so a missing house, attribute, air box or match leaves the name empty.
        deviceName.set("");
        HouseItemBean house = model.findHouse(houseId);
        if (house != null) {
            HouseExtraAttr attr = house.getExtraAttribute();
            if (attr != null) {
                AirBox airBox = attr.getAirBox();
                if (airBox != null) {
                    int no = -1;
                    int ch = -1;
                    try {
                        int parsedNo = Integer.parseInt(airBox.getDevNo());
                        ch = Integer.parseInt(airBox.getDevCh());
                        // Assigning no only after ch has parsed is what keeps no at -1 when only
                        // devCh is bad; with devNo 3 and devCh x, the second parse throws before
                        // no changes.
                        no = parsedNo;
                    } catch (NumberFormatException e) {
                        // both stay -1 when either value is not a number
                    }
                    List<DeviceItemBean> devices = listDevices();
                    for (DeviceItemBean device : devices) {
                        // The first device matching both number and channel wins, and the loop
                        // stops there.
                        if (device.getDeviceNum().intValue() == no && device.getDeviceChannel().intValue() == ch) {
                            deviceName.set(device.getDeviceName());
                            break;
                        }
                    }
                }
            }
        }
    }

    public void resetDevices() {
        showDefaultLoading();
        // The success branch of getSdkInfo does nothing, and clearDevices starts right after the
        // call without waiting for it; only an error from getSdkInfo dismisses the loading dialog
        // here.
        DeviceMessage.create().getSdkInfo(this, new JsonCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                // success
            }

            @Override
            public void onError(JSONObject response, String errorMsg, int errorCode) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errorCode));
            }
        });
        // Starts the clearing chain: devices, then scenes, then linkages, then restoreFactory.
        // Each step moves on whether its request succeeded or failed.
        clearDevices();
    }

    ///////////////////////////////////////////////////

    private void clearDevices() {
        ArrayList<DeviceItemBean> devices = new ArrayList<>();
        // Sends an empty device list with 0 for the house; the outcome is only logged before
        // clearScenes runs.
        model.syncDevices(houseId, 0, devices)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse data) {
                        Logger.logInfo("清除设备数据————成功");
                        clearScenes();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        Logger.logInfo("清除设备数据————失败：" + message);
                        clearScenes();
                    }
                });
    }

    private void clearLinkages() {
        ArrayList<LinkageItemBean> linkages = new ArrayList<>();
        // Same empty-list request for linkages; either outcome ends the chain in restoreFactory.
        model.syncLinkages(houseId, 0, linkages)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse data) {
                        Logger.logInfo("清除联动数据————成功");
                        restoreFactory();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        Logger.logInfo("清除联动数据————失败：" + message);
                        restoreFactory();
                    }
                });
    }

    /**
     * Clear local database data.
     */
    private void clearLocalHouseData() {
        model.deleteDevicesInHouse(houseId);
        model.deleteScenes(houseId);
        model.deleteSceneDevicesInHouse(houseId);
        model.deleteLinkagesInHouse(houseId);

        model.clearSession();
        model.increaseGatewayDeviceVersion();
        model.increaseSceneVersion();
        model.increaseLinkageVersion();
    }

    private void clearScenes() {
        ArrayList<SceneItemBean> scenes = new ArrayList<>();
        // Same empty-list request for scenes, then clearLinkages either way.
        model.syncScenes(houseId, 0, scenes)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse data) {
                        Logger.logInfo("清除场景数据————成功");
                        clearLinkages();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        Logger.logInfo("清除场景数据————失败：" + message);
                        clearLinkages();
                    }
                });
    }

    private void prepareSync() {
        // Floors, then rooms, must exist; each missing list stops with a toast before any progress
        // is posted.
        floorList = loadFloors();
        if (floorList == null || floorList.size() == 0) {
            showToast(getString(R.string.toast_add_floor));
            return;
        }
        zoneList = loadZones();
        if (zoneList == null || zoneList.size() == 0) {
            showToast(getString(R.string.toast_add_room));
            return;
        }

        speDevices = loadSpeDevices();
        // Any device with fid or rid of 0 or less stops the whole sync before it starts.
        if (speDevices != null) {
            for (SpeDev485Bean speDev485 : speDevices) {
                if (speDev485.getFid() <= 0 || speDev485.getRid() <= 0) {
                    showToast("未设置区域信息的设备，无法同步至分机，请设置后重试");
                    return;
                }
            }
        }
        // pass and gw go on with one blank SpeDev485Bean when no devices exist, so the device
        // stage still sends once; other types stop with a toast. The blank bean is added after the
        // fid and rid check.
        if (speDevices == null || speDevices.size() == 0) {
            if ("pass".equals(syncType) || "gw".equals(syncType)) {
                speDevices = new ArrayList<>();
                speDevices.add(new SpeDev485Bean());
            } else {
                showToast(getString(R.string.toast_add_device));
                return;
            }
        }
        // one progress step per stage and per device
        float totalSize = 3;
        if (speDevices != null) {
            totalDevices = speDevices.size();
            totalSize += speDevices.size();
        }
        // The extra step is the scene stage, which is sent only for types other than vc and 280.
        // For example, 485 with two devices gives 3 + 2 + 1 = 6 steps of about 16.67, while vc
        // with two devices gives 5 steps of 20.
        if (!"vc".equals(syncType) && !"280".equals(syncType)) {
            totalSize += 1;
        }
        stepSize = 100f / totalSize;
        progress = 0;

        progressData.postValue(buildProgressMap((int) progress, getString(R.string.dialog_start_sync_data)));
        // cancelled is cleared just before the first send, so an earlier cancel does not stop this
        // run.
        cancelled = false;
        startSend(1);
    }

    void sendDeviceData(String syncType, int index, SpeDev485Bean data, int number) {
        // A null device dismisses loading and ends the sync without any message.
        if (data == null) {
            dismissLoading();
            return;
        }
        final String displayName = data.getNa();
        // Announces the device by name at the current progress before sending; progress grows only
        // when the callback reports success.
        progressData.postValue(buildProgressMap((int) progress, String.format(getString(R.string.dialog_sync_device_format), displayName)));

        // Each send runs on an executor from ThreadPools, so the task's 50 ms pause stays off the
        // caller's thread.
        ThreadPools.newSingleThreadExecutor("set_spe_dev_data").execute(new DeviceSendTask(this, syncType, index, data, displayName, number));
    }

    final void sendRoomData(String syncType, List<Room485Bean> data, int number) {
        // Null room data dismisses loading and ends the sync with no message; buildRoomData itself
        // never returns null.
        if (data == null) {
            dismissLoading();
            return;
        }
        ThreadPools.newSingleThreadExecutor("set_room_data").execute(new RoomSendTask(this, syncType, data, number));
    }

    List<Room485Bean> buildRoomData() {
        List<Room485Bean> roomData = new ArrayList<>();
        if (zoneList != null) {
            for (ZoneItemBean bean : zoneList) {
                long floorId = bean.getFloorId();
                String zoneName = bean.getZoneName();
                long zoneId = bean.getZoneId();
                String imgType = bean.getImgType();
                // For every sync type, zones whose image type is not all digits are left out.
                if (TextUtils.isDigitsOnly(imgType)) {
                    int img = Integer.parseInt(imgType);
                    // 280 keeps only image numbers below 5, so 4 is sent and 5 is dropped; gw also
                    // passes the parsed number as a fifth argument. The second argument to
                    // mapOptionToValue is 8 for 280, pass and 485, -1 for gw and 4 for vc.
                    if ("280".equals(syncType)) {
                        if (img < 5) {
                            roomData.add(new Room485Bean((int) zoneId, zoneName,
                                    "" + CommonUtils.mapOptionToValue(imgType, 8), String.valueOf(floorId)));
                        }
                    } else if ("gw".equals(syncType)) {
                        roomData.add(new Room485Bean((int) zoneId, zoneName,
                                "" + CommonUtils.mapOptionToValue(imgType, -1), String.valueOf(floorId), img));
                    } else if ("vc".equals(syncType)) {
                        roomData.add(new Room485Bean((int) zoneId, zoneName,
                                "" + CommonUtils.mapOptionToValue(imgType, 4), String.valueOf(floorId)));
                    } else {
                        roomData.add(new Room485Bean((int) zoneId, zoneName,
                                "" + CommonUtils.mapOptionToValue(imgType, 8), String.valueOf(floorId)));
                    }
                }
            }
        }
        return roomData;
    }

    List<Scene485Bean> buildSceneData() {
        // Returns null when the house has no scene list, which makes sendSceneData end the sync
        // without finishSync; otherwise it returns a list that may be empty.
        final List<SceneItemBean> sceneData = model.listScenesByHouse(houseId);
        if (sceneData != null) {
            List<Scene485Bean> scene485List = new ArrayList<>();
            for (SceneItemBean bean : sceneData) {
                Scene485Bean scene485 = new Scene485Bean();
                long sceneId = bean.getSceneNum();
                // scene numbers of 1000 and above are not synced
                if (sceneId >= 1000) {
                    continue;
                }
                List<SceneDeviceBean> sceneDevices = model.listSceneDevices(houseId, sceneId);
                String sceneName = bean.getSceneName();
                String imgType = bean.getImgType();
                scene485.setNa(sceneName);
                scene485.setNm("" + sceneId);
                scene485.setImg(imgType);
                // isConfig is 1 only when the scene has at least one stored scene device.
                scene485.setIsConfig((sceneDevices != null && sceneDevices.size() > 0) ? 1 : 0);
                scene485List.add(scene485);
            }
            return scene485List;
        }
        return null;
    }

    final List<Floor485Bean> buildFloorData() {
        // Never null: with no floors loaded it returns an empty list, and sendFloorData still
        // sends it.
        List<Floor485Bean> floorData = new ArrayList<>();
        if (floorList != null) {
            for (FloorItemBean bean : floorList) {
                floorData.add(new Floor485Bean(String.valueOf(bean.getFloorId()), bean.getFloorName()));
            }
        }
        return floorData;
    }

    /**
     * Try to send scene data.
     *
     * @param scenes   Scene data
     * @param number   Attempt count
     */
    final void sendSceneData(String syncType, List<Scene485Bean> scenes, int number) {
        if (scenes == null) {
            dismissLoading();
            return;
        }
        // Posts the scene label at the current progress; no step is added here because finishSync
        // sets 100 on success.
        progressData.postValue(buildProgressMap((int) progress, getString(R.string.dialog_sync_scene_data)));

        ThreadPools.newSingleThreadExecutor("set_scene_data")
                .execute(new SceneSendTask(this, syncType, scenes, number));
    }

    ///////////////////////////////////////////////////

    private List<SpeDev485Bean> loadSpeDevices() {
        List<SpeDev485Bean> speDevices = null;
        // pass and 485 share one query; a type not listed returns null, which prepareSync treats
        // like an empty list.
        switch (syncType) {
            case "pass":
            case "485":
                speDevices = model.getSpe485Devices(houseId);
                break;
            case "280":
                speDevices = model.list485Devices(houseId);
                break;
            case "gw":
                speDevices = model.getSpe485Sensors(houseId);
                break;
            case "vc":
                speDevices = model.getSpe485Controllers(houseId);
                break;
        }
        return speDevices;
    }

    private List<FloorItemBean> loadFloors() {
        return model.loadFloors(houseId);
    }

    private List<ZoneItemBean> loadZones() {
        return model.listZonesInHouse(houseId);
    }

    void sleepQuietly(long time) {
        // Blocks the calling thread; an interrupt ends the wait early, prints the stack trace and
        // returns normally.
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    void finishSync() {
        dismissLoading();
        // Set to 100 outright. Without this, a 485 sync with two devices would end near 83, since
        // the scene stage adds no step.
        progress = 100;
        progressData.postValue(buildProgressMap((int) progress, getString(R.string.dialog_sync_data_success)));
        // The success message follows 500 ms later on the handler's looper, unless cancelSync
        // removes it first.
        handler.postDelayed(completeTask, 500);
    }

    HashMap<String, Object> buildProgressMap(int progress, String message) {
        HashMap<String, Object> progressMap = new HashMap<>();
        progressMap.put("progress", progress);
        progressMap.put("msg", message);
        return progressMap;
    }

    void sendFloorData(String syncType, List<Floor485Bean> floorData, int num) {
        // Null floor data dismisses loading without a message; each call builds a new
        // FloorSendTask with the given attempt number.
        if (floorData == null) {
            dismissLoading();
            return;
        }
        ThreadPools.newSingleThreadExecutor("set_floor_data").execute(new FloorSendTask(this, syncType, floorData, num));
    }

    void sendNextDevice() {
        // Runs after each device success. With three devices, RoomSendCallback sends index 0,
        // calls here raise it to 1 and 2 and send those, and the third call reaches 3, equal to
        // totalDevices, and moves on.
        deviceIndex++;
        if (deviceIndex < totalDevices) {
            sendDeviceData(syncType, deviceIndex, speDevices.get(deviceIndex), 1);
        } else {
            // vc and 280 finish after the devices; pass, 485 and gw send a scene list built at
            // this moment; any other type does nothing further.
            switch (syncType) {
                case "vc":
                case "280":
                    // finish sync data
                    finishSync();
                    break;
                case "pass":
                case "485":
                case "gw":
                    // need to sync scenes
                    sendSceneData(syncType, buildSceneData(), 1);
                    break;
                default:
                    break;
            }
        }
    }

    void startSend(int number) {
        // Entry to the sync chain after prepareSync, and the retry path for StartSendCallback with
        // a higher attempt number.
        ThreadPools.newSingleThreadExecutor("start_send_485_data").execute(new StartSendTask(this, number));
    }

    /**
     * Posted by finishSync and removed by cancelSync; it only posts the final success message.
     */
    private Runnable completeTask = new Runnable() {

        @Override
        public void run() {
            messageData.postValue(getString(R.string.dialog_sync_update_success));
        }
    };
}
