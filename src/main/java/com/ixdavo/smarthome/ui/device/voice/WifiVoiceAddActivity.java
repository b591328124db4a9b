/*
 * Builds a new Wi-Fi voice panel device from the SSID in the launch intent, lets the user edit its
 * name and pick a floor and zone, then saves it and opens the completion page. initView creates
 * deviceItem through the builder using the view model's next index, fills in the first floor and
 * zone as defaults, and shows the name and location. Every opening of the zone picker reloads the
 * floors and builds parallel name lists, and the picked indices are mapped back into those same
 * lists by onZoneSelected. deviceItem is the single shared state that defaults, zone selection and
 * submit all change in place, so initView must run before any click handler.
 */
package com.ixdavo.smarthome.ui.device.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.DeviceSettingBinding;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.repository.bean.builder.DeviceItemBeanBuilder;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.add.AddCompleteActivity;
import com.ixdavo.smarthome.ui.device.common.viewmodel.DeviceSettingViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi语音控制面板添加页面
 */
public final class WifiVoiceAddActivity extends SmartBaseActivity<DeviceSettingBinding, DeviceSettingViewModel> {

    /**
     * Null until initView builds it; after that, every later step edits this one object rather
     * than a copy, and submit saves it as it stands.
     */
    private DeviceItemBean deviceItem;

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The submit menu item is routed to submitDevice, so saving happens only from the title
        // bar.
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.submit, getString(R.string.submit)));
        titleBar.setMenuClickListener(this::submitDevice);
    }

    /**
     * 初始化楼层区域默认值
     */
    private void fillDefaultFloorZone() {
        // Builds name lists shaped like the picker's: one entry per floor, each with its zone
        // names. A floor without zones gets one default zone name, and a house without floors gets
        // one default floor holding one default zone, so floorNames and its first child are never
        // empty when read below. Example: floors [F1 with Living and Bed] give the name F1-Living
        // and the ids of F1 and Living.
        List<FloorItemBean> floorBeanList = SmartHomeRepository.newInstance().loadFloors(deviceItem.getHouseId());
        List<String> floorNames = new ArrayList<>();
        List<List<String>> floorChildItems = new ArrayList<>();
        if (floorBeanList.size() > 0) {
            for (FloorItemBean floorItem : floorBeanList) {
                floorNames.add(floorItem.getFloorName());
                List<String> zoneNames = new ArrayList<>();
                if (floorItem.getZoneList().size() > 0) {
                    for (ZoneItemBean zoneItem : floorItem.getZoneList()) {
                        zoneNames.add(zoneItem.getZoneName());
                    }
                } else {
                    zoneNames.add(getString(R.string.family_manager_default_zone_name));
                }
                floorChildItems.add(zoneNames);
            }
        } else {
            floorNames.add(getString(R.string.family_manager_default_floor_name));
            List<String> zoneNames = new ArrayList<>();
            zoneNames.add(getString(R.string.family_manager_default_zone_name));
            floorChildItems.add(zoneNames);
        }
        // Names and ids of the first floor and zone are set here; id 0 stands for no real floor or
        // zone. Picking in the zone dialog later replaces both names and ids.
        deviceItem.setFloorName(floorNames.get(0));
        deviceItem.setZoneName(floorChildItems.get(0).get(0));
        if (floorBeanList.size() > 0) {
            FloorItemBean firstFloor = floorBeanList.get(0);
            deviceItem.setFloorId(firstFloor.getFloorId());
            if (firstFloor.getZoneList().size() > 0) {
                deviceItem.setZoneId(firstFloor.getZoneList().get(0).getZoneId());
            } else {
                deviceItem.setZoneId(0L);
            }
        } else {
            deviceItem.setFloorId(0L);
            deviceItem.setZoneId(0L);
        }
    }

    /**
     * 提交设备
     *
     * @param view 点击视图
     */
    private void submitDevice(View view) {
        // The name is trimmed before use; a blank name shows a toast and returns before anything
        // is saved.
        String deviceName = binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(deviceName)) {
            showToast(getString(R.string.toast_input_device_name));
            return;
        }
        deviceItem.setDeviceName(deviceName);
        // The device is saved before the completion page opens, so that page receives the item
        // with its final name and location; this page is not finished here.
        viewModel.saveDevice(deviceItem);
        AddCompleteActivity.open(this, true, deviceItem);
    }

    /**
     * 选择区域点击事件
     *
     * @param view 点击视图
     */
    private void onSelectZoneClick(View view) {
        // Hides the keyboard from the name field before the picker dialog is shown.
        CommonUtils.hideKeyboard(view);
        showZonePicker();
    }

    /**
     * 选择区域回调
     *
     * @param floorBeanList 楼层列表
     * @param zoneNames     区域二级列表
     * @param floorNames    楼层列表
     * @param zonePosition  楼层选中位置
     * @param optionPosition 区域选中位置
     * @param pos           索引
     */
    private void onZoneSelected(List<FloorItemBean> floorBeanList, List<List<String>> zoneNames, List<String> floorNames, int zonePosition, int optionPosition, int pos) {
        // zonePosition indexes floors and optionPosition indexes zones within that floor, both
        // matching the lists built in showZonePicker. The chosen floor's zones are reloaded from
        // the repository; if that list is empty, the zone id is 0 and the name comes from the
        // picker's default entry. With no floors at all, the picker offers only the defaults, so
        // positions 0 and 0 set the default names and both ids to 0.
        if (floorBeanList.size() > 0) {
            FloorItemBean floorItemBean = floorBeanList.get(zonePosition);
            List<ZoneItemBean> zoneBeanListInFloor = SmartHomeRepository.newInstance().loadZones(deviceItem.getHouseId(), floorItemBean.getFloorId());
            deviceItem.setFloorId(floorItemBean.getFloorId());
            deviceItem.setFloorName(floorItemBean.getFloorName());
            if (zoneBeanListInFloor.size() > 0) {
                ZoneItemBean zoneItem = zoneBeanListInFloor.get(optionPosition);
                deviceItem.setZoneId(zoneItem.getZoneId());
                deviceItem.setZoneName(zoneItem.getZoneName());
            } else {
                deviceItem.setZoneId(0L);
                deviceItem.setZoneName(zoneNames.get(zonePosition).get(optionPosition));
            }
        } else {
            deviceItem.setFloorId(0L);
            deviceItem.setZoneId(0L);
            deviceItem.setFloorName(floorNames.get(zonePosition));
            deviceItem.setZoneName(zoneNames.get(zonePosition).get(optionPosition));
        }
        // Shown as floor and zone joined by a hyphen, e.g. "F1-Living", the same format initView
        // uses.
        String floorZone = deviceItem.getFloorName() + "-" + deviceItem.getZoneName();
        binding.tvZone.setText(floorZone);
    }

    /**
     * 显示区域选择器
     */
    private void showZonePicker() {
        // The lists are built exactly as in fillDefaultFloorZone, so picker positions line up with
        // floorBeanList order; the listener captures these instances, not fresh ones.
        List<FloorItemBean> floorBeanList = SmartHomeRepository.newInstance().loadFloors(deviceItem.getHouseId());
        List<String> floorNames = new ArrayList<>();
        List<List<String>> zoneNames = new ArrayList<>();
        if (floorBeanList.size() > 0) {
            for (FloorItemBean floorItem : floorBeanList) {
                floorNames.add(floorItem.getFloorName());
                List<String> zoneItems = new ArrayList<>();
                if (floorItem.getZoneList().size() > 0) {
                    for (ZoneItemBean zoneItem : floorItem.getZoneList()) {
                        zoneItems.add(zoneItem.getZoneName());
                    }
                } else {
                    zoneItems.add(getString(R.string.family_manager_default_zone_name));
                }
                zoneNames.add(zoneItems);
            }
        } else {
            floorNames.add(getString(R.string.family_manager_default_floor_name));
            List<String> zoneItems = new ArrayList<>();
            zoneItems.add(getString(R.string.family_manager_default_zone_name));
            zoneNames.add(zoneItems);
        }
        new PickerDialog<String>(this, getString(R.string.device_add_zone_select_title))
                .setLinkedOptions(floorNames, zoneNames)
                .setOptionSelectListener((zonePosition, optionPosition, pos) ->
                        onZoneSelected(floorBeanList, zoneNames, floorNames, zonePosition, optionPosition, pos))
                .show();
    }

    /**
     * 打开WiFi语音面板添加页面
     *
     * @param context Context
     * @param ssid    Wi-Fi名称
     */
    public static void open(Context context, String ssid) {
        Intent starter = new Intent(context, WifiVoiceAddActivity.class);
        starter.putExtra("KEY_WIFI_SSID", ssid);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
        // Activity context keeps the current task.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
    }

    @Override
    public void initView() {
        // The steps run in order: the title bar, then the icon, then the device is built from the
        // SSID extra (an empty or missing SSID becomes a fixed literal name) and the next index,
        // then the defaults are filled, which reads the device's house id, and only then are the
        // name and location shown.
        initTitleBar();
        binding.ivDevice.setImageResource(DeviceIconUtils.getDeviceIconForModel("1202", false, ""));
        // 获取设备名称参数（Wi-Fi名称）
        String ssid = getIntent().getStringExtra("KEY_WIFI_SSID");
        // 构建设备对象
        deviceItem = DeviceItemBeanBuilder.buildWifiVoice(this,
                TextUtils.isEmpty(ssid) ? "未配置" : ssid,
                viewModel.nextIndex());
        // 填充默认楼层区域
        fillDefaultFloorZone();
        // 显示设备名称
        binding.etName.setText(deviceItem.getDeviceName());
        // 显示安装位置
        String floorZone = deviceItem.getFloorName() + "-" + deviceItem.getZoneName();
        binding.tvZone.setText(floorZone);
    }

    @Override
    public void initData() {
        super.initData();
        // The zone row listener is attached here, after initView has created deviceItem, which the
        // handler reads.
        binding.layoutSelectZone.setOnClickListener(this::onSelectZoneClick);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        // The layout must contain the views the binding uses here: etName, tvZone, ivDevice and
        // layoutSelectZone.
        return com.ixdavo.ifationhome.R.layout.activity_device_ir_insert;
    }
}
