/*
 * Supplies the data for a device picker that is filtered by zone. A caller sets the public filter
 * fields and the preselected devices, calls loadSelectedUids, and then loads zones or devices.
 * Every query passes filterParam and drops devices that isExcluded rejects. On the first non-empty
 * load, each device's selected flag is set from selectedUids. getZoneItems builds zoneList from
 * the unfiltered-zone query, and getDevicesByZone uses zoneList positions, so zones must be loaded
 * before any position above 0 is asked for.
 */
package com.ixdavo.smarthome.ui.device.common.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceViewModel extends SmartBaseViewModel {
    public boolean filterStudy;
    public DeviceItemBean selectedDevice;
    public List<String> filterParam;
    public List<DeviceItemBean> excludeList;
    public List<DeviceItemBean> preselectedDevices;
    /**
     * Position 0 is always the all-zones entry with id -1; after it come the zones in the order
     * they first appear among the devices.
     */
    private List<ZoneItemBean> zoneList = new ArrayList<>();
    public List<DeviceItemBean> allDevices = new ArrayList<>();
    public List<DeviceItemBean> pendingDevices = new ArrayList<>();
    public List<String> selectedUids = new ArrayList<>();

    /**
     * Cleared after the first non-empty device load, so later loads keep whatever selection the
     * user has made on the beans.
     */
    private boolean firstLoad = true;

    public SelectDeviceViewModel(Application application) {
        super(application);
    }

    /**
     * A device matches when the list contains it or when an entry has the same type, number,
     * channel and uid. A null list or null item never matches.
     */
    private boolean containsDevice(List<DeviceItemBean> list, DeviceItemBean item) {
        if (list != null && item != null) {
            if (list.contains(item)) {
                return true;
            }
            String type = item.getDeviceType();
            int device = item.getDeviceNum();
            int channel = item.getDeviceChannel();
            String uid = item.getDeviceUid();
            for (DeviceItemBean other : list) {
                if (type.equals(other.getDeviceType()) &&
                        device == other.getDeviceNum() && channel == other.getDeviceChannel() &&
                        uid.equals(other.getDeviceUid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With filterStudy on, every isCode0501 device is also hidden, except an isIrrCode0501 one whose
     * isStudy is "1" or "2".
     */
    private boolean isExcluded(DeviceItemBean item) {
        boolean excluded = containsDevice(excludeList, item);
        if (!excluded && filterStudy && DeviceTypeUtils.isCode0501(item.getDeviceType())) {
            if (DeviceTypeUtils.isIrrCode0501(item.getDeviceType(), item.getDevModleId())) {
                ExtraAttributeBean attributeBean = item.getExtraAttribute();
                if (attributeBean != null) {
                    String study = attributeBean.getIsStudy();
                    if ("1".equals(study) || "2".equals(study)) {
                        // Show me in list
                        return false;
                    }
                }
            }
            return true;
        }
        return excluded;
    }

    /**
     * Runs a fresh all-zones query and keeps the non-excluded beans whose isSelected flag is set.
     */
    public List<DeviceItemBean> getSelectedDevices() {
        List<DeviceItemBean> list = model.queryDevices(
                houseId, -1L, -1L, filterParam, 1, 0);
        List<DeviceItemBean> selected = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (DeviceItemBean item : list) {
                if (isExcluded(item)) {
                    continue;
                }
                if (item.isSelected()) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    public List<DeviceItemBean> getDevicesByZone(int pos) {
        List<DeviceItemBean> list;
        // Position 0 passes -1L where other positions pass the zone id taken from zoneList.
        if (pos == 0) {
            list = model.queryDevices(
                    houseId, -1L, -1L, filterParam, 1, 0);
        } else {
            long zoneId = zoneList.get(pos).getZoneId();
            list = model.queryDevices(
                    houseId, -1L, zoneId, filterParam, 1, 0);
        }
        List<DeviceItemBean> devices = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (DeviceItemBean item : list) {
                if (isExcluded(item)) {
                    continue;
                }
                // Only the first non-empty load applies selectedUids, so loadSelectedUids must run
                // before it; getZoneItems counts as that first load.
                if (firstLoad) {
                    if (selectedUids.contains(item.getDeviceUid())) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                devices.add(item);
            }
            firstLoad = false;
        }
        return devices;
    }

    /**
     * Zones are deduplicated by id in first-seen order. For example, devices in zones 5, 5 and 9
     * give entries all, 5 and 9, so position 2 then queries zone 9.
     */
    public List<ZoneItemBean> getZoneItems() {
        List<DeviceItemBean> list = getDevicesByZone(0);
        List<Long> idList = new ArrayList<>();
        zoneList.clear();
        zoneList.add(new ZoneItemBean(-1L, getString(R.string.smart_all_tab)));
        for (DeviceItemBean item : list) {
            if (!idList.contains(item.getZoneId())) {
                idList.add(item.getZoneId());
                ZoneItemBean zoneItem = new ZoneItemBean(item.getZoneId(), item.getZoneName());
                zoneList.add(zoneItem);
            }
        }
        return zoneList;
    }

    /**
     * Appends without clearing, so calling it twice adds each uid twice, though contains checks
     * still behave the same.
     */
    public void loadSelectedUids() {
        if (preselectedDevices != null && preselectedDevices.size() > 0) {
            for (DeviceItemBean item : preselectedDevices) {
                selectedUids.add(item.getDeviceUid());
            }
        }
    }
}
