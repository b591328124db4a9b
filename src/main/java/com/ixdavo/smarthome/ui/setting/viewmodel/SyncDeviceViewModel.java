/*
 * Reads the device list from the gateway page by page, gives each entry a display name and a flag
 * for whether it is already stored for the house, then publishes the sorted list for the sync
 * screen. startSync begins at page 0, and each successful page appends to the shared devInfos list
 * and requests the next until totalPage is reached. publishDevices then sorts by device number,
 * assigns group indexes, drops 0600-group entries and posts the result. saveSyncedDevices later
 * works on a background thread: it deletes stored devices the gateway no longer reports, rebuilds
 * records for unsaved entries grouped by device number, and bumps the gateway device version if
 * anything changed.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import app.thread.ThreadPools;
import app.util.Logger;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.bean.gwresponse.DeviceListResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.repository.bean.builder.DeviceItemBeanBuilder;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncDeviceViewModel extends SmartBaseViewModel {

    /**
     * Receives the devInfos list itself, not a copy, once the last page has been processed;
     * postValue allows posting from the callback thread.
     */
    public SingleLiveEvent<List<DeviceListResponse.DevInfo>> devInfoLiveData = new SingleLiveEvent<>();

    /**
     * Shared across the paged callbacks and sorted in place by publishDevices.
     */
    private List<DeviceListResponse.DevInfo> devInfos = new ArrayList<>();

    public SyncDeviceViewModel(Application application) {
        super(application);
    }

    /**
     * Builds records for one device number's entries, all placed on the house's first floor and
     * that floor's first zone, or on id 0 with the default names when none exist. Each record gets
     * a fresh UUID. If a stored device already has the first entry's number it becomes the parent
     * of every built item; otherwise buildPanel creates a panel from the list. Either way the
     * panel record is appended last, so replaceDevices writes it too.
     */
    private List<DeviceItemBean> buildDeviceItems(List<DeviceListResponse.DevInfo> devInfos) {

        List<DeviceItemBean> devItemList = new ArrayList<>();

        List<FloorItemBean> floorList = model.loadFloors(houseId);

        FloorItemBean floorItem = null;
        ZoneItemBean zoneItem = null;

        if (floorList != null && floorList.size() > 0) {

            floorItem = floorList.get(0);

            if (floorItem.getZoneList() != null && floorItem.getZoneList().size() > 0) {

                zoneItem = floorItem.getZoneList().get(0);
            }
        }

        long floorId = (floorItem == null) ? 0L : floorItem.getFloorId();
        String floorName = (floorItem == null) ? getString(R.string.family_manager_default_floor_name) : floorItem.getFloorName();

        long zoneId = (zoneItem == null) ? 0L : zoneItem.getZoneId();
        String zoneName = (zoneItem == null) ? getString(R.string.family_manager_default_zone_name) : zoneItem.getZoneName();

        for (DeviceListResponse.DevInfo devInfo: devInfos) {

            String deviceUid = CommonUtils.generateUuid();
            String deviceType = DeviceTypeUtils.toFourDigitHex(devInfo.getDevType());

            if (DeviceTypeUtils.isCode0600Group(deviceType)) {
                continue;
            }

            DeviceItemBean deviceItem = new DeviceItemBean();
            deviceItem.setDeviceUid(deviceUid);
            deviceItem.setHouseId(houseId);
            deviceItem.setFloorId(floorId);
            deviceItem.setFloorName(floorName);
            deviceItem.setZoneId(zoneId);
            deviceItem.setZoneName(zoneName);

            deviceItem.setDeviceNum(devInfo.getDevNo());
            deviceItem.setDeviceChannel(devInfo.getDevCh());
            deviceItem.setDeviceType(deviceType);
            deviceItem.setDeviceName(devInfo.getDeviceName());
            deviceItem.setDeviceTypeDesc(deviceType);
            deviceItem.setImgType(deviceType);

            // The parent number is the entry's own number, since every entry passed in shares one
            // number.
            deviceItem.setParentDeviceNum(devInfo.getDevNo());

            deviceItem.setDevModleId(CommonUtils.truncate(devInfo.getDevModleId()));
            deviceItem.setDevModleHw(CommonUtils.truncate(devInfo.getDevModleHw()));
            deviceItem.setDevModleSw(CommonUtils.truncate(devInfo.getDevModleSw()));
            deviceItem.setDevLeeeAddr(CommonUtils.truncate(devInfo.getDevIeeeAddr()));
            deviceItem.setDescription("");
            deviceItem.setExtraAttribute(null);

            boolean isSecurity = DeviceTypeUtils.isSecurityDevice(deviceType, deviceItem.getDevModleId());
            deviceItem.setIsSecurity(isSecurity ? 1 : 0);

            // Types 0500 and 1200, and any type canMatch accepts, are stored hidden with isShow 0;
            // every other type is stored shown.
            switch (deviceType) {
                case "0500":
                case "1200":
                    deviceItem.setIsShow(0);
                    break;
                default:
                    boolean canMatch = DeviceTypeUtils.canMatch(deviceType, deviceItem.getDevModleId());
                    if (canMatch) {
                        deviceItem.setIsShow(0);

                    } else {
                        deviceItem.setIsShow(1);
                    }
                    break;
            }

            devItemList.add(deviceItem);
        }

        DeviceItemBean panelDeviceItem = null;

        // Only the first item's number is looked up, which stands for the whole group. If every
        // entry was a 0600-group type the list is empty, and buildPanel is called with that empty
        // list.
        if (devItemList.size() > 0) {

            DeviceItemBean firstDevice = devItemList.get(0);

            panelDeviceItem = com.ixdavo.smarthome.database.SmartHomeRepository.getDeviceByNum(houseId, firstDevice.getDeviceNum());

            if (panelDeviceItem != null) {

                for (DeviceItemBean deviceItem : devItemList) {
                    deviceItem.setDevicePuid(panelDeviceItem.getDeviceUid());
                }
            }
        }

        if (panelDeviceItem == null) {
            panelDeviceItem = DeviceItemBeanBuilder.buildPanel(getApplication(), houseId, devItemList);
        }

        if (panelDeviceItem != null) {
            devItemList.add(panelDeviceItem);
        }

        return devItemList;
    }

    /**
     * Fetches one page. On success the entries are annotated and appended, and then either the
     * next page is requested from inside the callback or, after the last page, loading is
     * dismissed and the list is published. An error ends the chain with a toast, leaving devInfos
     * holding only the pages fetched so far.
     */
    private void requestDevices(int page) {
        DeviceMessage.create().readDeviceList(this, page, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject obj) {

                String jsonString = obj.toJSONString();

                // The fastjson object is serialised back to text and parsed with Gson into the
                // typed response.
                DeviceListResponse devList = gson.fromJson(jsonString, DeviceListResponse.class);

                if (devList != null) {

                    // 把能源机占用的485设置通道名称
                    List<DeviceItemBean> deviceItems = model.getDevicesByTypeFilter(
                            houseId, -1L, -1L, "4A00", 1, 0);

                    // A 485 entry whose number and channel match a stored 4A00 device is renamed,
                    // retyped to 4A00 and marked saved. Its saved state then skips isDeviceSaved.
                    for (DeviceListResponse.DevInfo devInfo: devList.getDevList()) {

                        String deviceType = DeviceTypeUtils.toFourDigitHex(devInfo.getDevType());
                        boolean isSetEnergy = false;

                        if (deviceItems != null && deviceItems.size() > 0) {

                            // Only bus-module types are compared with the stored energy-machine
                            // devices, matching on both number and channel; the first match ends
                            // the scan.
                            if (DeviceTypeUtils.isBusModule(deviceType)) {

                                for (DeviceItemBean deviceItem: deviceItems) {

                                    if (deviceItem.getDeviceNum() == devInfo.getDevNo() &&
                                            deviceItem.getDeviceChannel() == devInfo.getDevCh()) {

                                        isSetEnergy = true;

                                        String name = getString(R.string.title_energy_machine);
                                        devInfo.setDeviceName(name);
                                        devInfo.setDevType(DeviceTypeUtils.parseHexCode("4A00"));
                                        devInfo.setSave(true);
                                        break;
                                    }
                                }
                            }
                        }

                        // Entries without an energy-machine match get a display name, and their
                        // saved flag comes from isDeviceSaved.
                        if (!isSetEnergy) {

                            String name = null;

                            // Camcu 485 entries get a fixed name; the others use the display name
                            // for their type, model and channel, falling back to the
                            // unknown-device string when that is empty.
                            if (DeviceTypeUtils.isCamcu485(deviceType, devInfo.getDevModleId())) {
                                name = "Gw default 485";

                            } else {
                                name = DeviceTypeUtils.getDeviceDisplayName(getApplication(),
                                        deviceType, devInfo.getDevModleId(), devInfo.getDevCh());

                                if (TextUtils.isEmpty(name)) {
                                    name = getString(R.string.setting_unknown_device);
                                }
                            }
                            devInfo.setDeviceName(name);
                            devInfo.setSave(isDeviceSaved(devInfo.getDevNo(), devInfo.getDevCh(), deviceType));
                        }
                    }

                    // Page 0 clears entries left from an earlier sync before this page is
                    // appended.
                    if (page == 0) {
                        devInfos.clear();
                    }

                    Logger.logInfo("page = " + page);

                    devInfos.addAll(devList.getDevList());

                    // Pages count from 0, so with totalPage 3 the chain requests pages 0, 1, 2 and
                    // 3 and publishes after page 3; only one request is in flight at a time.
                    if (devList.getTotalPage() > page) {
                        requestDevices(page + 1);

                    } else {
                        dismissLoading();
                        publishDevices();
                    }

                }
            }

            @Override
            public void onError(JSONObject obj, String msg, int code) {
                dismissLoading();
                showToast(getString(R.string.toast_request_error));
            }
        });
    }

    /**
     * Types with the 0F prefix match on number and channel alone, whatever their stored type; all
     * other types must also match the stored type code.
     */
    private boolean isDeviceSaved(int devNo, int devCh, String deviceType) {

        if (DeviceTypeUtils.isPrefix0F(deviceType)) {
            return model.hasDevice(houseId, devNo, devCh, null);
        }

        return model.hasDevice(houseId, devNo, devCh, deviceType);
    }

    private void publishDevices() {
        // Orders by device number; Collections.sort is stable, so entries with the same number
        // keep their page order.
        Collections.sort(this.devInfos, new Comparator<DeviceListResponse.DevInfo>() {
            @Override
            public int compare(DeviceListResponse.DevInfo model1, DeviceListResponse.DevInfo model2) {

                return model1.getDevNo() - model2.getDevNo();
            }
        });

        // Index counts distinct device numbers in sorted order starting at 1, so numbers 3, 3, 5
        // get indexes 1, 1, 2. Because devNoCount starts at 0, entries numbered 0 at the start
        // keep index 0.
        int devNoCount = 0;
        int index = 0;

        List<DeviceListResponse.DevInfo> removeList = new ArrayList<>();

        for (DeviceListResponse.DevInfo devInfo: this.devInfos) {

            String deviceType = DeviceTypeUtils.toFourDigitHex(devInfo.getDevType());

            // 0600-group entries take no index and are removed after the loop, since removing
            // inside the for-each would throw ConcurrentModificationException.
            if (DeviceTypeUtils.isCode0600Group(deviceType)) {
                removeList.add(devInfo);
                continue;
            }

            if (devInfo.getDevNo() != devNoCount) {
                devNoCount = devInfo.getDevNo();
                index++;
                devInfo.setIndex(index);

            } else {
                devInfo.setIndex(index);
            }
        }

        this.devInfos.removeAll(removeList);

        devInfoLiveData.postValue(this.devInfos);
    }

    /**
     * Buckets entries by device number, keeping input order within each bucket; the HashMap gives
     * no order between buckets.
     */
    private Map<Integer, List<DeviceListResponse.DevInfo>> groupByDevNo(List<DeviceListResponse.DevInfo> devInfos) {

        Map<Integer, List<DeviceListResponse.DevInfo>> devNoGroup = new HashMap<>();

        for (DeviceListResponse.DevInfo devInfo: devInfos) {

            if (devNoGroup.containsKey(devInfo.getDevNo())) {
                devNoGroup.get(devInfo.getDevNo()).add(devInfo);

            } else {
                List<DeviceListResponse.DevInfo> devList = new ArrayList<>();
                devList.add(devInfo);
                devNoGroup.put(devInfo.getDevNo(), devList);
            }
        }
        return devNoGroup;
    }

    public void startSync() {
        requestDevices(0);
    }

    /**
     * Works on the list passed in and relies on the isSave flags set while the pages were fetched;
     * the work runs on a new single-thread executor named save_device.
     */
    public void saveSyncedDevices(List<DeviceListResponse.DevInfo> devInfos) {
        showDefaultLoading();
        ThreadPools.newSingleThreadExecutor("save_device").execute(new Runnable() {
            @Override
            public void run() {

                boolean isDataChanged = false;
                List<DeviceListResponse.DevInfo> unSyncedDevInfos = new ArrayList<>();

                List<Integer> devNumRemove = new ArrayList<>();

                List<DeviceItemBean> dataList = model.listDevicesInHouse(houseId);

                if (dataList != null) {

                    for (DeviceItemBean item: dataList) {

                        // Stored devices on channel 255, or with a type starting with 05, are
                        // never deleted by a sync.
                        if (item.getDeviceChannel() == 255 ||
                                item.getDeviceType().startsWith("05")) {
                            continue;
                        }

                        // A stored device stays only if some entry matches its number, channel and
                        // type; otherwise its number is queued, and deleteDevicesByNum removes
                        // every stored device with that number, not only the unmatched channel.
                        boolean isRemove = true;

                        for (DeviceListResponse.DevInfo devInfo: devInfos) {

                            String devType = DeviceTypeUtils.toFourDigitHex(devInfo.getDevType());

                            if ((item.getDeviceNum() == devInfo.getDevNo()) &&
                                    (item.getDeviceChannel() == devInfo.getDevCh()) &&
                                    (item.getDeviceType().equals(devType))) {

                                isRemove = false;
                                break;
                            }
                        }

                        if (isRemove) {
                            devNumRemove.add(item.getDeviceNum());
                        }
                    }
                }

                if (devNumRemove.size() > 0) {

                    isDataChanged = true;

                    for (Integer devNum: devNumRemove) {
                        model.deleteDevicesByNum(houseId, devNum);
                    }
                }

                for (DeviceListResponse.DevInfo devInfo: devInfos) {

                    // Entries already marked saved are not rebuilt; only the rest go on to
                    // buildDeviceItems.
                    if (!devInfo.isSave()) {
                        unSyncedDevInfos.add(devInfo);
                    }
                }

                if (unSyncedDevInfos.size() > 0) {
                    isDataChanged = true;

                    // Grouping gives buildDeviceItems one device number per call, so each number
                    // gets its own panel record.
                    Map<Integer, List<DeviceListResponse.DevInfo>> devGroup = groupByDevNo(unSyncedDevInfos);

                    List<DeviceItemBean> devItemList = new ArrayList<>();

                    for (Integer devNum: devGroup.keySet()) {
                        List<DeviceListResponse.DevInfo> sameNumDevList = devGroup.get(devNum);

                        List<DeviceItemBean> tmpList = buildDeviceItems(sameNumDevList);

                        devItemList.addAll(tmpList);
                    }

                    model.replaceDevices(devItemList);
                }

                // increaseGatewayDeviceVersion runs only if something was flagged or replaced.
                if (isDataChanged) {
                    model.increaseGatewayDeviceVersion();
                }

                // The success toast and finish follow whether or not anything changed.
                showToast(getString(R.string.toast_save_success));
                finish();
            }
        });

    }
}
