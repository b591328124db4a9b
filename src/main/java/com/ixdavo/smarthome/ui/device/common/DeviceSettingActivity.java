/*
 * Edits a device's name, floor and zone, and for some types its parent distribution box, or sets
 * up a new distribution device. It opens in one of two modes, chosen by which intent extra is
 * present. Pickers and the submit action all mutate the single deviceItem held by the activity,
 * and submit passes it to the view model. Label visibility and delete behaviour are chosen by
 * checks on the device type code.
 */
package com.ixdavo.smarthome.ui.device.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.binding.ActivityDeviceSettingBinding;
import com.ixdavo.smarthome.repository.bean.builder.DeviceItemBeanBuilder;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.common.viewmodel.DeviceSettingViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingActivity extends SmartBaseActivity<ActivityDeviceSettingBinding, DeviceSettingViewModel> {

    /**
     * Comes from the intent, or is built in initView when absent; the zone picker, box picker and
     * submit all mutate this same object.
     */
    private DeviceItemBean deviceItem;
    private String deviceType;

    /**
     * Opens the screen to edit an existing device.
     */
    public static void open(Context context, DeviceItemBean bean) {
        Intent intent = new Intent(context, DeviceSettingActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with only a type code, so initView builds a new device of that type.
     */
    public static void open(Context context, String deviceType) {
        Intent intent = new Intent(context, DeviceSettingActivity.class);
        intent.putExtra("KEY_DEVICE_TYPE", deviceType);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_device_setting;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        deviceType = getIntent().getStringExtra("KEY_DEVICE_TYPE");
        // With no bean in the intent the screen is in add mode.
        viewModel.editMode = deviceItem == null;
        // Name editing is enabled only for the admin role (the house's owner).
        viewModel.canEditName.set(viewModel.isAdminRole());
    }

    @Override
    public void initView() {
        super.initView();
        // initTitleBar runs before deviceType is taken from the bean, so at this point it sees
        // only the type read from the intent.
        initTitleBar();
        if (deviceItem != null) {
            binding.inputEdit.setText(deviceItem.getDeviceName());
            String text = deviceItem.getFloorName() + "-" + deviceItem.getZoneName();
            binding.labelSix.setText(text);
            // Any type starting with "05" except exactly "0500" hides labelOne; for example "0501"
            // hides it and "0500" falls through to the next checks.
            if ((deviceItem.getDeviceType().startsWith("05")) && !deviceItem.getDeviceType().equals("0500")) {
                binding.labelOne.setVisibility(View.GONE);
            } else if (DeviceTypeUtils.isMatchMoreMode(deviceItem.getDeviceType(), deviceItem.getDevModleId())) {
                binding.labelOne.setVisibility(View.GONE);
            } else if (DeviceTypeUtils.isCode4902(deviceItem.getDeviceType())) {
                // For this type, deletion is enabled and labelOne follows canEditName.
                viewModel.canDelete.set(true);
                binding.labelOne.setVisibility(viewModel.canEditName.get() ? View.VISIBLE : View.GONE);
                List<DeviceItemBean> distributionList = viewModel.getDeviceList();
                // labelTwo shows the parent box's name when one is found, "unset" when the list
                // exists but has no parent, or the no-box message when the list is null or empty.
                if (distributionList != null && distributionList.size() != 0) {
                    DeviceItemBean parentDevice = viewModel.findParentDevice(deviceItem);
                    if (parentDevice != null) {
                        binding.labelTwo.setText(parentDevice.getDeviceName());
                    } else {
                        binding.labelTwo.setText(getString(com.ixdavo.lib.bean.R.string.unset));
                    }
                } else {
                    binding.labelTwo.setText(getString(com.ixdavo.lib.bean.R.string.toast_no_distribution_box));
                }
            } else if (DeviceTypeUtils.isCamcu485(deviceItem.getDeviceType(), deviceItem.getDevModleId())) {
                binding.labelOne.setVisibility(View.GONE);
            }
            deviceType = deviceItem.getDeviceType();
        } else {
            // In add mode a new bean is built from the type passed in the intent, and labelOne is
            // hidden.
            deviceItem = DeviceItemBeanBuilder.buildDistributionDevice(deviceType);
            binding.labelOne.setVisibility(View.GONE);
        }
        // Security devices take their icon from the security set; others take one chosen by type
        // and model id.
        if (deviceItem.getIsSecurity() == 1) {
            binding.iconImage.setImageResource(DeviceIconUtils.getSecurityIcon(deviceItem.getDeviceType(), false));
        } else {
            binding.iconImage.setImageResource(DeviceIconUtils.getDeviceIconForModel(deviceItem.getDeviceType(), false, deviceItem.getDevModleId()));
        }
        // This chain runs in both modes and only ever hides labelOne, so a GONE set by the earlier
        // chain stays in place.
        binding.inputEdit.setText(deviceItem.getDeviceName());
        String text = deviceItem.getFloorName() + "-" + deviceItem.getZoneName();
        binding.labelSix.setText(text);
        if ((deviceItem.getDeviceType().startsWith("05")) && !deviceItem.getDeviceType().equals("0500")) {
            binding.labelOne.setVisibility(View.GONE);
        } else if (DeviceTypeUtils.isMatchMoreMode(deviceItem.getDeviceType(), deviceItem.getDevModleId())) {
            binding.labelOne.setVisibility(View.GONE);
        } else if (DeviceTypeUtils.isCode0800Group(deviceItem.getDeviceType()) || DeviceTypeUtils.isCode0700(deviceItem.getDeviceType())) {
            binding.labelOne.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        if (DeviceTypeUtils.isCode7902(deviceType)) {
            if (viewModel.editMode) {
                setTitleText(getString(com.ixdavo.lib.bean.R.string.air_switch_add_distribution_box));
            } else {
                setTitleText(getString(com.ixdavo.lib.bean.R.string.air_switch_edit_distribution_box));
            }
        }
        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.submit,
                getString(com.ixdavo.lib.bean.R.string.submit)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so a name of only spaces is rejected with a toast.
                String name = binding.inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(com.ixdavo.lib.bean.R.string.toast_input_device_name));
                    return;
                }
                // The name is written into deviceItem before it is sent, together with any floor,
                // zone or box changes already made by the pickers.
                deviceItem.setDeviceName(name);
                viewModel.changeDevice(deviceItem);
                viewModel.clearLocalData();
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.layout_select_zone:
                // The keyboard is hidden before a picker opens over the screen.
                CommonUtils.hideKeyboard(v);
                showZonePicker();
                break;
            case com.ixdavo.ifationhome.R.id.layout_select_distribution_box:
                CommonUtils.hideKeyboard(v);
                showDistributionBoxPicker();
                break;
            case com.ixdavo.ifationhome.R.id.tv_delete:
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog() {
        new PromptDialog(this).setMessage(getString(com.ixdavo.lib.bean.R.string.panel_manager_delete_device_tip)).setNegativeListener(new PromptDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                String type = deviceItem.getDeviceType();
                String modelId = deviceItem.getDevModleId();
                // The first matching type decides the action. RTU 485 devices only show a tip and
                // are not deleted; other types go to their own view model delete path.
                if (DeviceTypeUtils.isCamcu485(type, modelId)) {
                    showToast(getString(com.ixdavo.lib.bean.R.string.toast_rtu_485_delete_tip));
                } else if (DeviceTypeUtils.isIrrHlNot0501(type, modelId)) {
                    viewModel.unbindDevice(deviceItem);
                } else if (DeviceTypeUtils.isCode4A00(type)) {
                    viewModel.removeDeviceAndChildren(deviceItem);
                } else if (DeviceTypeUtils.isCode7902(type)) {
                    viewModel.deleteDeviceIfAllowed(deviceItem);
                } else if (DeviceTypeUtils.isCode4902(type)) {
                    viewModel.removeDevice(deviceItem);
                } else {
                    viewModel.removeDeviceFlow(deviceItem);
                }
            }
        }).show();
    }

    protected void showZonePicker() {
        // Builds parallel lists in which floorOptions[i] pairs with zoneOptions[i]. A floor with
        // no zones gets one default zone name, and with no floors at all there is one default
        // floor holding one default zone.
        List<FloorItemBean> floors = SmartHomeRepository.newInstance().loadFloors(deviceItem.getHouseId());
        List<String> floorOptions = new ArrayList<>();
        List<List<String>> zoneOptions = new ArrayList<>();
        if (floors.size() > 0) {
            for (FloorItemBean floorItemBean : floors) {
                floorOptions.add(floorItemBean.getFloorName());
                List<String> zoneNameList = new ArrayList<>();
                if (floorItemBean.getZoneList().size() > 0) {
                    for (ZoneItemBean zoneItemBean : floorItemBean.getZoneList()) {
                        zoneNameList.add(zoneItemBean.getZoneName());
                    }
                } else {
                    zoneNameList.add(getString(com.ixdavo.lib.bean.R.string.family_manager_default_zone_name));
                }
                zoneOptions.add(zoneNameList);
            }
        } else {
            floorOptions.add(getString(com.ixdavo.lib.bean.R.string.family_manager_default_floor_name));
            List<String> zoneNameList = new ArrayList<>();
            zoneNameList.add(getString(com.ixdavo.lib.bean.R.string.family_manager_default_zone_name));
            zoneOptions.add(zoneNameList);
        }
        new PickerDialog<String>(this, getString(com.ixdavo.lib.bean.R.string.device_add_zone_select_title)).setLinkedOptions(floorOptions, zoneOptions).setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
            @Override
            public void onOptionsSelected(int i, int j, int k) {
                // i indexes the floor and j the zone. Zones are reloaded from the repository for
                // the chosen floor, and if none come back the zone id becomes 0 and the name comes
                // from zoneOptions. For example, picking (1, 0) on a second floor with no zones
                // sets that floor and the default zone name.
                if (floors.size() > 0) {
                    FloorItemBean floorItemBean = floors.get(i);
                    List<ZoneItemBean> zones = SmartHomeRepository.newInstance().loadZones(deviceItem.getHouseId(), floorItemBean.getFloorId());
                    deviceItem.setFloorId(floorItemBean.getFloorId());
                    deviceItem.setFloorName(floorItemBean.getFloorName());
                    if (zones.size() > 0) {
                        ZoneItemBean zoneItemBean = zones.get(j);
                        deviceItem.setZoneId(zoneItemBean.getZoneId());
                        deviceItem.setZoneName(zoneItemBean.getZoneName());
                    } else {
                        deviceItem.setZoneId(0L);
                        deviceItem.setZoneName(zoneOptions.get(i).get(j));
                    }
                } else {
                    // In the no-floors case both ids become 0 and only the default names are
                    // stored.
                    deviceItem.setFloorId(0L);
                    deviceItem.setZoneId(0L);
                    deviceItem.setFloorName(floorOptions.get(i));
                    deviceItem.setZoneName(zoneOptions.get(i).get(j));
                }
                String text = deviceItem.getFloorName() + "-" + deviceItem.getZoneName();
                binding.labelSix.setText(text);
            }
        }).show();
    }

    /**
     * range is built in the same order as list, so the picked index i maps to both the name and
     * the device uid.
     */
    private void showDistributionBoxPicker() {
        List<DeviceItemBean> list = viewModel.getDeviceList();
        List<String> range = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (DeviceItemBean deviceItemBean : list) {
                range.add(deviceItemBean.getDeviceName());
            }
            new PickerDialog<String>(this, getString(com.ixdavo.lib.bean.R.string.select_distribution_box)).setOptions(range).setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                @Override
                public void onOptionsSelected(int i, int j, int k) {
                    binding.labelTwo.setText(range.get(i));
                    // The chosen box's uid is stored as this device's parent uid, and it is saved
                    // only on submit.
                    deviceItem.setDevicePuid(list.get(i).getDeviceUid());
                }
            }).show();
        } else {
            showToast(getString(com.ixdavo.lib.bean.R.string.toast_no_distribution_box));
        }
    }

}
