package com.ixdavo.smarthome.ui.panel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.d_2;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.PanelManagerBinding;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.compoment.bus.event.RefreshEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.common.adapter.DeviceListAdapter;
import com.ixdavo.smarthome.ui.device.voice.WifiVoiceControllerActivity;
import com.ixdavo.smarthome.ui.panel.viewmodel.PanelManagerViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class PanelManagerActivity extends SmartBaseActivity<PanelManagerBinding, PanelManagerViewModel> {

    private DeviceListAdapter adapter;
    private int selectedIndex;

    private void loadDevices(int index) {
        this.selectedIndex = index;
        List<DeviceItemBean> devices = viewModel.getDevicesByZone(index);
        adapter.v0(devices);
    }

    private void setupTabs() {
        List<ZoneItemBean> zones = viewModel.getZones();

        binding.tabLayout.D();
        binding.tabLayout.o();

        if (zones != null) {
            if (selectedIndex > zones.size() - 1) {
                selectedIndex = zones.size() - 1;
            }

            for (int i = 0; i < zones.size(); i++) {
                ZoneItemBean zone = zones.get(i);

                TabLayout.g tab = binding.tabLayout.A();

                tab.r(zone.getZoneName());

                binding.tabLayout.g(tab, (i == selectedIndex));
            }
        }

        binding.tabLayout.d(new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g tab) {
            }

            @Override
            public void b(TabLayout.g tab) {
                int index = tab.g();
                loadDevices(index);
            }

            @Override
            public void c(TabLayout.g tab) {
            }
        });
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, PanelManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();

        adapter = new DeviceListAdapter(true);
        binding.recyclerList.setAdapter(adapter);
        adapter.A0(new d_2() {
            @Override
            public void a(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DeviceItemBean item = (DeviceItemBean) PanelManagerActivity.this.adapter.X().get(position);
                if (DeviceTypeUtils.isCode1202(item.getDeviceType())) {
                    WifiVoiceControllerActivity.open(PanelManagerActivity.this, item);
                } else {
                    PanelDetailActivity.open(PanelManagerActivity.this, item);
                }
            }
        });

        setupTabs();
        loadDevices(0);
    }

    @Override
    public void initData() {
        super.initData();
        liveBus.with(DeviceItemUpdateEvent.TAG, DeviceItemUpdateEvent.class).observe(this, new Observer<DeviceItemUpdateEvent>() {
            @Override
            public void onChanged(DeviceItemUpdateEvent e) {
                setupTabs();
                loadDevices(selectedIndex);
            }
        });
        liveBus.with(RefreshEvent.TAG).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                setupTabs();
                loadDevices(selectedIndex);
            }
        });
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_panel_manager;
    }

}
