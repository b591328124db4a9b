/*
 * Lets the user rename an infrared device and place it on a floor and in a zone, then saves it.
 * The device item arrives as a Parcelable extra in initHelpers and is edited in place. The zone
 * picker writes floor and zone ids and names into it. The submit menu item writes the trimmed
 * name, calls viewModel.saveDevice and opens MainActivity. Floors and zones come from
 * SmartHomeRepository for the item's house; default labels fill in when the house has no floors or
 * a floor has no zones.
 */
package com.ixdavo.smarthome.ui.device.ir.ir;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.binding.DeviceSettingBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.common.viewmodel.DeviceSettingViewModel;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.List;

public class IrInsertActivity extends SmartBaseActivity<DeviceSettingBinding, DeviceSettingViewModel> {

    public static void open(Context context, DeviceItemBean deviceItem) {

        Intent intent = new Intent(context, IrInsertActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItem);
        context.startActivity(intent);
    }

    /**
     * Set in initHelpers. initView reads it without a null check, so the intent must carry the
     * "KEY_DEVICE_ITEM_BEAN" extra.
     */
    private DeviceItemBean deviceItem;

    @Override
    public void initHelpers() {

        super.initHelpers();

        this.deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
    }

    @Override
    public void initView() {

        super.initView();

        setupToolbar();

        // Security devices (getIsSecurity() == 1) use the security icon set; all others get an
        // icon chosen by type and model id.
        if (deviceItem.getIsSecurity() == 1) {

            binding.ivDevice.setImageResource(DeviceIconUtils.getSecurityIcon(deviceItem.getDeviceType(), false));
        } else {

            binding.ivDevice.setImageResource(DeviceIconUtils.getDeviceIconForModel(deviceItem.getDeviceType(), false, deviceItem.getDevModleId()));
        }

        binding.etName.setText(deviceItem.getDeviceName());

        // The same "floor-zone" format is written again after each picker selection.
        String zoneString = deviceItem.getFloorName() + "-" + deviceItem.getZoneName();

        binding.tvZone.setText(zoneString);
    }

    @Override
    public void onClick(View view) {

        super.onClick(view);

        int id = view.getId();

        if (id == com.ixdavo.ifationhome.R.id.layout_select_zone) {

            // Hides the keyboard before the picker opens, since the name field may still have
            // focus.
            CommonUtils.hideKeyboard(view);

            showZoneSelector();
        }
    }

    private void setupToolbar() {

        titleBar.addMenuItem(new TitleBarMenuItem(R.id.submit, getString(R.string.submit)));

        titleBar.setMenuClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Trimming means a name of only spaces counts as empty and is rejected.
                String name = binding.etName.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {

                    showToast(getString(R.string.toast_input_device_name));

                    return;
                }

                deviceItem.setDeviceName(name);

                viewModel.saveDevice(deviceItem);

                // MainActivity opens right after saveDevice is called, without waiting for any
                // result from it.
                MainActivity.open(IrInsertActivity.this);
            }
        });
    }


    /**
     * Builds two parallel lists: zoneOptions.get(i) holds the zone names for floorOptions.get(i),
     * and the picker links the two columns by that index.
     */
    protected void showZoneSelector() {

        List<FloorItemBean> floors = SmartHomeRepository.newInstance()
                .loadFloors(deviceItem.getHouseId());

        List<String> floorOptions = new ArrayList<>();
        List<List<String>> zoneOptions = new ArrayList<>();

        if (floors.size() > 0) {

            for (FloorItemBean floor : floors) {

                floorOptions.add(floor.getFloorName());

                List<String> zones = new ArrayList<>();

                if (floor.getZoneList().size() > 0) {

                    for (ZoneItemBean zone : floor.getZoneList()) {

                        zones.add(zone.getZoneName());
                    }
                } else {

                    // A floor without zones gets one default entry, so the zone column is never
                    // empty.
                    zones.add(getString(R.string.family_manager_default_zone_name));
                }

                zoneOptions.add(zones);
            }
        } else {

            // With no floors, the picker offers one default floor holding one default zone.
            floorOptions.add(getString(R.string.family_manager_default_floor_name));

            List<String> zones = new ArrayList<>();
            zones.add(getString(R.string.family_manager_default_zone_name));
            zoneOptions.add(zones);
        }

        new PickerDialog<String>(this, getString(R.string.device_add_zone_select_title))
                .setLinkedOptions(floorOptions, zoneOptions)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int floorIndex, int zoneIndex, int thirdIndex) {

                        if (floors.size() > 0) {

                            FloorItemBean floorItem = floors.get(floorIndex);
                            // The reloaded zones are indexed with the picker's index, so loadZones
                            // must return them in the same order as floor.getZoneList().
                            List<ZoneItemBean> zones = SmartHomeRepository.newInstance()
                                    .loadZones(deviceItem.getHouseId(), floorItem.getFloorId());

                            deviceItem.setFloorId(floorItem.getFloorId());
                            deviceItem.setFloorName(floorItem.getFloorName());

                            if (zones.size() > 0) {

                                ZoneItemBean currentZone = zones.get(zoneIndex);

                                deviceItem.setZoneId(currentZone.getZoneId());
                                deviceItem.setZoneName(currentZone.getZoneName());
                            } else {

                                // A zone id of 0 stands for the default zone; its name is the
                                // label the picker showed.
                                deviceItem.setZoneId(0L);
                                deviceItem.setZoneName(zoneOptions.get(floorIndex).get(zoneIndex));
                            }
                        } else {

                            // With no floors, both ids become 0 and the names are the default
                            // labels that were picked.
                            deviceItem.setFloorId(0L);
                            deviceItem.setZoneId(0L);

                            deviceItem.setFloorName(floorOptions.get(floorIndex));
                            deviceItem.setZoneName(zoneOptions.get(floorIndex).get(zoneIndex));
                        }

                        String zoneName = deviceItem.getFloorName() + "-" + deviceItem.getZoneName();

                        binding.tvZone.setText(zoneName);
                    }
                })
                .show();

    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_device_ir_insert;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }
}
