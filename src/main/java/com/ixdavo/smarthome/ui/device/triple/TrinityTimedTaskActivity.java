/*
 * Edits which timing tasks a combined air, heat and fresh setup should run, and reports the choice
 * over LiveBus instead of returning a result. initHelpers builds a fixed list of six
 * TimingTaskBean rows and overlays the task list passed in the intent. Every handler edits those
 * row beans in place and then notifies the adapter. Rows are set through OptionPicker or
 * PickerDialog, and a top switch clears all selections. Every change posts a TimingTaskListEvent
 * holding the selected rows and the switch state.
 */
package com.ixdavo.smarthome.ui.device.triple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.TimingTaskBean;
import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.smarthome.binding.TrinityTimedTaskBinding;
import com.ixdavo.smarthome.compoment.bus.event.TimingTaskListEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.triple.adapter.TaskSelectAdapter;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TrinityTimedTaskViewModel;
import com.ixdavo.smarthome.widget.SwitchItemView;
import com.ixdavo.smarthome.widget.dialog.OptionPicker;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.List;

public class TrinityTimedTaskActivity extends SmartBaseActivity<TrinityTimedTaskBinding, TrinityTimedTaskViewModel> {
    /**
     * Rows in display order are heat at index 0 and fresh at 1, then air rows with task modes 2,
     * 1, 4 and 3 at indexes 2 to 5; click handling depends on these positions.
     */
    private List<TimingTaskBean> taskList = new ArrayList<>();
    /**
     * Tasks passed in by the caller; when null, no row starts selected.
     */
    private List<TimingTaskBean> timingTaskList;
    private List<String> stateNames = new ArrayList<>();
    /**
     * One value list per state name. Both entries are the same list of temperatures 16 to 30, so
     * the second picker column is identical whichever state is chosen.
     */
    private List<List<String>> stateValues = new ArrayList<>();
    private List<String> paramValues = new ArrayList<>();

    private TaskSelectAdapter taskAdapter;
    private DeviceItemBean airDeviceItem, heatDeviceItem, freshDeviceItem;
    /**
     * Default type codes, replaced in initHelpers by the type of each device item supplied; each
     * row stores whichever value is current when it is built.
     */
    private String airType = "0301", heatType = "0800", freshType = "0701";

    /**
     * Called before an air row is selected, so the new one is the only selected air mode; heat and
     * fresh rows, with mode -1, are left as they are.
     */
    private void resetTaskSelection() {
        for (TimingTaskBean timingTaskBean : taskList) {
            if (timingTaskBean.getTaskMode() > 0) {
                timingTaskBean.setTaskSelected(0);
            }
        }
    }

    /**
     * Returns the first row whose mode matches, or -1. Heat and fresh share mode -1, so this
     * lookup is used only for air tasks.
     */
    private int findTaskIndexByMode(int taskMode) {
        for (int i = 0; i < taskList.size(); i++) {
            if (taskMode == taskList.get(i).getTaskMode()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first row whose type matches, or -1. For the air type this would always hit the
     * row at index 2, so it is used only for heat and fresh.
     */
    private int findTaskIndexByType(String taskType) {
        for (int i = 0; i < taskList.size(); i++) {
            if (taskType.equals(taskList.get(i).getTaskType())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Collects rows whose selected flag is 1, in list order; this is the payload of every
     * TimingTaskListEvent.
     */
    private List<TimingTaskBean> getSelectedTasks() {
        List<TimingTaskBean> selectedTasks = new ArrayList<>();
        for (TimingTaskBean timingTaskBean : taskList) {
            if (timingTaskBean.getTaskSelected() == 1) {
                selectedTasks.add(timingTaskBean);
            }
        }
        return selectedTasks;
    }

    private void buildTaskList() {
        taskList.add(new TimingTaskBean(heatType, getString(com.ixdavo.lib.bean.R.string.trinity_timing_task_heat), -1, 0));
        taskList.add(new TimingTaskBean(freshType, getString(com.ixdavo.lib.bean.R.string.trinity_timing_task_fresh), -1, 0));
        taskList.add(new TimingTaskBean(airType, getString(com.ixdavo.lib.bean.R.string.trinity_timing_task_air_cold), 2, 0));
        taskList.add(new TimingTaskBean(airType, getString(com.ixdavo.lib.bean.R.string.trinity_timing_task_air_hot), 1, 0));
        taskList.add(new TimingTaskBean(airType, getString(com.ixdavo.lib.bean.R.string.trinity_timing_task_air_wet), 4, 0));
        taskList.add(new TimingTaskBean(airType, getString(com.ixdavo.lib.bean.R.string.trinity_timing_task_air_wind), 3, 0));

        //---数据准备
        stateNames.add(getString(com.ixdavo.lib.bean.R.string.close));
        stateNames.add(getString(com.ixdavo.lib.bean.R.string.open));
        List<String> item = new ArrayList<>();
        for (int temp = 16; temp < 31; ++temp) {
            item.add("" + temp);
            paramValues.add("" + temp);
        }

        for (int i = 0; i < stateNames.size(); ++i) {
            stateValues.add(item);
        }
    }

    private void applyServerTasks() {
        if (null != timingTaskList) {
            for (TimingTaskBean serverTask : timingTaskList) {
                String taskType = serverTask.getTaskType();
                if (taskType.equals(airType)) {
                    int i = findTaskIndexByMode(serverTask.getTaskMode());
                    // Air rows sit at indexes 2 to 5, so any match is positive; a mode outside 1
                    // to 4 gives -1 and that server task is skipped.
                    if (i > 0) {
                        // For example, an air task with mode 4 and state 1 selects the row at
                        // index 4, copies its param strings and labels it with the open string.
                        taskList.get(i).setTaskSelected(1);
                        taskList.get(i).setTaskParam(serverTask.getTaskParam());
                        taskList.get(i).setTaskParamStr(serverTask.getTaskParamStr());
                        taskList.get(i).setTaskState(serverTask.getTaskState());
                        taskList.get(i).setTaskStateName(serverTask.getTaskState() == 1 ? getString(com.ixdavo.lib.bean.R.string.open) : getString(com.ixdavo.lib.bean.R.string.close));
                    }
                } else if (taskType.equals(heatType) || taskType.equals(freshType)) {
                    int i = findTaskIndexByType(taskType);
                    taskList.get(i).setTaskSelected(1);
                    taskList.get(i).setTaskParam(serverTask.getTaskParam());
                    taskList.get(i).setTaskParamStr(serverTask.getTaskParamStr());
                    taskList.get(i).setTaskState(serverTask.getTaskState());
                    taskList.get(i).setTaskStateName(serverTask.getTaskState() == 1 ? getString(com.ixdavo.lib.bean.R.string.open) : getString(com.ixdavo.lib.bean.R.string.close));
                } else {
                    // A task whose type matches none of the three clears every row, including rows
                    // set earlier in this loop, and turns the top switch on; tasks later in the
                    // list are still applied afterwards.
                    for (int i = 0; i < taskList.size(); ++i) {
                        taskList.get(i).setTaskSelected(0);
                        taskList.get(i).setTaskState(0);
                        taskList.get(i).setTaskParam("");
                        taskList.get(i).setTaskParamStr("");
                        taskList.get(i).setTaskStateName("");
                    }
                    binding.switchItemView.setSwitched(true);
                }
            }
        }
    }

    private void clearSelection() {
        for (TimingTaskBean timingTaskBean : taskList) {
            timingTaskBean.setTaskSelected(0);
        }
    }

    /**
     * state indexes stateNames and stateValues, and paramIndex picks the temperature. With state 1
     * and paramIndex 4 the row gets param "20" and display string "20℃". Mode 3 keeps its existing
     * param, because its picker offers no temperature.
     */
    private void applyTaskValue(int index, int state, int paramIndex, int taskMode) {
        resetTaskSelection();
        if (taskMode != 3) {
            taskList.get(index).setTaskParam(stateValues.get(state).get(paramIndex));
            taskList.get(index).setTaskParamStr(stateValues.get(state).get(paramIndex) + "℃");
        }
        taskList.get(index).setTaskSelected(1);
        taskList.get(index).setTaskState(state);
        taskList.get(index).setTaskStateName(stateNames.get(state));
        taskAdapter.notifyDataSetChanged();
    }

    /**
     * Positions 0 and 1 get the on/off picker and positions 2 to 5 the mode picker. state is 1
     * when the pick should also select the row, and 0 when it only edits values.
     */
    private void onTaskItemClicked(int position, int state) {
        if (position == 0 || position == 1) {
            showStatePicker(position, state);
        } else if (position == 2 || position == 3 || position == 4 || position == 5) {
            showTaskModePicker(position, state, taskList.get(position).getTaskMode());
        }
    }

    private void setTaskSelectedAt(int position, int selected) {
        if (position >= 0 && position < taskList.size()) {
            taskList.get(position).setTaskSelected(selected);
        }
    }

    private void showTaskModePicker(int index, int selectAfter, int taskMode) {
        OptionPicker picker = new OptionPicker(this, taskList.get(index).getTaskName());
        // Mode 3 shows a single column of state names; other modes show linked state and
        // temperature columns, and both kinds start on the first state.
        if (taskMode == 3) {
            picker.setItems(stateNames);
        } else {
            picker.setItemsLevel2(stateNames, stateValues);
            picker.setLabels2("", "℃").setLinkage(true);
        }
        picker.setSelectedOption1(0).setOnSelectListener(new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionsSelect(int op1, int op2, int op3) {
                // When the picker was opened from the select icon, the pick goes through
                // applyTaskValue, which deselects the other air rows, and the top switch is turned
                // off. An edit opened by a row tap changes values only and keeps the selection as
                // it was.
                if (selectAfter == 1) {
                    applyTaskValue(index, op1, op2, taskMode);
                    binding.switchItemView.setSwitched(false);
                } else {
                    if (taskMode != 3) {
                        taskList.get(index).setTaskParam(stateValues.get(op1).get(op2));
                        taskList.get(index).setTaskParamStr(stateValues.get(op1).get(op2) + "℃");
                    }
                    taskList.get(index).setTaskState(op1);
                    taskList.get(index).setTaskStateName(stateNames.get(op1));
                    taskAdapter.notifyDataSetChanged();
                }
                postTaskChanged(false);
            }
        }).show();
    }

    private void showStatePicker(int index, int selectAfter) {
        PickerDialog dialog = new PickerDialog(this, taskList.get(index).getTaskName());
        dialog.setOptions(stateNames).setSelectedIndex(0).setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
            @Override
            public void onOptionsSelected(int option1, int option2, int option3) {
                taskList.get(index).setTaskState(option1);
                // For heat and fresh rows the param is the state index as text, "0" or "1", and no
                // temperature string is set.
                taskList.get(index).setTaskParam(String.valueOf(option1));
                taskList.get(index).setTaskStateName(stateNames.get(option1));
                taskAdapter.notifyItemChanged(index);
                if (selectAfter == 1) {
                    taskList.get(index).setTaskSelected(selectAfter);
                    binding.switchItemView.setSwitched(false);
                }
                postTaskChanged(false);
            }
        }).show();
    }

    /**
     * Posted after every user change, so a listener always gets the full current selection
     * together with whether the top switch is on.
     */
    private void postTaskChanged(boolean isSwitched) {
        LiveBus.getInstance().post(TimingTaskListEvent.TAG, new TimingTaskListEvent(getSelectedTasks(), isSwitched));
    }

    /**
     * taskList is the caller's current selection and is read back as timingTaskList; in this class
     * the three devices only supply the type codes used to build the rows.
     */
    public static void open(Context context, DeviceItemBean airDeviceItem, DeviceItemBean heatDeviceItem, DeviceItemBean freshDeviceItem, ArrayList<TimingTaskBean> taskList) {
        Intent intent = new Intent(context, TrinityTimedTaskActivity.class);
        intent.putExtra("KEY_AIR_DEVICE_ITEM", airDeviceItem);
        intent.putExtra("KEY_HEAT_DEVICE_ITEM", heatDeviceItem);
        intent.putExtra("KEY_FRESH_DEVICE_ITEM", freshDeviceItem);
        intent.putParcelableArrayListExtra("KEY_TIMING_TASK_LIST", taskList);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_trinity_timed_task;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            timingTaskList = bundle.getParcelableArrayList("KEY_TIMING_TASK_LIST");
            airDeviceItem = bundle.getParcelable("KEY_AIR_DEVICE_ITEM");
            heatDeviceItem = bundle.getParcelable("KEY_HEAT_DEVICE_ITEM");
            freshDeviceItem = bundle.getParcelable("KEY_FRESH_DEVICE_ITEM");
        }
        // The type fields must be set before buildTaskList, because each row stores its type
        // string when built and later lookups compare against these fields. applyServerTasks then
        // needs the rows that buildTaskList created.
        if (null != airDeviceItem) {
            airType = airDeviceItem.getDeviceType();
        }
        if (null != heatDeviceItem) {
            heatType = heatDeviceItem.getDeviceType();
        }
        if (null != freshDeviceItem) {
            freshType = freshDeviceItem.getDeviceType();
        }
        // 构建Adapter数据源
        buildTaskList();
        applyServerTasks();
    }

    @Override
    public void initView() {
        super.initView();
        taskAdapter = new TaskSelectAdapter();
        binding.recyclerListView.setAdapter(taskAdapter);
        taskAdapter.setList(taskList);
        binding.switchItemView.setOnSwitchListener(new SwitchItemView.OnSwitchListener() {
            @Override
            public void onSwitched(boolean switched) {
                // Turning the switch on deselects every row, so the event carries an empty list
                // and true; turning it off keeps the selection and posts it with false.
                if (switched) {
                    clearSelection();
                    taskAdapter.notifyDataSetChanged();
                }
                postTaskChanged(switched);
            }
        });
        taskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == com.ixdavo.ifationhome.R.id.iv_select) {
                // A row with no state name yet first opens its picker with selectAfter 1, so
                // choosing a value also selects the row; a row that already has a state name is
                // selected at once.
                int selected = taskList.get(position).getTaskSelected();
                String taskStateName = taskList.get(position).getTaskStateName();
                if (selected == 1) {
                    taskList.get(position).setTaskSelected(0);
                    taskAdapter.notifyDataSetChanged();
                    postTaskChanged(false);
                } else {
                    if (TextUtils.isEmpty(taskStateName)) {
                        onTaskItemClicked(position, 1);
                    } else {
                        if (position == 0 || position == 1) {
                            taskList.get(position).setTaskSelected(1);
                        } else if (position == 2 || position == 3 || position == 4 || position == 5) {
                            // Selecting an air row deselects the other air rows first, while heat
                            // and fresh rows are selected on their own; in both cases the top
                            // switch is turned off.
                            resetTaskSelection();
                            setTaskSelectedAt(position, 1);
                        }
                        taskAdapter.notifyDataSetChanged();
                        binding.switchItemView.setSwitched(false);
                        postTaskChanged(false);
                    }
                }
            } else {
                // A tap elsewhere on the row opens its picker in edit-only mode.
                onTaskItemClicked(position, 0);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

}
