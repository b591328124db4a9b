/*
 * Shows the house's devices in tabs by zone so the user can pick one to bind. initHelpers passes
 * the intent's device number, excluded uids and already bound uids to the view model, which then
 * supplies the zones and the devices of each zone. A tap posts a DeviceItemIndexEvent carrying the
 * caller's index and the chosen device, then closes the screen.
 */
package com.ixdavo.smarthome.ui.device.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.binding.RecyclerTabBinding;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemIndexEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.add.viewmodel.SelectBindDeviceViewModel;
import com.ixdavo.smarthome.ui.device.common.adapter.DeviceListAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectBindDeviceActivity extends SmartBaseActivity<RecyclerTabBinding, SelectBindDeviceViewModel> {
    private DeviceListAdapter deviceAdapter;
    private List<ZoneItemBean> zones;
    private List<DeviceItemBean> devices;
    /**
     * The caller's slot, sent back in the event so the receiver knows which view to fill.
     */
    private int index = -1;
    /**
     * Stays -1 unless the first open overload supplies a bind type.
     */
    private int bindType = -1;

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * This overload sends no device number or excluded uids, so those read as 0 and null.
     */
    public static void open(Context context, int index, List<String> bindUids, int bindType) {
        Intent intent = new Intent(context, SelectBindDeviceActivity.class);
        intent.putExtra("KEY_INDEX", index);
        // The cast requires callers to pass an ArrayList.
        intent.putStringArrayListExtra("KEY_DEVICE_TYPE", (ArrayList<String>) bindUids);
        intent.putExtra("KEY_BIND_TYPE", bindType);
        context.startActivity(intent);
    }

    /**
     * This overload sends no bind type, so bindType keeps -1 and the two-argument event is posted.
     */
    public static void open(Context context, int deviceNo, int index, String[] uids, List<String> bindUids) {
        Intent intent = new Intent(context, SelectBindDeviceActivity.class);
        intent.putExtra("KEY_INDEX", index);
        intent.putExtra("KEY_DEVICE_NO", deviceNo);
        intent.putStringArrayListExtra("KEY_DEVICE_TYPE", (ArrayList<String>) bindUids);
        intent.putExtra("KEY_DEVICE_UIDS", uids);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_select_bind_device;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        String[] bindUids = getIntent().getStringArrayExtra("KEY_DEVICE_UIDS");
        ArrayList<String> pnlUids = getIntent().getStringArrayListExtra("KEY_DEVICE_TYPE");
        // The index defaults to 0 when the extra is missing.
        index = getIntent().getIntExtra("KEY_INDEX", 0);
        bindType = getIntent().getIntExtra("KEY_BIND_TYPE", bindType);

        int deviceNo = getIntent().getIntExtra("KEY_DEVICE_NO", 0);
        viewModel.setBindMode(deviceNo);
        viewModel.addExcludedUids(bindUids);
        viewModel.setBindUids(pnlUids);
    }

    @Override
    public void initView() {
        super.initView();

        deviceAdapter = new DeviceListAdapter();
        binding.recyclerList.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DeviceItemBean bean = deviceAdapter.getItem(position);

                // Only bind type 1 adds the type to the event; every other value posts the index
                // and the device only.
                if (bindType == 1) {
                    liveBus.post(DeviceItemIndexEvent.TAG, new DeviceItemIndexEvent(index, bean, bindType));
                } else {
                    liveBus.post(DeviceItemIndexEvent.TAG, new DeviceItemIndexEvent(index, bean));
                }

                finish();
            }
        });

        setupTabs();

        loadDevices(0);
    }

    private void loadDevices(int position) {
        // The tab position is used directly as the zone index for the view model.
        devices = viewModel.getDevicesByZone(position);
        deviceAdapter.setList(devices);
    }

    private void setupTabs() {
        zones = viewModel.getZones();

        // Tabs and listeners are cleared first so a repeated setup does not add them twice.
        binding.tabLayout.removeAllTabs();
        binding.tabLayout.clearOnTabSelectedListeners();

        if (zones != null) {
            for (ZoneItemBean zone : zones) {
                TabLayout.Tab tab = binding.tabLayout.newTab();
                tab.setText(zone.getZoneName());
                binding.tabLayout.addTab(tab);
            }
        }

        // The listener is added after the tabs, so adding them does not load devices; initView
        // loads zone 0 itself.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This local index shadows the field; the caller's index is unchanged.
                int index = tab.getPosition();
                loadDevices(index);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
