/*
 * Adds floor-and-zone handling to the parameter rows. setData stores the item and calls the
 * subclass's bindView, which fills its widgets and calls updateZoneText. updateZoneText fills in a
 * default floor and zone from the house's stored floors when either id is 0, then shows a
 * "floor-zone" label through setZoneText. showZoneDialog builds a linked floor/zone picker from
 * the same repository, writes the pick back into the item, and posts a ScheduleEvent for panels.
 * getData checks the name and zone read back through getName and getZone before returning the
 * item.
 */
package com.ixdavo.smarthome.ui.device.add.view.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.util.ToastUtils;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.compoment.bus.event.ScheduleEvent;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseZoneParamView extends BaseParamView {

    public BaseZoneParamView(Context context) {
        super(context);
    }

    public BaseZoneParamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Subclasses put the combined label into their own text view, and getZone later reads that
     * same view back.
     */
    protected abstract void setZoneText(String text);

    /**
     * Called from setData after deviceItem is stored, so implementations can read it.
     */
    protected abstract void bindView();

    protected abstract String getName();

    protected abstract String getZone();

    protected void updateZoneText() {
        // Either id being 0 triggers the defaults, even when the other is set, and both floor and
        // zone are then overwritten.
        if (deviceItem.getFloorId() == 0 || deviceItem.getZoneId() == 0) {
            List<FloorItemBean> floors = SmartHomeRepository.newInstance().loadFloors(deviceItem.getHouseId());
            if (floors != null && floors.size() > 0) {
                // The first floor in repository order becomes the default, and its zones are
                // loaded separately through loadZones.
                FloorItemBean floorItemBean = floors.get(0);
                List<ZoneItemBean> zones = SmartHomeRepository.newInstance().loadZones(deviceItem.getHouseId(), floorItemBean.getFloorId());
                deviceItem.setFloorId(floorItemBean.getFloorId());
                deviceItem.setFloorName(floorItemBean.getFloorName());

                if (zones != null && zones.size() > 0) {
                    ZoneItemBean zoneItemBean = zones.get(0);
                    deviceItem.setZoneId(zoneItemBean.getZoneId());
                    deviceItem.setZoneName(zoneItemBean.getZoneName());
                } else {
                    // Example: if the first floor has no zones, the item keeps that floor's id and
                    // name but gets zone id 0 and the localized default zone name.
                    deviceItem.setZoneId(0L);
                    deviceItem.setZoneName(context.getString(com.ixdavo.lib.bean.R.string.family_manager_default_zone_name));
                }

            } else {
                // With no floors at all, both ids become 0 and both names take the localized
                // defaults.
                deviceItem.setFloorId(0L);
                deviceItem.setZoneId(0L);
                deviceItem.setFloorName(context.getString(com.ixdavo.lib.bean.R.string.family_manager_default_floor_name));
                deviceItem.setZoneName(context.getString(com.ixdavo.lib.bean.R.string.family_manager_default_zone_name));
            }
        }

        // Example: floor "Floor 1" and zone "Kitchen" give "Floor 1-Kitchen", which getZone later
        // reads back as the zone check.
        String temp = deviceItem.getFloorName() + "-" + deviceItem.getZoneName();
        setZoneText(temp);
    }

    protected void showZoneDialog(boolean isPanel) {
        // Unlike updateZoneText, this takes zones from each floor's own zone list; an empty floor
        // list falls back to one default floor with one default zone.
        List<FloorItemBean> floors = SmartHomeRepository.newInstance().loadFloors(deviceItem.getHouseId());

        ArrayList<String> floorNames = new ArrayList<>();
        ArrayList<List<String>> zoneNames = new ArrayList<>();

        if (floors.size() > 0) {
            for (FloorItemBean floor : floors) {
                floorNames.add(floor.getFloorName());
                List<String> temp = new ArrayList<>();
                // A floor without zones still gets one default entry, so every floor column in the
                // linked picker has at least one option.
                if (floor.getZoneList().size() > 0) {
                    for (ZoneItemBean zone : floor.getZoneList()) {
                        temp.add(zone.getZoneName());
                    }
                } else {
                    temp.add(context.getString(com.ixdavo.lib.bean.R.string.family_manager_default_zone_name));
                }

                zoneNames.add(temp);
            }
        } else {
            floorNames.add(context.getString(com.ixdavo.lib.bean.R.string.family_manager_default_floor_name));
            List<String> temp = new ArrayList<>();
            temp.add(context.getString(com.ixdavo.lib.bean.R.string.family_manager_default_zone_name));
            zoneNames.add(temp);
        }

        // The two lists are index-aligned: zoneNames.get(i) holds the options shown for
        // floorNames.get(i).
        new PickerDialog<String>(context, context.getString(com.ixdavo.lib.bean.R.string.device_add_zone_select_title))
                .setLinkedOptions(floorNames, zoneNames)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int first, int second, int third) {
                        // first and second index the same lists built above; third is not used
                        // with two levels.
                        if (floors.size() > 0) {
                            FloorItemBean floorItemBean = floors.get(first);
                            List<ZoneItemBean> zones = floorItemBean.getZoneList();

                            // A null floor id leaves the previous id in place while the name is
                            // still replaced, so id and name can disagree.
                            if (floorItemBean.getFloorId() != null) {
                                deviceItem.setFloorId(floorItemBean.getFloorId());
                            }


                            deviceItem.setFloorName(floorItemBean.getFloorName());

                            if (zones.size() > 0) {
                                ZoneItemBean zoneItemBean = zones.get(second);

                                if (zoneItemBean.getZoneId() != null) {
                                    deviceItem.setZoneId(zoneItemBean.getZoneId());
                                }

                                deviceItem.setZoneName(zoneItemBean.getZoneName());
                            } else {
                                // Reached when the chosen floor has no zones; the only option is
                                // the default name added above, stored with zone id 0.
                                deviceItem.setZoneId(0L);
                                deviceItem.setZoneName(zoneNames.get(first).get(second));
                            }
                        } else {
                            deviceItem.setFloorId(0L);
                            deviceItem.setZoneId(0L);
                            deviceItem.setFloorName(floorNames.get(first));
                            deviceItem.setZoneName(zoneNames.get(first).get(second));
                        }

                        String text = deviceItem.getFloorName() + "-" + deviceItem.getZoneName();
                        setZoneText(text);
                        // Only panel rows broadcast the new location, with true as the event's
                        // first argument.
                        if (isPanel) {
                            LiveBus.getInstance().post(ScheduleEvent.TAG, new ScheduleEvent(true, deviceItem.getFloorId(), deviceItem.getZoneId(), deviceItem.getFloorName(), deviceItem.getZoneName()));
                        }
                    }
                })
                .show();
    }


    /**
     * Returns null after a toast when the trimmed name or zone text is empty, so callers must
     * treat null as invalid input. Otherwise only the name is copied into the item, since the
     * picker or updateZoneText already wrote the floor and zone.
     */
    public DeviceItemBean getData() {
        String devName = getName();
        String zone = getZone();

        if (TextUtils.isEmpty(devName)) {
            ToastUtils.showShort(R.string.device_add_device_hint);
            return null;
        }

        if (TextUtils.isEmpty(zone)) {
            ToastUtils.showShort(R.string.device_add_zone_hint);
            return null;
        }

        deviceItem.setDeviceName(devName);

        return deviceItem;
    }

    public void setData(DeviceItemBean deviceItem) {
        // The order matters: bindView reads deviceItem, so the item must be stored first.
        super.setData(deviceItem);
        bindView();
    }
}
