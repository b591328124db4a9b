/*
 * Manages an energy device's linked devices and settings. open() packs the device bean and an
 * energy list response into the intent, initHelpers copies both into the view model, and initView
 * then asks the view model to load devices. initData subscribes to two bus events: energy list
 * updates, which are either applied or only stored depending on their flag, and results from
 * SelectDeviceActivity, which either select the first chosen device or unbind by a purpose code.
 * Clicks lead to sub-screens, to the selection screen with purpose 1 or 2, to a version dialog, to
 * a filter-time picker, or to the view model's filter clearing.
 */
package com.ixdavo.smarthome.ui.device.energy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.AbstractEnergyDeviceManagerBinding;
import com.ixdavo.smarthome.compoment.bus.event.DeviceListEvent;
import com.ixdavo.smarthome.compoment.bus.event.EnergyDevListEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.common.SelectDeviceActivity;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyDeviceManagerViewModel;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 能源设备管理
 */
public class EnergyDeviceManagerActivity
        extends SmartBaseActivity<AbstractEnergyDeviceManagerBinding, EnergyDeviceManagerViewModel> {

    /**
     * Options for the filter use time picker. The list stays empty until initHelpers replaces it
     * with the string array resource.
     */
    private List<String> filterUseTimes = new ArrayList<>();

    /**
     * The two extra keys written here must match the keys that initHelpers reads back.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean, EnergyDevListResponse energyDevListResponse) {
        Intent intent = new Intent(context, EnergyDeviceManagerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        intent.putExtra("KEY_DEVICE_STATUS", energyDevListResponse);
        context.startActivity(intent);
    }

    /**
     * The picker opens on the first option. Index 0 writes type 3 into the extra attribute and
     * index 1 writes type 6. Any other index leaves the type as it was but still updates and
     * submits the device. Nothing happens if the view model has no energy device.
     */
    private void showFilterUseTimeDialog() {
        new PickerDialog<String>(this, getString(R.string.energy_set_filter_use_time))
                .setOptions(filterUseTimes)
                .setSelectedIndex(0)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int options1, int options2, int options3) {
                        if (null != viewModel.energyDevice){
                            // The attribute object is parsed from the device type and its
                            // extra-attribute JSON, then cast; the cast expects the parsed object
                            // to be an ExtraAttributeBean.
                            ExtraAttributeBean extraAttributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(viewModel.energyDevice.getDeviceType(), viewModel.energyDevice.getExtraAttributesJson());
                            if (options1 == 0){
                                extraAttributeBean.setType(3);
                            } else if (options1 == 1) {
                                extraAttributeBean.setType(6);
                            }
                            // The changed attribute is stored on the device first, so the
                            // filter-time update and the submit that follow run after the change.
                            viewModel.energyDevice.setExtraAttribute(extraAttributeBean);
                            viewModel.updateFilterTime();
                            viewModel.submitDevice();
                        }
                    }
                })
                .show();
    }


    /**
     * The message holds one line per version that is not empty, and the air version line ends in a
     * newline. For example, airVersion "1.2" with an empty freshVersion gives the air label, then
     * "1.2", then "\n". If both versions are empty, a toast is shown and no dialog opens.
     */
    private void showPowerVersionDialog() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(viewModel.airVersion)) {
            stringBuilder.append(getString(R.string.energy_air_power_version));
            stringBuilder.append(viewModel.airVersion);
            stringBuilder.append("\n");
        }
        if (!TextUtils.isEmpty(viewModel.freshVersion)) {
            stringBuilder.append(getString(R.string.energy_fresh_power_version));
            stringBuilder.append(viewModel.freshVersion);
        }
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            showToast(getString(R.string.toast_get_version_error));
            return;
        }

        new PromptDialog(this, 1)
                .setDescription(getString(R.string.title_version_info))
                .setMessage(stringBuilder.toString())
                .setContentGravity(Gravity.CENTER)
                .show();
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // Both values may be null if the activity was started without open().
        viewModel.energyDevice = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        viewModel.deviceListResponse = getIntent().getParcelableExtra("KEY_DEVICE_STATUS");
        // Arrays.asList returns a fixed-size list backed by the resource array.
        filterUseTimes = Arrays.asList(getStringArrayRes(R.array.energy_filter_use_time));
    }

    public String[] getStringArrayRes(int id) {
        // Reads the array through the application's resources, not through the activity's.
        return getApplication().getResources().getStringArray(id);
    }

    @Override
    public void initView() {
        super.initView();
        viewModel.loadDevices();
    }

    @Override
    public void initData() {
        super.initData();
        // Null events are ignored. When the flag is true, the list is applied through the view
        // model. Otherwise the response is only stored, for later use such as passing it to the
        // valve screen.
        liveBus.with(EnergyDevListEvent.TAG, EnergyDevListEvent.class).observe(this, new Observer<EnergyDevListEvent>() {
            @Override
            public void onChanged(EnergyDevListEvent energyDevListEvent) {
                if (energyDevListEvent != null) {
                    if (energyDevListEvent.getFlag()) {
                        viewModel.applyDeviceList(energyDevListEvent.getEnergyDevList());
                    }else {
                        viewModel.deviceListResponse = energyDevListEvent.getEnergyDevList();
                    }
                }
            }
        });

        // Events still marked pending are skipped. Only the first selected device is used. A null
        // or empty selection instead unbinds, using the event's count as the purpose code.
        SelectDeviceActivity.observeSelectEvent(liveBus).observe(this, new Observer<DeviceListEvent>() {
            @Override
            public void onChanged(DeviceListEvent deviceListEvent) {
                List<DeviceItemBean> deviceItems = deviceListEvent.getDeviceItems();
                boolean pending = deviceListEvent.isPending();
                int purpose = deviceListEvent.getCount();
                if (!pending){
                    if (null != deviceItems && deviceItems.size() > 0){
                        DeviceItemBean item = deviceItems.get(0);
                        viewModel.selectDevice(item);
                    }else {
                        viewModel.unbindDevice(purpose);
                    }
                }
            }
        });
    }

    /**
     * The air box item opens the selection screen over the fresh devices with the misc codes and
     * purpose 1. The plug item uses the air devices with the 0F codes and purpose 2.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.ixdavo.ifationhome.R.id.item_valve) {
            EnergyValveInfoActivity.open(this, viewModel.energyDevice, viewModel.deviceListResponse);
        } else if (v.getId() == com.ixdavo.ifationhome.R.id.item_air_box) {
            List<String> codes = DeviceTypeUtils.listCodesMisc();
            SelectDeviceActivity.open(this, viewModel.freshDevices, codes, false, true, false, 1);
        } else if (v.getId() == com.ixdavo.ifationhome.R.id.item_plug) {
            List<String> codes = DeviceTypeUtils.listCodes0F();
            SelectDeviceActivity.open(this, viewModel.airDevices, codes, false, true, false, 2);
        } else if (v.getId() == com.ixdavo.ifationhome.R.id.item_custom_mode) {
            EnergySelfActivity.open(this, viewModel.energyDevice);
        } else if (v.getId() == com.ixdavo.ifationhome.R.id.item_power_version) {
            showPowerVersionDialog();
        } else if (v.getId() == com.ixdavo.ifationhome.R.id.item_filter_use_time) {
            showFilterUseTimeDialog();
        } else if (v.getId() == com.ixdavo.ifationhome.R.id.item_filter_clean) {
            viewModel.clearFilter();
        } else if (v.getId() == com.ixdavo.ifationhome.R.id.item_project_debug) {
            EnergyProjectActivity.open(this, viewModel.energyDevice);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_energy_device_manager;
    }
}
