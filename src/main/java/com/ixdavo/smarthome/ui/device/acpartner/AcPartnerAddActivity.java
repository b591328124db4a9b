/*
 * Runs the add step for a newly bound device whose default name and udid arrive as Intent extras
 * from open. initHelpers hands them to the view model and loads locations, initView adds the
 * complete menu item, and initData makes the container open the location picker. Tapping the
 * container hides the keyboard and shows a linked floor and room picker built from the view
 * model's name lists, and the chosen indices go back through selectLocation. The complete item
 * writes either the typed name or the ac_partner_name string onto the view model's device item,
 * then calls syncDevice.
 */
package com.ixdavo.smarthome.ui.device.acpartner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.WifiDeviceBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.AcPartnerAddBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.AcPartnerAddViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;

import java.util.List;

/**
 * AC 伴侣设备添加页面。
 *
 * <p>展示默认设备名称，并通过弹窗选择楼层、房间、位置。</p>
 */
public final class AcPartnerAddActivity extends SmartBaseActivity<AcPartnerAddBinding, AcPartnerAddViewModel> {

    private void setupMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.setting, getString(R.string.complete)));
        titleBar.setMenuClickListener(this::saveDeviceName);
    }

    private void saveDeviceName(View view) {
        // 输入框为空时使用默认名称。
        String inputName = binding.inputText.getText().toString();
        // An empty or null input falls back to ac_partner_name; any non-empty text, even one made
        // of spaces, is kept exactly as typed.
        String deviceName = TextUtils.isEmpty(inputName) ? getString(R.string.ac_partner_name) : inputName;

        viewModel.getDeviceItem().setDeviceName(deviceName);
        // The name is written onto the device item first, so syncDevice runs after the item
        // already carries the chosen name.
        viewModel.syncDevice();
    }

    private void onZoneClick(View view) {
        CommonUtils.hideKeyboard(view);
        showZonePicker();
    }

    private void onZoneSelected(int floorIndex, int zoneIndex, int locationIndex) {
        viewModel.selectLocation(floorIndex, zoneIndex, locationIndex);
    }

    private void showZonePicker() {
        List floors = viewModel.getFloorNames();
        List rooms = viewModel.getZoneNames();

        new PickerDialog<>(this, getString(R.string.device_add_zone_select_title))
                .setLinkedOptions(floors, rooms)
                .setOptionSelectListener(this::onZoneSelected)
                .show();
    }

    public static void open(Context context, WifiDeviceBean bean, String udid) {
        Intent intent = new Intent(context, AcPartnerAddActivity.class);
        intent.putExtra("KEY_DEVICE_NAME", bean.getDeviceName());
        intent.putExtra("KEY_UDID", udid);
        // A non-Activity context such as an application context needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity; an Activity context keeps the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // 读取设备默认名称和 udid。
        String deviceName = getIntent().getStringExtra("KEY_DEVICE_NAME");
        String udid = getIntent().getStringExtra("KEY_UDID");
        viewModel.initDevice(this, deviceName, udid);
        viewModel.loadLocations();
    }

    @Override
    public void initView() {
        // 完成按钮点击后保存名称。
        setupMenu();
    }

    @Override
    public void initData() {
        binding.container.setOnClickListener(this::onZoneClick);
    }

    @Override
    public void onBackPressed() {
        // Back only leaves the page when checkDoubleBackExit returns true; otherwise the press is
        // consumed and the page stays open.
        if (checkDoubleBackExit()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_ac_partner_add;
    }
}
