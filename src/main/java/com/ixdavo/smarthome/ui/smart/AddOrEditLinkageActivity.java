/*
 * Screen for creating or editing a linkage built from a list of conditions and a list of tasks,
 * each shown in its own swipe-to-delete adapter. The call order matters: initHelpers loads the
 * linkage and sets the editable flag, initView reads that flag to build the title, save menu and
 * adapters, and initData then attaches listeners to those adapters. Picker and editor screens send
 * results back over the live bus as LinkageConditionEvent and LinkageTaskEvent. In those events,
 * type -1 means add or merge, and any other type is the list position to replace. Saving hands
 * both adapter lists to the view model.
 */
package com.ixdavo.smarthome.ui.smart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.AddOrEditLinkageBinding;
import com.ixdavo.smarthome.compoment.bus.event.LinkageConditionEvent;
import com.ixdavo.smarthome.compoment.bus.event.LinkageTaskEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.smart.adapter.LinkageConditionAdapter;
import com.ixdavo.smarthome.ui.smart.adapter.LinkageTaskAdapter;
import com.ixdavo.smarthome.ui.smart.converter.BeanConverter;
import com.ixdavo.smarthome.ui.smart.converter.DeviceStateHelper;
import com.ixdavo.smarthome.ui.smart.viewmodel.AddOrEditLinkageViewModel;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;
import com.ixdavo.smarthome.widget.SwitchButton;

import java.util.List;

public class AddOrEditLinkageActivity extends SmartBaseActivity<AddOrEditLinkageBinding, AddOrEditLinkageViewModel> {
    /**
     * Holds the conditions being edited. It is created in initAdapters and read by the bus
     * observers, the click listeners and the save menu.
     */
    private LinkageConditionAdapter conditionAdapter;
    /**
     * Holds the tasks being edited. It follows the same lifecycle as conditionAdapter.
     */
    private LinkageTaskAdapter taskAdapter;

    /**
     * Puts the linkage number into the intent. initHelpers reads it back with -1 as the default
     * when the extra is absent.
     */
    public static void open(Context context, int linkageNo) {
        Intent intent = new Intent(context, AddOrEditLinkageActivity.class);
        intent.putExtra("KEY_LINKAGE_NO", linkageNo);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_add_or_edit_linkage;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // A missing extra yields -1, which is passed straight to loadLinkage.
        int linkageNo = getIntent().getIntExtra("KEY_LINKAGE_NO", -1);
        viewModel.loadLinkage(linkageNo);
        // The editable flag is true only when the current house is master-slave. The save menu and
        // both adapters read this flag later, so it must be set before initView runs.
        viewModel.enableVisible.set(viewModel.isCurrentHouseMasterSlave());
    }

    @Override
    public void initView() {
        super.initView();
        setupTitleAndMenu();
        initAdapters();
    }

    private void setupTitleAndMenu() {
        // The title depends on the view model's linkage number: any non-negative value gives the
        // edit title, and anything else gives the add title. For example, 0 shows the edit title
        // and -1 shows the add title.
        int linkageNum = viewModel.linkageNum;
        if (linkageNum >= 0) {
            setTitleText(getString(R.string.title_edit));
            // The name and the empty hint are filled only when the view model holds an item. Even
            // then, the hint shows only for a master-slave house.
            if (viewModel.linkageItem != null) {
                String linkageName = viewModel.linkageItem.getLinkageName();
                viewModel.linkageName.set(linkageName);
                binding.emptyHint.setVisibility(viewModel.isCurrentHouseMasterSlave() ? View.VISIBLE : View.GONE);
            }
        } else {
            setTitleText(getString(R.string.title_add));
            binding.emptyHint.setVisibility(View.GONE);
        }
        // The save button is added only in editable mode. Otherwise the menu is cleared and the
        // linkage stays read-only.
        if (viewModel.enableVisible.get()) {
            // 可编辑时在标题栏添加保存按钮
            titleBar.addMenu(new TitleBarMenuItem(R.id.setting, getString(R.string.save)));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save submits the adapters' current data, so switch toggles, swipe deletions
                    // and merged picker results made on this screen are what gets sent.
                    viewModel.saveLinkage(conditionAdapter.getData(), taskAdapter.getData());
                }
            });
        } else {
            titleBar.clearMenu();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on initAdapters having already created both adapters during initView, because
        // every listener below dereferences them.
        liveBus.with(LinkageConditionEvent.TAG, LinkageConditionEvent.class).observe(this, new Observer<LinkageConditionEvent>() {
            @Override
            public void onChanged(LinkageConditionEvent event) {
                int type = event.getType();
                LinkageConditionBean linkageConditionBean = event.getCondition();
                List<LinkageConditionBean> linkageConditionBeans = event.getConditions();
                // Type -1 is the add path. A list result is merged into the existing conditions,
                // while a single result is just appended.
                if (type == -1) {
                    if (linkageConditionBeans != null) {
                        // 保留类型非 3 的条件，再追加新选择的条件
                        List<LinkageConditionBean> modeConditions = new java.util.ArrayList<>();
                        // Only conditions whose type is not 3 survive the merge. For example,
                        // existing [A type 1, B type 3] plus incoming [C, D] becomes [A, C, D].
                        for (LinkageConditionBean bean : conditionAdapter.getData()) {
                            if (bean != null && bean.getConditionType() != 3) {
                                modeConditions.add(bean);
                            }
                        }
                        // Clearing first and re-adding the kept entries keeps them ahead of the
                        // newly chosen ones.
                        conditionAdapter.setList(null);
                        conditionAdapter.addData(modeConditions);
                        conditionAdapter.addData(linkageConditionBeans);
                    } else if (linkageConditionBean != null) {
                        conditionAdapter.addData(linkageConditionBean);
                    }
                    // The empty-state flag is true only when no conditions remain. It is refreshed
                    // after either add path.
                    viewModel.conditionVisible.set(conditionAdapter.getData().size() == 0);
                } else {
                    // Any type other than -1 is the index of the row to replace, so it must be a
                    // valid position in the current list.
                    if (linkageConditionBean != null) {
                        conditionAdapter.getData().remove(type);
                        conditionAdapter.getData().add(type, linkageConditionBean);
                        // After the in-place swap, the adapter is given the view model's condition
                        // list and only the affected row is redrawn.
                        conditionAdapter.setNewInstance(viewModel.conditionList);
                        conditionAdapter.notifyItemChanged(type);
                    }
                }
            }
        });

        liveBus.with(LinkageTaskEvent.TAG, LinkageTaskEvent.class).observe(this, new Observer<LinkageTaskEvent>() {
            @Override
            public void onChanged(LinkageTaskEvent event) {
                int type = event.getType();
                LinkageTaskBean linkageTaskBean = event.getTask();
                List<LinkageTaskBean> tasks = event.getTasks();
                // Type -1 adds tasks. A list result keeps scene tasks (type 1) and appends the
                // incoming ones after them. For example, [S1 scene, T1 device] plus [T2, T3]
                // becomes [S1, T2, T3].
                if (type == -1) {
                    if (tasks != null) {
                        // 保留场景任务，替换设备任务
                        List<LinkageTaskBean> sceneTasks = new java.util.ArrayList<>();
                        for (LinkageTaskBean bean : taskAdapter.getData()) {
                            if (bean != null && bean.getTaskType() == 1) {
                                sceneTasks.add(bean);
                            }
                        }
                        taskAdapter.setList(null);
                        taskAdapter.addData(sceneTasks);
                        taskAdapter.addData(tasks);
                    } else if (linkageTaskBean != null) {
                        taskAdapter.addData(linkageTaskBean);
                    }
                    // Uses the same empty-state rule as the conditions: true only when the list is
                    // empty.
                    viewModel.taskVisible.set(taskAdapter.getData().size() == 0);
                } else {
                    // A type other than -1 is the task row to replace in place.
                    if (linkageTaskBean != null) {
                        taskAdapter.getData().remove(type);
                        taskAdapter.getData().add(type, linkageTaskBean);
                        taskAdapter.setNewInstance(viewModel.taskList);
                        taskAdapter.notifyItemChanged(type);
                    }
                }
            }
        });

        conditionAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Tapping a row's content while its swipe menu is open only closes the menu.
                // Otherwise it opens the condition editor, passing the bean, the house id and the
                // row position.
                if (viewId == com.ixdavo.ifationhome.R.id.layout_content) {
                    EasySwipeMenuLayout swipeMenuLayout = (EasySwipeMenuLayout) view.getParent();
                    if (swipeMenuLayout.getStateCache() == EasySwipeMenuLayout.STATE_LEFT_OPEN) {
                        swipeMenuLayout.closeMenu();
                    } else {
                        LinkageConditionBean linkageConditionBean = conditionAdapter.getData().get(position);
                        DeviceStateHelper.openConditionEditor(AddOrEditLinkageActivity.this, linkageConditionBean, viewModel.houseId, position);
                    }
                } else if (viewId == com.ixdavo.ifationhome.R.id.tv_delete) {
                    // A swipe delete removes the row in place and then re-evaluates the
                    // empty-state flag.
                    conditionAdapter.getData().remove(position);
                    conditionAdapter.notifyItemRemoved(position);
                    viewModel.conditionVisible.set(conditionAdapter.getData().size() == 0);
                }
            }
        });
        conditionAdapter.setOnConditionCheckedListener(new LinkageConditionAdapter.OnConditionCheckedListener() {
            @Override
            public void onConditionChecked(SwitchButton button, boolean isChecked, int position) {
                LinkageConditionBean conditionBean = conditionAdapter.getData().get(position);
                // The switch writes 1 for on and 0 for off directly into the bean. The change is
                // submitted only when the linkage is saved.
                conditionBean.setDeviceStatus(isChecked ? 1 : 0);
            }
        });
        taskAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == com.ixdavo.ifationhome.R.id.layout_content) {
                    EasySwipeMenuLayout swipeMenuLayout = (EasySwipeMenuLayout) view.getParent();
                    if (swipeMenuLayout.getStateCache() == EasySwipeMenuLayout.STATE_LEFT_OPEN) {
                        swipeMenuLayout.closeMenu();
                    } else {
                        LinkageTaskBean linkageTaskBean = taskAdapter.getData().get(position);
                        // Task types other than 1 and 2 ignore the tap.
                        int taskType = linkageTaskBean.getTaskType();
                        // For a scene task, the scene is looked up by number and the task's
                        // settings are copied onto it, then the action screen opens with mode 3.
                        // If the scene is missing, a toast is shown and nothing opens.
                        if (taskType == 1) {
                            SceneItemBean sceneBean = viewModel.findScene(linkageTaskBean.getSceneNum());
                            if (sceneBean == null) {
                                showToast(getString(R.string.toast_scene_error));
                                return;
                            }
                            sceneBean = BeanConverter.taskToSceneItem(sceneBean, linkageTaskBean);
                            SetActionActivity.open(AddOrEditLinkageActivity.this, position,
                                    3,
                                    sceneBean, taskAdapter.getData().get(position));
                        } else if (taskType == 2) {
                            // For a device task, the lookup tries the relation uid first and falls
                            // back to device number plus channel. An error toast appears only when
                            // both lookups miss.
                            com.ixdavo.lib.bean.DeviceItemBean deviceBean = viewModel.findDeviceByUid(linkageTaskBean.getRelationUid());
                            if (deviceBean == null) {
                                deviceBean = viewModel.findDevice(linkageTaskBean.getDeviceNum(), linkageTaskBean.getDeviceChannel());
                            }
                            if (deviceBean == null) {
                                showToast(getString(R.string.toast_device_error));
                                return;
                            }
                            deviceBean = BeanConverter.taskToDevice(deviceBean, linkageTaskBean);
                            SetActionActivity.open(AddOrEditLinkageActivity.this, position,
                                    2,
                                    deviceBean, taskAdapter.getData().get(position));
                        }
                    }
                } else if (viewId == com.ixdavo.ifationhome.R.id.tv_delete) {
                    // As with conditions, the row is removed in place and the empty-state flag is
                    // re-evaluated.
                    taskAdapter.getData().remove(position);
                    taskAdapter.notifyItemRemoved(position);
                    viewModel.taskVisible.set(taskAdapter.getData().size() == 0);
                }
            }
        });

        // Any error message posted by the view model is shown in a one-button dialog.
        viewModel.errorMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                showErrorDialog(message);
            }
        });
    }

    private void initAdapters() {
        // Both adapters receive the editable flag that initHelpers set.
        conditionAdapter = new LinkageConditionAdapter(viewModel.houseId, viewModel.enableVisible.get());
        binding.conditionList.setAdapter(conditionAdapter);
        // The empty flags are set from the view model's lists before their details load, with null
        // counting as empty.
        viewModel.conditionVisible.set(viewModel.conditionList == null || viewModel.conditionList.size() == 0);

        taskAdapter = new LinkageTaskAdapter(viewModel.enableVisible.get());
        binding.actionList.setAdapter(taskAdapter);
        viewModel.taskVisible.set(viewModel.taskList == null || viewModel.taskList.size() <= 0);

        // Details for both lists load asynchronously. Only a true result installs the view model's
        // condition and task lists into the adapters.
        viewModel.loadDetailsAsync(viewModel.conditionList, viewModel.taskList)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean loaded) {
                        if (loaded) {
                            conditionAdapter.setNewInstance(viewModel.conditionList);
                            taskAdapter.setNewInstance(viewModel.taskList);
                        }
                    }
                });
    }

    /**
     * Deleting the whole linkage runs from the dialog's negative-button callback, using the item
     * the view model loaded.
     */
    private void showDeleteDialog() {
        new PromptDialog(this)
                .setContentGravity(Gravity.CENTER)
                .setMessage(getString(R.string.smart_linkage_delete_tip))
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        viewModel.removeLinkage(viewModel.linkageItem);
                    }
                }).show();
    }

    /**
     * Shows the message with a single acknowledge button whose callback does nothing further.
     */
    private void showErrorDialog(String message) {
        new PromptDialog(this, 1)
                .setContentGravity(Gravity.CENTER)
                .setMessage(message)
                .setNegativeButton(getString(R.string.dialog_know), new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        // The continue-add rows and the add layouts open the same picker, and each passes the
        // current adapter list.
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.tv_delete:
                showDeleteDialog();
                break;
            case com.ixdavo.ifationhome.R.id.rl_continue_add_condition:
            case com.ixdavo.ifationhome.R.id.layout_condition_add:
                AddConditionActivity.open(this, conditionAdapter.getData());
                break;
            case com.ixdavo.ifationhome.R.id.rl_continue_add_task:
            case com.ixdavo.ifationhome.R.id.layout_task_add:
                AddTaskActivity.open(this, taskAdapter.getData());
                break;
            default:
                break;
        }
    }
}
