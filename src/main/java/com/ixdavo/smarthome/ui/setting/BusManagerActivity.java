/*
 * Shows the devices of one zone at a time, with one tab per zone taken from the view model's zone
 * list. Picking a tab reloads the device list for that zone, and tapping a device opens
 * Rtu485ManagerActivity for it. On every resume the first zone's devices load, and then the tabs
 * are rebuilt from the same list. initView must run before onResume because loadZoneDevices writes
 * into the adapter that initView creates.
 */
package com.ixdavo.smarthome.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.binding.BusManagerBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.bus.Rtu485ManagerActivity;
import com.ixdavo.smarthome.ui.device.common.adapter.DeviceListAdapter;
import com.ixdavo.smarthome.ui.setting.viewmodel.BusManagerViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class BusManagerActivity extends SmartBaseActivity<BusManagerBinding, BusManagerViewModel> {

    private DeviceListAdapter zoneDeviceAdapter;

    /**
     * 加载指定区域的设备列表
     */
    private void loadZoneDevices(int position) {
        // A zone id of 0 is queried when the view model has no zones. Otherwise the position
        // indexes getZoneTabs() directly, so it must lie within that list's range.
        long zoneId = 0L;
        if (viewModel.getZoneTabs().size() > 0) {
            zoneId = viewModel.getZoneTabs().get(position).getZoneId();
        }
        List<DeviceItemBean> deviceList = viewModel.queryDevices(zoneId);
        zoneDeviceAdapter.setList(deviceList);
    }

    /**
     * 设置区域标签页
     */
    private void setupZoneTabs() {
        List<ZoneItemBean> zoneTabs = viewModel.getZoneTabs();
        // Clearing the old tabs and listeners first stops repeated onResume calls from piling up
        // duplicate tabs. Without it, each stacked listener would reload the list again.
        binding.tabLayout.removeAllTabs();
        binding.tabLayout.clearOnTabSelectedListeners();
        if (zoneTabs != null) {
            for (ZoneItemBean zone : zoneTabs) {
                TabLayout.Tab tab = binding.tabLayout.newTab();
                tab.setText(zone.getZoneName());
                binding.tabLayout.addTab(tab);
            }
        }
        // The listener is attached only after the tabs are added, so the automatic selection of
        // the first added tab does not call loadZoneDevices. onResume loads zone 0 itself for that
        // reason.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab's position equals its zone's index in getZoneTabs(), because the tabs were
                // added in list order.
                loadZoneDevices(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, BusManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bus_manager;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        zoneDeviceAdapter = new DeviceListAdapter();
        binding.recyclerListView.setAdapter(zoneDeviceAdapter);
        zoneDeviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item comes from the list that loadZoneDevices last set, so the position
                // refers to the zone currently shown.
                DeviceItemBean deviceItem = zoneDeviceAdapter.getItem(position);
                Rtu485ManagerActivity.open(view.getContext(), deviceItem);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs before setupZoneTabs because adding the tabs fires no load. Both calls read
        // the same getZoneTabs() list.
        loadZoneDevices(0);
        setupZoneTabs();
    }

}
