/*
 * Lists devices by zone, with one tab for each zone. setupTabs builds the tabs from the view
 * model's zones, and selecting a tab calls loadDevices. loadDevices records the tab's index in
 * selectedIndex and fills the adapter with that zone's devices. Device-update and refresh events
 * rebuild the tabs and reload the remembered index. Tapping a device opens either the voice
 * controller screen or the panel detail screen, depending on its type.
 */
package com.ixdavo.smarthome.ui.panel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
    /**
     * Holds the zone index last loaded, so that a tab rebuild after a bus event can return to the
     * same zone.
     */
    private int selectedIndex;

    private void loadDevices(int index) {
        this.selectedIndex = index;
        List<DeviceItemBean> devices = viewModel.getDevicesByZone(index);
        adapter.setList(devices);
    }

    private void setupTabs() {
        List<ZoneItemBean> zones = viewModel.getZones();

        // Old tabs and listeners are removed first, so repeated calls do not stack duplicates. The
        // listener is attached only after the tabs are added, so selecting a tab during the
        // rebuild does not call loadDevices.
        binding.tabLayout.removeAllTabs();
        binding.tabLayout.clearOnTabSelectedListeners();

        if (zones != null) {
            // The remembered index is clamped to the new zone count. For example, an index of 4
            // with 3 zones becomes 2, and an empty zone list gives -1.
            if (selectedIndex > zones.size() - 1) {
                selectedIndex = zones.size() - 1;
            }

            for (int i = 0; i < zones.size(); i++) {
                ZoneItemBean zone = zones.get(i);

                TabLayout.Tab tab = binding.tabLayout.newTab();

                tab.setText(zone.getZoneName());

                // Only the tab whose position equals selectedIndex is added as selected.
                binding.tabLayout.addTab(tab, (i == selectedIndex));
            }
        }

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tabs are added in the same order as the zones list, so the tab position is
                // used directly as the zone index.
                int index = tab.getPosition();
                loadDevices(index);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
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
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // This reads from the activity's adapter field through the outer reference,
                // because the parameter named adapter hides that field.
                DeviceItemBean item = PanelManagerActivity.this.adapter.getData().get(position);
                // Types accepted by isCode1202 open WifiVoiceControllerActivity. Every other
                // device opens PanelDetailActivity.
                if (DeviceTypeUtils.isCode1202(item.getDeviceType())) {
                    WifiVoiceControllerActivity.open(PanelManagerActivity.this, item);
                } else {
                    PanelDetailActivity.open(PanelManagerActivity.this, item);
                }
            }
        });

        setupTabs();
        // Zone 0 is loaded explicitly, because no tab listener is attached while setupTabs adds
        // the tabs.
        loadDevices(0);
    }

    @Override
    public void initData() {
        super.initData();
        liveBus.with(DeviceItemUpdateEvent.TAG, DeviceItemUpdateEvent.class).observe(this, new Observer<DeviceItemUpdateEvent>() {
            @Override
            public void onChanged(DeviceItemUpdateEvent e) {
                // Both handlers rebuild the tabs first, which may clamp selectedIndex, and then
                // reload that index.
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
