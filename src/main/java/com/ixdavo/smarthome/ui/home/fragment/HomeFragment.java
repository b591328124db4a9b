/*
 * Drives the home tab: the view model holds the house, device and state data, and this fragment
 * turns that data into tabs and a device list. refreshHome is the central rebuild. It runs on
 * resume, on pull-to-refresh, when a sync ends, on service status and resume events, and when the
 * tabs switch between rooms and types. It refreshes the banner and scenes, rebuilds the tabs, and
 * then showDevices fills the list and asks for every device state, which later comes back through
 * controlResult and redraws the list. isZone and selectedTab together choose the tab list and the
 * filter. Switching house goes through loadGateway and a posted service status flag, whose event
 * reconnects and reloads.
 */
package com.ixdavo.smarthome.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import app.util.StatusBarUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.tabs.TabLayout;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.smarthome.binding.HomeFragmentBinding;
import com.ixdavo.smarthome.compoment.bus.event.ServiceStatusEvent;
import com.ixdavo.smarthome.compoment.bus.event.HouseConditionEvent;
import com.ixdavo.smarthome.compoment.bus.event.ResumeEvent;
import com.ixdavo.smarthome.compoment.bus.event.TimestampEvent;
import com.ixdavo.smarthome.compoment.bus.event.TwoFlagEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.add.DeviceSortActivity;
import com.ixdavo.smarthome.ui.family.FamilyInfoActivity;
import com.ixdavo.smarthome.ui.home.VoiceControllerActivity;
import com.ixdavo.smarthome.ui.home.adapter.DeviceItemAdapter;
import com.ixdavo.smarthome.ui.home.viewmodel.HomeFragmentViewModel;
import com.ixdavo.smarthome.ui.media.ScannerActivity;
import com.ixdavo.smarthome.util.DeviceActivityLauncher;
import com.ixdavo.smarthome.widget.popup.PopupList;
import com.ixdavo.smarthome.widget.refresh.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * First tab of MainActivity: house header (name, location, banner), scenes, room or type tabs and
 * the device list with a quick on/off on each tile.
 */
public class HomeFragment extends SmartBaseFragment<HomeFragmentBinding, HomeFragmentViewModel> {
    /**
     * Request code for the scanner opened from iconFive; onActivityResult handles only results
     * that carry this code.
     */
    private static final int REQUEST_SCAN = 200;

    private DeviceItemAdapter deviceAdapter;
    /**
     * true: the tabs are rooms; false: device types. iconOne switches between them.
     */
    private boolean isZone = true;
    /**
     * Position in the list getTabs returns for the current mode; it survives refreshHome, and it
     * is reset to 0 on a mode switch or when the new list is shorter.
     */
    private int selectedTab = 0;

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        super.initView();
        binding.setFragment(this);
        binding.toolbar.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);

        deviceAdapter = new DeviceItemAdapter();
        binding.refreshList.setAdapter(deviceAdapter);
        // Pull-to-refresh rebuilds the whole home through refreshHome; load-more and item clicks
        // do nothing here.
        binding.refreshList.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(int page, int pageSize) {
                refreshHome();
            }

            @Override
            public void onLoadMore(int page, int pageSize) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {
            }
        });
        // rl_content opens the device screen, iv_dev_type switches the device on or off.
        deviceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DeviceItemBean item = deviceAdapter.getItem(position);
                if (view.getId() == R.id.iv_dev_type) {
                    // The tap's result redraws only this tile; each tap adds a new observer, bound
                    // to the fragment's lifecycle, on what controlDevice returns.
                    viewModel.controlDevice(item).observe(HomeFragment.this, changed -> deviceAdapter.notifyItemChanged(position));
                } else {
                    DeviceActivityLauncher.openDeviceController(getActivity(), item);
                }
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is stored before showDevices runs, so the filter uses the newly
                // chosen tab.
                selectedTab = tab.getPosition();
                showDevices();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The scene pager's pages are child fragments of this fragment.
        binding.sceneView.initPager(getChildFragmentManager());
        binding.sceneView.refreshScenes(true);
    }

    @Override
    public void initData() {
        super.initData();
        // Device states read from the gateway redraw the list and the air box values.
        viewModel.controlResult.observe(this, changed -> {
            deviceAdapter.notifyDataSetChanged();
            // Air box values reach the banner only when the view model has found an air box.
            if (viewModel.airBoxFound) {
                binding.bannerView.showAirBoxData(viewModel.airBox);
            }
        });
        // The house, its devices, scenes or linkages changed: reconnect and sync again; when the
        // sync ends, the list is redrawn and the banner asks for the air box of the devices loaded.
        viewModel.syncState.observe(this, ok -> {
            refreshHome();
            binding.bannerView.refresh(false, ok);
        });
        liveBus.with(ServiceStatusEvent.TAG, ServiceStatusEvent.class).observe(this, event -> {
            // House info is reread before the gateway check. With a gateway, the IoT service is
            // restarted with the event's flag and a full sync begins; the home is rebuilt either
            // way.
            viewModel.refreshHouseInfo();
            if (viewModel.hasGateway()) {
                viewModel.startIotServiceWithRestart(getContext(), event.getFlag());
                viewModel.startSync(true);
            }
            refreshHome();
        });
        liveBus.with(TwoFlagEvent.TAG, TwoFlagEvent.class).observe(this,
                event -> binding.bannerView.refresh(event.getFirst(), event.getSecond()));
        liveBus.with(ResumeEvent.TAG, ResumeEvent.class).observe(this, event -> refreshHome());
        // A timestamp event only asks for fresh states; the list itself is not rebuilt.
        liveBus.with(TimestampEvent.TAG, TimestampEvent.class).observe(this, event -> viewModel.readAllStates());
        // Location and seasons edited from the banner (FamilyInfoActivity opened with TYPE_HOME).
        liveBus.with(HouseConditionEvent.TAG, HouseConditionEvent.class).observe(this, event -> {
            // Only the key this fragment passes to FamilyInfoActivity is handled, and the
            // condition is saved for the current house; other keys are ignored here.
            if ("TYPE_HOME".equals(event.getKey())) {
                viewModel.updateHouseCondition(viewModel.getHouseId(), event.getHouseCondition());
            }
        });

        // Device types are fetched only while appManager has no first-level type list.
        if (appManager.getFirstTypeList() == null) {
            viewModel.loadDeviceTypes();
        }
        viewModel.fetchSdkVersion();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stored house data is reloaded and states are refreshed before refreshHome rebuilds the
        // screen from them.
        viewModel.reloadHome();
        viewModel.refreshState();
        refreshHome();
    }

    /**
     * Rebuilds the header, tabs, scenes and device list from the stored house.
     */
    private void refreshHome() {
        viewModel.refreshHouseInfo();
        // Another house: the banner asks for that house's weather and air box.
        boolean houseChanged = viewModel.lastHouseId != viewModel.getHouseId();
        viewModel.lastHouseId = viewModel.getHouseId();
        binding.bannerView.refresh(houseChanged, houseChanged);
        binding.sceneView.refreshScenes(false);

        List<String> tabs = viewModel.getTabs(isZone);
        // Keeps the old position valid: if tab 3 is selected under rooms and the new house has
        // only two rooms, selection falls back to tab 0.
        if (selectedTab >= tabs.size()) {
            selectedTab = 0;
        }
        // The tabs are rebuilt from scratch on every refresh, and only the tab at selectedTab is
        // added as selected.
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(tabs.get(i));
            binding.tabLayout.addTab(tab, i == selectedTab);
        }
        showDevices();
    }

    private void showDevices() {
        // Without a gateway, the list is emptied and no states are read.
        if (!viewModel.hasGateway()) {
            binding.refreshList.setData(new ArrayList<>());
            return;
        }
        binding.refreshList.setData(viewModel.filterDevices(isZone, selectedTab));
        // The states that answer arrive through controlResult, which redraws the list filled just
        // before.
        viewModel.readAllStates();
    }

    private void showHouseList(View anchor) {
        List<PopupBean<HouseItemBean>> items = new ArrayList<>();
        for (HouseItemBean house : viewModel.getHouses()) {
            // The house whose id equals the current one is shown as selected.
            items.add(new PopupBean<>(house.getHouseName(), house.getHouseId() == viewModel.getHouseId(), house));
        }
        new PopupList<HouseItemBean>(getActivity())
                .setItems(items)
                .setOnItemClickListener((index, item) -> {
                    HouseItemBean house = item.getData();
                    // Choosing the house already shown does nothing.
                    if (house.getHouseId() == viewModel.getHouseId()) {
                        return;
                    }
                    // The gateway of the chosen house becomes the current one; ServiceStatusEvent then
                    // reconnects and reloads.
                    viewModel.loadGateway(house.getHouseId(), house.getGatewayId()).observe(this,
                            gateway -> viewModel.postServiceStatusFlag(true));
                })
                .show(anchor);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.titleText) {
            showHouseList(v);
        } else if (v == binding.subtitleText) {
            FamilyInfoActivity.open(getContext(), viewModel.getHouseId(), "TYPE_HOME");
        } else if (v == binding.iconOne) {
            // Rooms and device types are different tab lists, so the position is reset before the
            // rebuild.
            isZone = !isZone;
            selectedTab = 0;
            refreshHome();
        } else if (v == binding.iconTwo) {
            // Sorting devices needs a bound gateway; without one, only a toast is shown.
            if (viewModel.hasGateway()) {
                DeviceSortActivity.open(getContext());
            } else {
                showToast(getString(com.ixdavo.lib.bean.R.string.toast_please_bind_gateway));
            }
        } else if (v == binding.iconFive) {
            ScannerActivity.open(this, REQUEST_SCAN);
        } else if (v == binding.iconSix) {
            VoiceControllerActivity.open(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled, and only when the scanner returned data.
        if (requestCode == REQUEST_SCAN && data != null) {
            String result = data.getStringExtra("captureResult");
            // A gateway code whose house can be added opens FamilyAddActivity; otherwise the
            // server's reason is shown.
            viewModel.checkFamilyBind(result).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String message) {
                    // Each message the check posts is shown as a toast.
                    showToast(message);
                }
            });
        }
    }
}
