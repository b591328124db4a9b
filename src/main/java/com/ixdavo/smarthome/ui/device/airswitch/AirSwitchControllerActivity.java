/*
 * Shows live readings for one air switch device and lets the user clear its energy count, switch
 * it on or off, pick a power limit or protection current, and open its protection settings or
 * timing tasks. Startup runs initView, which binds the list adapter and observes the switch bean;
 * each bean rebuilds the reading rows and power state, then asks the view model to refresh
 * electrical data. A successful refresh fills the limit rows and rebuilds the picker options from
 * the rated values. The view model's lastCode, powerText, currentText, enable flags and
 * ratedResponse are shared across these steps and with the dialogs. Matching alarm messages are
 * only logged.
 */
package com.ixdavo.smarthome.ui.device.airswitch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.AirSwitchBean;
import com.ixdavo.lib.bean.AlarmMessageBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.ShowValueBean;
import com.ixdavo.lib.bean.gwresponse.AirSwitchElectricalResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.AirSwitchControlBinding;
import com.ixdavo.smarthome.compoment.bus.event.AirSwitchElectricalEvent;
import com.ixdavo.smarthome.ui.device.airbox.adapter.ShowValueAdapter;
import com.ixdavo.smarthome.ui.device.airswitch.viewmodel.AirSwitchControllerViewModel;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.triple.TimingTaskActivity;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.widget.dialog.OptionPicker;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AirSwitchControllerActivity extends BaseControllerActivity<AirSwitchControlBinding, AirSwitchControllerViewModel> {
    /**
     * Parallel to powerLimitValues: entry i is the kW text shown in the picker and entry i of the
     * other list is the percent sent to the device; both are cleared and refilled together in
     * buildLimitOptions.
     */
    private final List<String> powerLimitTexts = new ArrayList<>();
    private final List<Integer> powerLimitValues = new ArrayList<>();
    /**
     * Parallel to protectionCurrentValues in the same way: entry i is the amp text, entry i of the
     * other list is the percent (110 to 140) sent when picked.
     */
    private final List<String> protectionCurrentTexts = new ArrayList<>();
    private final List<Integer> protectionCurrentValues = new ArrayList<>();
    private ShowValueAdapter adapter;
    /**
     * Runs the delayed re-query after a power toggle on the main thread.
     */
    private Handler handler = new Handler();

    /**
     * Starts this screen for one device, passing the bean as an extra under a fixed key.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean) {
        Intent intent = new Intent(context, AirSwitchControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_air_switch_controller;
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfo.setBean(viewModel.getDeviceItem());
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> items) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int index, PopupBean item) {
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // Delete is offered only to the admin role, and the on/off switch only when the view model
        // reports the current house as master-slave.
        binding.setAllowDelete(viewModel.isAdminRole());
        binding.setAllowSwitch(viewModel.isCurrentHouseMasterSlave());
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new ShowValueAdapter();
        binding.listView.setAdapter(adapter);
        // Must run after the adapter is created, because the bean observer writes rows into it.
        observeSwitchBean();
    }

    @Override
    public void initData() {
        super.initData();
        // 订阅电量数据变更事件
        liveBus.with(AirSwitchElectricalEvent.TAG, AirSwitchElectricalEvent.class)
                .observe(this, new Observer<AirSwitchElectricalEvent>() {
                    @Override
                    public void onChanged(AirSwitchElectricalEvent event) {
                        // A null payload is ignored, so the last electrical response and its
                        // derived values stay in place.
                        AirSwitchElectricalResponse bluetoothData = event.getAirSwitchElectrical();
                        if (bluetoothData != null) {
                            viewModel.electricalResponse = bluetoothData;
                            viewModel.updateDerivedValues();
                        }
                    }
                });
        // 订阅空开报警事件
        DeviceMessage.create().register(this,
                MessageType.TYPE_OF_ALARM, new MessageListener() {
                    @Override
                    public void onMessage(JSONObject jsonObject) {
                        // Handles an alarm only if its action is "cmtAlarm" and its device number,
                        // channel and type all equal this device's; the type is parsed from the
                        // device item's hex string before comparing.
                        AlarmMessageBean alarm = jsonObject.toJavaObject(AlarmMessageBean.class);
                        if (alarm != null) {
                            DeviceItemBean deviceItemBean = viewModel.getDeviceItem();
                            int deviceNo = deviceItemBean.getDeviceNum();
                            int deviceCh = viewModel.getDeviceItem().getDeviceChannel();
                            int deviceType = DeviceTypeUtils.parseHexCode(viewModel.getDeviceItem().getDeviceType());
                            if ("cmtAlarm".equals(alarm.getAction()) && deviceNo == alarm.getDevNo() && deviceCh == alarm.getDevCh()
                                    && deviceType == alarm.getDevType()) {
                                int alarmType = alarm.getAlarmType();
                                int value = alarm.getValue();
                                // Only this alarm type is inspected; each of bits 0 to 7 of the
                                // value is tested on its own, so one message can log several
                                // alarms.
                                if(alarmType == 0x12){
                                    //B0:过载报警指示/触发
                                    if (CommonUtils.isBitSet(value, 0)) {
                                        Logger.error(className+" fang","received: 过载报警指示");
                                    }
                                    //B1:其他报警指示/触发
                                    if (CommonUtils.isBitSet(value, 1)) {
                                        Logger.error(className+" fang","received: 其他报警指示");
                                    }
                                    //B2:漏电报警指示/触发
                                    if (CommonUtils.isBitSet(value, 2)) {
                                        Logger.error(className+" fang","received: 漏电报警指示");
                                    }
                                    //B3:欠压报警指示/触发
                                    if (CommonUtils.isBitSet(value, 3)) {
                                        Logger.error(className+" fang","received: 欠压报警指示");
                                    }
                                    //B4:过压报警指示/触发
                                    if (CommonUtils.isBitSet(value, 4)) {
                                        Logger.error(className+" fang","received: 过压报警指示");
                                    }
                                    //B5:温度报警指示/触发
                                    if (CommonUtils.isBitSet(value, 5)) {
                                        Logger.error(className+" fang","received: 温度报警指示");
                                    }
                                    //B6:其它报警指示/触发
                                    if (CommonUtils.isBitSet(value, 6)) {
                                        Logger.error(className+" fang","received: 其它报警指示");
                                    }
                                    //B7:过功率报警指示/触发
                                    if (CommonUtils.isBitSet(value, 7)) {
                                        Logger.error(className+" fang","received: 过功率报警指示");
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Each bean result first redraws the rows, then on a non-null bean asks for electrical data; a
     * null bean skips that query and only dismisses the loading dialog shown by a toggle.
     */
    private void observeSwitchBean(){
        viewModel.fetchAirSwitchBean().observe(this, new Observer<AirSwitchBean>() {
            @Override
            public void onChanged(AirSwitchBean result) {
                showSwitchData(result);
                if(result != null){
                    // 查询功率限制与保护电流
                    viewModel.refreshElectrical().observe(AirSwitchControllerActivity.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean result) {
                            if (result) {
                                // Only rows tagged 6 (power limit) and 7 (protection current)
                                // change here; layouts without a tag 6 row simply skip it.
                                for (ShowValueBean bean : adapter.getData()) {
                                    if (bean.getTag() == 6) {
                                        bean.setValue(viewModel.powerText.get() + "kW");
                                    }else if (bean.getTag() == 7) {
                                        bean.setValue(viewModel.currentText.get() + "A");
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // Options are built only after a successful refresh, so the
                                // pickers stay empty until ratedResponse and the enable flags set
                                // in showSwitchData are in place.
                                buildLimitOptions();
                            }
                        }
                    });
                }else{
                    dismissLoadingDialog();
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showSwitchData(AirSwitchBean bean) {
        String electricity = "--";
        String power = "--";
        String current = "--";
        String voltage = "--";
        String leakageCurrent = "--";
        String temp = "--";
        if (bean != null) {
            // lastCode is updated only from a non-null bean, so a null bean keeps the previous
            // layout and shows "--" in each row.
            viewModel.lastCode = bean.getCirtType();
            // An empty or null reading is shown as "--" so the unit suffix still follows a
            // placeholder, for example "--A".
            electricity = !TextUtils.isEmpty(bean.getElectricity()) ? bean.getElectricity() : "--";
            power = !TextUtils.isEmpty(bean.getPower()) ? bean.getPower() : "--";
            current = !TextUtils.isEmpty(bean.getCurrent()) ? bean.getCurrent() : "--";
            voltage = !TextUtils.isEmpty(bean.getVoltage()) ? bean.getVoltage() : "--";
            leakageCurrent = !TextUtils.isEmpty(bean.getLeakageCurrent()) ? bean.getLeakageCurrent() : "--";
            temp = !TextUtils.isEmpty(bean.getTemp()) ? bean.getTemp() : "--";
        }
        List<ShowValueBean> list = new ArrayList<>();
        // Type 1 shows only current, temperature and protection current, and turns off over-power
        // and overload, so buildLimitOptions leaves the power limit list empty for it.
        if (viewModel.lastCode == 1) {
            list.add(new ShowValueBean(2, getString(com.ixdavo.lib.bean.R.string.air_switch_current), current + "A"));
            list.add(new ShowValueBean(5, getString(com.ixdavo.lib.bean.R.string.air_switch_temp), temp + "℃"));
            list.add(new ShowValueBean(7, getString(com.ixdavo.lib.bean.R.string.air_switch_protection_current), "--" + "A"));
            viewModel.overPowerEnabled.set(false);
            viewModel.overLoadEnabled.set(false);
            viewModel.leakageEnabled.set(true);
        } else if (viewModel.lastCode == 2) {
            list.add(new ShowValueBean(0, getString(com.ixdavo.lib.bean.R.string.air_switch_electricity), electricity + "kW/h"));
            list.add(new ShowValueBean(1, getString(com.ixdavo.lib.bean.R.string.air_switch_power), power + "kW"));
            list.add(new ShowValueBean(2, getString(com.ixdavo.lib.bean.R.string.air_switch_current), current + "A"));
            list.add(new ShowValueBean(3, getString(com.ixdavo.lib.bean.R.string.air_switch_voltage), voltage + "V"));
            list.add(new ShowValueBean(5, getString(com.ixdavo.lib.bean.R.string.air_switch_temp), temp + "℃"));
            // The limit rows start as "--" and are filled later by the refreshElectrical observer
            // in observeSwitchBean.
            list.add(new ShowValueBean(6, getString(com.ixdavo.lib.bean.R.string.air_switch_power_limit), "--" + "kW"));
            list.add(new ShowValueBean(7, getString(com.ixdavo.lib.bean.R.string.air_switch_protection_current), "--" + "A"));
            viewModel.overPowerEnabled.set(true);
            viewModel.overLoadEnabled.set(true);
            viewModel.leakageEnabled.set(true);
        } else if (viewModel.lastCode == 3) {
            list.add(new ShowValueBean(0, getString(com.ixdavo.lib.bean.R.string.air_switch_electricity), electricity + "kW/h"));
            list.add(new ShowValueBean(1, getString(com.ixdavo.lib.bean.R.string.air_switch_power), power + "kW"));
            list.add(new ShowValueBean(2, getString(com.ixdavo.lib.bean.R.string.air_switch_current), current + "A"));
            list.add(new ShowValueBean(3, getString(com.ixdavo.lib.bean.R.string.air_switch_voltage), voltage + "V"));
            list.add(new ShowValueBean(4, getString(com.ixdavo.lib.bean.R.string.air_switch_leakage_current), leakageCurrent + "mA"));
            list.add(new ShowValueBean(5, getString(com.ixdavo.lib.bean.R.string.air_switch_temp), temp + "℃"));
            list.add(new ShowValueBean(6, getString(com.ixdavo.lib.bean.R.string.air_switch_power_limit), "--" + "kW"));
            list.add(new ShowValueBean(7, getString(com.ixdavo.lib.bean.R.string.air_switch_protection_current), "--" + "A"));
            viewModel.overPowerEnabled.set(true);
            viewModel.overLoadEnabled.set(true);
            viewModel.leakageEnabled.set(true);
        } else {
            list.add(new ShowValueBean(0, getString(com.ixdavo.lib.bean.R.string.air_switch_electricity), electricity + "kW/h"));
            list.add(new ShowValueBean(1, getString(com.ixdavo.lib.bean.R.string.air_switch_power), power + "kW"));
            list.add(new ShowValueBean(2, getString(com.ixdavo.lib.bean.R.string.air_switch_current), current + "A"));
            list.add(new ShowValueBean(3, getString(com.ixdavo.lib.bean.R.string.air_switch_voltage), voltage + "V"));
            list.add(new ShowValueBean(4, getString(com.ixdavo.lib.bean.R.string.air_switch_leakage_current), leakageCurrent + "mA"));
            list.add(new ShowValueBean(5, getString(com.ixdavo.lib.bean.R.string.air_switch_temp), temp + "℃"));
            list.add(new ShowValueBean(6, getString(com.ixdavo.lib.bean.R.string.air_switch_power_limit), "--" + "kW"));
            list.add(new ShowValueBean(7, getString(com.ixdavo.lib.bean.R.string.air_switch_protection_current), "--" + "A"));
            viewModel.overPowerEnabled.set(true);
            viewModel.overLoadEnabled.set(true);
            viewModel.leakageEnabled.set(true);
        }
        adapter.setList(list);
        // Power state and the limit texts are set after the list, so the later refresh can read
        // powerText and currentText from the view model.
        updateSwitchState(bean);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.ixdavo.ifationhome.R.id.item_clear_electrical) {
            showClearElectricalDialog();
        } else if(id == com.ixdavo.ifationhome.R.id.item_protection_setting) { // 保护设置
            // Passes whatever electrical response and circuit type are current, which are null and
            // the initial value if no data has arrived yet.
            AirSwitchSettingActivity.open(this, viewModel.getDeviceItem(), viewModel.electricalResponse, viewModel.lastCode);
        } else if(id == com.ixdavo.ifationhome.R.id.iv_switch){ // 开启关闭
            showToggleDialog();
        } else if(id == com.ixdavo.ifationhome.R.id.item_power_limit){ // 功率限制
            // Both limit items first show an explanatory note; the picker opens only from that
            // note's button.
            showNoteDialog(1, getString(com.ixdavo.lib.bean.R.string.dialog_power_limit_note));
        }else if(id == com.ixdavo.ifationhome.R.id.item_protection_current){ // 保护电流
            showNoteDialog(2, getString(com.ixdavo.lib.bean.R.string.dialog_protection_current_note));
        }else if(id == com.ixdavo.ifationhome.R.id.item_timing){ // 定时任务
            openTimingTask();
        }
    }

    /**
     * 清空电量
     */
    private void showClearElectricalDialog() {
        // The clear command is sent only from the dialog's negative listener, which acts as the
        // confirm action here.
        String title = getString(com.ixdavo.lib.bean.R.string.dialog_clear_electrical_note);
        new PromptDialog(this)
                .setMessage(title)
                .setContentGravity(Gravity.CENTER)
                .setTimeoutSeconds(5L)
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        observeClearElectrical();
                    }
                }).show();
    }

    /**
     * On success only the first row tagged 0 is reset to "0.0kW/h"; layout type 1 has no such row,
     * so just the toast appears.
     */
    private void observeClearElectrical() {
        viewModel.sendCommand("clearElectrical").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result) {
                    showToast(getString(com.ixdavo.lib.bean.R.string.toast_clear_electrical_success));
                    for (int position = 0; position < adapter.getData().size(); position++) {
                        ShowValueBean bean = adapter.getItem(position);
                        if (bean.getTag() == 0) {
                            bean.setValue("0.0kW/h");
                            adapter.notifyItemChanged(position);
                            return;
                        }
                    }
                }
            }
        });
    }

    private void showToggleDialog(){
        String message;
        // The prompt follows the current state: an off switch gets the open note, an on switch
        // gets the close note.
        if (!viewModel.powerOn.get()) {
            message = getString(com.ixdavo.lib.bean.R.string.dialog_open_air_switch_note);
        }else {
            message = getString(com.ixdavo.lib.bean.R.string.dialog_close_air_switch_note);
        }
        new PromptDialog(this)
                .setMessage(message)
                .setContentGravity(Gravity.CENTER)
                .setTimeoutSeconds(5L)
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        toggleSwitch();
                    }
                }).show();
    }

    /**
     * When the toggle reports ready, a loading dialog is shown and the bean is fetched again after
     * 2000 ms, to read the new state rather than assume it.
     */
    private void toggleSwitch() {
        viewModel.togglePower().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ready) {
                if (ready) {
                    showLoadingDialog();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            observeSwitchBean();
                        }
                    }, 2000L);
                }
            }
        });
    }

    /**
     * Sets power state and the limit texts from the bean; a null bean resets power to off and both
     * texts to null.
     */
    private void updateSwitchState(AirSwitchBean bean) {
        boolean powerOn = false;
        String powerLimit = null;
        String protectionCurrent = null;
        if(bean != null){
            // The device reports on as the integer 1; any other value is taken as off.
            powerOn = bean.getPowerOn()==1;
            bean.getOnline();
            powerLimit = bean.getPowerLimit();
            protectionCurrent = bean.getProtectionCurrent();
            // Once viewModel.powerOn is true, a bean reporting off does not clear it here; the
            // bean is marked on instead and powerOn stays true.
            if (viewModel.powerOn.get()) {
                bean.setPowerOn(1);
                powerOn = true;
            }
        }
        viewModel.powerOn.set(powerOn);
        // These raw strings are later matched against picker texts to preselect the current
        // option, so their format decides whether a match is found.
        viewModel.powerText.set(powerLimit);
        viewModel.currentText.set(protectionCurrent);
    }

    /**
     * 提示框
     *
     * @param type  1、功率限制 2、保护电流
     * @param title 提示内容
     */
    private void showNoteDialog(int type, String title) {
        // The second constructor argument selects a dialog variant with a description line and a
        // single named button.
        new PromptDialog(this, 1)
                .setDescription(getString(com.ixdavo.lib.bean.R.string.dialog_title_note))
                .setMessage(title)
                .setContentGravity(Gravity.CENTER)
                .setNegativeButton(getString(com.ixdavo.lib.bean.R.string.dialog_know), new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // Types other than 1 and 2 close the note without opening a picker.
                        if (type == 1) {
                            selectPowerLimit();
                        } else if (type == 2) {
                            selectProtectionCurrent();
                        }
                    }
                }).show();
    }

    /**
     * Rebuilds both option lists from the rated current and voltage; with no rated response, zero
     * current or zero power both lists stay empty and the pickers show an error toast instead.
     */
    private void buildLimitOptions() {
        powerLimitTexts.clear();
        powerLimitValues.clear();
        protectionCurrentTexts.clear();
        protectionCurrentValues.clear();

        if (viewModel.ratedResponse != null) {
            int current = viewModel.ratedResponse.getnIValue();
            int voltage = viewModel.ratedResponse.getnVolValue();
            // Power is current times voltage in watts; for example 63 and 230 give 14490.
            int power = current * voltage;
            if (current == 0 || power == 0) {
                return;
            }
            if (viewModel.leakageEnabled.get()) {
                // Protection current options run from 140% down to 110% of rated current, 31
                // entries; with 63 the first text is "88.20" and the last "69.30".
                for (int percent = 140; percent >= 110; percent--) {
                    double ratio = percent * 1.0 / 100;
                    // Texts use two decimals in the device's default locale, and the same text
                    // becomes powerText or currentText once applied.
                    String optionText = String.format(Locale.getDefault(), "%.2f", current * ratio);
                    protectionCurrentTexts.add(optionText);
                    protectionCurrentValues.add(percent);
                }
            }

            if (viewModel.overLoadEnabled.get()) {
                // Only multiples of ten pass, so the options are 100% down to 10%, ten entries;
                // with 14490 W they run from "14.49" down to "1.45" kW.
                for (int percent = 100; percent >= 5; percent--) {
                    if (percent % 10 == 0) {
                        double ratio = percent * 1.0 / 100;
                        String optionText = String.format(Locale.getDefault(), "%.2f", (power * ratio) / 1000);
                        powerLimitTexts.add(optionText);
                        powerLimitValues.add(percent);
                    }
                }
            }
        }
    }

    private void selectPowerLimit() {
        // An empty list means the rated data was missing, zero or overload is disabled; the toast
        // adds the computed rated power when a rated response exists.
        if (powerLimitTexts == null || powerLimitTexts.size() == 0) {
            if (viewModel.ratedResponse != null) {
                int current = viewModel.ratedResponse.getnIValue();
                int voltage = viewModel.ratedResponse.getnVolValue();
                int power = current * voltage;
                showToast(getString(com.ixdavo.lib.bean.R.string.device_data_error) + "：" + getString(com.ixdavo.lib.bean.R.string.air_switch_rated_power) + "=" + power);
            } else {
                showToast(getString(com.ixdavo.lib.bean.R.string.device_data_error));
            }
            return;
        }
        // Preselects the option whose text equals the current powerText exactly; with no match the
        // first option, 100%, is shown.
        int selectedIndex = 0;
        for (int index = 0; index < powerLimitTexts.size(); index++) {
            if (powerLimitTexts.get(index).equals(viewModel.powerText.get())) {
                selectedIndex = index;
                break;
            }
        }
        OptionPicker<String> picker = new OptionPicker<>(this, getString(com.ixdavo.lib.bean.R.string.air_switch_select_power_limit), 5);
        picker.setItems(powerLimitTexts);
        picker.setSelectedOption1(selectedIndex);
        picker.setLabel1("kW");
        picker.setLinkage(true);
        picker.setOnSelectListener(new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // The picked index reads both parallel lists, so the device gets the percent while
                // the row shows the kW text.
                applyPowerLimit(powerLimitTexts.get(option1), powerLimitValues.get(option1));
            }
        });
        picker.show();
    }

    private void selectProtectionCurrent() {
        // Same empty-list handling as the power limit, showing the rated current in the toast when
        // it is known.
        if (protectionCurrentTexts == null || protectionCurrentTexts.size() == 0) {
            if (viewModel.ratedResponse != null) {
                int current = viewModel.ratedResponse.getnIValue();
                showToast(getString(com.ixdavo.lib.bean.R.string.device_data_error) + "：" + getString(com.ixdavo.lib.bean.R.string.air_switch_rated_current) + "=" + current);
            } else {
                showToast(getString(com.ixdavo.lib.bean.R.string.device_data_error));
            }
            return;
        }
        // Preselects by exact text match with currentText, falling back to the first option, 140%.
        int selectedIndex = 0;
        for (int index = 0; index < protectionCurrentTexts.size(); index++) {
            if (protectionCurrentTexts.get(index).equals(viewModel.currentText.get())) {
                selectedIndex = index;
                break;
            }
        }
        OptionPicker<String> picker = new OptionPicker<>(this, getString(com.ixdavo.lib.bean.R.string.air_switch_select_protection_current), 5);
        picker.setItems(protectionCurrentTexts);
        picker.setSelectedOption1(selectedIndex);
        picker.setLabel1("A");
        picker.setLinkage(true);
        picker.setOnSelectListener(new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                applyProtectionCurrent(protectionCurrentTexts.get(option1), protectionCurrentValues.get(option1));
            }
        });
        picker.show();
    }

    /**
     * Sends the percent to the device; only on success is powerText updated, so the next picker
     * preselects this option, and the first tag 6 row shows the new kW text.
     */
    private void applyPowerLimit(String optionText, int optionValue) {
        viewModel.setOverPowerProtect(optionValue).observe(this, new Observer<Boolean>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(Boolean result) {
                if (result) {
                    viewModel.powerText.set(optionText);
                    for (int position = 0; position < adapter.getData().size(); position++) {
                        ShowValueBean bean = adapter.getItem(position);
                        if (bean.getTag() == 6) {
                            bean.setValue(optionText + "kW");
                            adapter.notifyItemChanged(position);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the percent as the overload setting; on success currentText and the first tag 7 row
     * take the chosen amp text.
     */
    private void applyProtectionCurrent(String optionText, int optionValue) {
        viewModel.setOverLoadProtect(optionValue).observe(this, new Observer<Boolean>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(Boolean result) {
                if (result) {
                    viewModel.currentText.set(optionText);
                    for (int position = 0; position < adapter.getData().size(); position++) {
                        ShowValueBean bean = adapter.getItem(position);
                        if (bean.getTag() == 7) {
                            bean.setValue(optionText + "A");
                            adapter.notifyItemChanged(position);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 打开定时任务设置页面
     */
    private void openTimingTask() {
        TimingTaskActivity.open(this, viewModel.getDeviceItem());
    }

}
