/*
 * Turns a gateway's exported configuration files into the app's floors, zones, devices, scenes and
 * linkages, then stores them through model and syncs them to the server. parseData loads fixed
 * config paths into fileContents on a single-thread executor and walks parseFloor, parseZone,
 * parseDevice and addIrChildBeans, which fill the shared floors, zones, devices and dataLevels
 * lists. With localOnly set, an upload chain follows in which each request's success callback
 * starts the next step: uploadFloor, uploadZone, saveLocalDevice with uploadDevice, parseScene
 * with uploadScene, then parseLinkage with uploadLinkage. Without localOnly, the collected
 * dataLevels are posted for display instead. A failed step posts a ConnectStateBean with state 0
 * and ends the chain, and parseLinkage depends on the scene entry counts that parseScene records.
 */
package com.ixdavo.smarthome.ui.gateway.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import app.thread.ThreadPools;
import app.util.FileUtil;
import app.util.Logger;
import app.util.RxSchedulers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.BatchAddZoneBean;
import com.ixdavo.lib.bean.ConnectStateBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.GatewayDataLevelBean;
import com.ixdavo.lib.bean.Gw485LinkageObjectBean;
import com.ixdavo.lib.bean.Gw485SecurityObjectBean;
import com.ixdavo.lib.bean.GwDeviceBean;
import com.ixdavo.lib.bean.GwDeviceIrBean;
import com.ixdavo.lib.bean.GwLinkageAloneBean;
import com.ixdavo.lib.bean.GwLinkageBean;
import com.ixdavo.lib.bean.GwLinkageListBean;
import com.ixdavo.lib.bean.GwSceneAloneBean;
import com.ixdavo.lib.bean.GwSceneBean;
import com.ixdavo.lib.bean.GwSceneListBean;
import com.ixdavo.lib.bean.GwZoneBean;
import com.ixdavo.lib.bean.GwZoneDeviceBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.bean.command.LinkageConditionCommandBean;
import com.ixdavo.lib.bean.command.LinkageTaskCommandBean;
import com.ixdavo.lib.bean.command.SceneCommandBean;
import com.ixdavo.lib.bean.extra.BaseExtraAttrBean;
import com.ixdavo.lib.bean.extra.ExtraAttrLightBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.net.command.IrCommands;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.repository.bean.builder.DeviceItemBeanBuilder;
import com.ixdavo.smarthome.storage.StoragePaths;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;
import com.ixdavo.smarthome.ui.smart.converter.DeviceStateHelper;
import com.ixdavo.smarthome.util.ColorUtil;
import com.ixdavo.smarthome.util.CommonUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class GatewayParseViewModel extends SyncRemoteViewModel {

    /**
     * Gateway file locations resolved once per instance. parseData loads seven of these paths into
     * fileContents, and the directory paths also serve as prefixes for the IR key files, per-scene
     * files and object files that are read on demand while parsing.
     */
    private final String smartZoneConfPath = StoragePaths.getGatewayPath("smart/smart_zone.conf");
    private final String dbusDevicesConfPath = StoragePaths.getGatewayPath("smart/dbus_devices.conf");
    private final String rs485DevicesInfoPath = StoragePaths.getGatewayPath("smart/device_rs485.info");
    private final String irDevicesInfoPath = StoragePaths.getGatewayPath("smart/ir/device_ir.info");
    private final String irDirPath = StoragePaths.getGatewayPath("smart/ir/");
    private final String sceneDirPath = StoragePaths.getGatewayPath("smart/scene/");
    private final String smartSceneConfPath = StoragePaths.getGatewayPath("smart/smart_scene.conf");
    private final String smartLinkageConfPath = StoragePaths.getGatewayPath("smart/smart_linkage.conf");
    private final String objectsDirPath = StoragePaths.getGatewayPath("smart/objects/");
    public boolean parsing = false;
    public String gatewayUid;
    /**
     * Worker for one parse run; parseData shuts a previous one down before creating a fresh
     * single-thread executor and registering it with model.
     */
    private ExecutorService executor;
    /**
     * When true, which is the one-argument constructor's default, parsing goes on into the floor,
     * zone, device, scene and linkage upload chain and no dataLevels are collected. When false,
     * parsing only fills dataLevels for dataLevelsLiveData.
     */
    private boolean localOnly;
    /**
     * Maps a file path to its content. parseData fills it through readConfigPair, so an unreadable
     * file maps to an empty string rather than null, and the parse methods read their JSON from
     * here.
     */
    private Map<String, String> fileContents = new HashMap<>();
    /**
     * Results accumulated across one parse run and cleared at its start: floors by parseFloor,
     * zones by parseZone, devices by parseDevice and addIrChildBeans. The save and upload steps
     * later write server ids onto these same objects.
     */
    private List<FloorItemBean> floors = new ArrayList<>();
    private List<ZoneItemBean> zones = new ArrayList<>();
    private List<DeviceItemBean> devices = new ArrayList<>();
    /**
     * Flat progress list of entries with a level and a label: 1 for floors, 2 for zones, 3 for
     * devices. Entries are appended only when localOnly is false.
     */
    private List<GatewayDataLevelBean> dataLevels = new ArrayList<>();
    /**
     * Maps a scene number to the number of scene device entries kept for it after merging.
     * parseScene writes it, and parseLinkage adds it to its command index when a linkage runs that
     * scene.
     */
    private Map<Long, Integer> sceneDeviceCounts = new HashMap<>();
    public SingleLiveEvent<List<GatewayDataLevelBean>> dataLevelsLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> completeLiveData = new SingleLiveEvent<>();
    /**
     * Carries the failure state 0 from any step, and the final success state 1 posted once
     * linkages have synced.
     */
    public SingleLiveEvent<ConnectStateBean> connectStateLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> resultLiveData = new SingleLiveEvent<>();

    /**
     * Defaults localOnly to true, so parsing leads into the upload chain.
     */
    public GatewayParseViewModel(Application application) {
        this(application, true);
    }

    public GatewayParseViewModel(Application application, boolean localOnly) {
        super(application);
        this.localOnly = localOnly;
    }

    /**
     * Adds IR remote devices for one zone. An entry in the IR info file's devList becomes a device
     * only when three things hold: the zone has a member numbered id on channel 1, the entry's
     * devNo matches a parsed sub device that supplies model and versions, and the member's type is
     * positive. Created items use bindType 2 and isShow 1. With localOnly false, each one also
     * adds a level-3 data level.
     */
    private void addIrChildBeans(List<GwDeviceBean> gwSubDeviceList, List<GwZoneDeviceBean> zoneMember, ZoneItemBean zoneItemBean) {
        int levelRes = R.string.bind_gateway_unknown;
        String jsonIR = fileContents.get(irDevicesInfoPath);
        Logger.appendLog(className, "addIrChildBean jsonIr=" + jsonIR);
        // Missing or empty IR info, unparsable JSON or a missing devList all leave the zone
        // without IR devices.
        if (!TextUtils.isEmpty(jsonIR)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = JSON.parseObject(jsonIR);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                return;
            }

            Object devList = jsonObject.get("devList");
            if (devList == null) {
                return;
            }

            String json = devList.toString();
            List<GwDeviceIrBean> gwIrList = null;
            try {
                // A parsing failure is logged and leaves gwIrList null, which skips the loop
                // below.
                gwIrList = gson.fromJson(json, new TypeToken<List<GwDeviceIrBean>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (gwIrList != null && gwIrList.size() > 0) {
                for (GwDeviceIrBean gwIr : gwIrList) {
                    // The member is looked up by the IR entry's id with the channel fixed at 1;
                    // for example, id 7 looks for key "7_1". The stored number and channel then
                    // come from that member.
                    GwZoneDeviceBean gwZoneDevice = findZoneDevice(zoneMember, gwIr.getId() + "_" + 1);
                    if (gwZoneDevice == null) {
                        continue;
                    }
                    // Model id and versions come from the sub device whose id equals the IR
                    // entry's devNo; without such a device the IR entry is dropped.
                    GwDeviceBean gwDevice = findDeviceById(gwSubDeviceList, gwIr.getDevNo());
                    if (gwDevice == null) {
                        continue;
                    }
                    String modelId = gwDevice.getModeId();
                    String modelSw = gwDevice.getSwVer();
                    String modelHw = gwDevice.getHwVer();

                    String deviceUid = CommonUtils.generateUuid();
                    int devNum = gwZoneDevice.getDevNo();
                    int nChannel = gwZoneDevice.getDevCh();
                    // Members with a type of zero or below are skipped before any item is built.
                    if (gwZoneDevice.getDevType() <= 0) {
                        continue;
                    }

                    String deviceType = DeviceTypeUtils.toFourDigitHex(gwZoneDevice.getDevType());
                    String deviceName = gwZoneDevice.getName();
                    // The gateway name "noname" or an empty name falls back to the display name
                    // for the type, model and channel, and then to the unknown-device string.
                    if ("noname".equals(deviceName) || TextUtils.isEmpty(deviceName)) {
                        deviceName = DeviceTypeUtils.getDeviceDisplayName(getApplication(), deviceType, modelId, nChannel);
                        if (TextUtils.isEmpty(deviceName)) {
                            deviceName = getString(levelRes);
                        }
                    }

                    DeviceItemBean deviceItemBean = new DeviceItemBean();
                    deviceItemBean.setDeviceUid(deviceUid);
                    deviceItemBean.setDeviceName(deviceName);
                    deviceItemBean.setDeviceNum(devNum);
                    deviceItemBean.setDeviceChannel(nChannel);
                    deviceItemBean.setDeviceType(deviceType);
                    deviceItemBean.setImgType(deviceType);
                    deviceItemBean.setHouseId(houseId);
                    deviceItemBean.setFloorName(zoneItemBean.getFloorName());
                    deviceItemBean.setZoneName(zoneItemBean.getZoneName());
                    deviceItemBean.setBindType(2);
                    deviceItemBean.setIsShow(1);
                    deviceItemBean.setIsSecurity(0);
                    deviceItemBean.setDevModleId(modelId);
                    deviceItemBean.setDevModleSw(modelSw);
                    deviceItemBean.setDevModleHw(modelHw);

                    // The key file is named devNo-devCh-code-key.json, so devNo 3, channel 1, code
                    // 2 reads ir/3-1-2-key.json. When it is present, rType (if set) is stored as the
                    // string isStudy, with remoteId -1.
                    String[] irConfig = readConfigPair(irDirPath + gwIr.getDevNo() + "-" + gwIr.getDevCh() + "-" + gwIr.getCode() + "-key.json");
                    String jsonIr = irConfig[1];
                    Logger.appendLog(className, "addIrChildBean: " + jsonIr);
                    if (!TextUtils.isEmpty(jsonIr)) {
                        JSONObject jsonObjectIr = JSON.parseObject(jsonIr);
                        Integer isStudy = jsonObjectIr.getInteger("rType");
                        JSONObject jsonExtra = new JSONObject();
                        if (isStudy != null) {
                            jsonExtra.put("isStudy", String.valueOf(isStudy));
                        }
                        jsonExtra.put("remoteId", -1);
                        deviceItemBean.setExtraAttributesJson(jsonExtra.toString());
                    } else {
                        deviceItemBean.setExtraAttribute(null);
                    }

                    devices.add(deviceItemBean);
                    if (!localOnly) {
                        // The label has the form name_number_channel; for example, a device named
                        // Lamp on number 3, channel 1 gives "Lamp_3_1".
                        dataLevels.add(new GatewayDataLevelBean(3, deviceName + "_" + devNum + "_" + nChannel));
                    }
                }
            }
        }
    }

    /**
     * Reports false when the zone config fails to parse, or parses to a bean whose property list
     * is null or empty. Content that parses to null still reports true, and parseFloor then adds
     * no floors.
     */
    private boolean hasZoneConfig() {
        String json = fileContents.get(smartZoneConfPath);
        GwZoneBean gwZoneBeanInside = null;
        try {
            // Uses the same parser as parseFloor, so a true result means parseFloor will find a
            // non-empty floor list, except when the content parses to null.
            gwZoneBeanInside = customGson.fromJson(json, GwZoneBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return false;
        }

        if (gwZoneBeanInside != null) {
            List<GwZoneBean> gwFloorList = gwZoneBeanInside.getProperty();
            if (gwFloorList == null || gwFloorList.size() == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Linear search of the combined dbus and RS485 sub device list; returns the first device whose
     * id equals nId, or null.
     */
    private GwDeviceBean findDeviceById(List<GwDeviceBean> gwSubDeviceList, int nId) {
        for (GwDeviceBean gwDeviceBean : gwSubDeviceList) {
            if (gwDeviceBean.getId() == nId) {
                return gwDeviceBean;
            }
        }
        return null;
    }

    /**
     * Builds the key devNo_devCh from each member's own fields and compares it with nId; for
     * example, devNo 12 and devCh 2 give "12_2". Returns the first match, or null when none
     * matches or the member list is null.
     */
    private GwZoneDeviceBean findZoneDevice(List<GwZoneDeviceBean> zoneMember, String nId) {
        if (zoneMember == null) {
            return null;
        }
        for (GwZoneDeviceBean gwZoneDeviceBean : zoneMember) {
            String devSn = gwZoneDeviceBean.getDevNo() + "_" + gwZoneDeviceBean.getDevCh();
            if (devSn.equals(nId)) {
                return gwZoneDeviceBean;
            }
        }
        return null;
    }

    /**
     * Collapses each group of scene entries that share a device uid into one SceneDeviceBean. For
     * each key, sceneMapDevices and sceneMapCmds must hold lists in matching order with at least
     * as many commands as devices, because device i is read together with command i; parseScene
     * appends to both in step. Groups with an empty or missing list on either side add nothing.
     * The result has one entry per remaining group, in HashMap key order.
     */
    private List<SceneDeviceBean> buildSceneDevices(HashMap<String, List<SceneDeviceBean>> sceneMapDevices, HashMap<String, List<SceneCommandBean>> sceneMapCmds) {
        List<SceneDeviceBean> sceneDevices = new ArrayList<>();
        for (String groupUid : sceneMapDevices.keySet()) {
            SceneDeviceBean mergeDevice = null;
            List<SceneDeviceBean> sceneDevs = sceneMapDevices.get(groupUid);
            List<SceneCommandBean> sceneCmds = sceneMapCmds.get(groupUid);
            if (sceneDevs != null && sceneDevs.size() > 0 && sceneCmds != null && sceneCmds.size() > 0) {
                // The first entry represents the group unless a power command below picks another
                // one.
                mergeDevice = sceneDevs.get(0);
                String deviceType = mergeDevice.getDeviceType();

                if (DeviceTypeUtils.isPrefix41(deviceType) || DeviceTypeUtils.isCode0501(deviceType)) {
                    // the last power command decides which device carries the merged state
                    for (int i = 0; i < sceneDevs.size(); i++) {
                        SceneDeviceBean sceneDeviceBean = sceneDevs.get(i);
                        SceneCommandBean sceneCommandBean = sceneCmds.get(i);
                        String oper = sceneCommandBean.getOper();
                        if ("powerOn".equals(oper)) {
                            sceneDeviceBean.setDeviceStatus("1");
                            mergeDevice = sceneDeviceBean;
                        } else if ("powerOff".equals(oper)) {
                            sceneDeviceBean.setDeviceStatus("0");
                            mergeDevice = sceneDeviceBean;
                        }
                    }
                    // Mode, temperature and power delay from all commands go into one JSON object
                    // on the chosen entry. A later command of the same kind overwrites an earlier
                    // one; for example, setTemp 24 followed by setTemp 26 leaves temperature "26".
                    JSONObject jsonObject = new JSONObject();
                    //{"delayTime":0,"temperature":"24"}
                    for (SceneCommandBean sd : sceneCmds) {
                        String oper = sd.getOper();
                        String param = sd.getParam();
                        int timer = sd.getTimer();
                        if (oper == null) {
                            continue;
                        }
                        switch (oper) {
                            case "powerOff":
                            case "powerOn":
                                if (timer > 0) {
                                    jsonObject.put("delayTime", timer);
                                }
                                break;
                            case "setMode":
                                jsonObject.put("airConditionMode", param);
                                break;
                            case "setTemp":
                                jsonObject.put("temperature", param);
                                break;
                        }
                    }
                    mergeDevice.setExtraAttributesJson(jsonObject.toString());
                } else if (DeviceTypeUtils.isPrefix42(deviceType)) { //新风
                    for (int i = 0; i < sceneDevs.size(); i++) {
                        SceneDeviceBean sceneDeviceBean = sceneDevs.get(i);
                        SceneCommandBean sceneCommandBean = sceneCmds.get(i);
                        String oper = sceneCommandBean.getOper();
                        if ("powerOn".equals(oper)) {
                            sceneDeviceBean.setDeviceStatus("1");
                            mergeDevice = sceneDeviceBean;
                        } else if ("powerOff".equals(oper)) {
                            sceneDeviceBean.setDeviceStatus("0");
                            mergeDevice = sceneDeviceBean;
                        }
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("airFreshLevel", 0);
                    for (SceneCommandBean sd : sceneCmds) {
                        String oper = sd.getOper();
                        String param = sd.getParam();
                        int timer = sd.getTimer();
                        // setFlow turns its numeric param into a level by adding one and clamping
                        // to 1..3: "0" gives 1, "1" gives 2 and "7" gives 3, while a missing or
                        // non-digit param gives 1. Any other command with a positive timer sets
                        // delayTime.
                        if ("setFlow".equals(oper)) {
                            int airFreshLevel = 1;
                            if (!TextUtils.isEmpty(param) && TextUtils.isDigitsOnly(param)) {
                                int flow = Integer.parseInt(param);
                                airFreshLevel = Math.min(Math.max(flow + 1, 1), 3);
                            }
                            jsonObject.put("airFreshLevel", airFreshLevel);
                            continue;
                        }
                        if (timer > 0) {
                            jsonObject.put("delayTime", timer);
                        }
                    }
                    mergeDevice.setExtraAttributesJson(jsonObject.toString());
                } else if (DeviceTypeUtils.isMusicPanel(deviceType)) {
                    for (int i = 0; i < sceneDevs.size(); i++) {
                        SceneDeviceBean sceneDeviceBean = sceneDevs.get(i);
                        SceneCommandBean sceneCommandBean = sceneCmds.get(i);
                        String oper = sceneCommandBean.getOper();
                        if ("powerOn".equals(oper)) {
                            sceneDeviceBean.setDeviceStatus("1");
                            mergeDevice = sceneDeviceBean;
                        } else if ("powerOff".equals(oper)) {
                            sceneDeviceBean.setDeviceStatus("0");
                            mergeDevice = sceneDeviceBean;
                        }
                    }
                }

                sceneDevices.add(mergeDevice);
            }
        }
        return sceneDevices;
    }

    /**
     * Builds the devices of one zone from the dbus device list and the RS485 devList, which are
     * re-read from fileContents and joined on every call. A sub device endpoint becomes a
     * DeviceItemBean only when this zone's member list has an entry for its number and channel
     * with a positive type, so devices outside the zone are ignored. After the endpoints come a
     * possible panel item per sub device, then IR devices, then a distribution box item if one has
     * to be created. Every path returns true.
     */
    private boolean parseDevice(List<GwZoneDeviceBean> zoneMember, ZoneItemBean zoneItemBean) {
        List<GwDeviceBean> gwSubDeviceList = null;
        List<GwDeviceBean> gwSubMcuDeviceList = null;
        String json = fileContents.get(dbusDevicesConfPath);
        Logger.appendLog(className, "parseDevice json=" + json);
        try {
            gwSubDeviceList = customGson.fromJson(json, new TypeToken<List<GwDeviceBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        String json485 = fileContents.get(rs485DevicesInfoPath);
        Logger.appendLog(className, "parseDevice json485=" + json485);
        // An empty RS485 file, unparsable JSON or a missing devList leaves the RS485 part empty.
        if (!TextUtils.isEmpty(json485)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = JSON.parseObject(json485);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                Object devList = jsonObject.get("devList");
                if (devList != null) {
                    String devListJson = devList.toString();
                    gwSubMcuDeviceList = gson.fromJson(devListJson, new TypeToken<List<GwDeviceBean>>() {
                    }.getType());
                }
            }
        }
        // An empty or unparsable dbus file yields null, which is replaced by an empty list so the
        // RS485 devices can still be appended and iterated.
        if (gwSubDeviceList == null) {
            gwSubDeviceList = new ArrayList<>();
        }
        if (gwSubMcuDeviceList != null) {
            gwSubDeviceList.addAll(gwSubMcuDeviceList);
        }

        //配电箱
        List<DeviceItemBean> disDeviceItems = new ArrayList<>();//配电箱类设备

        // Sub device numbers already handled in this zone. A repeated id, such as the same number
        // in both files, keeps only its first occurrence that has endpoints.
        List<Integer> deviceNums = new ArrayList<>();
        List<DeviceItemBean> zoneDeviceItems = new ArrayList<>();
        String deviceName = null;
        for (GwDeviceBean gwDeviceBean : gwSubDeviceList) {
            // A sub device without an endpoint list has nothing to map to zone members.
            if (gwDeviceBean.getEps() == null) {
                continue;
            }
            int devNum = gwDeviceBean.getId();
            if (deviceNums.contains(devNum)) {
                continue;
            }
            deviceNums.add(devNum);
            String modelId = gwDeviceBean.getModeId();
            String modelSw = gwDeviceBean.getSwVer();
            String modelHw = gwDeviceBean.getHwVer();
            List<DeviceItemBean> childDeviceItems = new ArrayList<>();
            // Endpoint keys already added for this sub device, so a repeated endpoint does not
            // create a second item.
            List<String> subIds = new ArrayList<>();
            for (GwDeviceBean.GwChildDeviceBean gwChildDevice : gwDeviceBean.getEps()) {
                int nChannel = gwChildDevice.getEp();
                String deviceSn = devNum + "_" + nChannel;
                GwZoneDeviceBean gwZoneDevice = findZoneDevice(zoneMember, deviceSn);
                // Only endpoints listed among this zone's members with a positive type are kept;
                // this check is what assigns devices to zones.
                if (gwZoneDevice == null || gwZoneDevice.getDevType() <= 0) {
                    continue;
                }
                if (subIds.contains(deviceSn)) {
                    continue;
                }
                subIds.add(deviceSn);
                String deviceUid = CommonUtils.generateUuid();
                String deviceType = DeviceTypeUtils.toFourDigitHex(gwZoneDevice.getDevType());
                if (TextUtils.isEmpty(deviceType)) {
                    continue;
                }
                deviceName = gwZoneDevice.getName();
                if ("noname".equals(deviceName) || TextUtils.isEmpty(deviceName)) {
                    deviceName = DeviceTypeUtils.getDeviceDisplayName(getApplication(), deviceType, modelId, nChannel);
                    if (TextUtils.isEmpty(deviceName)) {
                        deviceName = getString(R.string.bind_gateway_unknown);
                    }
                }
                // These types are dropped after naming, so they never reach devices or dataLevels.
                if (DeviceTypeUtils.isCode0600Group(deviceType) || DeviceTypeUtils.isCode0E10(deviceType)) {
                    continue;
                }
                DeviceItemBean deviceItemBean = new DeviceItemBean();
                deviceItemBean.setDeviceName(deviceName);
                deviceItemBean.setDeviceUid(deviceUid);
                deviceItemBean.setDeviceNum(devNum);
                deviceItemBean.setDeviceChannel(nChannel);
                // The endpoint's parent number is the sub device number itself.
                deviceItemBean.setParentDeviceNum(devNum);
                deviceItemBean.setDeviceType(deviceType);
                deviceItemBean.setImgType(deviceType);
                deviceItemBean.setHouseId(houseId);
                deviceItemBean.setFloorName(zoneItemBean.getFloorName());
                deviceItemBean.setZoneName(zoneItemBean.getZoneName());
                deviceItemBean.setDevModleId(modelId);
                deviceItemBean.setDevModleSw(modelSw);
                deviceItemBean.setDevModleHw(modelHw);
                deviceItemBean.setBindType(2);
                deviceItemBean.setExtraAttribute(null);

                // Types accepted by isCombinedClimateDevice take their linked device from an
                // object file named type-number-channel.json; for example, type 4100, number 12,
                // channel 1 reads objects/4100-12-1.json. When that file is absent, no link is
                // set.
                if (DeviceTypeUtils.isCombinedClimateDevice(deviceItemBean.getDeviceType())) {
                    String objectPath = objectsDirPath + deviceItemBean.getDeviceType() + "-" + deviceItemBean.getDeviceNum() + "-" + deviceItemBean.getDeviceChannel() + ".json";
                    boolean isExit = new File(objectPath).exists();
                    Logger.appendLog(className, "parseDevice 485Link objectPath=" + objectPath + ";isExit=" + isExit);
                    if (isExit) {
                        String bindJson = FileUtil.readFileToString(objectPath);
                        Logger.appendLog(className, "parseDevice 485Link bindJson=" + bindJson);
                        Gw485LinkageObjectBean gw485LinkageObjectBean = gson.fromJson(bindJson, Gw485LinkageObjectBean.class);
                        Gw485LinkageObjectBean.DevInfo bindDevInfo = gw485LinkageObjectBean.getBindDevInfo();
                        deviceItemBean.setLinkageDeviceNum((int) bindDevInfo.getDevNo());
                        deviceItemBean.setLinkageDeviceChannel((int) bindDevInfo.getDevCh());
                    }
                } else {
                    // 保存子设备的绑定数据
                    List<GwDeviceBean.GwBindDeviceBean> binds = gwChildDevice.getBinds();
                    // Only the endpoint's first bind is used, as the linked number and endpoint.
                    if (binds != null && binds.size() > 0) {
                        GwDeviceBean.GwBindDeviceBean bindDeviceBean = binds.get(0);
                        Logger.appendLog(className, "parseDevice: DeviceName=" + deviceItemBean.getDeviceName() + ";bindDevNo=" + bindDeviceBean.getDstId() + ";devCh=" + bindDeviceBean.getDstEp());
                        deviceItemBean.setLinkageDeviceNum(bindDeviceBean.getDstId());
                        deviceItemBean.setLinkageDeviceChannel(bindDeviceBean.getDstEp());
                    }

                }

                // Prefix-4D types read an object file with the same name pattern and store its
                // code twice: as the device code, and as a string for the serial number. For
                // example, code 305 gives sn "305".
                if (DeviceTypeUtils.isPrefix4D(deviceType)) {
                    String objectPath = objectsDirPath + deviceItemBean.getDeviceType() + "-" + deviceItemBean.getDeviceNum() + "-" + deviceItemBean.getDeviceChannel() + ".json";
                    boolean isExit = new File(objectPath).exists();
                    if (isExit) {
                        String infoJson = FileUtil.readFileToString(objectPath);
                        Gw485SecurityObjectBean gw485SecurityObjectBean = gson.fromJson(infoJson, Gw485SecurityObjectBean.class);
                        deviceItemBean.setDeviceCode(gw485SecurityObjectBean.getCode());
                        deviceItemBean.setDeviceSn("" + gw485SecurityObjectBean.getCode());
                    }

                }
                deviceItemBean.setIsSecurity(DeviceTypeUtils.isSecurityDevice(deviceType, modelId) ? 1 : 0);
                // Types 1200 and 0500, and any type and model accepted by canMatch, are stored
                // hidden with isShow 0; all other types are shown.
                switch (deviceType) {
                    case "1200":
                    case "0500":
                        deviceItemBean.setIsShow(0);
                        break;
                    default:
                        if (DeviceTypeUtils.canMatch(deviceType, modelId)) {
                            deviceItemBean.setIsShow(0);
                        } else {
                            deviceItemBean.setIsShow(1);
                        }
                        break;
                }
                // Items of this type are gathered so ensureDistributionBox can give them a
                // distribution box parent.
                if (DeviceTypeUtils.isCode4902(deviceItemBean.getDeviceType())) {
                    disDeviceItems.add(deviceItemBean);
                }
                childDeviceItems.add(deviceItemBean);
                if (!localOnly) {
                    dataLevels.add(new GatewayDataLevelBean(3, deviceItemBean.getDeviceName() + "_" + devNum + "_" + nChannel + "_" + deviceType));
                }
            }
            // When buildPanel returns an item for this sub device's endpoint items, that item is
            // stored alongside them.
            DeviceItemBean panelBean = DeviceItemBeanBuilder.buildPanel(getApplication(), houseId, childDeviceItems);
            if (panelBean != null) {
                Log.i(className, "parseDevice: panelBean=" + panelBean.getDeviceType());
                childDeviceItems.add(panelBean);
            }
            zoneDeviceItems.addAll(childDeviceItems);
            // The zone keeps a reference to zoneDeviceItems, which grows as further sub devices
            // are processed. After the loop it lists every physical device of the zone, panels
            // included, while IR devices and a new distribution box go only into devices.
            zoneItemBean.setDeviceList(zoneDeviceItems);
            devices.addAll(childDeviceItems);
        }
        // IR devices are matched against the combined sub device list, so this runs after that
        // list is built.
        addIrChildBeans(gwSubDeviceList, zoneMember, zoneItemBean);
        // The check covers every device parsed so far across all zones, not only this zone's
        // devices.
        DeviceItemBean phaseSeqBean = ensureDistributionBox(disDeviceItems, devices);
        if (phaseSeqBean != null) {
            devices.add(phaseSeqBean);
        }
        return true;
    }

    /**
     * Pairs a path with its content so callers can key fileContents by path. A null read becomes
     * an empty string; for example, a missing file gives {path, ""}.
     */
    private String[] readConfigPair(String path) {
        String content = FileUtil.readFileToString(path);
        return new String[]{path, content == null ? "" : content};
    }

    /**
     * The zone config's top-level property entries are floors, and each floor's property list
     * holds its zones. This method requires hasZoneConfig to have returned true, since the floor
     * list is iterated without a null check. Each floor is added to floors before its zones are
     * parsed, and the loop stops at the first floor whose parseZone reports false.
     */
    private void parseFloor() {
        String json = fileContents.get(smartZoneConfPath);
        Logger.appendLog(className, "parseFloor json=" + json);
        GwZoneBean gwZoneBeanInside = null;
        try {
            gwZoneBeanInside = customGson.fromJson(json, GwZoneBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (gwZoneBeanInside != null) {
            List<GwZoneBean> gwFloorList = gwZoneBeanInside.getProperty();
            for (GwZoneBean gwZoneBean : gwFloorList) {
                FloorItemBean floorItemBean = new FloorItemBean();
                floorItemBean.setHouseId(houseId);
                floorItemBean.setFloorName(gwZoneBean.getName());
                floors.add(floorItemBean);
                // Level-1 entries label floors in the data level list.
                if (!localOnly) {
                    dataLevels.add(new GatewayDataLevelBean(1, floorItemBean.getFloorName()));
                }

                if (!parseZone(gwZoneBean.getProperty(), floorItemBean)) {
                    break;
                }
            }
        }
    }

    /**
     * Builds LinkageItemBeans from the linkage list file, pairing each listed linkage with a
     * detail file in the scene directory, then replaces the stored linkages and uploads them.
     * Conditions come from the detail file's triggers, matched by index with the listed triggers.
     * Tasks come from the listed linkage items, with device commands taken from the detail file.
     * Resolving references needs devices and scenes already saved in model, and sceneDeviceCounts
     * from parseScene. The list is replaced and uploaded even when it ends up empty.
     */
    private void parseLinkage() {
        List<LinkageItemBean> linkageItemBeans = new ArrayList<>();
        String strLinkageJson = fileContents.get(smartLinkageConfPath);
        GwLinkageListBean gwLinkageListBean = null;
        if (!TextUtils.isEmpty(strLinkageJson)) {
            try {
                gwLinkageListBean = customGson.fromJson(strLinkageJson, GwLinkageListBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (gwLinkageListBean != null && gwLinkageListBean.getLinkagelist() != null) {
            for (GwLinkageBean gwLinkageBean : gwLinkageListBean.getLinkagelist()) { //联动
                int devLinkageNo = gwLinkageBean.getDevLinkageNo();
                // Detail files are numbered 1000 above the linkage number; for example, linkage 5
                // reads scene/1005.json. A linkage without its file is dropped.
                File linkageFile = new File(sceneDirPath + (devLinkageNo + 1000) + ".json");
                if (linkageFile.exists()) {
                    String strLinkageDevJson = FileUtil.readFileToString(linkageFile.getPath());
                    Logger.appendLog(className, "parseLinkage: linkageJson=" + strLinkageDevJson);
                    GwLinkageAloneBean gwLinkageAloneBean = gson.fromJson(strLinkageDevJson, GwLinkageAloneBean.class);
                    if (gwLinkageAloneBean == null) {
                        continue;
                    }
                    LinkageItemBean linkageItemBean = new LinkageItemBean();
                    linkageItemBean.setHouseId(houseId);
                    // Every run gives each linkage a new uid, which its conditions below share.
                    String linkageUid = CommonUtils.generateUuid();
                    linkageItemBean.setLinkageUid(linkageUid);
                    linkageItemBean.setLinkageNum(devLinkageNo);
                    linkageItemBean.setIsDeviceLink(0);
                    linkageItemBean.setIsEnable(gwLinkageBean.getEnable());

                    String name = gwLinkageBean.getLinkageName();
                    // A name of "none" or an empty name is replaced by the unknown-device string.
                    if ("none".equals(name) || TextUtils.isEmpty(name)) {
                        name = getString(R.string.bind_gateway_unknown);
                    }

                    linkageItemBean.setLinkageName(name);
                    linkageItemBean.setIsEnable(gwLinkageBean.getEnable());
                    Logger.appendLog(className, "parseLinkage: linkageName=" + name + ";linkageNo=" + devLinkageNo);

                    if (gwLinkageAloneBean.getTrigger() != null) {
                        List<LinkageConditionBean> linkageConditionList = new ArrayList<>();
                        // Only as many conditions are built as both trigger lists have; for
                        // example, 3 detail triggers and 2 listed ones give at most 2. The listed
                        // trigger supplies the device state.
                        int triggerSize = gwLinkageAloneBean.getTrigger().size();
                        int listedTriggerSize = gwLinkageBean.getTrigger() == null ? 0 : gwLinkageBean.getTrigger().size();
                        int minTriggerSize = Math.min(triggerSize, listedTriggerSize);
                        for (int i = 0; i < minTriggerSize; i++) {
                            // 联动时间定时/设备状态
                            LinkageConditionCommandBean gwLinkageTrigger = gwLinkageAloneBean.getTrigger().get(i);
                            GwLinkageBean.GwTriggerBean triggerBean = gwLinkageBean.getTrigger().get(i);

                            LinkageConditionBean linkageConditionBean = new LinkageConditionBean();
                            linkageConditionBean.setLinkageUid(linkageUid);
                            int triggerType = gwLinkageTrigger.getType();
                            if (triggerType == 0) { // 设备条件
                                // A device trigger whose device is not found in model is skipped.
                                // One with number 0 or below is still added, but carries only the
                                // linkage uid.
                                if (gwLinkageTrigger.getDevNo() > 0) {
                                    DeviceItemBean triggerDevice = model.findDevice(houseId, gwLinkageTrigger.getDevNo(), gwLinkageTrigger.getDevCh(), -1);
                                    if (triggerDevice != null) {
                                        linkageConditionBean.setConditionType(3);
                                        int code = DeviceTypeUtils.parseHexCode(triggerDevice.getDeviceType());
                                        // Types whose hex code lies between 0E00 and 0E03 turn the
                                        // event source into a type string: 0 gives "8", 3 gives
                                        // "16", 4 gives "1", and any other source sets no type. A
                                        // positive user id also adds uId, and the name from
                                        // getLockUserName.
                                        if (code >= DeviceTypeUtils.parseHexCode("0E00") && code <= DeviceTypeUtils.parseHexCode("0E03")) {
                                            JSONObject jsonObject = new JSONObject();
                                            switch (gwLinkageTrigger.getEvtSrc()) {
                                                case 0:
                                                    jsonObject.put("type", "8");
                                                    break;
                                                case 3:
                                                    jsonObject.put("type", "16");
                                                    break;
                                                case 4:
                                                    jsonObject.put("type", "1");
                                                    break;
                                            }
                                            jsonObject.put("evtSrc", gwLinkageTrigger.getEvtSrc());
                                            if (gwLinkageTrigger.getUserID() > 0) {
                                                jsonObject.put("uId", gwLinkageTrigger.getUserID());
                                                jsonObject.put("uNm", DeviceStateHelper.getLockUserName(gwLinkageTrigger.getUserID() + ""));
                                            }
                                            linkageConditionBean.setExtraAttributesJson(jsonObject.toString());
                                        } else if (DeviceTypeUtils.isAirBox(triggerDevice.getDeviceType())
                                                || DeviceTypeUtils.isCode0C00Or4900(triggerDevice.getDeviceType())) {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("type", gwLinkageTrigger.getAlarmType());
                                            // value is read as a list whose first two items are
                                            // the start and end values. Without a value, no extra
                                            // attributes are set.
                                            List value = (List) gwLinkageTrigger.getValue();
                                            if (value != null) {
                                                jsonObject.put("svalue", value.get(0));
                                                jsonObject.put("evalue", value.get(1));
                                                linkageConditionBean.setExtraAttributesJson(jsonObject.toString());
                                            }
                                        } else if (DeviceTypeUtils.isPrefix42Also(triggerDevice.getDeviceType())) {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("airFreshLevel", gwLinkageTrigger.getMsg());
                                            linkageConditionBean.setExtraAttributesJson(jsonObject.toString());
                                        } else if (DeviceTypeUtils.isCode0D03(triggerDevice.getDeviceType())) {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("enable", gwLinkageTrigger.getEnable());
                                            jsonObject.put("value", gwLinkageTrigger.getValue());
                                            linkageConditionBean.setExtraAttributesJson(jsonObject.toString());
                                        }
                                        // A found trigger device copies its uid, name, zone,
                                        // number, channel and type into the condition, with the
                                        // state taken from the listed trigger.
                                        linkageConditionBean.setRelationUid(triggerDevice.getDeviceUid());
                                        linkageConditionBean.setDeviceName(triggerDevice.getDeviceName());
                                        linkageConditionBean.setZoneName(triggerDevice.getZoneName());
                                        linkageConditionBean.setDeviceNum(triggerDevice.getDeviceNum());
                                        linkageConditionBean.setDeviceChannel(triggerDevice.getDeviceChannel());
                                        linkageConditionBean.setDeviceType(triggerDevice.getDeviceType());
                                        linkageConditionBean.setDeviceStatus(triggerBean.getState());
                                    } else {
                                        continue;
                                    }
                                }
                            } else { // 时间条件
                                // Time conditions store the cycle as a string capped at 127: cycle
                                // 200 gives "127", 31 gives "31", and 0 or a negative cycle gives
                                // "0".
                                linkageConditionBean.setConditionType(1);
                                linkageConditionBean.setIncludeFlag(gwLinkageTrigger.getMode());
                                linkageConditionBean.setStartTime(gwLinkageTrigger.getStartTime());
                                linkageConditionBean.setEndTime(gwLinkageTrigger.getEndTime());
                                if (gwLinkageTrigger.getCycle() >= 0x7F) {
                                    linkageConditionBean.setCycle("127");
                                } else if (gwLinkageTrigger.getCycle() > 0) {
                                    linkageConditionBean.setCycle("" + gwLinkageTrigger.getCycle());
                                } else {
                                    linkageConditionBean.setCycle("0");
                                }
                            }
                            linkageConditionList.add(linkageConditionBean);
                        }
                        // A linkage with a trigger list but no usable condition is dropped
                        // entirely.
                        if (linkageConditionList.size() == 0) {
                            continue;
                        }
                        linkageItemBean.setLinkageConditionList(linkageConditionList);
                    }
                    if (gwLinkageBean.getLinkage() != null) {
                        List<LinkageTaskBean> linkageTaskList = new ArrayList<>();
                        HashMap<String, List<LinkageTaskBean>> gatewayLinkageTask = new HashMap<>();
                        // Index into the detail file's command list. A scene task advances it by
                        // that scene's recorded entry count and a device task by one; for example,
                        // items [scene with 3 entries, device, device] read commands 3 and 4 for
                        // the two devices. A scene not found in model does not advance it, but a
                        // device task does, even when its device is not found.
                        int loopCount = 0;
                        for (int i = 0; i < gwLinkageBean.getLinkage().size(); i++) {
                            LinkageTaskBean linkageTaskBean = null;
                            GwLinkageBean.GwLinkageItemBean gwLinkageItem = gwLinkageBean.getLinkage().get(i);
                            linkageTaskBean = new LinkageTaskBean();
                            // Listed items of type 1 run a scene that must already be stored in
                            // model for this house; any other type is a device command.
                            if (gwLinkageItem.getType() == 1) { // 执行场景
                                // 只判断场景是否存在
                                SceneItemBean sceneItemBean = model.findScene(houseId, gwLinkageItem.getSceneNo());
                                // A scene number with no recorded count, such as one whose scene
                                // file was missing, counts as 0.
                                if (sceneItemBean != null) {
                                    long nSceneNo = gwLinkageItem.getSceneNo();
                                    Integer sceneCount = sceneDeviceCounts.get(nSceneNo);
                                    int sceneTaskCount = sceneCount == null ? 0 : sceneCount;
                                    loopCount += sceneTaskCount;
                                } else {
                                    continue;
                                }
                                linkageTaskBean.setTaskType(1);
                                linkageTaskBean.setSceneNum(gwLinkageItem.getSceneNo());
                                linkageTaskBean.setSceneName(gwLinkageItem.getSceneName());
                                linkageTaskBean.setRelationUid(sceneItemBean.getSceneUid());
                            } else {
                                loopCount++;
                                int index = loopCount - 1;
                                List<LinkageTaskCommandBean> deviceLinkageTaskList = gwLinkageAloneBean.getLinkage();
                                // A device task beyond the end of the detail command list is
                                // dropped.
                                if (deviceLinkageTaskList != null && deviceLinkageTaskList.size() > index) {
                                    LinkageTaskCommandBean linkageTaskCommandBean = deviceLinkageTaskList.get(index);
                                    DeviceItemBean deviceItemBean = model.findDevice(houseId, linkageTaskCommandBean.getDevNo(), linkageTaskCommandBean.getDevCh(), linkageTaskCommandBean.getCode());
                                    if (deviceItemBean != null) {
                                        linkageTaskBean.setTaskType(2);
                                        linkageTaskBean.setDeviceStatus(gwLinkageItem.getState());
                                        linkageTaskBean.setDeviceName(deviceItemBean.getDeviceName());
                                        linkageTaskBean.setZoneName(deviceItemBean.getZoneName());
                                        linkageTaskBean.setFloorName(deviceItemBean.getFloorName());
                                        linkageTaskBean.setRelationUid(deviceItemBean.getDeviceUid());
                                        linkageTaskBean.setDeviceType(deviceItemBean.getDeviceType());
                                        linkageTaskBean.setDeviceNum(deviceItemBean.getDeviceNum());
                                        linkageTaskBean.setDeviceChannel(deviceItemBean.getDeviceChannel());
                                        // A negative timer becomes a delay of 0.
                                        linkageTaskBean.setDelayTime(Math.max(linkageTaskCommandBean.getTimer(), 0));

                                        linkageTaskBean.setDimmer("" + linkageTaskCommandBean.getLevel());
                                        String cmd = linkageTaskCommandBean.getCmd();
                                        linkageTaskBean.setCmd(cmd);
                                        linkageTaskBean.setOper(linkageTaskCommandBean.getOper());
                                        linkageTaskBean.setParam(linkageTaskCommandBean.getParam());
                                        // An empty model id is stored as the literal "no-modoid".
                                        linkageTaskBean.setDevModelId(!TextUtils.isEmpty(deviceItemBean.getDevModleId()) ? deviceItemBean.getDevModleId() : "no-modoid");
                                        Logger.appendLog(className, "parseLinkage: deviceName=" + linkageTaskBean.getDeviceName() + ";" + linkageTaskBean.getDeviceNum() + "-" + linkageTaskBean.getDeviceChannel());
                                        // Type-specific status and attributes follow. For these
                                        // types a cmd of "on", in any case, gives status 1, and
                                        // anything else gives 0.
                                        if (DeviceTypeUtils.isCode0400NotItp(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId())) {
                                            linkageTaskBean.setDeviceStatus("on".equalsIgnoreCase(cmd) ? 1 : 0);
                                        } else if (DeviceTypeUtils.isCode4902(deviceItemBean.getDeviceType())) {
                                            linkageItemBean.setIsDeviceLink(devLinkageNo);
                                            if ("powerOn".equals(linkageTaskCommandBean.getOper())) {
                                                linkageTaskBean.setDeviceStatus(1);
                                                linkageTaskBean.setOper("powerOn");
                                            } else {
                                                linkageTaskBean.setDeviceStatus(0);
                                                linkageTaskBean.setOper("powerOff");
                                            }
                                        } else if (DeviceTypeUtils.isWindowOrCurtainCode(deviceItemBean.getDeviceType())) {
                                            // Window motors take their value from level when it is
                                            // above -1, and otherwise from value. For a level
                                            // command the status is 0 at 1 or below and 1 above;
                                            // for example, level 50 gives status 1 and level 1
                                            // gives 0.
                                            if (DeviceTypeUtils.isWindowMotor(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId())) {
                                                JSONObject jsonObject = new JSONObject();
                                                int valueLevel = linkageTaskCommandBean.getLevel();
                                                int value = linkageTaskCommandBean.getValue();
                                                if (valueLevel > -1) {
                                                    jsonObject.put("value", valueLevel + "");
                                                    linkageTaskBean.setValue(valueLevel + "");
                                                } else {
                                                    jsonObject.put("value", value + "");
                                                    linkageTaskBean.setValue(value + "");
                                                }
                                                linkageTaskBean.setExtraAttributesJson(jsonObject.toString());

                                                if ("level".equalsIgnoreCase(cmd)) {
                                                    if (valueLevel > -1) {
                                                        linkageTaskBean.setDeviceStatus(valueLevel <= 1 ? 0 : 1);
                                                    } else {
                                                        linkageTaskBean.setDeviceStatus(value <= 1 ? 0 : 1);
                                                    }
                                                }
                                            }
                                        } else if (DeviceTypeUtils.isCode0102Or0105(deviceItemBean.getDeviceType())) {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("value", linkageTaskCommandBean.getLevel() + "");
                                            linkageTaskBean.setExtraAttributesJson(jsonObject.toString());
                                            linkageTaskBean.setValue(linkageTaskCommandBean.getLevel() + "");
                                        } else if (DeviceTypeUtils.isCode0103(deviceItemBean.getDeviceType()) || DeviceTypeUtils.isHaRgbcwMg21j(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId())) {//彩色灯
                                            // Hue and saturation are converted to a colour at full
                                            // value and stored as a hex string, together with
                                            // brightness from level and the task delay.
                                            int colorh = linkageTaskCommandBean.getColorh();
                                            int colors = linkageTaskCommandBean.getColors();
                                            int dimmer = linkageTaskCommandBean.getLevel();
                                            float[] rgbColorsSmart = ColorUtil.fromHueScale(colorh, colors, 1f);

                                            ExtraAttrLightBean extraAttrLightBean = new ExtraAttrLightBean();
                                            extraAttrLightBean.setDelayTime((int) linkageTaskBean.getDelayTime());
                                            extraAttrLightBean.setBrightnessValue(dimmer);
                                            extraAttrLightBean.setColor(ColorUtil.hsvToHexString(rgbColorsSmart));
                                            linkageTaskBean.setExtraAttributeBean(extraAttrLightBean);
                                        } else if (DeviceTypeUtils.isIrrLight(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId())) {
                                            int dimmer = linkageTaskCommandBean.getLevel();
                                            int temp = linkageTaskCommandBean.getColorTemp();

                                            ExtraAttrLightBean extraAttrLightBean = new ExtraAttrLightBean();
                                            extraAttrLightBean.setDelayTime((int) linkageTaskBean.getDelayTime());
                                            extraAttrLightBean.setColorTempValue(temp);
                                            extraAttrLightBean.setBrightnessValue(dimmer);
                                            linkageTaskBean.setExtraAttributeBean(extraAttrLightBean);
                                        }
                                    } else {
                                        continue;
                                    }
                                } else {
                                    continue;
                                }
                            }
                            // Tasks of eligible categories are grouped by related uid, so that
                            // buildLinkageTasks can merge several commands for one device into a
                            // single task. Other tasks are kept as they are.
                            if (DeviceTypeUtils.isEligibleCategory(linkageTaskBean.getDeviceType())) {
                                List<LinkageTaskBean> list = gatewayLinkageTask.get(linkageTaskBean.getRelationUid());
                                if (list != null) {
                                    list.add(linkageTaskBean);
                                } else {
                                    List<LinkageTaskBean> ll = new ArrayList<>();
                                    ll.add(linkageTaskBean);
                                    gatewayLinkageTask.put(linkageTaskBean.getRelationUid(), ll);
                                }
                            } else {
                                linkageTaskList.add(linkageTaskBean);
                            }
                        }
                        // Merged tasks are appended after the ungrouped ones, and when any were
                        // merged the whole list is sorted by linkage id.
                        List<LinkageTaskBean> listTmp = buildLinkageTasks(gatewayLinkageTask);
                        if (listTmp.size() > 0) {
                            linkageTaskList.addAll(listTmp);
                            sortLinkageTasks(linkageTaskList);
                        }
                        gatewayLinkageTask.clear();
                        // A linkage with a task list but no resulting task is dropped.
                        if (linkageTaskList.size() == 0) {
                            continue;
                        }
                        linkageItemBean.setLinkageTaskList(linkageTaskList);
                    }
                    linkageItemBeans.add(linkageItemBean);
                }
            }
        }

        String json = gson.toJson(linkageItemBeans);
        Logger.logInfo(json);
        // The stored linkages for the house are replaced with this list before the upload;
        // uploadLinkage posts the final success state.
        model.replaceLinkages(linkageItemBeans);
        uploadLinkage(linkageItemBeans);
    }

    /**
     * Linear uid search used by ensureDistributionBox; a null list or no match gives null.
     */
    private DeviceItemBean findDeviceByUid(List<DeviceItemBean> disDevices, String deviceUid) {
        if (disDevices == null) {
            return null;
        }
        for (DeviceItemBean deviceItemBean : disDevices) {
            if (deviceItemBean.getDeviceUid().equals(deviceUid)) {
                return deviceItemBean;
            }
        }
        return null;
    }

    /**
     * Builds SceneItemBeans from the scene list file and each scene's own file, then replaces the
     * house's scenes and uploads them, and the upload's success starts parseLinkage. When the list
     * file is empty, unparsable or has no scene list, the method goes straight to parseLinkage
     * without touching scenes. Device entries are resolved against devices already saved in model,
     * and per-scene entry counts are recorded in sceneDeviceCounts for parseLinkage.
     */
    private void parseScene() {
        List<SceneItemBean> sceneItemBeans = new ArrayList<>();
        String strSceneJsonS = fileContents.get(smartSceneConfPath);
        Logger.appendLog(className, "parseScene: " + strSceneJsonS);
        GwSceneListBean gwSceneListBean = null;
        if (!TextUtils.isEmpty(strSceneJsonS)) {
            try {
                gwSceneListBean = customGson.fromJson(strSceneJsonS, GwSceneListBean.class);
            } catch (JsonSyntaxException e) {
                Logger.logException(className, e);
                e.printStackTrace();
            }
        }

        if (gwSceneListBean != null && gwSceneListBean.getScencelist() != null) {
            List<GwSceneBean> sceneListBeans = gwSceneListBean.getScencelist();
            for (GwSceneBean gwSceneBean : sceneListBeans) {//场景
                long nSceneNo = gwSceneBean.getSceneNo();
                String sceneName = gwSceneBean.getSceneName();
                // A name of "none" or an empty name is replaced by the unknown-device string.
                if ("none".equals(sceneName) || TextUtils.isEmpty(sceneName)) {
                    sceneName = getString(R.string.bind_gateway_unknown);
                }
                File f = new File(sceneDirPath + nSceneNo + ".json");
                boolean isExit = f.exists();
                // 文件不存在且编号不小于32的场景忽略
                if (!isExit && nSceneNo >= 32) {
                    continue;
                }
                // Scenes numbered below 32 that have no file are still kept, with no
                // configuration. Each kept scene gets a new uid on every run.
                String sceneUid = CommonUtils.generateUuid();

                SceneItemBean sceneItemBean = new SceneItemBean();
                sceneItemBean.setSceneName(sceneName);
                sceneItemBean.setDescription(sceneName);
                sceneItemBean.setSceneUid(sceneUid);
                sceneItemBean.setSceneNum(nSceneNo);
                // The image type is the scene number capped at 9; for example, scene 3 gives "3"
                // and scene 12 gives "9".
                int imgType = nSceneNo > 8 ? 9 : (int) nSceneNo;
                sceneItemBean.setImgType(imgType + "");
                sceneItemBean.setColorType("1");
                sceneItemBean.setHouseId(houseId);

                if (isExit) {
                    List<SceneDeviceBean> sceneDeviceBeans = new ArrayList<>();
                    String strSceneDevJson = FileUtil.readFileToString(f.getPath());

                    Logger.appendLog(className, "parseScene: sceneName=" + sceneName + ";sceneNo=" + nSceneNo);
                    Logger.appendLog(className, "parseScene: sceneDevJson=" + strSceneDevJson);
                    GwSceneAloneBean gwSceneAloneBean = null;
                    try {
                        gwSceneAloneBean = customGson.fromJson(strSceneDevJson, GwSceneAloneBean.class);
                    } catch (JsonSyntaxException e) {
                        Logger.logException(className, e);
                        e.printStackTrace();
                    }
                    // An unparsable scene file, or one without commands, keeps the scene but
                    // records no entries and no count.
                    if (gwSceneAloneBean != null && gwSceneAloneBean.getLinkage() != null) {
                        HashMap<String, List<SceneDeviceBean>> sceneMapDevices = new HashMap<>();
                        HashMap<String, List<SceneCommandBean>> sceneMapCmds = new HashMap<>();
                        for (SceneCommandBean sceneCommandBean : gwSceneAloneBean.getLinkage()) {
                            SceneDeviceBean sceneDeviceBean = null;
                            // A command whose device is not in model, or has no uid, produces no
                            // entry.
                            DeviceItemBean deviceItemBean = model.findDevice(houseId, sceneCommandBean.getDevNo(), sceneCommandBean.getDevCh(), sceneCommandBean.getCode());
                            if (deviceItemBean != null && !TextUtils.isEmpty(deviceItemBean.getDeviceUid())) {
                                sceneDeviceBean = new SceneDeviceBean();
                                sceneDeviceBean.setDeviceUid(deviceItemBean.getDeviceUid());
                                sceneDeviceBean.setDevModleId(deviceItemBean.getDevModleId());
                                sceneDeviceBean.setDeviceName(deviceItemBean.getDeviceName());
                                sceneDeviceBean.setDeviceNum(deviceItemBean.getDeviceNum());
                                sceneDeviceBean.setDeviceChannel(deviceItemBean.getDeviceChannel());
                                sceneDeviceBean.setHouseId(deviceItemBean.getHouseId());
                                sceneDeviceBean.setFloorId(deviceItemBean.getFloorId());
                                sceneDeviceBean.setFloorName(deviceItemBean.getFloorName());
                                sceneDeviceBean.setZoneId(deviceItemBean.getZoneId());
                                sceneDeviceBean.setZoneName(deviceItemBean.getZoneName());
                                String deviceType = DeviceTypeUtils.toFourDigitHex(sceneCommandBean.getDevType());
                                sceneDeviceBean.setDeviceType(deviceType);
                                sceneDeviceBean.setSceneNum(sceneItemBean.getSceneNum());
                                sceneDeviceBean.setSceneUid(sceneItemBean.getSceneUid());
                                // Default extra attributes are delayTime when the timer is 0 or
                                // more, and a value from a positive level, overridden by a
                                // positive value. For example, level 40 with value 0 gives "40".
                                JSONObject jsonObject = new JSONObject();
                                if (sceneCommandBean.getTimer() >= 0) {
                                    jsonObject.put("delayTime", sceneCommandBean.getTimer());
                                }
                                if (sceneCommandBean.getLevel() > 0) {
                                    jsonObject.put("value", sceneCommandBean.getLevel() + "");
                                }
                                if (sceneCommandBean.getValue() > 0) {
                                    jsonObject.put("value", sceneCommandBean.getValue() + "");
                                }
                                sceneDeviceBean.setExtraAttributesJson(jsonObject.toString());
                                Logger.appendLog(className, "parseScene: sceneDeviceBean=" + sceneDeviceBean.getDeviceName() + ";" + sceneDeviceBean.getDeviceNum() + "-" + sceneDeviceBean.getDeviceChannel());
                                String cmd = sceneCommandBean.getCmd();
                                String oper = sceneCommandBean.getOper();
                                String deviceStatus = "0";
                                // The default status is 1 for on, level or mulAttribute commands
                                // or a powerOn operation, the IR key value flag for IR control
                                // commands, and 0 otherwise. The type branches below may override
                                // it.
                                if ("on".equalsIgnoreCase(cmd) || "level".equalsIgnoreCase(cmd) || "mulAttribute".equalsIgnoreCase(cmd) || "powerOn".equalsIgnoreCase(oper)) {
                                    sceneDeviceBean.setDeviceStatus("1");
                                } else if (IrCommands.ctrlCmd.equalsIgnoreCase(cmd)) {
                                    sceneDeviceBean.setDeviceStatus(sceneCommandBean.getIrKeyValue() == 1 ? "1" : "0");
                                } else {
                                    sceneDeviceBean.setDeviceStatus("0");
                                }

                                // For these types only an "on" cmd gives status 1, so even a level
                                // command gives 0.
                                if (DeviceTypeUtils.isCode0400NotItp(deviceType, deviceItemBean.getDevModleId())) {
                                    deviceStatus = "0";
                                    if ("on".equalsIgnoreCase(cmd)) {
                                        deviceStatus = "1";
                                    }
                                    sceneDeviceBean.setDeviceStatus(deviceStatus);
                                } else if (DeviceTypeUtils.isWindowOrCurtainCode(deviceType)) {
                                    if (DeviceTypeUtils.isWindowMotor(deviceType, sceneDeviceBean.getDevModleId())) {
                                        if ("level".equalsIgnoreCase(cmd)) {
                                            int levelValue = sceneCommandBean.getLevel();
                                            if (levelValue > -1) {
                                                deviceStatus = levelValue > 1 ? "1" : "0";
                                                sceneDeviceBean.setDeviceStatus(deviceStatus);
                                            } else {
                                                deviceStatus = sceneCommandBean.getValue() > 1 ? "1" : "0";
                                                sceneDeviceBean.setDeviceStatus(deviceStatus);
                                            }
                                        }
                                    }
                                } else if (DeviceTypeUtils.isCode4B00(deviceType)) {
                                    int param;
                                    if (!TextUtils.isEmpty(sceneCommandBean.getParam()) && TextUtils.isDigitsOnly(sceneCommandBean.getParam())) {
                                        param = Integer.parseInt(sceneCommandBean.getParam());
                                    } else {
                                        param = 1;
                                    }
                                    BaseExtraAttrBean baseExtraAttribute = sceneDeviceBean.getExtraAttribute();
                                    if (baseExtraAttribute == null) {
                                        baseExtraAttribute = new ExtraAttributeBean();
                                    }
                                    JSONObject jsonObjectTmp = new JSONObject();
                                    int airerModel = DeviceStateHelper.getSetFunctionCode(oper, param);
                                    int airerState = DeviceStateHelper.normalizeSetValue(oper, param);
                                    jsonObjectTmp.put("delayTime", baseExtraAttribute.getDelayTime());
                                    jsonObjectTmp.put("airerModel", airerModel);
                                    jsonObjectTmp.put("airerState", airerState);
                                    sceneDeviceBean.setExtraAttributesJson(jsonObjectTmp.toString());
                                    sceneDeviceBean.setDeviceStatus(airerState + "");
                                } else if (DeviceTypeUtils.isCode0103(deviceType) || DeviceTypeUtils.isHaRgbcwMg21j(deviceType, sceneDeviceBean.getDevModleId())) {//彩灯
                                    BaseExtraAttrBean baseExtraAttribute = sceneDeviceBean.getExtraAttribute();
                                    if (baseExtraAttribute == null) {
                                        baseExtraAttribute = new ExtraAttributeBean();
                                    }
                                    int colorh = sceneCommandBean.getColorh();
                                    int colors = sceneCommandBean.getColors();
                                    int dimmer = sceneCommandBean.getLevel();
                                    float[] rgbColorsScene = ColorUtil.fromHueScale(colorh, colors, 1f);

                                    ExtraAttrLightBean extraAttrLightBean = new ExtraAttrLightBean();
                                    extraAttrLightBean.setDelayTime(baseExtraAttribute.getDelayTime());
                                    extraAttrLightBean.setBrightnessValue(dimmer);
                                    extraAttrLightBean.setColor(ColorUtil.hsvToHexString(rgbColorsScene));
                                    sceneDeviceBean.setExtraAttributeBean(extraAttrLightBean);
                                } else if (DeviceTypeUtils.isIrrLight(deviceType, sceneDeviceBean.getDevModleId())) {
                                    BaseExtraAttrBean baseExtraAttribute = sceneDeviceBean.getExtraAttribute();
                                    if (baseExtraAttribute == null) {
                                        baseExtraAttribute = new ExtraAttributeBean();
                                    }
                                    int dimmer = sceneCommandBean.getLevel();
                                    int temp = sceneCommandBean.getColorTemp();

                                    ExtraAttrLightBean extraAttrLightBean = new ExtraAttrLightBean();
                                    extraAttrLightBean.setDelayTime(baseExtraAttribute.getDelayTime());
                                    extraAttrLightBean.setColorTempValue(temp);
                                    extraAttrLightBean.setBrightnessValue(dimmer);
                                    sceneDeviceBean.setExtraAttributeBean(extraAttrLightBean);
                                }

                                // Eligible-category entries are collected per device uid, together
                                // with their commands in matching order, for buildSceneDevices to
                                // merge; other entries are kept directly.
                                if (DeviceTypeUtils.isEligibleCategory(deviceType)) {
                                    List<SceneDeviceBean> sceneDeviceList = sceneMapDevices.get(sceneDeviceBean.getDeviceUid());
                                    List<SceneCommandBean> sceneCommandList = sceneMapCmds.get(sceneDeviceBean.getDeviceUid());
                                    if (sceneDeviceList != null) {
                                        sceneDeviceList.add(sceneDeviceBean);
                                    } else {
                                        List<SceneDeviceBean> ll = new ArrayList<>();
                                        ll.add(sceneDeviceBean);
                                        sceneMapDevices.put(sceneDeviceBean.getDeviceUid(), ll);
                                    }

                                    if (sceneCommandList != null) {
                                        sceneCommandList.add(sceneCommandBean);
                                    } else {
                                        List<SceneCommandBean> ll = new ArrayList<>();
                                        ll.add(sceneCommandBean);
                                        sceneMapCmds.put(sceneDeviceBean.getDeviceUid(), ll);
                                    }
                                } else {
                                    sceneDeviceBeans.add(sceneDeviceBean);
                                }
                            }
                        }
                        List<SceneDeviceBean> listTmp = buildSceneDevices(sceneMapDevices, sceneMapCmds);
                        if (listTmp.size() > 0) {
                            sceneDeviceBeans.addAll(listTmp);
                        }
                        sceneMapDevices.clear();
                        sceneMapCmds.clear();
                        sceneItemBean.setSceneConfigList(sceneDeviceBeans);
                        // A scene counts as configured when at least one entry remains after
                        // merging.
                        sceneItemBean.setIsConfig(sceneDeviceBeans.size() > 0 ? 1 : 0);
                        // Recorded after merging, so parseLinkage advances its command index by
                        // the merged entry count.
                        sceneDeviceCounts.put(nSceneNo, sceneDeviceBeans.size());
                        // Stored entries for this scene number are deleted before the new ones are
                        // written.
                        model.deleteSceneDevices(houseId, nSceneNo);
                        model.replaceSceneDevices(sceneDeviceBeans);
                    }
                }

                sceneItemBeans.add(sceneItemBean);
            }

            // All scenes of the house are deleted and replaced by this run's list before the
            // upload.
            model.deleteScenesInHouse(houseId);
            String json = gson.toJson(sceneItemBeans);
            Logger.logInfo(json);
            model.replaceScenes(sceneItemBeans);
            uploadScene(sceneItemBeans);
        } else {
            parseLinkage();
        }
    }

    /**
     * Merges each group of linkage tasks that share a related uid into one task. It follows the
     * same type rules as buildSceneDevices, but reads oper, param and delay from the tasks
     * themselves, so no parallel command list is needed. Empty groups add nothing, and the result
     * follows HashMap key order until the caller sorts it.
     */
    private List<LinkageTaskBean> buildLinkageTasks(HashMap<String, List<LinkageTaskBean>> gatewayLinkageTask) {
        List<LinkageTaskBean> result = new ArrayList<LinkageTaskBean>();
        for (String groupId : gatewayLinkageTask.keySet()) {
            LinkageTaskBean mergeTasks = null;
            List<LinkageTaskBean> tasks = gatewayLinkageTask.get(groupId);
            if (tasks != null && tasks.size() > 0) {
                mergeTasks = tasks.get(0);
                String deviceType = mergeTasks.getDeviceType();

                if (DeviceTypeUtils.isPrefix41(deviceType) || DeviceTypeUtils.isCode0501(deviceType)) {
                    for (LinkageTaskBean linkageTaskBean : tasks) {
                        String oper = linkageTaskBean.getOper();
                        if ("powerOn".equals(oper)) {
                            linkageTaskBean.setDeviceStatus(1);
                            mergeTasks = linkageTaskBean;
                        } else if ("powerOff".equals(oper)) {
                            linkageTaskBean.setDeviceStatus(0);
                            mergeTasks = linkageTaskBean;
                        }
                    }
                    JSONObject jsonObject = new JSONObject();
                    //{"delayTime":0,"temperature":"24","airConditionMode":"warm"}
                    for (LinkageTaskBean task : tasks) {
                        String oper = task.getOper();
                        String param = task.getParam();
                        // parseLinkage already clamped delayTime to 0 or more, so only positive
                        // delays are written.
                        int timer = (int) task.getDelayTime();
                        if (oper == null) {
                            continue;
                        }
                        switch (oper) {
                            case "powerOff":
                            case "powerOn":
                                if (timer > 0) {
                                    jsonObject.put("delayTime", timer);
                                }
                                break;
                            case "setMode":
                                jsonObject.put("airConditionMode", param);
                                break;
                            case "setTemp":
                                jsonObject.put("temperature", param);
                                break;
                        }
                    }
                    mergeTasks.setExtraAttributesJson(jsonObject.toString());
                } else if (DeviceTypeUtils.isPrefix42(deviceType)) { //新风
                    for (LinkageTaskBean linkageTaskBean : tasks) {
                        String oper = linkageTaskBean.getOper();
                        if ("powerOn".equals(oper)) {
                            linkageTaskBean.setDeviceStatus(1);
                            mergeTasks = linkageTaskBean;
                        } else if ("powerOff".equals(oper)) {
                            linkageTaskBean.setDeviceStatus(0);
                            mergeTasks = linkageTaskBean;
                        }
                    }
                    JSONObject jsonObject = new JSONObject();
                    //{"airFreshLevel":3,"delayTime":5}
                    jsonObject.put("airFreshLevel", 0);
                    // Same flow rule as for scenes: param "2" gives level 3, and a non-digit param
                    // gives 1.
                    for (LinkageTaskBean task : tasks) {
                        String oper = task.getOper();
                        String param = task.getParam();
                        int timer = (int) task.getDelayTime();
                        if ("setFlow".equals(oper)) {
                            int airFreshLevel = 1;
                            if (!TextUtils.isEmpty(param) && TextUtils.isDigitsOnly(param)) {
                                int flow = Integer.parseInt(param);
                                airFreshLevel = Math.min(Math.max(flow + 1, 1), 3);
                            }
                            jsonObject.put("airFreshLevel", airFreshLevel);
                            continue;
                        }
                        if (timer > 0) {
                            jsonObject.put("delayTime", timer);
                        }
                    }
                    mergeTasks.setExtraAttributesJson(jsonObject.toString());
                } else if (DeviceTypeUtils.isMusicPanel(deviceType)) {
                    for (LinkageTaskBean linkageTaskBean : tasks) {
                        String oper = linkageTaskBean.getOper();
                        if ("powerOn".equals(oper)) {
                            linkageTaskBean.setDeviceStatus(1);
                            mergeTasks = linkageTaskBean;
                        } else if ("powerOff".equals(oper)) {
                            linkageTaskBean.setDeviceStatus(0);
                            mergeTasks = linkageTaskBean;
                        }
                    }
                }

                result.add(mergeTasks);
            }
        }
        return result;
    }

    /**
     * Creates the zones of one floor and parses each zone's devices right after adding it. A
     * zone's image type is the gateway index plus one; for example, imgtype 0 gives "1". The
     * floor's zone list and the shared zones list are set only when every zone parses, and the
     * method returns false at the first zone whose parseDevice fails.
     */
    private boolean parseZone(List<GwZoneBean> gwZoneList, FloorItemBean floorItemBean) {
        Logger.info(className, "parseZone");
        List<ZoneItemBean> zoneItemBeans = new ArrayList<>();
        for (GwZoneBean gwZoneBean : gwZoneList) {
            ZoneItemBean zoneItemBean = new ZoneItemBean();
            zoneItemBean.setHouseId(houseId);
            zoneItemBean.setFloorName(floorItemBean.getFloorName());
            zoneItemBean.setZoneName(gwZoneBean.getName());
            int nZoneIndex = gwZoneBean.getImgtype() + 1;
            zoneItemBean.setImgType(String.valueOf(nZoneIndex));
            zoneItemBean.setIsPublic(1);
            zoneItemBeans.add(zoneItemBean);
            if (!localOnly) {
                dataLevels.add(new GatewayDataLevelBean(2, zoneItemBean.getZoneName()));
            }
            boolean success = parseDevice(gwZoneBean.getMember(), zoneItemBean);
            if (!success) {
                return false;
            }
        }
        floorItemBean.setZoneList(zoneItemBeans);
        zones.addAll(zoneItemBeans);
        return true;
    }

    // 保存本地设备
    private void saveLocalDevice() {
        // Needs saveLocalZone to have set zone ids. Devices are matched to zones by
        // floorName_zoneName; for example, floor "1F" and zone "Hall" give "1F_Hall", and a device
        // with no matching zone keeps its ids. The devices are then stored and uploaded, and the
        // upload's success continues with parseScene.
        Logger.appendLog(className, "saveLocalDevice");
        Map<String, ZoneItemBean> zoneMap = new HashMap<>();
        for (ZoneItemBean zone : zones) {
            zoneMap.put(zone.getFloorName() + "_" + zone.getZoneName(), zone);
        }
        for (DeviceItemBean device : devices) {
            ZoneItemBean zone = zoneMap.get(device.getFloorName() + "_" + device.getZoneName());
            if (zone != null) {
                device.setFloorId(zone.getFloorId());
                device.setZoneId(zone.getZoneId());
            }
        }
        String json = gson.toJson(devices);
        Logger.logInfo(json);
        Logger.appendLog(className, "saveLocalDevice deviceJson=" + json);
        model.replaceDevices(devices);
        uploadDevice(devices);
    }

    // 保存本地楼层
    private void saveLocalFloor(List<FloorItemBean> floorItemBeans) {
        // Matches the floors returned by the server to parsed floors by name, and copies their ids
        // onto floors and, through floor names, onto zones. A zone whose floor name was not
        // returned gets floor id 0. With duplicate names, the last returned floor wins.
        Logger.appendLog(className, "saveLocalFloor");
        Map<String, Long> floorMap = new HashMap<>();
        for (FloorItemBean floor : floorItemBeans) {
            floorMap.put(floor.getFloorName(), floor.getFloorId());
        }

        for (FloorItemBean floor : floors) {
            floor.setFloorId(floorMap.get(floor.getFloorName()));
        }
        for (ZoneItemBean zone : zones) {
            Long floorId = floorMap.get(zone.getFloorName());
            zone.setFloorId(floorId == null ? 0 : floorId);
        }

        model.replaceFloors(floors);
    }

    /**
     * Copies server zone ids onto parsed zones matched by floorId_zoneName; for example, floor id
     * 7 and zone "Hall" give "7_Hall". This relies on saveLocalFloor having set floor ids first,
     * and unmatched zones keep their ids. All parsed zones are then stored.
     */
    private void saveLocalZone(List<ZoneItemBean> zoneItemBeans) {
        Logger.appendLog(className, "saveLocalZone");
        Map<String, ZoneItemBean> zoneMap = new HashMap<>();
        for (ZoneItemBean zone : zoneItemBeans) {
            zoneMap.put(zone.getFloorId() + "_" + zone.getZoneName(), zone);
        }

        for (ZoneItemBean zone : zones) {
            ZoneItemBean zoneTmp = zoneMap.get(zone.getFloorId() + "_" + zone.getZoneName());
            if (zoneTmp != null) {
                zone.setFloorId(zoneTmp.getFloorId());
                zone.setZoneId(zoneTmp.getZoneId());
            }
        }

        model.replaceZones(zones);
    }

    /**
     * Sends all parsed devices with the gateway device version plus one. Success starts
     * parseScene, while failure posts state 0 and ends the chain.
     */
    private void uploadDevice(List<DeviceItemBean> deviceItemBeans) {
        Logger.appendLog(className, "uploadDevice");
        SmartHomeRepository.newInstance()
                .syncDevices(houseId, userInfo.getGatewayDeviceVersion() + 1, deviceItemBeans)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.logInfo("同步设备成功");
                        parseScene();
                    }

                    @Override
                    public void onFail(String code, String errorMsg) {
                        Logger.logInfo("同步设备失败：" + errorMsg);
                        Logger.appendFileLog(className, "uploadDevice onFail: errorMsg=" + errorMsg);
                        connectStateLiveData.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status5_error)));
                    }
                });
    }

    /**
     * Gives the items collected in parseDevice a 7902 parent. The first 7902 device already in
     * devices becomes the parent; if there is none, a new one named with the distribution-box
     * string is built and returned for the caller to add. With an existing parent, an item whose
     * parent uid already names a known 7902 device keeps it, and other items point at the first
     * one. With a new parent, every item points at it. Returns null when there are no items, no
     * device list, or an existing parent was used.
     */
    private DeviceItemBean ensureDistributionBox(List<DeviceItemBean> disDeviceItems, List<DeviceItemBean> devices) {
        if (disDeviceItems.size() == 0) {
            return null;
        }
        if (devices == null) {
            return null;
        }
        boolean needPhase = true;
        DeviceItemBean disItemBean = null;
        List<DeviceItemBean> dis7902DeviceItems = new ArrayList<>();
        for (DeviceItemBean itemBean : devices) {
            if (needPhase && DeviceTypeUtils.isCode7902(itemBean.getDeviceType())) {
                needPhase = false;
                disItemBean = itemBean;
            }
            if (DeviceTypeUtils.isCode7902(itemBean.getDeviceType())) {
                dis7902DeviceItems.add(itemBean);
            }
        }
        if (needPhase) {
            disItemBean = DeviceItemBeanBuilder.buildDistributionDevice("7902");
            disItemBean.setDeviceName(getString(R.string.device_distribution_box));
        }

        for (DeviceItemBean itemBean : disDeviceItems) {
            String puid = itemBean.getDevicePuid();
            if (!needPhase && !TextUtils.isEmpty(puid)) {
                DeviceItemBean disItem = findDeviceByUid(dis7902DeviceItems, puid);
                if (disItem == null) {
                    itemBean.setDevicePuid(disItemBean.getDeviceUid());
                }
            } else {
                itemBean.setDevicePuid(disItemBean.getDeviceUid());
            }
        }
        return needPhase ? disItemBean : null;
    }

    /**
     * Sends the linkages with the scene version plus one. Success posts state 1, the last step of
     * the chain, and failure posts state 0.
     */
    private void uploadLinkage(List<LinkageItemBean> linkageItemBeans) {
        SmartHomeRepository.newInstance()
                .syncLinkages(houseId, userInfo.getSceneVersion() + 1, linkageItemBeans)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.logInfo("同步联动成功");
                        connectStateLiveData.postValue(new ConnectStateBean(1, getString(R.string.bind_gateway_status5_success)));
                    }

                    @Override
                    public void onFail(String code, String errorMsg) {
                        Logger.logInfo("同步联动失败：" + errorMsg);
                        Logger.appendFileLog(className, "uploadLinkage onFail: " + errorMsg);
                        connectStateLiveData.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status5_error)));
                    }
                });
    }

    /**
     * Sorts ascending by linkage id, using the id difference narrowed to int.
     */
    private void sortLinkageTasks(List<LinkageTaskBean> linkageTaskBeans) {
        Collections.sort(linkageTaskBeans, new Comparator<LinkageTaskBean>() {
            @Override
            public int compare(LinkageTaskBean o1, LinkageTaskBean o2) {
                return (int) (o1.getLinkageId() - o2.getLinkageId());
            }
        });
    }

    /**
     * Uses the same scene version plus one as uploadLinkage. Success starts parseLinkage, and
     * failure posts state 0.
     */
    private void uploadScene(List<SceneItemBean> sceneItemBeans) {
        SmartHomeRepository.newInstance()
                .syncScenes(houseId, userInfo.getSceneVersion() + 1, sceneItemBeans)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.logInfo("同步场景成功");
                        parseLinkage();
                    }

                    @Override
                    public void onFail(String code, String errorMsg) {
                        Logger.appendFileLog(className, "uploadScene onFail: " + errorMsg);
                        connectStateLiveData.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status5_error)));
                    }
                });
    }

    /**
     * Sends one batch entry per parsed floor, with the floor id set by saveLocalFloor and each
     * zone's name, public flag and image type parsed back from the string parseZone stored. A
     * response with data leads to saveLocalZone and then saveLocalDevice, while null data or a
     * failure posts state 0. The subscription is registered with model.
     */
    private void uploadZone() {
        Logger.appendLog(className, "uploadZone");
        List<BatchAddZoneBean> batchAddZoneBeanList = new ArrayList<>();
        for (FloorItemBean floor : floors) {
            BatchAddZoneBean batchAddZoneBean = new BatchAddZoneBean();
            batchAddZoneBean.setFloorId(floor.getFloorId());

            List<BatchAddZoneBean.ZoneBean> zoneBeans = new ArrayList<>();
            if (floor.getZoneList() != null) {
                for (ZoneItemBean zone : floor.getZoneList()) {
                    BatchAddZoneBean.ZoneBean zoneBean = new BatchAddZoneBean.ZoneBean();
                    zoneBean.setZoneName(zone.getZoneName());
                    zoneBean.setImgType(Integer.parseInt(zone.getImgType()));
                    zoneBean.setIsPublic(zone.getIsPublic());
                    zoneBeans.add(zoneBean);
                }
            }
            batchAddZoneBean.setZone(zoneBeans);
            batchAddZoneBeanList.add(batchAddZoneBean);
        }

        ApiObserver observer = model
                .uploadZones(houseId, gson.toJson(batchAddZoneBeanList))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponse<List<ZoneItemBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ZoneItemBean>> result) {
                        Logger.appendLog(className, "uploadZone result=" + result.getData());
                        if (result.getData() != null) {
                            Logger.logInfo("添加房间成功");
                            saveLocalZone(result.getData());
                            saveLocalDevice();
                        } else {
                            Logger.logInfo("添加房间失败");
                            connectStateLiveData.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status5_error)));
                        }
                    }

                    @Override
                    public void onFail(String code, String errorMsg) {
                        Logger.appendFileLog(className, "uploadZone onFail: errorMsg=" + errorMsg);
                        connectStateLiveData.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status5_error)));
                    }
                });
        model.registerCloseable(observer);
    }

    /**
     * Appends the function and code in brackets; for example, ("bad path", "parseData", "-1")
     * gives "bad path(parseData:-1)".
     */
    public String buildErrorMessage(String message, String func, String code) {
        return message + "(" + func + ":" + code + ")";
    }

    /**
     * Entry point. The argument is only checked for being non-empty and existing, and the files
     * read are the fixed StoragePaths locations. The work runs on a new single-thread executor: it
     * resets all parse state and reloads fileContents. When the zone config has floors, it parses
     * them and then either starts uploadFloor or posts dataLevels; without floors it posts state
     * 0.
     */
    public void parseData(String gatewayFilePath) {
        Logger.info(className, "parseData: path=" + gatewayFilePath);
        if (TextUtils.isEmpty(gatewayFilePath)) {
            connectStateLiveData.postValue(new ConnectStateBean(0, buildErrorMessage("网关文件路径错误", "parseData", "-1")));
            return;
        }
        File root = new File(gatewayFilePath);
        if (!root.exists()) {
            Logger.info(className, "parseData: 文件不存在");
            connectStateLiveData.postValue(new ConnectStateBean(0, buildErrorMessage("网关文件不存在", "parseData", "-1")));
            return;
        }

        // Only the latest executor is kept; the previous one is shut down before a new one is
        // created.
        if (executor != null) {
            executor.shutdownNow();
        }

        executor = ThreadPools.newSingleThreadExecutor("parse_data");
        model.registerExecutor(executor);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Clearing first keeps a repeated parse from adding to the previous run's results.
                floors.clear();
                zones.clear();
                devices.clear();
                dataLevels.clear();
                sceneDeviceCounts.clear();

                List<String> filePaths = new ArrayList<>();
                filePaths.add(smartZoneConfPath);
                filePaths.add(dbusDevicesConfPath);
                filePaths.add(rs485DevicesInfoPath);
                filePaths.add(irDevicesInfoPath);
                filePaths.add(sceneDirPath);
                filePaths.add(smartSceneConfPath);
                filePaths.add(smartLinkageConfPath);

                // Each listed path gets an entry, which is empty when the path is unreadable, so
                // later lookups for these paths never find the key absent.
                fileContents.clear();
                for (String path : filePaths) {
                    String[] config = readConfigPair(path);
                    fileContents.put(config[0], config[1]);
                }

                // parseFloor iterates the floor list without a null check, so it runs only after
                // this check passes.
                if (hasZoneConfig()) {
                    parseFloor();
                    if (localOnly) {
                        uploadFloor();
                    } else {
                        dataLevelsLiveData.postValue(dataLevels);
                    }
                } else {
                    connectStateLiveData.postValue(new ConnectStateBean(0, "网关区域信息未配置，请在WEB配置后重试"));
                }
            }
        });
    }

    /**
     * Reads only the floors from the last parse, and sends their names as a JSON array. A response
     * with data leads to saveLocalFloor and then uploadZone, while null data or a failure posts
     * state 0. The subscription is registered with model.
     */
    public void uploadFloor() {
        Logger.appendLog(className, "uploadFloor");
        List<String> floorNames = new ArrayList<>();
        for (FloorItemBean floor : floors) {
            floorNames.add(floor.getFloorName());
        }
        ApiObserver observer = model
                .uploadFloors(houseId, gson.toJson(floorNames))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponse<List<FloorItemBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FloorItemBean>> result) {
                        if (result.getData() != null) {
                            Logger.logInfo("创建楼层成功");
                            saveLocalFloor(result.getData());
                            uploadZone();
                        } else {
                            Logger.logInfo("创建楼层失败");
                            connectStateLiveData.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status5_error)));
                        }
                    }

                    @Override
                    public void onFail(String code, String errorMsg) {
                        Logger.logInfo("创建楼层失败：" + errorMsg);
                        connectStateLiveData.postValue(new ConnectStateBean(0, getString(R.string.bind_gateway_status5_error)));
                    }
                });
        model.registerCloseable(observer);
    }
}
