/*
 * Prepares a new AC partner device and lets the user place it on a floor and zone before it is
 * saved. initDevice must run first to build the device item. Then loadLocations fills parallel
 * floor and zone name lists for a picker and applies the first choice, and selectLocation writes
 * the picked floor and zone back into the device item and republishes the location text.
 * syncDevice stores the device locally, pushes the whole house device list to the server, and then
 * either opens the completion screen or removes the local copy.
 */
package com.ixdavo.smarthome.ui.device.acpartner.viewmodel;

import android.app.Application;
import android.content.Context;

import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.repository.bean.builder.DeviceItemBeanBuilder;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;
import com.ixdavo.smarthome.ui.device.add.AddCompleteActivity;

import java.util.ArrayList;
import java.util.List;

public final class AcPartnerAddViewModel extends SyncRemoteViewModel {
    /**
     * Emits floor-zone text such as "1F-Kitchen" each time the device's location is set.
     */
    public final SingleLiveEvent<String> locationText = new SingleLiveEvent<>();

    private List<FloorItemBean> floors;
    private List<String> floorNames;
    private List<List<String>> zoneNames;
    private DeviceItemBean deviceItem;

    public AcPartnerAddViewModel(Application application) {
        super(application);
    }

    public void initDevice(Context context, String gatewayId, String switchId) {
        // The new device gets the number returned by nextDeviceId.
        deviceItem = DeviceItemBeanBuilder.buildAcPartner(context, gatewayId, switchId, nextDeviceId(), 1);
    }

    public int nextDeviceId() {
        // One above the highest device number in the local model, e.g. a highest number of 7 gives
        // 8.
        return model.getMaxDeviceNum() + 1;
    }

    public DeviceItemBean getDeviceItem() {
        return deviceItem;
    }

    public List<String> getFloorNames() {
        return floorNames;
    }

    public void loadLocations() {
        // Floors are read for the house of the device item, so initDevice must have run first;
        // deviceItem is used without a null check.
        floors = SmartHomeRepository.newInstance().loadFloors(deviceItem.getHouseId());
        floorNames = new ArrayList<>();
        // zoneNames.get(i) holds the zone names of floorNames.get(i), so both lists keep the same
        // length for the picker.
        zoneNames = new ArrayList<>();
        if (floors.size() > 0) {
            for (FloorItemBean floor : floors) {
                floorNames.add(floor.getFloorName());
                List<String> zoneName = new ArrayList<>();
                if (floor.getZoneList().size() > 0) {
                    for (ZoneItemBean zone : floor.getZoneList()) {
                        zoneName.add(zone.getZoneName());
                    }
                } else {
                    // A floor with no zones still gets one default zone entry, so every floor has
                    // at least one zone name.
                    zoneName.add(getString(R.string.family_manager_default_zone_name));
                }
                zoneNames.add(zoneName);
            }
        } else {
            // With no floors at all, one default floor with one default zone is offered, so
            // position 0,0 exists in both lists afterwards.
            floorNames.add(getString(R.string.family_manager_default_floor_name));
            List<String> zoneName = new ArrayList<>();
            zoneName.add(getString(R.string.family_manager_default_zone_name));
            zoneNames.add(zoneName);
        }
        // Only a device without a floor name gets the first floor and zone here; ids of 0 mark a
        // location with no stored floor or zone.
        if (deviceItem.getFloorName() == null) {
            deviceItem.setFloorId(0L);
            deviceItem.setZoneId(0L);
            if (floorNames.get(0) != null) {
                deviceItem.setFloorName(floorNames.get(0));
            }
            if (zoneNames.get(0).get(0) != null) {
                deviceItem.setZoneName(zoneNames.get(0).get(0));
            }
        }
        // Applies floor 0 and zone 0 in every case, so after this call the device item always
        // holds the first position, whatever the branch above did.
        selectLocation(0, 0, 0);
        updateLocationText();
    }

    public List<List<String>> getZoneNames() {
        return zoneNames;
    }

    private void updateLocationText() {
        locationText.postValue(deviceItem.getFloorName() + "-" + deviceItem.getZoneName());
    }

    public void syncDevice() {
        // Saving first makes the new device part of listDevicesInHouse, so the sync below sends it
        // together with the rest of the house.
        model.saveDeviceLocal(deviceItem);
        showDefaultLoading();
        List<DeviceItemBean> localDevices = model.listDevicesInHouse(houseId);
        SmartHomeRepository.newInstance().syncDevices(houseId, userInfo.getGatewayDeviceVersion(), localDevices)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String msg) {
                        dismissLoading();
                        showToast("同步设备失败：" + msg);
                        // On failure the local copy is deleted, so a device the server did not
                        // accept does not stay in local storage.
                        model.deleteDevice(deviceItem);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();
                        // On success the device item, with its chosen location, is passed to
                        // AddCompleteActivity.
                        openTarget(AddCompleteActivity.class, false, deviceItem);
                    }
                });
    }

    /**
     * Positions index the lists built by loadLocations, which must have run; an index beyond a
     * list throws IndexOutOfBoundsException.
     */
    public void selectLocation(int floorSelectPosition, int zoneSelectPosition, int locationSelectPosition) {
        if (floors.size() > 0) {
            FloorItemBean floor = floors.get(floorSelectPosition);
            // Zones are loaded again from the repository for the chosen floor instead of being
            // taken from the floor bean, and the zone index is applied to this fresh list.
            List<ZoneItemBean> zones = SmartHomeRepository.newInstance().loadZones(deviceItem.getHouseId(), floor.getFloorId());
            deviceItem.setFloorId(floor.getFloorId());
            deviceItem.setFloorName(floor.getFloorName());
            if (zones.size() > 0) {
                ZoneItemBean zone = zones.get(zoneSelectPosition);
                deviceItem.setZoneId(zone.getZoneId());
                deviceItem.setZoneName(zone.getZoneName());
            } else {
                deviceItem.setZoneId(0L);
                // With no stored zones, the name comes from the default entry in zoneNames, which
                // exists only at index 0, and the zone id is 0.
                deviceItem.setZoneName(zoneNames.get(floorSelectPosition).get(zoneSelectPosition));
            }
        } else {
            deviceItem.setFloorId(0L);
            deviceItem.setZoneId(0L);
            deviceItem.setFloorName(floorNames.get(floorSelectPosition));
            deviceItem.setZoneName(zoneNames.get(floorSelectPosition).get(zoneSelectPosition));
        }
        updateLocationText();
    }
}
