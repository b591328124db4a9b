/*
 * Shows devices zone by zone so the user can pick one or many, then posts the picked list with a
 * caller-chosen tag on the live bus. Every open overload funnels into the ten-argument one,
 * filling unset options with null, false or -1. initHelpers copies the extras into the view model
 * and local flags, initView builds the list and zone tabs and shows zone 0, and the title-bar
 * button reads the selection back through viewModel.getSelectedDevices(). Taps change the selected
 * flag on the DeviceItemBean objects the adapter holds.
 */
package com.ixdavo.smarthome.ui.device.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.SelectDeviceBinding;
import com.ixdavo.smarthome.compoment.bus.event.DeviceListEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.common.adapter.SelectDeviceAdapter;
import com.ixdavo.smarthome.ui.device.common.viewmodel.SelectDeviceViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceActivity extends SmartBaseActivity<SelectDeviceBinding, SelectDeviceViewModel> {

    private SelectDeviceAdapter adapter;

    private boolean checkBox = false; // 复选框

    private int maxCount = -1; // 最大数量

    private List<ZoneItemBean> zones;

    private boolean isSingle;

    /**
     * Passed back unchanged in DeviceListEvent so a listener can tell which request the list
     * answers.
     */
    private int tag = -1;

    /**
     * Also decides whether contentLayout, holding the zone area, is shown at all.
     */
    private boolean showZoneTab = true;

    private boolean isBind = false;

    public static void open(Context context) {
        open(context, null, null, null, false, false, false, -1, null, -1);
    }

    public static void open(Context context, List<String> type) {
        open(context, null, null, type, false, false, false, -1, null, -1);
    }

    public static void open(Context context, List<DeviceItemBean> list, List<String> type) {
        open(context, list, null, type, false, false, false, -1, null, -1);
    }

    public static void open(Context context, List<DeviceItemBean> list, List<String> type, boolean isSelectZone,
            boolean isSingle, boolean isCheckBox,
            int tag) {
        open(context, list, null, type, isSelectZone, isSingle, isCheckBox, -1, null, tag);
    }

    public static void open(Context context, List<DeviceItemBean> list, List<DeviceItemBean> excludeList,
            List<String> type, boolean isSelectZone, boolean isSingle,
            boolean isCheckBox, int tag) {
        open(context, list, excludeList, type, isSelectZone, isSingle, isCheckBox, -1, null, tag);
    }

    public static void open(Context context, List<DeviceItemBean> list, List<String> type, boolean isSelectZone,
            boolean isSingle, boolean isCheckBox,
            int maxCount, int tag) {
        open(context, list, null, type, isSelectZone, isSingle, isCheckBox, maxCount, null, tag);
    }

    public static void open(Context context, List<DeviceItemBean> list, List<DeviceItemBean> excludeList,
            List<String> type, boolean isSelectZone, boolean isSingle,
            boolean isCheckBox, int maxCount, int tag) {
        open(context, list, excludeList, type, isSelectZone, isSingle, isCheckBox, maxCount, null, tag);
    }

    public static void open(Context context, List<DeviceItemBean> list, List<DeviceItemBean> excludeList,
            List<String> type, boolean isSelectZone, boolean isSingle,
            boolean isCheckBox, int maxCount, DeviceItemBean itemBean, int tag) {
        Intent intent = new Intent(context, SelectDeviceActivity.class);
        // Lists must be ArrayList instances or null, since they are cast before being stored.
        intent.putParcelableArrayListExtra("KEY_DEVICE_LIST", (ArrayList<? extends Parcelable>) list);
        intent.putParcelableArrayListExtra("KEY_FILTER_DEVICE_LIST", (ArrayList<? extends Parcelable>) excludeList);
        intent.putStringArrayListExtra("KEY_DEVICE_TYPE", (ArrayList<String>) type);
        intent.putExtra("KEY_BOOLEAN_IS_SELECT_ZONE", isSelectZone);
        intent.putExtra("KEY_BOOLEAN_IS_SINGLE", isSingle);
        intent.putExtra("KEY_BOOLEAN_CHECK_BOX", isCheckBox);
        intent.putExtra("KEY_MAX", maxCount);
        // This bean later decides filterStudy in initHelpers.
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", itemBean);
        intent.putExtra("KEY_TAG", tag);
        context.startActivity(intent);
    }

    public static LiveData<DeviceListEvent> observeSelectEvent(LiveBus liveBus) {
        return liveBus.with(DeviceListEvent.TAG, DeviceListEvent.class);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_select_device;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        viewModel.refreshUserInfo();
        // Preselected devices are copied into pendingDevices before loadSelectedUids() runs, and
        // filterParam is only set after it.
        viewModel.preselectedDevices = getIntent().getParcelableArrayListExtra("KEY_DEVICE_LIST");
        viewModel.excludeList = getIntent().getParcelableArrayListExtra("KEY_FILTER_DEVICE_LIST");
        // pendingDevices receives the preselected devices only when the list extra was present.
        if (viewModel.preselectedDevices != null) {
            viewModel.pendingDevices.addAll(viewModel.preselectedDevices);
        }
        viewModel.loadSelectedUids();
        viewModel.filterParam = getIntent().getStringArrayListExtra("KEY_DEVICE_TYPE");
        showZoneTab = getIntent().getBooleanExtra("KEY_BOOLEAN_IS_SELECT_ZONE", showZoneTab);
        isSingle = getIntent().getBooleanExtra("KEY_BOOLEAN_IS_SINGLE", isSingle);
        checkBox = getIntent().getBooleanExtra("KEY_BOOLEAN_CHECK_BOX", checkBox);
        maxCount = getIntent().getIntExtra("KEY_MAX", maxCount);
        isBind = getIntent().getBooleanExtra("KEY_BOOLEAN_IS_BIND", isBind);
        viewModel.selectedDevice = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        // Without a device bean, filterStudy keeps the view model's own value.
        if (viewModel.selectedDevice != null) {
            viewModel.filterStudy = DeviceTypeUtils.isPrefix46(viewModel.selectedDevice.getDeviceType());
        }
        tag = getIntent().getIntExtra("KEY_TAG", tag);
    }

    @Override
    public void initView() {
        super.initView();
        setupMenu();
        // GONE hides the zone area, yet zone 0's devices are still loaded below.
        binding.contentLayout.setVisibility(showZoneTab ? View.VISIBLE : View.GONE);
        adapter = new SelectDeviceAdapter(checkBox);
        binding.deviceList.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            DeviceItemBean item = this.adapter.getItem(position);
            // The tapped item is toggled first; single mode then clears every other selected row,
            // so a second tap on the same row leaves nothing selected.
            item.setSelected(!item.isSelected());
            if (isSingle) {
                for (int i = 0; i < this.adapter.getItemCount(); i++) {
                    if (position != i && this.adapter.getItem(i).isSelected()) {
                        this.adapter.getItem(i).setSelected(false);
                        // Only rows that actually change are refreshed, not the whole list.
                        this.adapter.notifyItemChanged(i);
                    }
                }
            }
            this.adapter.notifyItemChanged(position);
        });
        setupZoneTabs();
        // Zone 0 must be loaded here because adding the first tab raises no tab event.
        selectZone(0);
    }

    private void selectZone(int position) {
        // The position is both the tab index and the index into zones, since tabs are added in the
        // same order.
        viewModel.allDevices = viewModel.getDevicesByZone(position);
        adapter.setList(viewModel.allDevices);
    }

    private void setupZoneTabs() {
        zones = viewModel.getZoneItems();
        // Clearing tabs and listeners first keeps repeated calls from stacking duplicates.
        binding.tabLayout.removeAllTabs();
        binding.tabLayout.clearOnTabSelectedListeners();
        if (zones != null) {
            for (ZoneItemBean zone : zones) {
                TabLayout.Tab tab = binding.tabLayout.newTab();
                tab.setText(zone.getZoneName());
                binding.tabLayout.addTab(tab);
            }
        }
        // The listener is attached only after the tabs, so TabLayout auto-selecting the first
        // added tab does not trigger a load.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab g) {
                int position = g.getPosition();
                selectZone(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab g) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab g) {

            }
        });
    }

    private void setupMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.save, getString(isBind ? R.string.bind : R.string.save)));
        titleBar.setMenuClickListener(v -> {
            List<DeviceItemBean> list = viewModel.getSelectedDevices();
            // The limit applies only in multi mode with a positive maxCount, so the default -1
            // means no limit. With maxCount 3 and four devices picked, the toast shows 3 and the
            // screen stays open.
            if (!isSingle && maxCount > 0 && list.size() > maxCount) {
                showToast(String.format(getString(R.string.toast_device_max_count_limit), maxCount));
                return;
            }
            // When isBind is true the button is labelled bind, and this listener neither posts nor
            // closes.
            if (!isBind) {
                liveBus.post(DeviceListEvent.TAG, new DeviceListEvent(list, tag));
                finish();
            }
        });
    }
}
