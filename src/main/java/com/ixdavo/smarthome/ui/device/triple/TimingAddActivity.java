/*
 * Builds or edits a timed linkage that switches an air conditioner, a heater and a fresh-air unit
 * on or off at a chosen time and weekly repeat, and passes it to the view model to save.
 * initHelpers reads the devices and any existing linkage from the intent and prepares five
 * reusable command templates. initView sets up the menu, time picker and row list, and initData
 * wires row deletion, the enable switch and the task-list event. Two lists are kept in step:
 * timingTaskList holds the displayed rows, and linkageTaskList holds the device commands that
 * buildLinkageTasks rebuilds from those rows. initData relies on the taskAdapter created by
 * setupTaskAdapter in initView.
 */
package com.ixdavo.smarthome.ui.device.triple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.TimingTaskBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.TimingAddBinding;
import com.ixdavo.smarthome.compoment.bus.event.TimingTaskListEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.common.PickRepeatActivity;
import com.ixdavo.smarthome.ui.device.triple.adapter.TimingTaskAdapter;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TimingAddViewModel;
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
 * 新增定时
 */
public class TimingAddActivity extends SmartBaseActivity<TimingAddBinding, TimingAddViewModel> {
    /**
     * Device passed in as the main device; its device number becomes the isDeviceLink of a newly
     * created linkage.
     */
    private DeviceItemBean mainDevice;
    private DeviceItemBean airDevice;
    /**
     * Default device type code, replaced by the air device's own type in initLinkageTasks when
     * that device is present; the heater and fresh-air type fields below follow the same rule.
     */
    private String airDeviceType = "0301";
    private DeviceItemBean heaterDevice;
    private String heaterDeviceType = "0800";
    private DeviceItemBean freshAirDevice;
    private String freshAirDeviceType = "0701";

    /**
     * Existing linkage being edited, or null when a new timing is created; the complete menu
     * creates it on first save.
     */
    private LinkageItemBean linkageItem;
    private TimingTaskAdapter taskAdapter;
    /**
     * Rows shown by taskAdapter; setupTaskAdapter hands this same instance to the adapter, so it
     * is cleared and refilled in place rather than replaced.
     */
    private ArrayList<TimingTaskBean> timingTaskList = new ArrayList<>();
    /**
     * Repeat setting kept as a string; it starts at "0" and is replaced from the linkage condition
     * or from the repeat picker result.
     */
    private String cycle = "0";
    private int cycleValue = 0;

    /**
     * Trigger time stored as "HH:mm:ss"; the picker writes it in that format and the menu cuts it
     * to "HH:mm" for the linkage name.
     */
    private String startTime;
    /**
     * 1 when the linkage is enabled, otherwise 0, as read from the linkage and changed by the
     * switch.
     */
    private int enableState;

    /**
     * Device commands saved with the linkage; loadLinkageItem replaces it with the linkage's own
     * list, and the event handler rebuilds it from the rows.
     */
    private List<LinkageTaskBean> linkageTaskList = new ArrayList<>();
    private LinkageConditionBean linkageCondition = new LinkageConditionBean();

    /**
     * Templates created once in initLinkageTasks and reused by every buildLinkageTasks call, so
     * each call overwrites the oper and param left by the previous one.
     */
    private LinkageTaskBean airPowerTask;
    private LinkageTaskBean airTempTask;
    private LinkageTaskBean airModeTask;
    private LinkageTaskBean heaterPowerTask;
    private LinkageTaskBean freshAirPowerTask;

    /**
     * Set from viewModel.isCurrentHouseMasterSlave; when false, the menu is removed and every edit
     * action only shows a toast.
     */
    private boolean isMainAccount;

    //由联动条件中提取参数
    private void loadLinkageItem() {
        // Only the first condition with both a non-empty cycle and a non-empty start time is used,
        // because the loop breaks there; if none qualifies, cycle and startTime keep whatever the
        // last non-null condition held.
        if (linkageItem != null) {
            enableState = linkageItem.getIsEnable();

            List<LinkageConditionBean> beans = linkageItem.getLinkageConditionList();
            if (beans != null && beans.size() > 0) {
                for (int i = 0; i < beans.size(); i++) {
                    LinkageConditionBean bean = beans.get(i);
                    if (bean != null) {
                        cycle = bean.getCycle();
                        startTime = bean.getStartTime();
                        if (!TextUtils.isEmpty(cycle) && !TextUtils.isEmpty(startTime)) {
                            try {
                                // A cycle that cannot be parsed leaves cycleValue at 0, but the
                                // raw cycle string is still passed on to parseWeekBits.
                                cycleValue = Integer.parseInt(cycle);
                            } catch (NumberFormatException e) {
                                cycleValue = 0;
                            }
                            boolean[] flags = CommonUtils.parseWeekBits(cycle);
                            if (flags != null) {
                                String cyc = CommonUtils.describeWeekDays(flags);
                                linkageCondition.setCycle(cycle);
                                viewModel.taskName.set(cyc);
                            }
                            // The enabled flag is only pushed to the view model when a usable
                            // condition was found, although enableState is always copied from the
                            // linkage.
                            viewModel.enabled.set(enableState == 1);
                            break;
                        }
                    }
                }
            }

            // This takes the linkage's own list object, so later clear and addAll calls work on
            // that list.
            linkageTaskList = linkageItem.getLinkageTaskList();
        }
    }

    private void initLinkageTasks() {
        airPowerTask = new LinkageTaskBean();
        airTempTask = new LinkageTaskBean();
        airModeTask = new LinkageTaskBean();
        heaterPowerTask = new LinkageTaskBean();
        freshAirPowerTask = new LinkageTaskBean();

        // Each template is filled only when its device was passed in; otherwise it stays empty and
        // has no device type.
        if (airDevice != null) {
            airDeviceType = airDevice.getDeviceType();
            airPowerTask.setDeviceType(airDeviceType);
            airPowerTask.setCmd("airCondition");
            airPowerTask.setOper("powerOff");           //默认关闭空调

            airTempTask.setDeviceType(airDeviceType);
            airTempTask.setCmd("airCondition");
            airTempTask.setOper("setTemp");

            airModeTask.setDeviceType(airDeviceType);
            airModeTask.setCmd("airCondition");
            airModeTask.setOper("setMode");
            airModeTask.setParam("0");
            // Mode and power templates get task type 2, while airPowerTask and airTempTask keep
            // whatever default LinkageTaskBean has.
            airModeTask.setTaskType(2);
        }

        if (heaterDevice != null) {
            heaterDeviceType = heaterDevice.getDeviceType();
            heaterPowerTask.setDeviceType(heaterDeviceType);
            heaterPowerTask.setCmd("airHeater");
            heaterPowerTask.setParam("0");
            heaterPowerTask.setOper("powerOff");
            heaterPowerTask.setTaskType(2);
        }

        if (freshAirDevice != null) {
            freshAirDeviceType = freshAirDevice.getDeviceType();
            freshAirPowerTask.setDeviceType(freshAirDeviceType);
            freshAirPowerTask.setCmd("airFresh");
            freshAirPowerTask.setParam("0");
            freshAirPowerTask.setOper("powerOff");
            freshAirPowerTask.setTaskType(2);
        }
    }

    private void setupTaskAdapter() {
        taskAdapter = new TimingTaskAdapter(isMainAccount);
        binding.recyclerList.setAdapter(taskAdapter);
        buildTimingTaskItems();
        // When the rows loaded from the linkage switch all three device types off, they are
        // collapsed into a single all-close row with an empty task type, which buildLinkageTasks
        // expands back into three power-off commands.
        if (isAllTasksOff()) {
            //新增一个定时任务项作为全部关闭的标识位
            timingTaskList.clear();
            TimingTaskBean taskBean = new TimingTaskBean();
            taskBean.setTaskName(getString(R.string.trinity_timing_task_all_close));
            taskBean.setTaskSelected(1);
            taskBean.setTaskState(1);
            taskBean.setTaskType("");
            taskBean.setTaskParam("");
            taskBean.setTaskParamStr("");
            taskBean.setTaskStateName("");
            timingTaskList.add(taskBean);
        }
        taskAdapter.setList(timingTaskList);
        // Saving is allowed only while at least one row exists.
        viewModel.saving.set(timingTaskList.size() > 0);
    }

    private void setupMenu() {
        if (!isMainAccount) {
            // Sub-accounts get no complete menu, so they cannot save.
            titleBar.clearMenu();
        } else {
            titleBar.addMenu(new TitleBarMenuItem(R.id.setting, getString(R.string.complete)));
            View.OnClickListener menuListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving needs at least one row; an empty row list only shows a toast.
                    if (timingTaskList.size() <= 0) {
                        showToast(getString(R.string.toast_set_linkage_task));
                        return;
                    }

                    List<LinkageConditionBean> conditionBeans = new ArrayList<>();
                    linkageCondition.setCycle(cycle);
                    linkageCondition.setConditionType(1);
                    linkageCondition.setIncludeFlag(2);
                    linkageCondition.setStartTime(startTime);
                    conditionBeans.add(linkageCondition);

                    // A new linkage gets a generated uid, the current home id, the main device
                    // number and linkage number 0, which the next block replaces.
                    if (linkageItem == null) {
                        linkageItem = new LinkageItemBean();
                        String uuid = CommonUtils.generateUuid();
                        linkageItem.setLinkageUid(uuid);
                        linkageItem.setHouseId(viewModel.homeId.get());
                        if (mainDevice != null) {
                            linkageItem.setIsDeviceLink(mainDevice.getDeviceNum());
                        }
                        linkageItem.setLinkageNum(0);
                    }

                    if (linkageItem.getLinkageNum() == 0) {
                        int timingMode = viewModel.getTimingMode();
                        // A linkage numbered 0 is given the timing mode plus one; for example,
                        // timing mode 2 gives linkage number 3.
                        int index = timingMode + 1;
                        linkageItem.setLinkageNum(index);
                    }


                    try {
                        // The name is the first row's task name followed by the hour and minute of
                        // startTime, so "07:30:00" adds "07:30"; a null startTime or one without a
                        // colon throws, and the catch falls back to the task name alone.
                        String name = timingTaskList.get(0).getTaskName()
                                + startTime.substring(0, startTime.lastIndexOf(":"));
                        linkageItem.setLinkageName(name);
                    } catch (Exception e) {
                        linkageItem.setLinkageName(timingTaskList.get(0).getTaskName());
                    }

                    if (linkageTaskList != null) {
                        Log.i(className + " alex", "onClick: " + linkageTaskList.toString());
                    }

                    List<LinkageTaskBean> temp = new ArrayList<>();
                    for (LinkageTaskBean task : linkageTaskList) {
                        // Every task, whatever its type, gets the air device's number when an air
                        // device exists, while code and channel come from the device that matches
                        // the task's type.
                        if (airDevice != null) {
                            task.setDeviceNum(airDevice.getDeviceNum());
                        }

                        String deviceType = task.getDeviceType();
                        // Tasks with an empty device type are dropped, so the templates of devices
                        // that were never passed in are not saved.
                        if (!TextUtils.isEmpty(deviceType)) {
                            if (deviceType.equals(airDeviceType)) {
                                if (airDevice != null) {
                                    task.setCode(airDevice.getDeviceCode());
                                    task.setDeviceChannel(airDevice.getDeviceChannel());
                                }

                            } else if (deviceType.equals(heaterDeviceType)) {
                                if (heaterDevice != null) {
                                    task.setCode(heaterDevice.getDeviceCode());
                                    task.setDeviceChannel(heaterDevice.getDeviceChannel());
                                }

                            } else if (deviceType.equals(freshAirDeviceType)) {
                                if (freshAirDevice != null) {
                                    task.setCode(freshAirDevice.getDeviceCode());
                                    task.setDeviceChannel(freshAirDevice.getDeviceChannel());
                                }
                            }

                            temp.add(task);
                        }

                    }

                    linkageTaskList.clear();
                    linkageTaskList.addAll(temp);

                    linkageItem.setIsEnable(enableState);
                    linkageItem.setLinkageConditionList(conditionBeans);
                    linkageItem.setLinkageTaskList(linkageTaskList);

                    // If filtering leaves no commands, the save stops with a toast, but
                    // linkageItem has already been given the new name, condition and task list.
                    if (linkageTaskList.size() == 0) {
                        showToast(getString(R.string.toast_device_error));
                        return;
                    }
                    viewModel.addTask(linkageItem);
                }
            };
            titleBar.setMenuClickListener(menuListener);
        }
    }

    /**
     * Returns true only when rows exist for all three device types and the last row of each type
     * has state 0; for example, air 0, heater 0 and fresh air 0 give true, while a list without a
     * fresh-air row gives false, as does an empty list.
     */
    private boolean isAllTasksOff() {
        boolean airOff = false;
        boolean heatOff = false;
        boolean windOff = false;
        for (int i = 0; i < timingTaskList.size(); i++) {
            String taskType = timingTaskList.get(i).getTaskType();
            int taskState = timingTaskList.get(i).getTaskState();
            if (taskType.equals(airDeviceType)) {
                airOff = taskState == 0;
            } else if (taskType.equals(heaterDeviceType)) {
                heatOff = taskState == 0;
            } else if (taskType.equals(freshAirDeviceType)) {
                windOff = taskState == 0;
            }
        }

        return airOff && windOff && heatOff;
    }

    private void setupTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        SimpleDateFormat minuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat secondFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        if (!TextUtils.isEmpty(startTime)) {
            // Only the "HH:mm" part of the stored time is parsed, so the picker opens at that hour
            // and minute; a failed parse leaves it at the current time.
            String hhmm = startTime.substring(0, startTime.lastIndexOf(":"));
            try {
                Date date = minuteFormat.parse(hhmm);
                if (date != null) {
                    selectedDate.setTime(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With no stored time, the current time becomes startTime, so a save made without
            // touching the picker still has a time.
            startTime = secondFormat.format(new Date());
        }
        // The flag array turns on only its fourth and fifth columns, and all labels are blank.
        binding.timePick.setType(new boolean[]{false, false, false, true, true, false})
                .setItemsVisibleCount(5).setLabel("", "", "", "", "", "").setDate(selectedDate)
                .setOnTimeSelectListener(new TimePickView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Each selection overwrites startTime in "HH:mm:ss" using the US locale,
                        // the format the menu and the parser above expect.
                        startTime = secondFormat.format(date);
                    }
                }).build();
    }

    //根据定时工程，添加item
    private void buildTimingTaskItems() {
        timingTaskList.clear();
        if (linkageTaskList != null && linkageTaskList.size() > 0) {
            // All air-conditioner commands are merged into this one row, while each heater or
            // fresh-air command gets a row of its own.
            TimingTaskBean airTaskBean = new TimingTaskBean();
            for (int i = 0; i < linkageTaskList.size(); i++) {
                LinkageTaskBean task = linkageTaskList.get(i);
                if (task != null) {
                    String deviceType = task.getDeviceType();
                    String cmd = task.getOper();
                    String param = task.getParam();
                    int state = 0;
                    String stateName;
                    // On/off state for heater and fresh-air rows comes from param: "1" means on,
                    // and any other value, including null, means off.
                    if ("1".equals(param)) {
                        state = 1;
                        stateName = getString(R.string.open);
                    } else {
                        stateName = getResources().getString(R.string.close);
                    }

                    if (!TextUtils.isEmpty(deviceType)) {
                        if (deviceType.equals(airDeviceType)) {
                            airTaskBean.setTaskSelected(1);
                            airTaskBean.setTaskType(deviceType);
                            if ("setMode".equals(cmd)) {
                                int mode = 0;
                                try {
                                    // A mode param that is not a number leaves mode at 0, but the
                                    // row name is still looked up from the raw param.
                                    mode = Integer.parseInt(param);
                                } catch (NumberFormatException e) {

                                }
                                airTaskBean.setTaskMode(mode);
                                airTaskBean.setTaskName(CommonUtils.getTimingTaskName(param));
                            } else if ("setTemp".equals(cmd)) {
                                airTaskBean.setTaskParam(param);
                                if (!TextUtils.isEmpty(param)) {
                                    // A temperature param such as "26" is shown as "26℃".
                                    airTaskBean.setTaskParamStr(param + "\u2103");
                                }
                            } else if ("powerOn".equals(cmd)) {
                                airTaskBean.setTaskState(1);
                                airTaskBean.setTaskStateName(getString(R.string.open));
                            } else if ("powerOff".equals(cmd)) {
                                airTaskBean.setTaskState(0);
                                airTaskBean.setTaskStateName(getString(R.string.close));
                            } else {
                                // Any other air operation only names the row after the air
                                // conditioner, leaving its state untouched.
                                airTaskBean.setTaskName(getString(R.string.device_air_condition));
                            }
                        } else if (deviceType.equals(heaterDeviceType)) {
                            TimingTaskBean heaterTaskBean = new TimingTaskBean();
                            heaterTaskBean.setTaskSelected(1);
                            heaterTaskBean.setTaskType(deviceType);
                            heaterTaskBean.setTaskName(getString(R.string.trinity_timing_task_heat));
                            heaterTaskBean.setTaskState(state);
                            heaterTaskBean.setTaskStateName(stateName);
                            timingTaskList.add(heaterTaskBean);
                        } else if (deviceType.equals(freshAirDeviceType)) {
                            TimingTaskBean freshTaskBean = new TimingTaskBean();
                            freshTaskBean.setTaskSelected(1);
                            freshTaskBean.setTaskType(deviceType);
                            freshTaskBean.setTaskName(getString(R.string.trinity_timing_task_fresh));
                            freshTaskBean.setTaskState(state);
                            freshTaskBean.setTaskStateName(stateName);
                            timingTaskList.add(freshTaskBean);
                        }
                    }
                }
            }

            // The air row is appended after all heater and fresh-air rows, and only when the air
            // branch marked it selected.
            if (airTaskBean.getTaskSelected() != 0) {
                timingTaskList.add(airTaskBean);
            }
        }

        viewModel.taskList.set(timingTaskList);
    }

    //将定时任务转换为联动设备
    private List<LinkageTaskBean> buildLinkageTasks(List<TimingTaskBean> timingTaskList) {
        // The returned list holds the shared template objects, not copies, so it changes whenever
        // those templates are filled again.
        List<LinkageTaskBean> tasks = new ArrayList<>();
        // A single row with an empty task type is the "all close" row built in setupTaskAdapter
        // and in the event handler. It expands to the air, heater and fresh-air power tasks, all
        // set to power off.
        if (timingTaskList.size() == 1 && TextUtils.isEmpty(timingTaskList.get(0).getTaskType())) {
            airPowerTask.setOper("powerOff");
            airPowerTask.setParam("0");
            heaterPowerTask.setOper("powerOff");
            heaterPowerTask.setParam("0");
            freshAirPowerTask.setOper("powerOff");
            freshAirPowerTask.setParam("0");
            tasks.add(airPowerTask);
            tasks.add(heaterPowerTask);
            tasks.add(freshAirPowerTask);
            return tasks;
        }

        for (int i = 0; i < timingTaskList.size(); i++) {
            // Rows are matched to devices by task type; a type that matches none of the three
            // device types, such as the empty type of an all-close row mixed in with other rows,
            // adds no command.
            String deviceType = timingTaskList.get(i).getTaskType();    //使用type，不使用name
            int state = timingTaskList.get(i).getTaskState();
            int mode = timingTaskList.get(i).getTaskMode();
            String temp = timingTaskList.get(i).getTaskParam();

            if (deviceType.equals(airDeviceType)) {
                //空调
                airPowerTask.setDelayTime(1);
                airPowerTask.setOper(state == 1 ? "powerOn" : "powerOff");
                airPowerTask.setParam(String.valueOf(state));

                airModeTask.setDelayTime(2);
                airModeTask.setParam(String.valueOf(mode));

                airTempTask.setDelayTime(3);
                // An empty temperature keeps the param left from an earlier call, or none if it
                // was never set.
                if (!TextUtils.isEmpty(temp)) {
                    airTempTask.setParam(temp);
                }

                tasks.add(airPowerTask);
                tasks.add(airModeTask);
                tasks.add(airTempTask);

            } else if (deviceType.equals(heaterDeviceType)) {
                //采暖
                heaterPowerTask.setOper(state == 1 ? "powerOn" : "powerOff");
                heaterPowerTask.setParam(String.valueOf(state));
                tasks.add(heaterPowerTask);

            } else if (deviceType.equals(freshAirDeviceType)) {
                //新风
                freshAirPowerTask.setOper(state == 1 ? "powerOn" : "powerOff");
                freshAirPowerTask.setParam(String.valueOf(state));
                tasks.add(freshAirPowerTask);
            }
        }
        return tasks;
    }

    /**
     * Packs the devices and optional linkage under the keys that initHelpers reads back; passing a
     * null linkageItem opens the screen for a new timing.
     */
    public static void open(Context context,
                            DeviceItemBean mainDevice,
                            DeviceItemBean airDevice,
                            DeviceItemBean heaterDevice,
                            DeviceItemBean freshAirDevice,
                            LinkageItemBean linkageItem) {
        Intent intent = new Intent(context, TimingAddActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", mainDevice);
        intent.putExtra("KEY_AIR_DEVICE_ITEM", airDevice);
        intent.putExtra("KEY_HEAT_DEVICE_ITEM", heaterDevice);
        intent.putExtra("KEY_FRESH_DEVICE_ITEM", freshAirDevice);
        intent.putExtra("KEY_LINKAGE_ITEM", linkageItem);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        Bundle bundle = getIntent().getExtras();
        // The label starts from the default cycle "0" and is replaced by loadLinkageItem when the
        // linkage has a usable condition.
        viewModel.taskName.set(CommonUtils.getRepeatWeekName(cycle));
        if (bundle != null) {
            mainDevice = bundle.getParcelable("KEY_DEVICE_ITEM_BEAN");
            airDevice = bundle.getParcelable("KEY_AIR_DEVICE_ITEM");
            heaterDevice = bundle.getParcelable("KEY_HEAT_DEVICE_ITEM");
            freshAirDevice = bundle.getParcelable("KEY_FRESH_DEVICE_ITEM");
            linkageItem = bundle.getParcelable("KEY_LINKAGE_ITEM");

            loadLinkageItem();
        }
        isMainAccount = viewModel.isCurrentHouseMasterSlave();
        binding.switchItem.setSwitchEnable(isMainAccount);
        // Runs after the devices are read, because the templates copy each present device's type
        // into the matching type field.
        initLinkageTasks();
    }

    @Override
    public void initView() {
        super.initView();
        setupMenu();
        setupTimePicker();
        setupTaskAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        taskAdapter.setOnTaskOperateListener(new TimingTaskAdapter.OnTaskOperateListener() {
            @Override
            public void onItemDelete(View view, int position) {
                // Deleting a row replaces linkageTaskList with a new list built from the remaining
                // adapter data.
                taskAdapter.removeItem(position);
                List<TimingTaskBean> list = taskAdapter.getData();
                //不为零点击
                viewModel.saving.set(list.size() != 0);
                linkageTaskList = buildLinkageTasks(list);
            }

            @Override
            public void onItemClick(View view, int position) {

            }
        });

        binding.switchItem.setOnSwitchListener(new SwitchItemView.OnSwitchListener() {
            @Override
            public void onSwitched(boolean open) {
                viewModel.enabled.set(open);
                // Only the local state changes here; the switch takes effect when the complete
                // menu saves the linkage.
                enableState = open ? 1 : 0;
            }
        });

        liveBus.with(TimingTaskListEvent.TAG, TimingTaskListEvent.class)
                .observe(this, new Observer<TimingTaskListEvent>() {
                    @Override
                    public void onChanged(TimingTaskListEvent event) {
                        List<TimingTaskBean> list = event.getTimingTasks();
                        boolean allOff = event.getFlag();
                        // When the event flag is set, an all-close row is appended to the event's
                        // list; if that list was empty, buildLinkageTasks turns the single row
                        // into three power-off commands, otherwise the all-close row adds no
                        // command.
                        if (allOff) {
                            TimingTaskBean taskBean = new TimingTaskBean();
                            taskBean.setTaskName(getString(R.string.trinity_timing_task_all_close));
                            taskBean.setTaskSelected(1);
                            taskBean.setTaskState(1);
                            taskBean.setTaskType("");
                            taskBean.setTaskParam("");
                            taskBean.setTaskParamStr("");
                            taskBean.setTaskStateName("");
                            list.add(taskBean);
                        }

                        timingTaskList.clear();
                        timingTaskList.addAll(list);
                        // timingTaskList is the adapter's own list, so refilling it in place and
                        // notifying is enough to refresh the rows.
                        taskAdapter.notifyDataSetChanged();
                        viewModel.saving.set(timingTaskList.size() > 0);
                        //根据这一份数据进行刷新
                        linkageTaskList.clear();
                        // The command list is cleared and refilled in place, not replaced.
                        linkageTaskList.addAll(buildLinkageTasks(timingTaskList));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        // Any result with data from a sub-account only shows a toast, whatever its request code.
        if (!isMainAccount) {
            showToast(getString(R.string.toast_sub_account_enable));
            return;
        }

        // 201 is the request code used when PickRepeatActivity is opened; a missing KEY_CYCLE
        // gives cycle "0".
        if (requestCode == 201 && resultCode == RESULT_OK) {
            int cycleCode = data.getIntExtra("KEY_CYCLE", 0);
            cycle = String.valueOf(cycleCode);
            boolean[] flags = CommonUtils.parseWeekBits(cycle);
            String cycleName = CommonUtils.describeWeekDays(flags);
            linkageCondition.setCycle(cycle);
            viewModel.taskName.set(cycleName);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.ixdavo.ifationhome.R.id.itv_repeat) {
            if (!isMainAccount) {
                showToast(getString(R.string.toast_sub_account_enable));
                return;
            }

            // The current cycle is passed so the picker can open with it; its answer comes back
            // through onActivityResult with request code 201.
            PickRepeatActivity.open(this, cycle, false, 201);
        } else if (id == com.ixdavo.ifationhome.R.id.itv_unselected_task) {
            if (!isMainAccount) {
                showToast(getString(R.string.toast_sub_account_enable));
                return;
            }
            // Opens task selection with no existing rows; its answer returns through the
            // TimingTaskListEvent observed in initData.
            TrinityTimedTaskActivity.open(this, airDevice, heaterDevice, freshAirDevice, null);

        } else if (id == com.ixdavo.ifationhome.R.id.iv_edit) {
            if (!isMainAccount) {
                showToast(getString(R.string.toast_sub_account_enable));
                return;
            }
            // Editing passes the current rows so the task screen can show them.
            TrinityTimedTaskActivity.open(this,
                    airDevice, heaterDevice, freshAirDevice, timingTaskList);
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        // This layout holds the recyclerList, timePick and switchItem used through the binding,
        // and the itv_repeat, itv_unselected_task and iv_edit views handled in onClick.
        return com.ixdavo.ifationhome.R.layout.activity_timing_add;
    }
}
