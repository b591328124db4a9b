/*
 * Shows the timing tasks of one device as a switchable list and sends adds and edits to a task
 * editor chosen by device type. Intent extras carry the main device and, optionally, air, heat and
 * fresh devices; initHelpers reads them and hands the main device to the view model. The list is
 * refilled from viewModel.getTaskList() on every onResume. Switch and delete actions call the view
 * model's enableTask or deleteTask, and only a true result updates the stored item and calls
 * clearCache.
 */
package com.ixdavo.smarthome.ui.device.triple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.TimingTaskBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.triple.adapter.LinkageSwitchAdapter;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TimingTaskViewModel;
import com.ixdavo.smarthome.ui.smart.LinkageTimingActivity;

import java.util.List;

public class TimingTaskActivity extends SmartBaseActivity<TimingTaskBinding, TimingTaskViewModel> {
    private LinkageSwitchAdapter timingAdapter;
    private DeviceItemBean deviceItem;
    private DeviceItemBean airDeviceItem;
    private DeviceItemBean heatDeviceItem;
    private DeviceItemBean freshDeviceItem;

    /**
     * Opens the screen for the main device alone; the air, heat and fresh fields then stay null
     * and are passed on as null when TimingAddActivity opens.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean) {
        Intent intent = new Intent(context, TimingTaskActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        context.startActivity(intent);
    }

    /**
     * Variant that also carries the three companion devices; in this class they are used only as
     * arguments to TimingAddActivity.open.
     */
    public static void open(Context context, DeviceItemBean blackLightBean, DeviceItemBean airBean, DeviceItemBean heatBean, DeviceItemBean freshBean) {
        Intent intent = new Intent(context, TimingTaskActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", blackLightBean);
        intent.putExtra("KEY_AIR_DEVICE_ITEM", airBean);
        intent.putExtra("KEY_HEAT_DEVICE_ITEM", heatBean);
        intent.putExtra("KEY_FRESH_DEVICE_ITEM", freshBean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_timing_task;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // Without extras every device field stays null and setDevice is skipped; the add and edit
        // actions then do nothing, because both check deviceItem first.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceItem = bundle.getParcelable("KEY_DEVICE_ITEM_BEAN");
            airDeviceItem = bundle.getParcelable("KEY_AIR_DEVICE_ITEM");
            heatDeviceItem = bundle.getParcelable("KEY_HEAT_DEVICE_ITEM");
            freshDeviceItem = bundle.getParcelable("KEY_FRESH_DEVICE_ITEM");
            viewModel.setDevice(deviceItem);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
        initAdapter();

    }

    @Override
    public void initData() {
        super.initData();
        timingAdapter.setOnItemOperateListener(new LinkageSwitchAdapter.OnItemOperateListener() {
            @Override
            public void onItemSwitch(int position, boolean isOn) {
                LinkageItemBean itemBean = timingAdapter.getData().get(position);
                if (null != itemBean) {
                    // The task is addressed by its linkage number and isOn is sent as 1 or 0; only
                    // a true result copies that flag into the local item, saves it and clears the
                    // view model cache, so a failed call leaves the stored item as it was.
                    int taskNum = itemBean.getLinkageNum();
                    viewModel.enableTask(taskNum, isOn ? 1 : 0).observe(TimingTaskActivity.this, (result) -> {
                        if (result) {
                            itemBean.setIsEnable(isOn ? 1 : 0);
                            viewModel.saveLinkageItem(itemBean);
                            viewModel.clearCache();
                        }
                    });
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                openTimingItem(position);
            }

            @Override
            public void onItemDelete(View view, int position) {
                LinkageItemBean itemBean = timingAdapter.getData().get(position);
                if (null != itemBean) {
                    int taskNum = itemBean.getLinkageNum();
                    // The row of this item, wherever it now stands, is removed only once the
                    // delete succeeds, together with the stored item with the same uid.
                    viewModel.deleteTask(taskNum).observe(TimingTaskActivity.this, (result) -> {
                        if (result) {
                            runOnUiThread(() -> {
                                // indexOf yields -1 when the list no longer holds an equal item,
                                // for example after loadTimingList replaced it, and then no row is
                                // removed.
                                int current = timingAdapter.getData().indexOf(itemBean);
                                if (current >= 0) {
                                    timingAdapter.removeItem(current);
                                }
                            });
                            viewModel.removeByUid(itemBean.getLinkageUid());
                            viewModel.clearCache();
                        }
                    });
                }
            }
        });
    }

    private void initTitleBar() {
        // The add icon is always placed, but it gets a click listener only when
        // isCurrentHouseMasterSlave is true; otherwise the menu is hidden. The same flag is given
        // to the adapter in initAdapter.
        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.setting, com.ixdavo.lib.bean.R.mipmap.icon_add_black));
        if (viewModel.isCurrentHouseMasterSlave()) {
            titleBar.setMenuClickListener((v) -> openAddTiming());
        } else {
            titleBar.hideMenu();
        }
    }

    private void openAddTiming() {
        // A device type that passes isCode7401 uses TimingAddActivity with all four devices, and
        // any other type uses LinkageTimingActivity with the main device only. The final null asks
        // for a new task, whereas openTimingItem passes the tapped item so it can be edited.
        if (null != deviceItem && !TextUtils.isEmpty(deviceItem.getDeviceType())) {
            if (DeviceTypeUtils.isCode7401(deviceItem.getDeviceType())) {
                TimingAddActivity.open(this, deviceItem, airDeviceItem, heatDeviceItem, freshDeviceItem, null);
            } else {
                LinkageTimingActivity.open(this, deviceItem, null);
            }
        }
    }

    private void openTimingItem(int position) {
        if (null != deviceItem && !TextUtils.isEmpty(deviceItem.getDeviceType())) {
            if (DeviceTypeUtils.isCode7401(deviceItem.getDeviceType())) {
                TimingAddActivity.open(this, deviceItem, airDeviceItem, heatDeviceItem, freshDeviceItem, timingAdapter.getItem(position));
            } else {
                LinkageTimingActivity.open(this, deviceItem, timingAdapter.getItem(position));
            }
        }
    }

    private void initAdapter() {
        timingAdapter = new LinkageSwitchAdapter(viewModel.isCurrentHouseMasterSlave());
        binding.recyclerListView.setAdapter(timingAdapter);
    }

    /**
     * Replaces the adapter content with the view model's current list; called from onResume, so it
     * runs on first show and again on return from the add and edit screens opened here.
     */
    private void loadTimingList() {
        List<LinkageItemBean> linkages = viewModel.getTaskList();
        timingAdapter.setList(linkages);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTimingList();
    }
}
