/*
 * Pulls the current user's houses, devices, scenes and linkages from the server, rewrites them
 * into the local store through model, and reports the outcome through syncState. startSync begins
 * a chain in which each successful request starts the next one: house list, then device list, then
 * scene list, then linkage list. The order matters: saveScenes resolves scene devices against
 * devices already saved, and saveLinkages resolves tasks against the saved devices and scenes. The
 * three load methods run a single request on its own, save the result the same way, and return a
 * fresh event carrying the raw list, or null on failure.
 */
package com.ixdavo.smarthome.ui.base.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceListBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.HouseListBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageListBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.SceneListBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.repository.bean.builder.DeviceItemBeanBuilder;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：用于同步远程房屋列表、设备列表、场景列表、联动列表并保存到本地数据库，以及静默获取数据
 */
public class SyncRemoteViewModel extends SmartBaseViewModel {
    /**
     * Set to true when the chain ends normally, including when it stops early on purpose, and to
     * false after any failed request; the same instance is returned by every startSync call.
     */
    public SingleLiveEvent<Boolean> syncState = new SingleLiveEvent<>();
    /**
     * When true, the chain ends by calling onLoginSuccess instead of only emitting true on
     * syncState.
     */
    private boolean finishWhenDone;
    /**
     * Set by startSync; when false, the chain stops after the house list is saved, and devices,
     * scenes and linkages are not fetched.
     */
    private boolean syncDevicesFlag = false;

    /**
     * Same as passing false, so a finished sync only emits on syncState.
     */
    public SyncRemoteViewModel(Application application) {
        this(application, false);
    }

    /**
     * The finish value is kept for the whole life of the instance and decides the last step of the
     * chain.
     */
    public SyncRemoteViewModel(Application application, boolean finish) {
        super(application);
        finishWhenDone = finish;
    }

    /**
     * Builds eight unsaved scenes for the house, numbered 1 to 8; each has a new UUID, isConfig 0,
     * and the scene number as a string for colorType and imgType.
     */
    private List<SceneItemBean> createDefaultScenes(long houseId) {// 创建默认场景
        int defaultSceneCount = 8;// 默认场景数量
        List<SceneItemBean> scenes = new ArrayList<>();
        // The loop runs from 1 to defaultSceneCount inclusive, so i is both the scene number and
        // the key for the name chosen below.
        for (int i = 1; i < defaultSceneCount + 1; i++) {
            SceneItemBean scene = new SceneItemBean();
            scene.setHouseId(houseId);
            scene.setColorType(String.valueOf(i));
            scene.setIsConfig(0);
            scene.setSceneNum(i);
            String sceneUid = CommonUtils.generateUuid();
            scene.setSceneUid(sceneUid);
            scene.setImgType(String.valueOf(i));
            String sceneName = "scene";
            // Each number 1 to 8 maps to one string resource, and the name is used both as the
            // scene name and as its description.
            switch (i) {
                case 1:
                    sceneName = getString(R.string.smart_scene_leave);
                    break;
                case 2:
                    sceneName = getString(R.string.smart_scene_come_back);
                    break;
                case 3:
                    sceneName = getString(R.string.smart_scene_eat);
                    break;
                case 4:
                    sceneName = getString(R.string.smart_scene_reception);
                    break;
                case 5:
                    sceneName = getString(R.string.smart_scene_get_up);
                    break;
                case 6:
                    sceneName = getString(R.string.smart_scene_sleep);
                    break;
                case 7:
                    sceneName = getString(R.string.smart_scene_old_man);
                    break;
                case 8:
                    sceneName = getString(R.string.smart_scene_child);
                    break;
                default:
                    break;
            }
            scene.setSceneName(sceneName);
            scene.setDescription(sceneName);
            scenes.add(scene);
        }
        return scenes;
    }

    /**
     * First link of the chain: saves the houses and decides whether to go on to the device list.
     */
    private void syncHouseList() {// 请求房屋列表
        model.fetchHouseList()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ApiObserver<BaseResponse<HouseListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<HouseListBean> response) {
                        // saveHouseList returns the id of the house marked as default, or 0 when
                        // no house carries that flag or the list is empty.
                        long houseId = saveHouseList(response.getData());// 保存房屋列表
                        if (houseId != 0) {// 没有默认房屋时为0
                            // For a house that isMasterSlaveHouse reports as master/slave, device
                            // sync is skipped when model.countDevices already returns a positive
                            // count, so devices already stored locally are kept.
                            boolean isSlaveHouse = isMasterSlaveHouse(houseId);
                            boolean exitFlag = false;
                            if (isSlaveHouse) {// 本地已有设备数据则不再同步设备
                                long deviceTimestamp = model.countDevices(houseId);
                                if (deviceTimestamp > 0) {
                                    exitFlag = true;
                                }
                            }
                            // Device sync happens only when startSync asked for it and the skip
                            // above was not taken; every other path ends here with true.
                            if (syncDevicesFlag) {
                                if (exitFlag) {
                                    syncState.setValue(true);
                                } else {
                                    syncDeviceList(houseId);// 接着同步设备列表
                                }
                            } else {
                                syncState.setValue(true);
                            }
                        } else {
                            // With no default house there is nothing to sync further, so loading
                            // is dismissed, success is reported, and a login flow is finished if
                            // one was requested.
                            dismissLoading();
                            syncState.setValue(true);
                            if (finishWhenDone) {
                                onLoginSuccess();
                            }
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Any failure shows the server message, emits false, and stops the chain,
                        // so none of the later lists are fetched.
                        dismissLoading();
                        showToast("" + msg);
                        syncState.setValue(false);
                    }
                });

    }

    /**
     * Replaces all cached house data with the server copy and updates the stored user info from
     * the default house. clearHouseData runs before the null checks, so a null or empty response
     * still leaves the local house data empty. The return value is the default house id, or 0.
     */
    private long saveHouseList(HouseListBean houseListBean) {// 保存房屋列表
        model.clearHouseData();// 先清空所有缓存
        long houseId = 0;// 默认房屋id
        if (houseListBean != null) {
            List<HouseItemBean> houseList = houseListBean.getHouseList();
            if (houseList != null && houseList.size() > 0) {
                // Floors and zones are written once per house, and houses are written together
                // after the loop.
                for (int i = 0; i < houseList.size(); i++) {
                    HouseItemBean houseItemBean = houseList.get(i);
                    long itemHouseId = houseItemBean.getHouseId();
                    // 获取楼层
                    List<FloorItemBean> floorList = houseItemBean.getFloorList();
                    if (floorList != null) {
                        for (int j = 0; j < floorList.size(); j++) {
                            FloorItemBean floorItemBean = floorList.get(j);
                            // Server floors and zones do not carry their parents, so each floor
                            // gets its house id and each zone gets its floor id, floor name and
                            // house id before being stored.
                            floorItemBean.setHouseId(itemHouseId);
                            long floorId = floorItemBean.getFloorId();
                            String floorName = floorItemBean.getFloorName();
                            // 获取区域
                            List<ZoneItemBean> zoneList = floorItemBean.getZoneList();
                            if (zoneList != null) {
                                for (int k = 0; k < zoneList.size(); k++) {
                                    ZoneItemBean zoneItemBean = zoneList.get(k);
                                    zoneItemBean.setFloorId(floorId);
                                    zoneItemBean.setFloorName(floorName);
                                    zoneItemBean.setHouseId(itemHouseId);
                                }
                                // 保存区域列表到数据库
                                model.replaceZones(zoneList);
                            }
                        }
                        // 保存楼层列表到数据库
                        model.replaceFloors(floorList);
                    }

                    // If more than one house is flagged as default, each one overwrites the user
                    // info and houseId, so the last flagged house in the list wins.
                    if (houseItemBean.getDefaultFlag() == 1) {// 默认房屋
                        UserInfoBean userInfoBean = userManager.getUserInfo();
                        if (userInfoBean != null) {
                            GatewayInfo gatewayInfo = userInfoBean.getGatewayInfo();
                            if (gatewayInfo == null) {
                                gatewayInfo = new GatewayInfo();
                            }
                            // The gateway fields of the default house are copied into the user's
                            // GatewayInfo; a new GatewayInfo is made when none was stored, and the
                            // master flag and the three version values are copied alongside.
                            houseId = houseItemBean.getHouseId();
                            gatewayInfo.setHouseId(houseId);
                            String gatewayUdid = houseItemBean.getGatewayUdid();
                            gatewayInfo.setUdid(gatewayUdid);
                            gatewayInfo.setGatewayId(houseItemBean.getGatewayId());// 网关ID
                            gatewayInfo.setIotDeviceName(houseItemBean.getIotDeviceName());
                            userInfoBean.setGatewayInfo(gatewayInfo);

                            userInfoBean.setIsMasterAccount(houseItemBean.getMasterSlaveFlag());
                            userInfoBean.setGatewayDeviceVersion(houseItemBean.getGatewayDeviceVersion());
                            userInfoBean.setSceneVersion(houseItemBean.getSceneVersion());
                            userInfoBean.setLinkageVersion(houseItemBean.getLinkageVersion());
                            userManager.setUserInfo(userInfoBean);
                        }
                    }
                    // Called once per house in the list, whether or not that house is the default.
                    refreshUserInfo();
                }
                // 保存房屋列表到数据库
                model.replaceHouses(houseList);
            }
        }
        // With no default house, the stored gateway is cleared and the account is treated as
        // master (flag 1), so no gateway from an earlier sync remains.
        if (houseId == 0) {
            UserInfoBean userInfoBean = userManager.getUserInfo();
            if (userInfoBean != null) {
                userInfoBean.setGatewayInfo(null);
                userInfoBean.setIsMasterAccount(1);
                userManager.setUserInfo(userInfoBean);
            }
        }
        return houseId;
    }

    /**
     * Second link of the chain: saves the devices of the given house, then requests its scenes.
     */
    private void syncDeviceList(long houseId) {// 请求设备列表
        model.fetchDeviceList(houseId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ApiObserver<BaseResponse<DeviceListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<DeviceListBean> response) {
                        // saveDevices runs synchronously before syncSceneList is called, so the
                        // scene step can look up the devices it just stored.
                        saveDevices(response.getData());// 保存设备列表，保存完毕再去请求下一个接口
                        syncSceneList(houseId);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // A failure here stops the chain before scenes and linkages, and the
                        // devices stored earlier are left unchanged.
                        dismissLoading();
                        showToast("" + msg);
                        syncState.setValue(false);
                    }
                });

    }

    /**
     * Normalises the server device list and replaces the house's local devices with it. A null
     * bean, or a null or empty list, returns without deleting anything. One pass sorts devices
     * into helper lists. Later passes then shift clashing channels, fill parent UIDs, and attach
     * breakers to a distribution box.
     */
    private void saveDevices(DeviceListBean deviceListBean) {
        // Nothing is deleted on this path, so the local devices from the previous sync remain.
        if (deviceListBean == null) {
            return;
        }
        List<DeviceItemBean> deviceList = deviceListBean.getDeviceList();

        List<DeviceItemBean> saveList = new ArrayList<>();// 需要保存的设备
        List<DeviceItemBean> childList = new ArrayList<>();// 需要设置父设备UID的子设备
        Map<Long, String> puidMap = new HashMap<>();// 父ID和UID
        List<DeviceItemBean> shiftList = new ArrayList<>();// 需要调整通道的设备
        List<DeviceItemBean> referenceList = new ArrayList<>();// 作为通道基准的设备
        List<DeviceItemBean> breakerList = new ArrayList<>();// 需要归属配电箱的设备
        List<DeviceItemBean> boxList = new ArrayList<>();// 已有的配电箱列表

        // The first 7902 device in saveList, or a newly built one when there is none; it is used
        // only when at least one 4902 device is present.
        DeviceItemBean boxDevice = null;// 默认配电箱
        if (deviceList != null && deviceList.size() > 0) {
            long houseId = deviceListBean.getHouseId();
            boolean hasParent = false;

            for (DeviceItemBean deviceItemBean : deviceList) {
                // Type checks below use the upper-cased type, but the 7401, 7902 and parent-UID
                // checks read getDeviceType directly.
                String type = deviceItemBean.getDeviceType().toUpperCase();
                String modelId = deviceItemBean.getDevModleId();

                // Devices of these two types are dropped completely: they are neither stamped nor
                // saved, and not used as parents.
                if (DeviceTypeUtils.isCode0C03(type) || DeviceTypeUtils.isCode0E10(type)) {
                    continue;
                }

                deviceItemBean.setHouseId(houseId);
                // For 4A00 devices the parent number is the parent id truncated to int, for
                // example parent id 12 gives parent number 12.
                if (DeviceTypeUtils.isCode4A00(type)) {// 父设备编号取父设备ID
                    deviceItemBean.setParentDeviceNum((int) deviceItemBean.getDeviceParentId());
                }
                // A hidden device whose parent id equals its own id is treated as having no
                // parent; resetting the id to 0 lets the parent test below classify it as a parent
                // device.
                if (deviceItemBean.getDeviceParentId() == deviceItemBean.getDeviceId() && deviceItemBean.getIsShow() == 0) {// 父ID指向自身时清除父设备
                    deviceItemBean.setParentDeviceNum(0);
                    deviceItemBean.setDeviceParentId(0L);
                }

                // These device categories are always stored with isSecurity 0, whatever the server
                // sent.
                if (DeviceTypeUtils.isAirBox(type) || DeviceTypeUtils.isCode0C04(type) || DeviceTypeUtils.isCode0C00Or4900(type) || DeviceTypeUtils.isCode0400(type)) {// 布防撤防默认置为0
                    deviceItemBean.setIsSecurity(0);
                }

                String floorName = deviceItemBean.getFloorName();
                // An empty floor or zone name falls back to the default names from resources, so
                // every saved device has both names.
                if (TextUtils.isEmpty(floorName)) {
                    floorName = getString(R.string.family_manager_default_floor_name);
                }
                String zoneName = deviceItemBean.getZoneName();
                if (TextUtils.isEmpty(zoneName)) {
                    zoneName = getString(R.string.family_manager_default_zone_name);
                }
                deviceItemBean.setFloorName(floorName);
                deviceItemBean.setZoneName(zoneName);

                // After this step every device in saveList has a non-empty UID, which
                // findDeviceByUid and the parent map depend on. Generating one also sets
                // hasParent, so the parent UID pass below runs.
                if (TextUtils.isEmpty(deviceItemBean.getDeviceUid())) {// UID为空
                    deviceItemBean.setDeviceUid(CommonUtils.generateUuid());// 生成UUID
                    hasParent = true;
                }
                // A 7401 device is always registered as a parent and hidden, even if it has a
                // parent id of its own.
                if (DeviceTypeUtils.isCode7401(deviceItemBean.getDeviceType())) {// 作为父设备
                    puidMap.put(deviceItemBean.getDeviceId(), deviceItemBean.getDeviceUid());// 后面子设备再根据父ID取UID设置
                    deviceItemBean.setIsShow(0);
                } else if (deviceItemBean.getDeviceParentId() == 0 && deviceItemBean.getIsShow() == 0) {// 是父设备
                    puidMap.put(deviceItemBean.getDeviceId(), deviceItemBean.getDeviceUid());// 后面子设备再根据父ID取UID设置
                } else {// 子设备
                    // Shown children of these two types only have their visibility switched on; no
                    // parent UID is assigned to them here.
                    if ((DeviceTypeUtils.isCode0800Group(type) || DeviceTypeUtils.isCode0700(type))
                            && deviceItemBean.getIsShow() == 0) {// 需要展示的子设备
                        deviceItemBean.setIsShow(1);
                    } else if (deviceItemBean.getDeviceParentId() > 0) {// 自动赋值父设备
                        if (TextUtils.isEmpty(deviceItemBean.getDevicePuid())) {// 父设备UID为空的才设置
                            childList.add(deviceItemBean);
                            hasParent = true;
                        }
                    }
                }

                // Devices matched by isIrrPrefixed or isPlainIrrDevice become channel references;
                // of the rest, only those matched by isWithoutIrrOrHl are queued to have their
                // channel shifted.
                if (!DeviceTypeUtils.isIrrPrefixed(type, modelId) && !DeviceTypeUtils.isPlainIrrDevice(type, modelId)) {
                    if (DeviceTypeUtils.isIrrPrefixed(type, modelId) || DeviceTypeUtils.isWithoutIrrOrHl(type, modelId)) {
                        shiftList.add(deviceItemBean);
                    }
                } else {
                    referenceList.add(deviceItemBean);
                }

                // 4902 devices are collected so they can be given a distribution box as parent
                // after the loop.
                if (DeviceTypeUtils.isCode4902(type)) {
                    breakerList.add(deviceItemBean);
                }
                saveList.add(deviceItemBean);
            }

            // Each reference device pushes clashing devices to later channels. Example: a
            // reference with number 5 on channel 2, and two queued devices also on 5/2, gives the
            // first channel 3 and the second channel 4. A device once moved no longer matches that
            // reference.
            if (referenceList.size() > 0) {
                for (DeviceItemBean referenceBean : referenceList) {
                    if (shiftList.size() > 0) {
                        int channel = referenceBean.getDeviceChannel();// 获取到当前通道
                        for (DeviceItemBean shiftBean : shiftList) {
                            // 编号和通道都重合时，重合的设备通道依次后移
                            if (shiftBean.getDeviceNum().equals(referenceBean.getDeviceNum()) && shiftBean.getDeviceChannel().equals(referenceBean.getDeviceChannel())) {
                                // channel starts from the reference channel and counts up, so
                                // moved devices never fall back onto the reference's own channel.
                                channel++;
                                shiftBean.setDeviceChannel(channel);
                            }
                        }
                    }
                }
            }
            // hasParent is set when a UID was generated or a child was queued; in the second case
            // childList is non-empty, and otherwise both helpers are simply emptied.
            if (hasParent) {// 需要赋值
                for (DeleteItemHolder ignored : new DeleteItemHolder[0]) {
                }
                // A child whose parent id is not in the map keeps its empty parent UID.
                for (DeviceItemBean childBean : childList) {// 根据父设备ID设置父设备UID
                    String puid = puidMap.get(childBean.getDeviceParentId());
                    if (!TextUtils.isEmpty(puid)) {
                        childBean.setDevicePuid(puid);
                    }
                }
            } else {
                // When hasParent is false, childList is already empty, because every add to it
                // also sets hasParent.
                puidMap.clear();
                childList.clear();// 清空
            }

            // Every 7902 device in saveList is collected into boxList, and the first of them, in
            // list order, becomes the default box.
            if (breakerList.size() > 0) {// 给设备归配默认配电箱
                boolean findFlag = true;
                // 获取第一个配电箱，用来作为默认配电箱
                for (DeviceItemBean savedBean : saveList) {
                    // findFlag stays true until a 7902 device is found, so only the first match is
                    // kept in boxDevice.
                    if (findFlag && DeviceTypeUtils.isCode7902(savedBean.getDeviceType())) {
                        findFlag = false;
                        boxDevice = savedBean;
                    }
                    if (DeviceTypeUtils.isCode7902(savedBean.getDeviceType())) {
                        boxList.add(savedBean);
                    }
                }
                // When no box exists, one is built with type 7902 and the localized box name; it
                // is appended to saveList further down.
                if (findFlag) {// 没有配电箱时创建默认配电箱
                    boxDevice = DeviceItemBeanBuilder.buildDistributionDevice("7902");
                    boxDevice.setDeviceName(getString(R.string.device_distribution_box));
                }
                // A breaker is pointed at the default box when no box existed before, when its
                // parent UID is empty, or when its parent UID matches no existing box. Otherwise
                // it keeps its current parent.
                for (DeviceItemBean item : breakerList) {
                    String puid = item.getDevicePuid();
                    if (findFlag || TextUtils.isEmpty(puid)) {
                        item.setDevicePuid(boxDevice.getDeviceUid());
                    } else {
                        // This lookup always receives a non-empty UID, because the empty case was
                        // handled in the branch above.
                        DeviceItemBean deviceItemBean = findDeviceByUid(boxList, puid);
                        if (deviceItemBean == null) {
                            item.setDevicePuid(boxDevice.getDeviceUid());
                        }
                    }
                }
                // The built box is saved only on this path, so the breakers pointed at it have a
                // stored parent.
                if (findFlag) {// 需要添加默认配电箱
                    saveList.add(boxDevice);
                }
            }

            // 在保存设备列表之前先清除本地数据库的旧设备列表
            breakerList.clear();
            // Old devices of the house are deleted before the new list is written, so devices
            // removed on the server, or skipped above, disappear locally.
            model.deleteDevicesInHouse(houseId);
            model.replaceDevices(saveList);
        }
    }

    /**
     * Linear search that returns the first item whose UID equals uid, or null when the list is
     * null or has no match.
     */
    private DeviceItemBean findDeviceByUid(List<DeviceItemBean> list, String uid) {
        if (list == null) {
            return null;
        }
        for (DeviceItemBean item : list) {
            // Called with getDeviceUid on the left, so every item in the list needs a UID;
            // saveDevices guarantees that for boxList.
            if (item.getDeviceUid().equals(uid)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Third link of the chain: saves the house's scenes, then requests its linkages.
     */
    private void syncSceneList(long houseId) {// 请求场景列表
        model.fetchSceneList(houseId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ApiObserver<BaseResponse<SceneListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<SceneListBean> response) {
                        // Scenes are saved before linkages are fetched, because saveLinkages
                        // resolves scene tasks through model.findScene.
                        saveScenes(response.getData(), true);// 保存场景列表
                        syncLinkageList(houseId);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        dismissLoading();
                        showToast("" + msg);
                        syncState.setValue(false);
                    }
                });
    }

    /**
     * Replaces the house's scenes with the server list and adds the eight default scenes when
     * needed. Scene devices are kept only when a matching local device exists, so devices must
     * already be saved. The isMergeScene argument is not read here.
     */
    private void saveScenes(SceneListBean sceneListBean, boolean isMergeScene) {// 保存场景列表
        if (sceneListBean != null) {
            long houseId = sceneListBean.getHouseId();
            // Set to false as soon as any server scene has a number below 32; otherwise scenes 1
            // to 8 are created and merged in front of the server scenes.
            boolean hasDefaultScene = true;// 默认情况是需要添加默认场景
            List<SceneItemBean> sceneList = sceneListBean.getSceneList();
            List<Long> sceneNumList = new ArrayList<>();// 用于场景数量去重
            List<SceneItemBean> serverSceneList = new ArrayList<>();// 服务器的场景
            if (sceneList != null && sceneList.size() > 0) {
                for (int i = 0; i < sceneList.size(); i++) {
                    SceneItemBean sceneItemBean = sceneList.get(i);
                    sceneItemBean.setHouseId(houseId);
                    long sceneNum = sceneItemBean.getSceneNum();
                    // Only the first scene with each scene number is kept, and later duplicates
                    // are skipped entirely, including their devices.
                    if (!sceneNumList.contains(sceneNum)) {// 场景去重，怕服务器给重复的数据
                        sceneNumList.add(sceneNum);
                        // 只保留本地存在的场景设备
                        List<SceneDeviceBean> sceneDeviceList = sceneItemBean.getSceneConfigList();// 提取出关联的设备列表
                        if (sceneDeviceList != null) {
                            // 按设备UID去重
                            Map<String, List<SceneDeviceBean>> sceneDeviceMap = new HashMap<>();
                            List<SceneDeviceBean> finalDeviceList = new ArrayList<>();// 去重的设备
                            for (SceneDeviceBean deviceBean : sceneDeviceList) {
                                int devNum = deviceBean.getDeviceNum();
                                String type = deviceBean.getDeviceType();
                                // Entries with a device number of 0 or below, or an empty type,
                                // are dropped.
                                if (devNum > 0 && !TextUtils.isEmpty(type)) {
                                    deviceBean.setHouseId(houseId);
                                    deviceBean.setSceneNum(sceneNum);
                                    deviceBean.setSceneUid(sceneItemBean.getSceneUid());
                                    // 从本地数据库查询该设备所对应的UID
                                    DeviceItemBean deviceItemBean = model.findDevice(houseId, deviceBean.getDeviceNum(), deviceBean.getDeviceChannel(), -1);
                                    if (deviceItemBean != null) {// 本地有数据，才添加到列表
                                        if (TextUtils.isEmpty(deviceBean.getDeviceUid())) {
                                            deviceBean.setDeviceUid(deviceItemBean.getDeviceUid());
                                        }
                                        // For eligible categories only the first entry per device
                                        // UID is kept; entries of other categories are kept even
                                        // when they repeat.
                                        if (DeviceTypeUtils.isEligibleCategory(deviceBean.getDeviceType())) {// 同一设备只保留第一条
                                            List<SceneDeviceBean> list = sceneDeviceMap.get(deviceBean.getDeviceUid());
                                            if (list == null) {
                                                list = new ArrayList<>();
                                                list.add(deviceBean);
                                                sceneDeviceMap.put(deviceBean.getDeviceUid(), list);
                                                finalDeviceList.add(deviceBean);
                                            }
                                        } else {
                                            finalDeviceList.add(deviceBean);
                                        }
                                    }
                                }
                            }
                            sceneDeviceMap.clear();
                            sceneItemBean.setSceneConfigList(finalDeviceList);
                            // Old devices of this scene number are deleted and replaced with the
                            // filtered list. A scene with a null config list leaves its stored
                            // devices untouched.
                            model.deleteSceneDevices(houseId, sceneNum);
                            // 保存场景关联的设备列表到本地数据库
                            model.replaceSceneDevices(finalDeviceList);
                        }

                        // Example: server scenes 40 and 41 keep the flag true, so defaults 1 to 8
                        // are added; a server scene numbered 3 clears it, and no defaults are
                        // added.
                        if (hasDefaultScene && sceneItemBean.getSceneNum() < 32) {
                            hasDefaultScene = false;
                        }
                        // Server scenes without a UID get a new UUID, so every saved scene can be
                        // referenced by UID.
                        if (TextUtils.isEmpty(sceneItemBean.getSceneUid())) {
                            sceneItemBean.setSceneUid(CommonUtils.generateUuid());
                        }
                        serverSceneList.add(sceneItemBean);
                    }
                }
            }
            // All scenes of the house are removed before writing, so scenes that are missing from
            // the server list are removed locally too.
            model.deleteScenesInHouse(houseId);

            List<SceneItemBean> finalSceneList = new ArrayList<>();// 最终保存的场景列表
            List<SceneItemBean> tempSceneList = new ArrayList<>();// 临时场景列表

            // tempSceneList is a new, modifiable list whether or not the defaults are created, so
            // the server scenes can be appended to it.
            if (hasDefaultScene) {// 如果需要默认场景
                tempSceneList = createDefaultScenes(houseId);
            }

            // 把服务器的场景合并到默认场景里面
            if (serverSceneList.size() > 0) {
                // Defaults come first, so if a default and a server scene share a number, the
                // deduplication below keeps the default.
                tempSceneList.addAll(serverSceneList);
            }

            sceneNumList.clear();// 用于去重
            // 合并后的场景去重，避免存在重复场景号
            for (int i = 0; i < tempSceneList.size(); i++) {
                // Second deduplication by scene number over the merged list; sceneNumList was
                // cleared just before, so it starts empty.
                SceneItemBean sceneItemBean = tempSceneList.get(i);
                long sceneNum = sceneItemBean.getSceneNum();
                if (!sceneNumList.contains(sceneNum)) {
                    sceneNumList.add(sceneNum);
                    finalSceneList.add(sceneItemBean);
                }
            }

            // Nothing is written when the merged list is empty.
            if (finalSceneList.size() > 0) {
                // 保存场景到本地数据库
                model.replaceScenes(finalSceneList);
            }
        } else {// 如果服务器没有返回数据，则创建默认场景，并保存到本地数据库
            // With a null response the house id is not read from the response; eight default
            // scenes are written for the houseId visible in this class, without deleting existing
            // scenes first.
            List<SceneItemBean> sceneListBeans = createDefaultScenes(houseId);
            model.replaceScenes(sceneListBeans);
        }
    }

    /**
     * Last link of the chain: saves linkages, then finishes the login or reports success.
     */
    private void syncLinkageList(long houseId) {// 请求联动列表
        model.fetchLinkageList(houseId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ApiObserver<BaseResponse<LinkageListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<LinkageListBean> response) {
                        // The load-all-data version is set to 2 before the linkages are saved, and
                        // only when this request succeeds.
                        userManager.setLoadAllDataVersion(2);
                        saveLinkages(response.getData());// 保存联动列表
                        // With finishWhenDone, success is signalled only through onLoginSuccess,
                        // and syncState is not set on this path.
                        if (finishWhenDone) {
                            dismissLoading();
                            onLoginSuccess();
                        } else {
                            dismissLoading();
                            syncState.setValue(true);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        dismissLoading();
                        showToast("" + msg);
                        syncState.setValue(false);
                    }
                });
    }

    /**
     * Cleans up each server linkage and replaces the house's stored linkages. Conditions and tasks
     * are checked against local devices and scenes. Tasks for the same eligible device are merged
     * into one. Every linkage in the list is saved, including those whose filtered lists end up
     * empty.
     */
    private void saveLinkages(LinkageListBean linkageListBean) {// 保存联动列表
        if (linkageListBean != null) {
            List<LinkageItemBean> linkageList = linkageListBean.getLinkageList();
            if (linkageList != null) {
                for (LinkageItemBean linkageItemBean : linkageList) {
                    // houseId is neither a parameter nor a local here, so the id stamped on items
                    // and used for lookups is the class-level value, not one read from
                    // linkageListBean.
                    linkageItemBean.setHouseId(houseId);// 保存好房屋id
                    if (TextUtils.isEmpty(linkageItemBean.getLinkageUid())) {
                        linkageItemBean.setLinkageUid(CommonUtils.generateUuid());// 生成UID
                    }

                    // 检查联动条件是否合法
                    List<LinkageConditionBean> finalConditionList = new ArrayList<>();// 联动条件
                    if (linkageItemBean.getLinkageConditionList() != null) {
                        for (LinkageConditionBean conditionBean : linkageItemBean.getLinkageConditionList()) {
                            // Type 1 conditions are always kept; a missing end time, or one
                            // containing "null", marks the condition as having no end time (flag
                            // 2).
                            if (conditionBean.getConditionType() == 1) {// 定时条件
                                String endTime = conditionBean.getEndTime();
                                if (TextUtils.isEmpty(endTime) || endTime.contains("null")) {
                                    conditionBean.setIncludeFlag(2);// 不带结束时间
                                }

                                String cycle = conditionBean.getCycle();
                                // The cycle is rebuilt with CommonUtils.parseWeekMask when the
                                // condition has no linkage UID yet, or when it is a
                                // comma-separated list. This check runs before the UID is filled
                                // in below.
                                if (TextUtils.isEmpty(conditionBean.getLinkageUid()) || (!TextUtils.isEmpty(cycle) && cycle.contains(","))) {// 如果联动uid为空或者星期参数带逗号，则需要重新计算
                                    cycle = String.valueOf(CommonUtils.parseWeekMask(cycle));
                                    conditionBean.setCycle(cycle);
                                }
                                finalConditionList.add(conditionBean);
                            } else if (conditionBean.getConditionType() == 3) {// 环境条件
                                if (!TextUtils.isEmpty(conditionBean.getDeviceType())) {// 设备类型不为空
                                    if (TextUtils.isEmpty(conditionBean.getRelationUid())) {// 关联UID为空时从本地设备查找
                                        DeviceItemBean deviceItemBean = model.findDevice(houseId, conditionBean.getDeviceNum(), conditionBean.getDeviceChannel(), -1);
                                        if (null != deviceItemBean) {// 本地有数据才添加
                                            conditionBean.setRelationUid(deviceItemBean.getDeviceUid());
                                            finalConditionList.add(conditionBean);
                                        }
                                    } else {// 能直接对应则使用服务器的
                                        finalConditionList.add(conditionBean);
                                    }
                                }
                            }
                            // Runs for every condition, dropped ones included, because the bean
                            // objects are shared with the original list.
                            if (TextUtils.isEmpty(conditionBean.getLinkageUid())) {
                                conditionBean.setLinkageUid(linkageItemBean.getLinkageUid());// 设置一样的id
                            }
                        }
                    }

                    // 检查联动任务是否合法
                    List<LinkageTaskBean> finalTaskList = new ArrayList<>();
                    // Tasks of type 1 (scene) and types 0 and 2 (device) are checked; tasks of any
                    // other type are dropped from the final list.
                    if (linkageItemBean.getLinkageTaskList() != null) {
                        HashMap<String, List<LinkageTaskBean>> finalTaskMap = new HashMap<>();
                        for (LinkageTaskBean item : linkageItemBean.getLinkageTaskList()) {
                            String uid = item.getLinkageUid();
                            if (TextUtils.isEmpty(uid)) {
                                item.setLinkageUid(linkageItemBean.getLinkageUid());// 设置一样的id
                            }
                            // A scene task with no relation UID is kept only when the scene number
                            // exists locally, and it then takes that scene's UID.
                            if (item.getTaskType() == 1 && item.getSceneNum() > 0) {// 联动场景
                                if (TextUtils.isEmpty(item.getRelationUid())) {
                                    // 查找场景表获取UID填充
                                    SceneItemBean sceneItemBean = model.findScene(houseId, item.getSceneNum());
                                    if (sceneItemBean != null) {// 本地不为空添加
                                        item.setRelationUid(sceneItemBean.getSceneUid());
                                        finalTaskList.add(item);
                                    }
                                } else {
                                    finalTaskList.add(item);
                                }
                            } else if (item.getTaskType() == 0 || item.getTaskType() == 2) {
                                // A device task needs a device type; the range lookup below can
                                // replace its number, channel and UID before the final device
                                // check.
                                if (!TextUtils.isEmpty(item.getDeviceType())) {
                                    // isDeviceLink is used as the range value passed to
                                    // getDevices; 0 means the device stored on the task is used
                                    // directly.
                                    int range = linkageItemBean.getIsDeviceLink();
                                    if (range != 0 && DeviceTypeUtils.isAnyCategory(item.getDeviceType())) {// 按联动范围查找设备
                                        List<DeviceItemBean> deviceItemBeanList = model.getDevices(houseId, -1, -1, range);
                                        for (DeviceItemBean targetDevice : deviceItemBeanList) {
                                            if (targetDevice.getDeviceType().equals(item.getDeviceType())) {// 找到一样的类型
                                                int roomNum = targetDevice.getLinkageDeviceNum();// 得到联动房间号
                                                // The first device in range with the task's type
                                                // decides the target. Room 0 means that device
                                                // itself; another value means the first device of
                                                // that room, if the room has any.
                                                if (roomNum == 0) {// 自己所属的房间
                                                    item.setDeviceNum(targetDevice.getDeviceNum());
                                                    item.setDeviceChannel(targetDevice.getDeviceChannel());
                                                    item.setRelationUid(targetDevice.getDeviceUid());
                                                } else {// 指定的房间
                                                    List<DeviceItemBean> deviceList = model.getDevices(houseId, -1, -1, roomNum);// 得到该房间设备列表
                                                    if (deviceList != null && deviceList.size() > 0) {
                                                        targetDevice = deviceList.get(0);// 取第一个设备来作为任务
                                                        item.setDeviceNum(targetDevice.getDeviceNum());
                                                        item.setDeviceChannel(targetDevice.getDeviceChannel());
                                                        item.setRelationUid(targetDevice.getDeviceUid());
                                                    }
                                                }
                                                // Only the first matching device in range is used,
                                                // even if the room lookup found nothing.
                                                break;
                                            }
                                        }
                                    }

                                    // 查找设备表获取UID填充
                                    DeviceItemBean deviceItemBean = model.findDevice(houseId, item.getDeviceNum(), item.getDeviceChannel(), item.getCode());
                                    if (deviceItemBean != null) {
                                        item.setDevModelId(deviceItemBean.getDevModleId());
                                        item.setRelationUid(deviceItemBean.getDeviceUid());
                                    } else {
                                        // A task whose device is not stored locally is dropped;
                                        // continue also skips the isDeviceLink reset below for
                                        // this task.
                                        continue;// 没有该设备，直接过滤丢弃
                                    }

                                    // Tasks for eligible categories are grouped by relation UID so
                                    // buildLinkageTasks can fold them into one task per device;
                                    // other device tasks are kept as they are.
                                    if (DeviceTypeUtils.isEligibleCategory(item.getDeviceType())) {// 同一设备的任务先归到一起
                                        List<LinkageTaskBean> taskList = finalTaskMap.get(item.getRelationUid());
                                        if (taskList != null) {
                                            taskList.add(item);
                                        } else {
                                            taskList = new ArrayList<>();
                                            taskList.add(item);
                                            finalTaskMap.put(item.getRelationUid(), taskList);
                                        }
                                    } else {// 其他的直接添加
                                        finalTaskList.add(item);
                                    }
                                }
                            }

                            // 其他类型的设备不使用联动范围
                            if (!DeviceTypeUtils.isCode4902(item.getDeviceType())
                                    && !DeviceTypeUtils.isPrefix0F(item.getDeviceType())) {
                                // isDeviceLink is kept only when this task's type is 4902 or has
                                // the 0F prefix, so a single task of another type resets it for
                                // the whole linkage.
                                linkageItemBean.setIsDeviceLink(0);
                            }
                        }

                        // 同一设备的多条任务合并
                        List<LinkageTaskBean> newTaskList = buildLinkageTasks(finalTaskMap);
                        // Merged tasks are appended after the direct ones; the list is sorted by
                        // linkage id only when at least one merged task was added.
                        if (newTaskList.size() > 0) {// 排序这些
                            finalTaskList.addAll(newTaskList);
                            sortLinkageTasks(finalTaskList);
                        }
                        finalTaskMap.clear();
                    }

                    // Filtered lists replace the originals only when both are non-empty; otherwise
                    // the item keeps its original lists, which were already changed in place
                    // above.
                    if (finalTaskList.size() > 0 && finalConditionList.size() > 0) {// 任务不为空条件不为空才添上
                        linkageItemBean.setLinkageTaskList(finalTaskList);
                        linkageItemBean.setLinkageConditionList(finalConditionList);
                    }
                }
                // All linkages of the house are removed before the cleaned list is written.
                model.deleteLinkagesInHouse(houseId);
                // 保存联动列表到本地数据库
                model.replaceLinkages(linkageList);
            }
        }
    }

    /**
     * Turns each group of tasks for one device into a single task. Only that one representative
     * task per group is returned, and the others are dropped. HashMap key order is not defined, so
     * the caller sorts the result.
     */
    private List<LinkageTaskBean> buildLinkageTasks(HashMap<String, List<LinkageTaskBean>> finalTaskMap) {
        List<LinkageTaskBean> taskBeanList = new ArrayList<>();

        // 遍历map集合
        for (String uid : finalTaskMap.keySet()) {
            List<LinkageTaskBean> taskList = finalTaskMap.get(uid);
            if (taskList != null && taskList.size() > 0) {
                // By default the first task represents the group; in the branches below, the last
                // powerOn or powerOff task takes over and gets status 1 or 0.
                LinkageTaskBean taskItemBean = taskList.get(0);
                String type = taskItemBean.getDeviceType();
                // Types that match neither prefix 41 nor code 0501 go through the prefix-42,
                // music-panel or no-change paths; the others carry temperature and mode
                // parameters.
                if (!DeviceTypeUtils.isPrefix41(type) && !DeviceTypeUtils.isCode0501(type)) {
                    // Prefix-42 devices store their settings as JSON; airFreshLevel starts at 0
                    // and stays 0 when the group has no setFlow task.
                    if (DeviceTypeUtils.isPrefix42(type)) {// 带风量参数的设备
                        for (LinkageTaskBean item : taskList) { // 处理开关
                            String oper = item.getOper();
                            if ("powerOn".equals(oper)) {
                                item.setDeviceStatus(1);
                                taskItemBean = item;
                            } else if ("powerOff".equals(oper)) {
                                item.setDeviceStatus(0);
                                taskItemBean = item;
                            }
                        }

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("airFreshLevel", 0);// 默认风量为0
                        for (LinkageTaskBean item : taskList) {
                            String oper = item.getOper();
                            String param = item.getParam();
                            int delayTime = (int) item.getDelayTime();// 延时时间
                            // 参数名称     参数说明（值）
                            // delayTime    延迟时间
                            // airFreshLevel 风量参数值 （1、2、3）
                            if ("setFlow".equals(oper)) {
                                // 风量参数限制在1-3之间
                                int num = 1;
                                // Example: param "0" gives level 1, "1" gives 2, and "5" gives 3
                                // after clamping; an empty or non-digit param gives 1.
                                if (!TextUtils.isEmpty(param) && TextUtils.isDigitsOnly(param)) {
                                    num = Integer.parseInt(param) + 1;
                                    num = Math.max(num, 1);// 最小为1
                                    num = Math.min(num, 3);// 最大为3
                                }
                                jsonObject.put("airFreshLevel", num);
                            } else {
                                // Every task other than setFlow with a positive delay writes
                                // delayTime, so the last such task in the group wins.
                                if (delayTime > 0) {
                                    jsonObject.put("delayTime", delayTime);
                                }
                            }
                        }
                        // The JSON is attached only to the representative task, which is the only
                        // task returned for this group.
                        taskItemBean.setExtraAttributesJson(jsonObject.toString());
                    } else if (DeviceTypeUtils.isMusicPanel(type)) {// 只处理开关，取最后一个
                        for (LinkageTaskBean item : taskList) { // 找出最后一个
                            String oper = item.getOper();
                            if ("powerOn".equals(oper)) {
                                item.setDeviceStatus(1);
                                taskItemBean = item;// 保存到同一个上
                            } else if ("powerOff".equals(oper)) {
                                item.setDeviceStatus(0);
                                taskItemBean = item;// 保存到同一个上
                            }
                        }
                    }
                } else {// 带温度和模式参数的设备，开关取最后一个
                    // Same power handling as above: the last powerOn or powerOff task becomes the
                    // representative.
                    for (LinkageTaskBean item : taskList) { // 处理开关
                        String oper = item.getOper();
                        if ("powerOn".equals(oper)) {
                            item.setDeviceStatus(1);
                            taskItemBean = item;
                        } else if ("powerOff".equals(oper)) {
                            item.setDeviceStatus(0);
                            taskItemBean = item;
                        }
                    }

                    // Later tasks overwrite earlier ones, so if setTemp appears twice, the last
                    // param wins; params are stored as the raw strings.
                    JSONObject jsonObject = new JSONObject();
                    for (LinkageTaskBean item : taskList) {
                        String oper = item.getOper();
                        int delayTime = (int) item.getDelayTime();// 延时时间
                        // 参数名称     参数说明（值）
                        // delayTime    延迟时间
                        // temperature  温度值
                        // airConditionMode  空调模式
                        if (oper != null) {
                            // Tasks with a null operation, or one not listed here, add nothing to
                            // the JSON.
                            switch (oper) {
                                case "powerOn":
                                case "powerOff":
                                    if (delayTime > 0) {
                                        jsonObject.put("delayTime", delayTime);
                                    }
                                    break;
                                case "setTemp":
                                    jsonObject.put("temperature", item.getParam());
                                    break;
                                case "setMode":
                                    jsonObject.put("airConditionMode", item.getParam());
                                    break;
                            }
                        }
                    }
                    // The JSON is always set here, even as an empty object when no operation
                    // matched.
                    taskItemBean.setExtraAttributesJson(jsonObject.toString());
                }
                // One task per non-empty group is returned.
                taskBeanList.add(taskItemBean);
            }
        }
        return taskBeanList;
    }

    /**
     * Sorts in place in ascending order of linkage id.
     */
    private void sortLinkageTasks(List<LinkageTaskBean> finalTaskList) {// 按联动ID排序
        Collections.sort(finalTaskList, new Comparator<LinkageTaskBean>() {
            @Override
            public int compare(LinkageTaskBean o1, LinkageTaskBean o2) {
                // The ids are subtracted as longs and cast to int to get the sign of the
                // comparison.
                return (int) (o1.getLinkageId() - o2.getLinkageId());
            }
        });
    }

    /**
     * 加载房屋列表，并自动同步保存到本地数据库
     *
     * @return 获取到的房屋列表
     */
    public SingleLiveEvent<List<HouseItemBean>> loadHouses() {
        // A new event is made on each call, so each caller observes only its own request.
        SingleLiveEvent<List<HouseItemBean>> result = new SingleLiveEvent<>();
        model.fetchHouseList()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ApiObserver<BaseResponse<HouseListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<HouseListBean> response) {
                        // Saving goes through saveHouseList, so it clears and rewrites house data
                        // and user info exactly as the full sync does.
                        saveHouseList(response.getData());// 保存房屋列表
                        result.setValue(response.getData() != null ? response.getData().getHouseList() : null);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Failures emit null without a toast and do not touch syncState.
                        result.setValue(null);
                    }
                });
        return result;
    }

    /**
     * 根据房屋ID加载联动列表，并自动同步保存到本地数据库
     *
     * @param houseId 房屋ID
     * @return 获取到的联动列表
     */
    public SingleLiveEvent<List<LinkageItemBean>> loadLinkages(long houseId) {
        // The houseId argument chooses what is fetched; saveLinkages then stamps and looks up with
        // its own houseId value.
        SingleLiveEvent<List<LinkageItemBean>> result = new SingleLiveEvent<>();
        model.fetchLinkageList(houseId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ApiObserver<BaseResponse<LinkageListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<LinkageListBean> response) {
                        // Linkages are checked against whatever devices and scenes are stored
                        // locally at that moment.
                        saveLinkages(response.getData());// 保存联动列表
                        result.setValue(response.getData() != null ? response.getData().getLinkageList() : null);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        result.setValue(null);
                    }
                });
        return result;
    }

    /**
     * 根据房屋ID加载场景列表，并自动同步保存到本地数据库
     *
     * @param houseId 房屋ID
     * @return 获取到的场景列表
     */
    public SingleLiveEvent<List<SceneItemBean>> loadScenes(long houseId) {
        // Failures emit null; the result is the server scene list, not the list with defaults
        // merged in.
        SingleLiveEvent<List<SceneItemBean>> result = new SingleLiveEvent<>();
        model.fetchSceneList(houseId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ApiObserver<BaseResponse<SceneListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<SceneListBean> response) {
                        SceneListBean sceneListBean = response.getData();
                        // Default scenes may be added to the stored scenes, but they are not part
                        // of the returned list.
                        saveScenes(sceneListBean, true);// 保存场景列表
                        result.setValue(sceneListBean != null ? sceneListBean.getSceneList() : null);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        result.setValue(null);
                    }
                });
        return result;
    }

    /**
     * Starts the house → device → scene → linkage chain and returns syncState; results arrive
     * later through the request callbacks.
     */
    public SingleLiveEvent<Boolean> startSync(boolean syncDevicesFlag) {// 发起同步请求
        // Stored before the request starts, because the house callback reads it to decide whether
        // to continue with devices.
        this.syncDevicesFlag = syncDevicesFlag;
        syncHouseList();// 异步同步房屋和设备、场景、联动
        return syncState;
    }
}
