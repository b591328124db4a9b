/*
 * Supplies the device and zone lists for choosing a device to bind. setBindUids, setBindMode and
 * addExcludedUids configure the query first. getZones then builds the zone tabs from a cached
 * query of all matching devices, and getDevicesByZone runs a fresh query for the selected tab and
 * filters out the excluded UIDs.
 */
package com.ixdavo.smarthome.ui.device.add.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 : 设备绑定选择设备
 * <pre/>
 */
public class SelectBindDeviceViewModel extends SmartBaseViewModel {

    /**
     * Kind 1 uses queryDevices. Any other value uses queryDevicesByNum, which also passes
     * bindMode.
     */
    private int deviceKind = -1;                       //为1时按另一种方式查询设备
    private int bindMode = 0;                         //绑定模式
    /**
     * When this is null or empty, every query returns an empty list without touching the model.
     */
    private List<String> bindUids;
    private List<String> excludedUids = new ArrayList<>();  //排除某些设备显示
    /**
     * Filled once by loadDevices and never cleared. Later changes to bindUids or bindMode do not
     * change the zones that getZones builds.
     */
    private List<DeviceItemBean> deviceCache;
    /**
     * Index 0 is always the "all" tab. getDevicesByZone reads this list by position, so getZones
     * must run before a position above 0 is requested.
     */
    private List<ZoneItemBean> zoneList = new ArrayList<>();

    public SelectBindDeviceViewModel(Application application) {
        super(application);
    }

    /**
     * 获取缓存的全部设备，首次调用时查询
     */
    private List<DeviceItemBean> loadDevices() {
        // Only the zone list uses this cache. getDevicesByZone queries the model on every call.
        if (deviceCache == null) {
            deviceCache = queryDevices(-1L);  //查询当前家庭设备列表
        }
        return deviceCache;
    }

    /**
     * 查询指定区域的设备列表
     * @param zoneId 区域ID，-1表示全部设备
     * @return List
     */
    private List<DeviceItemBean> queryDevices(long zoneId) {
        List<DeviceItemBean> deviceList;
        if (bindUids == null || bindUids.size() == 0) {
            deviceList = new ArrayList<>();
        } else {
            if (deviceKind == 1) {
                // Both branches pass the same fixed arguments. Only the query method differs, and
                // the by-number variant also receives bindMode.
                deviceList = model.queryDevices(houseId,
                            -1L,
                            zoneId,
                            bindUids,
                            1,
                            0);
            } else {
                deviceList = model.queryDevicesByNum(houseId,
                            -1L,
                            zoneId,
                            bindUids,
                            1,
                            0,
                            bindMode);
            }
        }
        return deviceList;
    }

    /**
     * 按区域加载设备
     * @param position 区域项索引，0-全部设备
     */
    public List<DeviceItemBean> getDevicesByZone(int position) {
        List<DeviceItemBean> deviceList;
        if (position == 0) {
            deviceList = queryDevices(-1L);
        } else {
            ZoneItemBean zoneItem = zoneList.get(position);
            deviceList = queryDevices(zoneItem.getZoneId());
        }

        // Exclusion is applied only here, not in getZones. A zone tab can therefore appear even
        // when all of its devices are excluded.
        if (excludedUids.size() > 0 && deviceList != null && deviceList.size() > 0) {
            List<DeviceItemBean> filteredList = new ArrayList<>();
            for (DeviceItemBean device : deviceList) {
//                  如果 excludedUids 包含当前的设备UID,就不添加到filteredList
                if (!excludedUids.contains(device.getDeviceUid())) {
                    filteredList.add(device);
                }
            }
            deviceList = filteredList;
        }
        return deviceList;
    }

    /**
     * 获取设备所在的区域列表，首项为全部
     * @return List
     */
    public List<ZoneItemBean> getZones() {
        List<DeviceItemBean> deviceList = loadDevices();
        List<Long> zoneIdList = new ArrayList<>();
        // The list is rebuilt from scratch on each call. Zones appear in the order their first
        // device occurs and take that device's zone name. For example, devices in zones 5, 7 and 5
        // give the tabs [all, 5, 7].
        zoneList.clear();

        zoneList.add(new ZoneItemBean(-1L, getString(R.string.smart_all_tab)));
        for (DeviceItemBean device : deviceList) {
            long zoneId = device.getZoneId();
            if (!zoneIdList.contains(zoneId)) {
                zoneIdList.add(zoneId);
                ZoneItemBean zoneItem = new ZoneItemBean(device.getZoneId(), device.getZoneName());
                zoneList.add(zoneItem);
            }
        }
        return zoneList;
    }

    /**
     * 绑定模式
     * @param bindMode 绑定模式
     */
    public void setBindMode(int bindMode) {
        this.bindMode = bindMode;
    }

    /**
     * 绑定设备uid集合
     * @param bindUids 设备uid集合
     */
    public void setBindUids(List<String> bindUids) {
        this.bindUids = bindUids;
    }

    /**
     * 添加需要排除的设备
     * @param excludedUids 需要排除的设备UID数据
     */
    public void addExcludedUids(String[] excludedUids) {
        // A null array is ignored. Repeated calls append to the list, and duplicates do not affect
        // the contains check.
        if (excludedUids != null) {
            for (String uid : excludedUids) {
                this.excludedUids.add(uid);
            }
        }
    }
}
