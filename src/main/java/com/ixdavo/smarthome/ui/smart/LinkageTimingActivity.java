/*
 * Lets the user create or edit a timed linkage for one device: a time of day, a weekly repeat,
 * whether the device is switched on or off, and whether the linkage is enabled, all saved through
 * the view model. initHelpers reads the device and linkage extras, and initLinkage builds or
 * reuses the first condition and the first task. initView adds the save menu and the time picker,
 * which writes into that condition, so initHelpers has to have run first. The switch and radio
 * listeners only set view-model flags, and the save handler copies them into the task and the
 * linkage before calling saveLinkage.
 */
package com.ixdavo.smarthome.ui.smart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.LinkageTimingBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.common.PickRepeatActivity;
import com.ixdavo.smarthome.ui.smart.viewmodel.LinkageTimingViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.widget.SwitchItemView;
import com.ixdavo.smarthome.widget.wheel.TimePickView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Linkage Timing Activity class.
 */
public class LinkageTimingActivity extends SmartBaseActivity<LinkageTimingBinding, LinkageTimingViewModel> {

    private DeviceItemBean deviceItem;
    private LinkageItemBean linkageItem;
    private LinkageConditionBean linkageCondition;
    private LinkageTaskBean linkageTask;

    /**
     * Start time as text. It stays empty until initTimePicker fills it, then holds HH:mm, or
     * HH:mm:00 when a loaded two-part time was widened.
     */
    private String startTime = "";
    /**
     * Weekly repeat as a decimal string, passed to PickRepeatActivity and parseWeekBits; it is "0"
     * for a new condition.
     */
    private String cycle = "0";
    /**
     * Taken from the device when one is passed, otherwise 0, and written to the linkage as its
     * isDeviceLink value.
     */
    private int deviceNum;

    /**
     * Reuses only the first condition and the first task of an existing linkage. Later ones are
     * not loaded, and they are replaced at save because the handler writes one-element lists.
     */
    private void initLinkage() {
        if (deviceItem != null) {
            this.deviceNum = deviceItem.getDeviceNum();
            this.viewModel.setDevice(deviceItem);      // 设置当前设备
            this.viewModel.resetModeVisibility();
        }

        // A new linkage is numbered one past getMaxLinkageNum(), for example 3 gives 4, and gets a
        // fresh UID. An existing linkage keeps its own number and UID.
        if (this.linkageItem == null) {
            linkageItem = new LinkageItemBean();
            linkageItem.setLinkageNum(this.viewModel.getMaxLinkageNum() + 1);
            linkageItem.setLinkageUid(CommonUtils.generateUuid());
        } else {
            List<LinkageConditionBean> conditionList = linkageItem.getLinkageConditionList();
            if (conditionList != null && conditionList.size() > 0) {
                linkageCondition = conditionList.get(0);
            }
            List<LinkageTaskBean> taskList = linkageItem.getLinkageTaskList();
            if (taskList != null && taskList.size() > 0) {
                linkageTask = taskList.get(0);
            }
        }

        linkageItem.setIsDeviceLink(deviceNum);
        linkageItem.setHouseId(this.viewModel.houseId);
        // Only an isEnable value of exactly 1 counts as enabled.
        this.viewModel.taskEnabled.set(linkageItem.getIsEnable() == 1);

        // A missing condition becomes a time-condition template: type 1, include flag 2, repeat
        // "0" and the current startTime, which is still empty here.
        if (linkageCondition == null) {
            cycle = "0";
            linkageCondition = new LinkageConditionBean();
            linkageCondition.setCycle(cycle);
            linkageCondition.setConditionType(1);
            linkageCondition.setIncludeFlag(2);
            linkageCondition.setStartTime(startTime);
        }
        // Reading back from the condition lets a loaded linkage's repeat and time win over the
        // field defaults.
        cycle = linkageCondition.getCycle();
        startTime = linkageCondition.getStartTime();

        initTask();
    }

    /**
     * A new task gets type 2. When a device is passed, its fields overwrite the task's device
     * fields, so a loaded task is retargeted to that device.
     */
    private void initTask() {
        if (linkageTask == null) {
            linkageTask = new LinkageTaskBean();
            linkageTask.setTaskType(2);
        }

        int deviceStatus = linkageTask.getDeviceStatus();
        // Any status other than 1, including a new task's default, shows as off.
        this.viewModel.powerState.set(deviceStatus == 1);

        if (deviceItem != null) {
            linkageTask.setDeviceType(deviceItem.getDeviceType());
            linkageTask.setRelationUid(deviceItem.getDeviceUid());
            linkageTask.setDeviceNum(deviceItem.getDeviceNum());
            linkageTask.setDeviceChannel(deviceItem.getDeviceChannel());
            linkageTask.setCode(deviceItem.getDeviceCode());
            linkageTask.setDeviceName(deviceItem.getDeviceName());
        }
        // The delay is reset to 0 for loaded tasks too.
        linkageTask.setDelayTime(0L);

        // The task is replaced by whatever fillTaskCommand returns, so later code works on that
        // instance.
        linkageTask = viewModel.fillTaskCommand(linkageTask);
    }

    private void initMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.setting, getString(com.ixdavo.lib.bean.R.string.complete)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fresh one-element lists are built on every tap, so repeated saves never
                // accumulate conditions or tasks.
                List<LinkageConditionBean> conditionBeanList = new ArrayList<>();
                List<LinkageTaskBean> taskBeanList = new ArrayList<>();
                conditionBeanList.add(linkageCondition);
                taskBeanList.add(linkageTask);
                // Status, command and enable flags are taken from the view model only at save
                // time, so the switch and radio listeners need to touch nothing else.
                linkageTask.setDeviceStatus(viewModel.powerState.get() ? 1 : 0);
                viewModel.fillTaskCommand(linkageTask);
                linkageItem.setIsEnable(viewModel.taskEnabled.get() ? 1 : 0);
                linkageItem.setLinkageConditionList(conditionBeanList);
                linkageItem.setLinkageTaskList(taskBeanList);
                viewModel.saveLinkage(linkageItem);
            }
        });
    }

    /**
     * Parses startTime with an hours-and-minutes pattern. SimpleDateFormat.parse reads from the
     * start and ignores trailing text, so "07:30" (widened to "07:30:00") and "07:30:15" both
     * select 07:30. Text without a colon, with another part count, or that fails to parse leaves
     * the picker on the current time.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        if (!TextUtils.isEmpty(startTime)) {
            if (startTime.contains(":")) {
                String[] timeArray = startTime.split(":");
                try {
                    if (timeArray.length == 2) {
                        startTime = timeArray[0] + ":" + timeArray[1] + ":00";
                        Date parsed = format.parse(startTime);
                        if (parsed != null) {
                            selectedDate.setTime(parsed);
                        }
                    } else if (timeArray.length == 3) {
                        Date parsed = format.parse(startTime);
                        if (parsed != null) {
                            selectedDate.setTime(parsed);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no stored time, the current time in HH:mm becomes the start time, so saving
            // without touching the picker still sends a value.
            startTime = format.format(new Date());
        }
        linkageCondition.setStartTime(startTime);
        /* 时分 */
        binding.timePickView
                .setType(new boolean[]{false, false, false, true, true, false})
                .setVisibleItemCount(5)
                .setLabels("", "", "", "", "", "")
                .setDate(selectedDate)
                .setOnTimeSelectListener(new TimePickView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // A picked time is stored in two-part HH:mm form, for example 21:05,
                        // unlike a widened loaded time.
                        startTime = format.format(date);
                        linkageCondition.setStartTime(startTime);
                    }
                })
                .build();
    }

    /**
     * A null linkageItem opens the screen in create mode; a non-null one sets editing and is
     * updated on save.
     */
    public static void open(Context context, DeviceItemBean item, LinkageItemBean linkageItem) {
        Intent intent = new Intent(context, LinkageTimingActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        intent.putExtra("KEY_LINKAGE_ITEM", linkageItem);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_linkage_timing;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // 201 is the request code given to PickRepeatActivity in onClick. The returned int is kept
        // as its decimal string (for example 62 becomes "62"), and both the hint and the condition
        // are updated.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            int cycleValue = data.getIntExtra("KEY_CYCLE", 0);
            cycle = String.valueOf(cycleValue);
            boolean[] flags = CommonUtils.parseWeekBits(cycle);
            String cycleDes = CommonUtils.describeWeekDays(flags);
            viewModel.hint.set(cycleDes);
            linkageCondition.setCycle(cycle);
        }
    }

    /**
     * activity初始化时的帮助类
     */
    @Override
    public void initHelpers() {
        super.initHelpers();
        deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        linkageItem = getIntent().getParcelableExtra("KEY_LINKAGE_ITEM");
        // editing is true only when a linkage extra was supplied.
        viewModel.editing = linkageItem != null;
        initLinkage();
    }

    /**
     * 界面布局相关
     */
    @Override
    public void initView() {
        super.initView();
        initMenu();
        initTimePicker();
        // Shows the description for the loaded or default cycle; a null result from parseWeekBits
        // leaves the hint unchanged.
        boolean[] flags = CommonUtils.parseWeekBits(cycle);
        if (flags != null) {
            String cycleDes = CommonUtils.describeWeekDays(flags);
            viewModel.hint.set(cycleDes);
        }
    }

    /**
     * 界面数据相关
     */
    @Override
    public void initData() {
        super.initData();
        // switchItemViewSecond drives the enable flag. Both switchItemView and the radio group
        // drive powerState, so whichever changed last wins.
        binding.switchItemViewSecond.setOnSwitchListener(new SwitchItemView.OnSwitchListener() {
            @Override
            public void onSwitched(final boolean isOpen) {
                viewModel.taskEnabled.set(isOpen);
            }
        });
        binding.switchItemView.setOnSwitchListener(new SwitchItemView.OnSwitchListener() {
            @Override
            public void onSwitched(final boolean isOpen) {
                viewModel.powerState.set(isOpen);
            }
        });
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_plug_open means off.
                viewModel.powerState.set(checkedId == R.id.rb_plug_open);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itv_repeat:
                PickRepeatActivity.open(this, cycle, false, 201);
                break;
            case R.id.tv_action_air_switch:
                // Toggles power and writes the status and operation to the task right away; the
                // save handler writes the status again from powerState.
                viewModel.powerState.set(!viewModel.powerState.get());
                linkageTask.setDeviceStatus(viewModel.powerState.get() ? 1 : 0);
                linkageTask.setOper(viewModel.powerState.get() ? "powerOn" : "powerOff");
                break;
            default:
                break;
        }
    }
}
