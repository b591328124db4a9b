/*
 * Lets the user pick an extra parameter for one device in a smart rule and hands the edited device
 * back. initHelpers reads the device, an optional linkage condition and an index from the
 * launching Intent. It then has the view model resolve a numeric device type, builds the picker
 * option lists for that type and restores values saved in the device's ExtraAttributeBean. Each
 * onClick choice writes into that bean. Types 1, 2 and 4 finish as soon as a valid value is
 * picked, while types 0, 3, 5 and 6 get a title-bar Complete item that validates before finishing.
 * finishWithResult either returns the device as the activity result or, when a linkage condition
 * was passed in, posts both through the view model.
 */
package com.ixdavo.smarthome.ui.smart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.DeviceExtraParamBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.smart.viewmodel.DeviceExtraParamViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;
import com.ixdavo.smarthome.widget.dialog.OptionPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能选择附加参数设置.
 */
public class DeviceExtraParamActivity extends SmartBaseActivity<DeviceExtraParamBinding, DeviceExtraParamViewModel> {
    /**
     * Set by initTitle from the device type; stays null for a type outside 0 to 6, since no switch
     * case matches.
     */
    private String title;
    /**
     * Optional. When present, the open/close and people rows also set its device status, and
     * finishWithResult posts it instead of returning a result.
     */
    private LinkageConditionBean linkageCondition;
    /**
     * Passed through unchanged to the result or to the linkage post; keeps -1 when the Intent has
     * no KEY_INDEX.
     */
    private int index = -1;

    /**
     * Copied from the device before initOptions, which passes it with devModelId to isEt500Device;
     * initFromExtraAttribute reuses both for isSocketSpecialCode.
     */
    private String deviceType;
    private String devModelId;                                                      // 设备型号

    /**
     * First picker column for temperature, one integer per degree, filled only for types 1 and 2.
     */
    private final List<Integer> tempValues = new ArrayList<>();
    /**
     * Holds one reference to tempValues per entry, so every low value offers the whole range as
     * high values, and a low above high is rejected after selection.
     */
    private final List<List<Integer>> tempValueLists = new ArrayList<>();

    /**
     * Humidity steps 0, 10, … 100, eleven values, built for types 1 and 2.
     */
    private final List<Integer> humValues = new ArrayList<>();
    /**
     * Eleven references to the same humValues list, one per low value, so the second column is
     * always the full range.
     */
    private final List<List<Integer>> humValueLists = new ArrayList<>();

    /**
     * Display labels only; a picked position is turned into a numeric range by the matching
     * getXxxRange method of the view model.
     */
    private final List<String> pm25Grades = new ArrayList<>();
    private final List<String> co2Grades = new ArrayList<>();
    private final List<String> pm1Grades = new ArrayList<>();
    private final List<String> hchoGrades = new ArrayList<>();
    private final List<String> pm10Grades = new ArrayList<>();

    // 智慧锁相关字段
    private final List<String> userNames = new ArrayList<>();
    /**
     * Set in showLockUserPicker; applyLockParam copies its id and name into the extra attribute.
     */
    private ExtraAttributeBean.UserDataBean selectedUser;
    /**
     * Starts with all three lockTypeValues names from initOptions and is rebuilt by
     * initLockTypesByUserOp once a user is picked.
     */
    private final List<String> lockTypeNames = new ArrayList<>();
    // 当前可选的解锁方式取值，与lockTypeNames一一对应
    private final List<String> availableLockTypes = new ArrayList<>();
    /**
     * Restored as String.valueOf of the saved type or taken from availableLockTypes, then parsed
     * back to an int in applyLockParam.
     */
    private String selectedLockType;
    /**
     * initLockTypesByUserOp maps userOp bits to these three codes by array position.
     */
    private final String[] lockTypeValues = {"1", "8", "16"};

    // 门磁传感器相关字段
    private final List<String> doorSensorOptions1 = new ArrayList<>();
    /**
     * One close/open label list per defence entry, in the same order as doorSensorOptions1, so the
     * picker links them by index.
     */
    private final List<List<String>> doorSensorOptions2 = new ArrayList<>();

    // 智慧锁用户列表
    private final List<ExtraAttributeBean.UserDataBean> lockUsers = new ArrayList<>();
    // 用户选择对话框对应的用户列表，与userNames一一对应
    private final List<ExtraAttributeBean.UserDataBean> availableUsers = new ArrayList<>();
    // 点击用户行后等待用户数据返回时为true
    private boolean userPickerPending;

    /**
     * Intent extras are read first; updateDeviceType runs after the device is stored and before
     * initOptions and initFromExtraAttribute, both of which branch on viewModel.deviceType.
     */
    @Override
    public void initHelpers() {
        super.initHelpers();

        // 获得传递过来的参数
        viewModel.device = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        linkageCondition = getIntent().getParcelableExtra("KEY_LINKAGE_CONDITION");
        // The field's -1 is passed as default, so a missing extra leaves it unchanged.
        index = getIntent().getIntExtra("KEY_INDEX", index);

        viewModel.updateDeviceType();

        // With no device, deviceType and devModelId stay null; initOptions still runs on whatever
        // type the view model holds.
        if (viewModel.device != null) {
            deviceType = viewModel.device.getDeviceType();
            devModelId = viewModel.device.getDevModleId();
        }

        initOptions();
        initFromExtraAttribute();
    }

    @Override
    public void initView() {
        super.initView();

        initTitle();
    }

    /**
     * Fills option lists only for the current type; every other list stays empty. For type 3 it
     * also starts a user load whose observer fills the user lists later, so they may still be
     * empty when the first click arrives.
     */
    private void initOptions() {
        // 温湿度传感器、空气盒子
        if (viewModel.deviceType.get() == 1 || viewModel.deviceType.get() == 2) {
            // 湿度
            for (int i = 0; i <= 10; ++i) {
                // i from 0 to 10 times 10 gives 0, 10, … 100.
                humValues.add(i * 10);
            }
            // Adds the same list object each time rather than a copy.
            for (int i = 0; i < humValues.size(); ++i) {
                humValueLists.add(humValues);
            }

            if (viewModel.deviceType.get() == 1) {
                // 温度
                for (int i = -10; i <= 50; ++i) {
                    // -10 to 50 inclusive, 61 values; index 0 is -10 and index 60 is 50.
                    tempValues.add(i);
                }
                for (int i = 0; i < tempValues.size(); ++i) {
                    tempValueLists.add(tempValues);
                }
            } else if (viewModel.deviceType.get() == 2) {
                // The air box load and the isEt500 flag are set only for type 2.
                viewModel.loadAirBox();
                viewModel.isEt500.set(DeviceTypeUtils.isEt500Device(deviceType, devModelId));
                // 温度
                for (int i = -20; i <= 40; ++i) {
                    // -20 to 40 inclusive, also 61 values, so index 0 here is -20.
                    tempValues.add(i);
                }
                for (int i = 0; i < tempValues.size(); ++i) {
                    tempValueLists.add(tempValues);
                }

                // PM2.5
                pm25Grades.add(getString(R.string.air_pm25_grade_0));
                pm25Grades.add(getString(R.string.air_pm25_grade_1));
                pm25Grades.add(getString(R.string.air_pm25_grade_2));

                // 二氧化碳
                co2Grades.add(getString(R.string.air_co2_grade_0));
                co2Grades.add(getString(R.string.air_co2_grade_1));
                co2Grades.add(getString(R.string.air_co2_grade_2));
                co2Grades.add(getString(R.string.air_co2_grade_3));
                co2Grades.add(getString(R.string.air_co2_grade_4));
                co2Grades.add(getString(R.string.air_co2_grade_5));

                // PM1
                pm1Grades.add(getString(R.string.air_pm1_grade_0));
                pm1Grades.add(getString(R.string.air_pm1_grade_1));
                pm1Grades.add(getString(R.string.air_pm1_grade_2));

                // 甲醛
                hchoGrades.add(getString(R.string.air_hcho_grade_0));
                hchoGrades.add(getString(R.string.air_hcho_grade_1));

                // pm10
                pm10Grades.add(getString(R.string.air_pm10_grade_0));
                pm10Grades.add(getString(R.string.air_pm10_grade_1));
                pm10Grades.add(getString(R.string.air_pm10_grade_2));
            }
        } else if (viewModel.deviceType.get() == 3) {
            // Only a non-null, non-empty result replaces the lists. Users with a null name or a
            // userStatus other than 1 are skipped, and the three lists receive each kept user in
            // the same loop, so they stay aligned by index.
            viewModel.loadUserData().observe(this, userDataBeans -> {
                if (userDataBeans != null && userDataBeans.size() > 0) {
                    // 初始化用户列表
                    userNames.clear();
                    lockUsers.clear();
                    availableUsers.clear();
                    for (int i = 0; i < userDataBeans.size(); i++) {
                        if (userDataBeans.get(i).getUserName() != null && userDataBeans.get(i).getUserStatus() == 1) {
                            userNames.add(userDataBeans.get(i).getUserName());
                            lockUsers.add(userDataBeans.get(i));
                            availableUsers.add(userDataBeans.get(i));
                        }
                    }
                }
            });

            // 初始化锁类型
            lockTypeNames.add(CommonUtils.getLockTypeName(lockTypeValues[0]));
            lockTypeNames.add(CommonUtils.getLockTypeName(lockTypeValues[1]));
            lockTypeNames.add(CommonUtils.getLockTypeName(lockTypeValues[2]));
            // Before any user is picked all three codes are offered; initLockTypesByUserOp later
            // narrows names and codes together.
            availableLockTypes.add(lockTypeValues[0]);
            availableLockTypes.add(lockTypeValues[1]);
            availableLockTypes.add(lockTypeValues[2]);
        } else if (viewModel.deviceType.get() == 4) { // 门磁传感器
            // 添加布防撤防选项
            doorSensorOptions1.add(getString(R.string.smart_security_defend_off)); // 撤防
            doorSensorOptions1.add(getString(R.string.smart_security_defend_on));  // 布防

            // 为每个布防状态添加开合状态选项
            for (int i = 0; i < doorSensorOptions1.size(); i++) {
                // Each defence entry gets its own new list with the same two close/open labels.
                List<String> subOptions = new ArrayList<>();
                subOptions.add(getString(R.string.smart_door_sensor_close)); // 门磁关
                subOptions.add(getString(R.string.smart_door_sensor_open));  // 门磁开
                doorSensorOptions2.add(subOptions);
            }
        }
    }

    /**
     * 根据extraAttribute回显之前保存的参数值
     */
    private void initFromExtraAttribute() {
        // Without a device there is nothing to restore and all flags keep their view-model
        // defaults.
        if (viewModel.device == null) {
            return;
        }
        // 根据设备类型初始化对应标志位
        if (viewModel.deviceType.get() == 0) {
            // Type 0 restores isOpen from the device, special socket codes map the same open state
            // to hasPeople, and every other device is forced open.
            viewModel.isOpen.set(viewModel.device.isOpen());
        } else if (DeviceTypeUtils.isSocketSpecialCode(deviceType, devModelId)) {
            viewModel.hasPeople.set(viewModel.device.isOpen());
        } else {
            viewModel.device.setOpen(true);
        }

        // All fields are restored regardless of device type; for example a saved type 10 from the
        // PM2.5 picker still becomes selectedLockType "10".
        ExtraAttributeBean extra = viewModel.device.getExtraAttribute();
        if (extra != null) {
            viewModel.lockUserName.set(extra.getuNm());
            selectedLockType = String.valueOf(extra.getType());
            viewModel.lockTypeName.set(CommonUtils.getLockTypeName(selectedLockType));
            // selectedIndex is what the Complete check for type 5 reads, so a restored level other
            // than -1 lets completion pass without a new click.
            viewModel.selectedIndex.set(extra.getAirFreshLevel());
        }
    }

    /**
     * 页面布局.
     */
    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        // The layout comes from the app's R while strings and ids elsewhere come from the library
        // R.
        return com.ixdavo.ifationhome.R.layout.activity_device_extra_param;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * 初始化标题.
     */
    private void initTitle() {
        // Types 0, 3, 5 and 6 add the Complete item because their clicks do not finish the page;
        // 1, 2 and 4 finish from their picker callbacks. Type 0 prefers the device name over the
        // fixed title.
        switch (viewModel.deviceType.get()) {
            case 0:
                title = getString(R.string.title_set_action);
                if (viewModel.device != null) {
                    title = viewModel.device.getDeviceName();
                }
                initMenu();
                break;

            case 1:
                title = getString(R.string.title_temp_hum_sensor);
                break;

            case 2:
                title = getString(R.string.title_air_box);
                break;

            case 3:
                title = getString(R.string.title_smart_lock);
                initMenu();
                break;

            case 4:
                title = getString(R.string.smart_door_sensor);
                break;

            case 5:
                title = getString(R.string.title_air_fresh);
                initMenu();
                break;

            case 6:
                title = getString(R.string.title_human_sensor);
                initMenu();
                break;
        }

        setTitleText(title);
    }

    /**
     * 初始化右上角菜单标题.
     */
    private void initMenu() {
        // The item id is the library's R.id.complete.
        TitleBarMenuItem item = new TitleBarMenuItem(R.id.complete, getString(R.string.complete));
        titleBar.addMenuItem(item);
        // Validation applies only to types 3 and 5; for types 0 and 6 the click goes straight to
        // finishWithResult, even when the device has no extra attribute.
        titleBar.setMenuClickListener(v -> {
            ExtraAttributeBean extraAttribute = viewModel.device.getExtraAttribute();                 // 设备的配置参数
            // For the lock and fresh air types, no extra attributes means nothing was chosen yet, so completion is refused.
            if (extraAttribute == null && (viewModel.deviceType.get() == 3 || viewModel.deviceType.get() == 5)) {
                showToast(getString(R.string.toast_set_lock_param));
                return;
            }
            if (viewModel.deviceType.get() == 3) { // 智慧锁
                int lockType = extraAttribute.getType();	// 解锁方式
                String lockUserId = extraAttribute.getuId();
                // A type of -1 or an empty user id is treated as unset, so both a user and an
                // unlock type must have been chosen.
                if (lockType == -1 || TextUtils.isEmpty(lockUserId)) {  // 是否设置了操作用户和类型
                    showToast(getString(R.string.toast_set_lock_param));
                    return;
                }
            } else if (viewModel.deviceType.get() == 5) { // 新风
                int windSpeed = extraAttribute.getAirFreshLevel();      // 获取设置的风速
                int selectedIndex = viewModel.selectedIndex.get();      // 获取选择的风速，以selectedIndex检测是否进行了获风速设置
                // Both the saved level and selectedIndex must differ from -1; setFreshLevel sets
                // both, and initFromExtraAttribute restores selectedIndex.
                if (windSpeed == -1 || selectedIndex == -1) {
                    showToast(getString(R.string.toast_set_fresh_param));
                    return;
                }
            }
            finishWithResult();
        });
    }

    /**
     * The open/close and people rows update the device, the linkage status and a view-model flag
     * together. Fresh-air rows only store a level. The remaining rows open a picker whose callback
     * saves the value.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.ll_close:
                // 设置设备状态为0（关闭）
                if (viewModel.device != null) {
                    viewModel.device.setOpen(false);
                }
                if (linkageCondition != null) {
                    // The device open state, the linkage status (0 off, 1 on) and isOpen are
                    // kept in step.
                    linkageCondition.setDeviceStatus(0);
                }
                viewModel.isOpen.set(false);
                break;
            case com.ixdavo.ifationhome.R.id.ll_open:
                if (viewModel.device != null) {
                    viewModel.device.setOpen(true);
                }
                if (linkageCondition != null) {
                    linkageCondition.setDeviceStatus(1);
                }
                viewModel.isOpen.set(true);
                break;
            // The temperature-humidity and air box rows share pickers because both types fill the
            // same value lists.
            case com.ixdavo.ifationhome.R.id.ll_temp_hum_temp:
            case com.ixdavo.ifationhome.R.id.ll_air_box_temp:
                showTemperaturePicker();
                break;
            case com.ixdavo.ifationhome.R.id.ll_temp_hum_hum:
            case com.ixdavo.ifationhome.R.id.ll_air_box_hum:
                showHumidityPicker();
                break;
            case com.ixdavo.ifationhome.R.id.ll_air_box_pm25:
                showPm25Picker();
                break;
            case com.ixdavo.ifationhome.R.id.ll_air_box_co2:
                showCo2Picker();
                break;
            case com.ixdavo.ifationhome.R.id.ll_air_box_pm1:
                showPm1Picker();
                break;
            case com.ixdavo.ifationhome.R.id.ll_air_box_hcho:
                showHchoPicker();
                break;
            case com.ixdavo.ifationhome.R.id.ll_air_box_pm10:
                showPm10Picker();
                break;
            case com.ixdavo.ifationhome.R.id.ll_lock_username:
                // When no users are loaded yet, it reloads them and opens the picker once data
                // arrives; userPickerPending ignores repeat taps while that load is outstanding.
                if (lockUsers.size() == 0) {
                    if (userPickerPending) {
                        break;
                    }
                    userPickerPending = true;
                    // 重新获取用户数据
                    viewModel.loadUserData().observe(this, userDataBeans -> {
                        userPickerPending = false;
                        // Any non-null result, even an empty one, rebuilds the three lists with
                        // the same filter as initOptions and opens the picker.
                        if (userDataBeans != null) {
                            // 更新用户列表
                            userNames.clear();
                            lockUsers.clear();
                            availableUsers.clear();
                            for (int i = 0; i < userDataBeans.size(); i++) {
                                if (userDataBeans.get(i).getUserName() != null && userDataBeans.get(i).getUserStatus() == 1) {
                                    userNames.add(userDataBeans.get(i).getUserName());
                                    lockUsers.add(userDataBeans.get(i));
                                    availableUsers.add(userDataBeans.get(i));
                                }
                            }
                            // 数据加载完成后显示用户选择对话框
                            showLockUserPicker();
                        }
                    });
                } else {
                    // 数据已存在，直接显示用户选择对话框
                    showLockUserPicker();
                }
                break;
            case com.ixdavo.ifationhome.R.id.ll_unlock_type:
                showLockTypePicker();
                break;
            case com.ixdavo.ifationhome.R.id.ll_fresh_close:
                // Levels 0 to 3 only store the choice; the Complete item validates and finishes.
                setFreshLevel(0);
                break;
            case com.ixdavo.ifationhome.R.id.ll_fresh_wind_low:
                setFreshLevel(1);
                break;
            case com.ixdavo.ifationhome.R.id.ll_fresh_wind_middle:
                setFreshLevel(2);
                break;
            case com.ixdavo.ifationhome.R.id.ll_fresh_wind_high:
                setFreshLevel(3);
                break;
            case com.ixdavo.ifationhome.R.id.ll_has_people:
                if (viewModel.device != null) {
                    viewModel.device.setOpen(true);
                }
                if (linkageCondition != null) {
                    linkageCondition.setDeviceStatus(1);
                }
                // The people-present choice is tracked in hasPeople, the same flag restored for
                // special socket codes.
                viewModel.hasPeople.set(true);
                break;
            case com.ixdavo.ifationhome.R.id.ll_no_people:
                if (viewModel.device != null) {
                    viewModel.device.setOpen(false);
                }
                if (linkageCondition != null) {
                    linkageCondition.setDeviceStatus(0);
                }
                viewModel.hasPeople.set(false);
                break;
            case com.ixdavo.ifationhome.R.id.ll_door_sensor:
                showDoorSensorPicker();
                break;
        }
    }

    /**
     * 显示门磁传感器选择器（双级选择）
     */
    private void showDoorSensorPicker() {
        // Two-level linked picker: the first column comes from doorSensorOptions1 and the second
        // from the matching doorSensorOptions2 entry. It starts on the first pair, and the
        // callback ignores the third index.
        PickerDialog<String> picker = new PickerDialog<>(this, getString(R.string.smart_door_sensor_set));

        picker.setLinkedOptions(doorSensorOptions1, doorSensorOptions2);

        picker.setSelectedPair(0, 0);

        picker.setOptionSelectListener((option1, option2, option3) -> {
            updateEnableAndValue(option1, option2);
        });

        picker.show();
    }

    /**
     * 更新enable和value字段（门磁传感器）
     *
     * @param option1 一级选项索引：0=撤防，1=布防
     * @param option2 二级选项索引：门磁关=0，门磁开=1
     */
    private void updateEnableAndValue(int option1, int option2) {
        // Saves and finishes at once. For example, the second defence entry with the first sensor
        // entry stores enable 1 and value "0". No type is set, so a type already in the device's
        // attribute is kept.
        if (viewModel.device == null) {
            finish();
            return;
        }

        ExtraAttributeBean extraAttribute = viewModel.device.getExtraAttribute();
        if (extraAttribute == null) {
            // A new bean only becomes the device's once setExtraAttribute is called below.
            extraAttribute = new ExtraAttributeBean();
        }

        extraAttribute.setEnable(option1);
        extraAttribute.setValue(option2 + "");

        viewModel.device.setSelected(true);
        viewModel.device.setExtraAttribute(extraAttribute);

        finishWithResult();
    }

    /**
     * 显示湿度选择对话框.
     */
    private void showHumidityPicker() {
        // Linked two-column picker preselected at 0, 0. For example options 5 and 3 give low 50
        // and high 30, which shows a toast and keeps the page open; options 3 and 5 save 30 to 50
        // as type 2 and finish.
        OptionPicker<Integer> picker = new OptionPicker<>(this, getString(R.string.air_humidity));
        picker.setItemsLevel2(humValues, humValueLists);
        picker.setSelectedOptions2(0, 0);
        picker.setLabels2("%RH", "%RH");
        picker.setLinkage(true);
        picker.setOnSelectListener(new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // 获取低值和高值
                int low = humValues.get(options1);
                int high = humValueLists.get(options1).get(options2);

                if (low > high) {
                    showToast(getString(R.string.toast_select_correct_temp_area));
                } else {
                    saveTypeAndRange(2, low, high);
                }
            }
        });
        picker.show();
    }

    /**
     * 显示温度选择对话框.
     */
    private void showTemperaturePicker() {
        // Works like the humidity picker. For type 1, options 0 and 60 save -10 to 50 as type 1;
        // for the air box the same positions give -20 to 40.
        OptionPicker<Integer> picker = new OptionPicker<>(this, getString(R.string.air_temperature));
        picker.setItemsLevel2(tempValues, tempValueLists);
        picker.setSelectedOptions2(0, 0);
        picker.setLabels2("\u2103", "\u2103");
        picker.setLinkage(true);
        picker.setOnSelectListener(new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // 获取低值和高值
                int low = tempValues.get(options1);
                int high = tempValueLists.get(options1).get(options2);

                if (low > high) {
                    showToast(getString(R.string.toast_select_correct_temp_area));
                } else {
                    saveTypeAndRange(1, low, high);
                }
            }
        });
        picker.show();
    }

    /**
     * 显示PM2.5选择对话框.
     */
    private void showPm25Picker() {
        // Single-column grade picker. The picked index goes to getPm25Range, whose first two
        // entries are saved as start and end with type 10.
        PickerDialog<String> picker = new PickerDialog<>(this, getString(R.string.air_pm25));
        picker.setOptions(pm25Grades);
        picker.setSelectedIndex(0);
        picker.setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
            @Override
            public void onOptionsSelected(int option1, int option2, int option3) {
                saveTypeAndRange(10, viewModel.getPm25Range(option1)[0], viewModel.getPm25Range(option1)[1]);
            }
        });
        picker.show();
    }

    /**
     * 显示CO2选择对话框.
     */
    private void showCo2Picker() {
        // Same pattern with getCo2Range and type 13, over six grades.
        PickerDialog<String> picker = new PickerDialog<>(this, getString(R.string.air_co2));
        picker.setOptions(co2Grades);
        picker.setSelectedIndex(0);
        picker.setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
            @Override
            public void onOptionsSelected(int option1, int option2, int option3) {
                saveTypeAndRange(13, viewModel.getCo2Range(option1)[0], viewModel.getCo2Range(option1)[1]);
            }
        });
        picker.show();
    }

    /**
     * 显示pm1选择对话框.
     */
    private void showPm1Picker() {
        // Same pattern with getPm1Range and type 9.
        PickerDialog<String> picker = new PickerDialog<>(this, getString(R.string.air_pm1));
        picker.setOptions(pm1Grades);
        picker.setSelectedIndex(0);
        picker.setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
            @Override
            public void onOptionsSelected(int option1, int option2, int option3) {
                saveTypeAndRange(9, viewModel.getPm1Range(option1)[0], viewModel.getPm1Range(option1)[1]);
            }
        });
        picker.show();
    }

    /**
     * 显示HCHO选择对话框.
     */
    private void showHchoPicker() {
        // Same pattern with getHchoRange and type 19, over two grades.
        PickerDialog<String> picker = new PickerDialog<>(this, getString(R.string.air_hcho));
        picker.setOptions(hchoGrades);
        picker.setSelectedIndex(0);
        picker.setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
            @Override
            public void onOptionsSelected(int option1, int option2, int option3) {
                saveTypeAndRange(19, viewModel.getHchoRange(option1)[0], viewModel.getHchoRange(option1)[1]);
            }
        });
        picker.show();
    }

    /**
     * 显示PM10选择对话框.
     */
    private void showPm10Picker() {
        // Same pattern with getPm10Range and type 11.
        PickerDialog<String> picker = new PickerDialog<>(this, getString(R.string.air_pm10));
        picker.setOptions(pm10Grades);
        picker.setSelectedIndex(0);
        picker.setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
            @Override
            public void onOptionsSelected(int option1, int option2, int option3) {
                saveTypeAndRange(11, viewModel.getPm10Range(option1)[0], viewModel.getPm10Range(option1)[1]);
            }
        });
        picker.show();
    }

    /**
     * 保存所选类型和范围
     *
     * @param curType 参数类型
     * @param start   范围开始值
     * @param end     范围结束值
     */
    private void saveTypeAndRange(int curType, int start, int end) {
        // Overwrites type, start and end in the device's attribute or a new one, marks the device
        // selected and completes at once. With no device the page closes without setting a result.
        if (viewModel.device == null) {
            finish();
            return;
        }

        ExtraAttributeBean extraAttribute = viewModel.device.getExtraAttribute();
        if (extraAttribute == null) {
            extraAttribute = new ExtraAttributeBean();
        }

        extraAttribute.setType(curType);
        extraAttribute.setSvalue(start);
        extraAttribute.setEvalue(end);

        viewModel.device.setSelected(true);// 设置设备选中状态
        viewModel.device.setExtraAttribute(extraAttribute);

        finishWithResult();
    }

    /**
     * 设置新风风速（由UI控制状态和index）
     * 只保存新风风速参数，选择逻辑由VM+UI完成
     */
    private void setFreshLevel(int level) {
        // 只保存设备控制相关的参数，不做验证和跳转
        // 验证交给标题栏完成操作
        if (viewModel.device == null) {
            // Unlike saveTypeAndRange, a missing device leaves the page open.
            return;
        }

        ExtraAttributeBean extraAttribute = viewModel.device.getExtraAttribute();
        if (extraAttribute == null) {
            extraAttribute = new ExtraAttributeBean();
        }

        extraAttribute.setAirFreshLevel(level); // 设置点击风速

        viewModel.device.setOpen(level > 0); // 0-关闭，其他都是开启
        viewModel.device.setSelected(true);// 设置设备选中状态
        viewModel.device.setExtraAttribute(extraAttribute); // 保存新的风速状态
        // The device is open for levels 1 to 3 and closed for 0; selectedIndex mirrors the level
        // for the Complete check.
        viewModel.selectedIndex.set(level);
        viewModel.device.setOpen(level != 0);
    }

    /**
     * 显示锁用户选择对话框
     */
    private void showLockUserPicker() {
        // option1 indexes availableUsers, which lines up with userNames because both are filled in
        // the same loop. Picking a user narrows the lock types and stores the user, but does not
        // finish.
        PickerDialog<String> picker = new PickerDialog<>(this, getString(R.string.lock_user_name_title));
        picker.setOptions(userNames);
        picker.setSelectedIndex(0);
        picker.setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
            @Override
            public void onOptionsSelected(int option1, int option2, int option3) {
                selectedUser = availableUsers.get(option1);
                // 根据选择用户的userOp动态生成锁类型选项
                initLockTypesByUserOp(selectedUser);
                applyLockParam(true);
            }
        });
        picker.show();
    }


    /**
     * 根据用户的userOp动态生成锁类型选项
     *
     * @param user 选中的用户
     */
    private void initLockTypesByUserOp(ExtraAttributeBean.UserDataBean user) {
        // Both lists are rebuilt together so picker positions still match codes. userOp 9 has bits
        // 1 and 8, giving "1" and "8". userOp 16 gives only "16". userOp 0 leaves both empty, and
        // showLockTypePicker then shows the unset-type toast.
        lockTypeNames.clear();
        availableLockTypes.clear();
        // 清除解锁种类显示值
        viewModel.lockTypeName.set("");

        int userOp = user.getUserOp();
        // userOp 的 1、2、4 位对应第一种解锁方式
        if ((userOp & 1) == 1 || (userOp & 2) == 2 || (userOp & 4) == 4) {
            availableLockTypes.add(lockTypeValues[0]);
            lockTypeNames.add(CommonUtils.getLockTypeName(lockTypeValues[0]));
        }
        // userOp 的 8 位对应第二种解锁方式
        if ((userOp & 8) == 8) {
            availableLockTypes.add(lockTypeValues[1]);
            lockTypeNames.add(CommonUtils.getLockTypeName(lockTypeValues[1]));
        }
        // userOp 的 16 位对应第三种解锁方式
        if ((userOp & 16) == 16) {
            availableLockTypes.add(lockTypeValues[2]);
            lockTypeNames.add(CommonUtils.getLockTypeName(lockTypeValues[2]));
        }
    }

    /**
     * 显示锁类型选择对话框
     */
    private void showLockTypePicker() {
        // A user name must be shown first; it is set by applyLockParam or restored from the saved
        // attribute.
        if (TextUtils.isEmpty(viewModel.lockUserName.get())) {
            showToast(getString(R.string.toast_please_set_user));
            return;
        }
        if (lockTypeNames == null || lockTypeNames.size() == 0) {
            showToast(getString(R.string.toast_unset_lock_type));
            return;
        }

        PickerDialog<String> picker = new PickerDialog<>(this, getString(R.string.lock_unlock_type));
        picker.setOptions(lockTypeNames);
        picker.setSelectedIndex(0);
        picker.setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
            @Override
            public void onOptionsSelected(int option1, int option2, int option3) {
                // Positions in lockTypeNames match availableLockTypes because they are always
                // added together.
                selectedLockType = availableLockTypes.get(option1);
                applyLockParam(false);
            }
        });
        picker.show();
    }

    /**
     * 应用智慧锁设备编辑参数
     * 只保存设备控制相关的参数，不做验证和返回「父页面」
     * isUserSelection：true 为设置用户，false 为设置解锁方式
     */
    private void applyLockParam(boolean isUserSelection) {
        // 只保存设备控制相关的参数，不做验证和返回「父页面」
        // 验证交给标题栏完成操作
        if (viewModel.device == null) {
            // Stores either the user or the unlock type without finishing, so the Complete item
            // can check that both are present.
            finish();
            return;
        }

        ExtraAttributeBean extraAttribute = viewModel.device.getExtraAttribute();
        if (extraAttribute == null) {
            extraAttribute = new ExtraAttributeBean();
        }

        if (isUserSelection) {// 用户名
            // With no selected user the attribute is unchanged, but the device is still marked
            // selected below.
            if (selectedUser != null) {
                extraAttribute.setuId(String.valueOf(selectedUser.getUserID()));
                extraAttribute.setuNm(selectedUser.getUserName());
                viewModel.lockUserName.set(selectedUser.getUserName());
            }
        } else {// 解锁方式
            // selectedLockType here always comes from availableLockTypes, one of the three numeric
            // strings. Event code and source are derived from it through CommonUtils.
            extraAttribute.setType(Integer.parseInt(selectedLockType));
            extraAttribute.setEvtCode(CommonUtils.getDoorLockCode(selectedLockType));
            extraAttribute.setEvtSrc(CommonUtils.getLockModeCode(selectedLockType));
            viewModel.lockTypeName.set(CommonUtils.getLockTypeName(selectedLockType));
        }

        viewModel.device.setSelected(true);// 设置设备选中状态
        viewModel.device.setExtraAttribute(extraAttribute);
    }

    /**
     * 完成编辑：无联动条件时回传设备参数，否则提交联动条件，然后关闭页面
     */
    private void finishWithResult() {
        // 检查设备是否存在
        if (viewModel.device == null) {
            // 取消操作
            return;
        }

        // 根据是否有linkageCondition决定返回方式
        if (linkageCondition == null) {
            // 没有联动条件，回传设备参数
            Intent result = new Intent();
            // Uses the same keys as the launching Intent. This branch matches the open overload
            // that starts the page for a result without a linkage condition.
            result.putExtra("KEY_DEVICE_ITEM_BEAN", viewModel.device);
            result.putExtra("KEY_INDEX", index);
            setResult(RESULT_OK, result);
        } else {
            // 有联动条件，提交设备参数与联动条件
            viewModel.postLinkageCondition(viewModel.device, linkageCondition, index);
        }

        // Closes after either branch; when the device is null the method returns earlier and the
        // page stays open.
        finish();
    }

    /**
     * 打开设备额外参数设置页面（联动条件设置）.
     *
     * @param context 上下文实例
     * @param device  设备配置信息
     */
    public static void open(Context context, DeviceItemBean device, LinkageConditionBean linkageCondition, int index) {
        // Started with startActivity, so no result comes back; completion reaches the caller only
        // through postLinkageCondition.
        Intent intent = new Intent(context, DeviceExtraParamActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", device);
        intent.putExtra("KEY_LINKAGE_CONDITION", linkageCondition);
        intent.putExtra("KEY_INDEX", index);
       context.startActivity(intent);
    }

    /**
     * 打开设备额外参数设置页面（无条件设置）.
     *
     * @param activity    上下文实例
     * @param requestCode 请求码
     * @param bean        设备配置信息
     */
    public static void open(Activity activity, int requestCode, DeviceItemBean bean, int index) {
        // No linkage extra is added, so linkageCondition stays null and finishWithResult returns
        // the device and index with RESULT_OK.
        Intent intent = new Intent(activity, DeviceExtraParamActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        intent.putExtra("KEY_INDEX", index);
        activity.startActivityForResult(intent, requestCode);
    }
}
