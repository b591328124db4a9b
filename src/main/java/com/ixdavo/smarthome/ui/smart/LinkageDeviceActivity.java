/*
 * Shows a tabbed, selectable list of devices for building a linkage and lets the user pick
 * devices, set each one's open state, extra attributes and delay. On the title-bar submit it posts
 * the view model's selected list as one of three events, chosen by the mode extra. initHelpers
 * loads the mode and the incoming device list into the view model, and initView builds the
 * adapter, wires the listeners and loads the first tab. Row taps either change selection in place
 * or open an editor screen with request code 200, and onActivityResult copies that screen's result
 * back into the same adapter row. In mode 1, row taps keep a single selected device across all
 * tabs, and security devices are left out of the open-state checks.
 */
package com.ixdavo.smarthome.ui.smart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.LinkageDeviceBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.smart.adapter.LinkageDeviceAdapter;
import com.ixdavo.smarthome.ui.smart.converter.DeviceStateHelper;
import com.ixdavo.smarthome.ui.smart.viewmodel.LinkageDeviceViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;
import com.ixdavo.smarthome.widget.dialog.AutoDismissDialog;
import com.ixdavo.smarthome.widget.wheel.TimePickView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LinkageDeviceActivity extends SmartBaseActivity<LinkageDeviceBinding, LinkageDeviceViewModel> {
    private LinkageDeviceAdapter adapter;
    private List<String> tabNames;
    /**
     * Chooses between the two tab groupings that viewModel.getTabs and getDevicesForTab return;
     * the iv_show_type click flips it, then rebuilds the tabs and reloads the first one.
     */
    private boolean zoneMode = true;
    /**
     * Read from the TYPE_EDIT extra, defaulting to 0; 0, 1 and 2 each pick a different submit
     * event, and 1 also switches on exclusive selection and the security-device skip.
     */
    private int mode;
    /**
     * While true, onTabSelected ignores events; initView clears it only after its own explicit
     * refreshDeviceList(0) has run.
     */
    private boolean initializing = true;
    /**
     * Offset chosen in the delay dialog, measured from that dialog's start time; it is reset to 0
     * each time the dialog opens.
     */
    private long delayMillis = 0L;

    /**
     * The list is cast to a raw ArrayList for the parcelable extra, so callers must pass an
     * ArrayList or the cast throws ClassCastException.
     */
    public static void open(Context context, List<DeviceItemBean> dataList, int mode) {
        Intent intent = new Intent(context, LinkageDeviceActivity.class);
        intent.putParcelableArrayListExtra("KEY_DEVICE_LIST", (ArrayList) dataList);
        intent.putExtra("TYPE_EDIT", mode);
        context.startActivity(intent);
    }

    /**
     * Zeroes the minute and second but keeps the hour and milliseconds, so 14:37:52 becomes
     * 14:00:00; the delay picker shows only minute and second, so it starts at 00:00.
     */
    private Calendar createCurrentMinuteCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * Gates the all-open switch: true only when at least one device that isSkippedDevice does not
     * exclude is selected.
     */
    private boolean hasSelectedDevice(List<DeviceItemBean> devices) {
        for (DeviceItemBean device : devices) {
            if (isSkippedDevice(device.getDeviceType(), device.getDevModleId())) {
                continue;
            }
            if (device.isSelected()) {
                return true;
            }
        }
        return false;
    }

    private void setupMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.submit, getString(com.ixdavo.lib.bean.R.string.complete)));
        titleBar.setMenuClickListener(v -> {
            List<DeviceItemBean> selected = viewModel.getSelectedDevices();
            if (mode == 1) {
                viewModel.postSelectEvent(selected);
            } else if (mode == 2) {
                viewModel.postActionEvent(selected);
            } else if (mode == 0) {
                viewModel.postDeviceEvent(selected);
            }
            finish();
        });
    }

    /**
     * Returns false as soon as a selected device is closed; otherwise true only if some selected
     * device was seen. [selected+open, unselected+closed] gives true, [selected+closed] gives
     * false, and an empty list gives false.
     */
    private boolean isSelectedAllOpen(List<DeviceItemBean> devices) {
        boolean checked = false;
        for (DeviceItemBean device : devices) {
            if (isSkippedDevice(device.getDeviceType(), device.getDevModleId())) {
                continue;
            }
            if (!device.isOpen() && device.isSelected()) {
                return false;
            }
            if (!checked) {
                checked = device.isSelected();
            }
        }
        return checked;
    }

    /**
     * A null list counts as all selected and an empty one does not; unlike the open-state checks,
     * skipped devices are included here.
     */
    private boolean isAllSelected(List<DeviceItemBean> devices) {
        if (devices != null) {
            if (devices.size() == 0) {
                return false;
            }
            for (DeviceItemBean device : devices) {
                if (!device.isSelected()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Outside mode 1 nothing is skipped; in mode 1 only devices that DeviceTypeUtils reports as
     * security devices are.
     */
    private boolean isSkippedDevice(String deviceType, String devModelId) {
        return (mode == 1) && DeviceTypeUtils.isSecurityDevice(deviceType, devModelId);
    }

    /**
     * Computes the select-all image and the all-open switch from the tab's devices before handing
     * that list to the adapter, so the header matches the rows shown.
     */
    private void refreshDeviceList(int index) {
        List<DeviceItemBean> devices = viewModel.getDevicesForTab(zoneMode, index);
        binding.selectImage.setSelected(isAllSelected(devices));
        binding.switchButton.setChecked(isSelectedAllOpen(devices));
        adapter.setNewData(devices);
    }

    /**
     * Clears the old listeners before adding a new one, so repeated calls from the view toggle do
     * not stack listeners. Tabs are added before the listener is registered, so adding them
     * triggers no refresh here.
     */
    private void setupTabs() {
        tabNames = viewModel.getTabs(zoneMode);
        binding.tabLayout.removeAllTabs();
        binding.tabLayout.clearOnTabSelectedListeners();
        if ((tabNames != null) && (tabNames.size() > 0)) {
            for (String name : tabNames) {
                TabLayout.Tab tab = binding.tabLayout.newTab();
                tab.setText(name);
                binding.tabLayout.addTab(tab);
            }
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!initializing) {
                    int position = tab.getPosition();
                    refreshDeviceList(position);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Notifies only the rows whose selection actually changed, instead of redrawing the whole
     * list.
     */
    private void clearSelection(List<DeviceItemBean> devices) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).isSelected()) {
                devices.get(i).setSelected(false);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * The sync flag goes into the same argument slot that the switch handlers fill with the on/off
     * state. Deselecting always clears the select-all image, while selecting recomputes it from
     * the visible rows.
     */
    private void setDeviceSelected(DeviceItemBean device, boolean selected, boolean sync) {
        DeviceStateHelper.applyDefaultAttributes(device, sync, false);
        device.setSelected(selected);
        binding.switchButton.setChecked(isSelectedAllOpen(adapter.getData()));
        if (selected) {
            binding.selectImage.setSelected(isAllSelected(adapter.getData()));
        } else {
            binding.selectImage.setSelected(false);
        }
    }

    /**
     * With exclusive set, it clears selection in the visible rows (notifying each changed row),
     * then in the full list from getAllDevices so other tabs lose theirs too, skipping the device
     * by uid before selecting it. This path does not update the all-open switch.
     */
    private void selectExclusiveDevice(DeviceItemBean device, boolean exclusive) {
        DeviceStateHelper.applyDefaultAttributes(device, device.isOpen(), false);
        if (exclusive) {
            clearSelection(adapter.getData());
            for (DeviceItemBean other : viewModel.getAllDevices()) {
                if (other.getDeviceUid().equals(device.getDeviceUid())) {
                    continue;
                }
                if (other.isSelected()) {
                    other.setSelected(false);
                }
            }
            device.setSelected(true);
        } else {
            device.setSelected(true);
            binding.selectImage.setSelected(isAllSelected(adapter.getData()));
        }
    }

    /**
     * The delay is the picked time minus the start-of-hour calendar, so the minute and second
     * wheels read directly as a duration: picking 02:30 gives 150000 ms.
     */
    private void showDelayTimeDialog(int index) {
        delayMillis = 0L;
        // Builds a bottom-anchored dialog from the delay-time layout that can be cancelled by
        // tapping outside it.
        AutoDismissDialog dialog = new AutoDismissDialog.Builder(com.ixdavo.lib.bean.R.style.DialogStyle)
                .setLayoutRes(R.layout.dialog_device_delay_time_layout)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setWindowAnimations(com.ixdavo.lib.bean.R.style.BottomInAndOutStyle)
                .setCancelableOutside(true)
                .setCountdown(false, 10000L)
                .build(this)
                .show();

        View view = dialog.getContentView();
        TextView tvNow = view.findViewById(R.id.tv_right_now);
        TimePickView pickerView = view.findViewById(R.id.delayTimePicker);

        // startMillis is captured once here, so every picker change is measured against this same
        // base.
        Calendar startCalendar = createCurrentMinuteCalendar();
        long startMillis = startCalendar.getTimeInMillis();
        pickerView.setGravity(Gravity.RIGHT)
                .setLineSpacingMultiplier(2.6f)
                .setCyclic(true)
                .setCenterLabel(false)
                .setLabels("", "", "", "", getString(com.ixdavo.lib.bean.R.string.minute),
                        getString(com.ixdavo.lib.bean.R.string.second))
                .setTextSize(16)
                .setDate(startCalendar)
                .setVisibleFields(new boolean[]{false, false, false, false, true, true})
                .setOnTimeSelectChangeListener(new TimePickView.OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        long time = date.getTime();
                        delayMillis = (time - startMillis);
                    }
                })
                .build();

        Button btnSubmit = view.findViewById(R.id.btn_submit);
        // "Right now" writes a zero delay to the row, whatever the wheels show.
        tvNow.setOnClickListener(v -> {
            adapter.getItem(index).setDelayTime(0L);
            adapter.notifyItemChanged(index);
            dialog.dismiss();
        });
        btnSubmit.setOnClickListener(v -> {
            // Float division then ceiling rounds any part-second up, so 1500 ms gives 2 s;
            // submitting without moving the wheels stores 0.
            long seconds = (long) Math.ceil(delayMillis / 1000f);
            adapter.getItem(index).setDelayTime(seconds);
            adapter.notifyItemChanged(index);
            dialog.dismiss();
        });
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_linkage_device;
    }

    /**
     * Fills in the view-model fields that initView later reads, such as includeOffline for the
     * adapter's select mode.
     */
    @Override
    public void initHelpers() {
        super.initHelpers();
        viewModel.setSelectedDevices(new ArrayList<>());
        mode = getIntent().getIntExtra("TYPE_EDIT", 0);
        List<DeviceItemBean> devices = getIntent().getParcelableArrayListExtra("KEY_DEVICE_LIST");
        // If the extra is missing or empty, it falls back to the devices held by appManager;
        // onDestroy clears that store.
        if ((devices == null) || (devices.size() == 0)) {
            devices = appManager.getSelectDevice();
        }
        viewModel.setSelectedDevices(devices);
        // Only mode 0 leaves useExtendedQuery off, and only mode 1 turns includeOffline on.
        viewModel.useExtendedQuery = mode != 0;
        viewModel.includeOffline = mode == 1;
        viewModel.tabIndex.set(mode == 1 ? 8 : 0);
    }

    /**
     * Wires every listener before setupTabs and refreshDeviceList(0) fill the list, and only then
     * clears initializing so later tab switches reload rows.
     */
    @Override
    public void initView() {
        super.initView();
        setupMenu();
        adapter = new LinkageDeviceAdapter();
        adapter.setSelectMode(viewModel.includeOffline);
        // Blocks the toggle and shows a toast when no counted device is selected in the visible
        // rows.
        binding.switchButton.setOnCheckEnableListener(new SwitchButton.OnCheckEnableListener() {
            @Override
            public boolean isCheckEnable() {
                boolean selected = hasSelectedDevice(adapter.getData());
                if (!selected) {
                    showToast(getString(com.ixdavo.lib.bean.R.string.toast_prefer_select_device));
                }
                return selected;
            }
        });
        // Applies the new on/off state as default attributes to each selected visible device, then
        // redraws the whole list.
        binding.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                for (DeviceItemBean device : adapter.getData()) {
                    if (device.isSelected()) {
                        DeviceStateHelper.applyDefaultAttributes(device, isChecked, false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // A per-row switch updates that row's attributes, then recomputes the header switch from
        // all visible rows.
        adapter.setOnDeviceCheckedListener(new LinkageDeviceAdapter.OnDeviceCheckedListener() {
            @Override
            public void onDeviceChecked(int index, boolean isSwitch) {
                DeviceStateHelper.applyDefaultAttributes(adapter.getData().get(index), isSwitch, false);
                adapter.notifyItemChanged(index);
                binding.switchButton.setChecked(isSelectedAllOpen(adapter.getData()));
            }
        });
        // Routes by tapped view. Both the row body and the select box can open an editor with
        // request code 200, and onActivityResult finishes that selection.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int index) {
                DeviceItemBean device = LinkageDeviceActivity.this.adapter.getItem(index);
                device.getDeviceType();
                int viewId = view.getId();
                // In mode 1, an uninitialized device goes to DeviceExtraParamActivity and any
                // other device is exclusively selected. In other modes, only a device with
                // abnormal attributes opens SetActionActivity, and otherwise the tap does nothing.
                if (viewId == R.id.ll_contain) {
                    if (mode == 1) {
                        if (DeviceStateHelper.isDeviceUninitialized(device, true)) {
                            DeviceExtraParamActivity.open(LinkageDeviceActivity.this, 200, device, index);
                        } else {
                            selectExclusiveDevice(device, true);
                            LinkageDeviceActivity.this.adapter.notifyItemChanged(index);
                        }
                    } else {
                        if (DeviceStateHelper.isAttributeAbnormal(device, true)) {
                            SetActionActivity.open(LinkageDeviceActivity.this, 200, 2, index, device);
                        }
                    }
                } else if (viewId == R.id.ll_select) {
                    if (device.isSelected()) {
                        setDeviceSelected(device, false, false);
                    } else {
                        if (mode == 1) {
                            if (DeviceStateHelper.isDeviceUninitialized(device, false)) {
                                DeviceExtraParamActivity.open(LinkageDeviceActivity.this, 200, device, index);
                                return;
                            } else {
                                selectExclusiveDevice(device, true);
                            }
                        } else {
                            if (DeviceStateHelper.isAttributeAbnormal(device, false)) {
                                SetActionActivity.open(LinkageDeviceActivity.this, 200, 2, index, device);
                                return;
                            } else {
                                setDeviceSelected(device, true, false);
                            }
                        }
                    }
                    LinkageDeviceActivity.this.adapter.notifyItemChanged(index);
                } else if (viewId == R.id.tv_delay_time) {
                    showDelayTimeDialog(index);
                }
            }
        });
        binding.listView.setAdapter(adapter);
        setupTabs();
        refreshDeviceList(0);
        initializing = false;
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Only results for request 200 with RESULT_OK, a device extra and a non-negative index are
     * applied; the -1 default rejects a missing index.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 200) && (resultCode == Activity.RESULT_OK) && (data != null)) {
            DeviceItemBean device = data.getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
            int index = data.getIntExtra("KEY_INDEX", -1);
            if ((device != null) && (index >= 0)) {
                // Mode 1 copies open, selected and extra attribute, then exclusively selects the
                // row. Other modes also copy the delay, rebuild the extra attribute from JSON for
                // the device type, and select with the returned open state.
                if (mode == 1) {
                    adapter.getItem(index).setOpen(device.isOpen());
                    adapter.getItem(index).setSelected(device.isSelected());
                    adapter.getItem(index).setExtraAttribute(device.getExtraAttribute());
                    selectExclusiveDevice(adapter.getItem(index), true);
                } else {
                    adapter.getItem(index).setSelected(device.isSelected());
                    adapter.getItem(index).setOpen(device.isOpen());
                    adapter.getItem(index).setDelayTime(device.getDelayTime());
                    adapter.getItem(index).setExtraAttribute(DeviceTypeUtils.getExtraAttributeBean(device.getDeviceType(), device.getExtraAttributesJson()));
                    setDeviceSelected(adapter.getItem(index), true, device.isOpen());
                }
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // Toggling the grouping rebuilds the tabs and always returns to the first tab.
        if (viewId == R.id.iv_show_type) {
            zoneMode = !zoneMode;
            setupTabs();
            refreshDeviceList(0);
        } else if (viewId == R.id.ll_all_select) {
            boolean selected = !binding.selectImage.isSelected();
            binding.selectImage.setSelected(selected);
            List<DeviceItemBean> devices = adapter.getData();
            for (int i = 0; i < devices.size(); i++) {
                devices.get(i).setSelected(selected);
            }
            if (!selected) {
                binding.switchButton.setChecked(false);
                for (int i = 0; i < devices.size(); i++) {
                    devices.get(i).setOpen(false);
                }
            } else {
                binding.switchButton.setChecked(isSelectedAllOpen(adapter.getData()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears both the appManager fallback list and the view model's list, so the next open does
     * not see this screen's devices.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.removeSelectDevice();
        viewModel.setSelectedDevices(new ArrayList<>());
    }

    /**
     * Sends no KEY_DEVICE_LIST, so initHelpers takes its devices from appManager.getSelectDevice.
     */
    public static void open(Context context, int mode) {
        Intent intent = new Intent(context, LinkageDeviceActivity.class);
        intent.putExtra("TYPE_EDIT", mode);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }
}
