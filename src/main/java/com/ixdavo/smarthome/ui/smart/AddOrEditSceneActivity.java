/*
 * Screen for creating or editing a scene as a list of device actions with swipe-to-delete rows.
 * initHelpers loads the scene and stores the editable flag in viewModel.loading. initView then
 * uses that flag for the adapter and the save menu, so initHelpers must run first. Chosen devices
 * come back over the live bus as DeviceItemListEvent, where type -1 replaces the whole list and
 * any other type is the row to replace. Saving passes the trimmed name and the device list to
 * submit.
 */
package com.ixdavo.smarthome.ui.smart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.AbstractAddOrEditSceneBinding;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemListEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.smart.adapter.SceneDeviceAdapter;
import com.ixdavo.smarthome.ui.smart.converter.BeanConverter;
import com.ixdavo.smarthome.ui.smart.viewmodel.AddOrEditSceneViewModel;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class AddOrEditSceneActivity extends SmartBaseActivity<AbstractAddOrEditSceneBinding, AddOrEditSceneViewModel> {

    /**
     * Holds the scene's device actions. The bus observer, the click handlers and the save menu all
     * read its data.
     */
    private SceneDeviceAdapter sceneDeviceAdapter;

    /**
     * Scene numbers travel as long extras, and a missing extra reads back as -1.
     */
    public static void open(Context context, long sceneNo) {
        Intent intent = new Intent(context, AddOrEditSceneActivity.class);
        intent.putExtra("KEY_SCENE_NO", sceneNo);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_add_or_edit_scene;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        long sceneNo = getIntent().getLongExtra("KEY_SCENE_NO", -1L);
        viewModel.loadScene(sceneNo);
        // The master-slave check is stored in loading, which this screen uses as its editable
        // flag.
        viewModel.loading.set(viewModel.isCurrentHouseMasterSlave());
        viewModel.visible.set(true);
    }

    @Override
    public void initView() {
        super.initView();
        setupTitleAndMenu();
        // The adapter is built with the editable flag, so it must be set before this line runs.
        sceneDeviceAdapter = new SceneDeviceAdapter(viewModel.loading.get());
        binding.recyclerView.setAdapter(sceneDeviceAdapter);
        sceneDeviceAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // A tap on the content while the swipe menu is open only closes that menu.
                if (viewId == com.ixdavo.ifationhome.R.id.layout_content) {
                    EasySwipeMenuLayout swipeMenuLayout = (EasySwipeMenuLayout) view.getParent();
                    if (swipeMenuLayout.getStateCache() == EasySwipeMenuLayout.STATE_LEFT_OPEN) {
                        swipeMenuLayout.closeMenu();
                    } else {
                        SceneDeviceBean sceneDeviceBean = sceneDeviceAdapter.getData().get(position);
                        if (sceneDeviceBean != null) {
                            // The device is looked up by uid only. If it is absent, a toast is
                            // shown and no editor opens.
                            DeviceItemBean deviceItem = viewModel.getDeviceByUid(sceneDeviceBean.getDeviceUid());
                            if (deviceItem == null) {
                                showToast(getString(R.string.toast_device_error));
                                return;
                            }
                            deviceItem = BeanConverter.sceneDeviceToDevice(deviceItem, sceneDeviceBean);
                            // Opens the action screen for this row with mode 0, passing a device
                            // that carries the row's saved settings.
                            SetActionActivity.open(AddOrEditSceneActivity.this, position, 0, deviceItem);
                        }
                    }
                } else if (viewId == com.ixdavo.ifationhome.R.id.tv_delete) {
                    // A swipe delete removes the row in place and then updates the empty flag.
                    sceneDeviceAdapter.getData().remove(position);
                    sceneDeviceAdapter.notifyItemRemoved(position);
                    refreshEmptyState();
                }
            }
        });

        // The name, the label and the stored devices are filled only when editing an existing
        // scene.
        if (viewModel.currentScene != null) {
            binding.nameInput.setText(viewModel.currentScene.getSceneName());
            // Scene numbers 101 through 195 inclusive show the extra label. For example, 150 shows
            // it, while 100 and 196 do not.
            if (viewModel.currentScene.getSceneNum() >= 101L &&
                    viewModel.currentScene.getSceneNum() <= 195L) {
                binding.tvLabel1.setVisibility(View.VISIBLE);
            }
            // The stored devices arrive asynchronously and replace the adapter data as a whole,
            // after which the empty flag is refreshed.
            viewModel.loadSceneDevices().observe(this, new Observer<List<SceneDeviceBean>>() {
                @Override
                public void onChanged(List<SceneDeviceBean> sceneDeviceBeans) {
                    sceneDeviceAdapter.setList(sceneDeviceBeans);
                    refreshEmptyState();
                }
            });
        }
    }

    private void setupTitleAndMenu() {
        if (viewModel.currentScene == null) {
            setTitleText(getString(R.string.title_add));
        } else {
            setTitleText(getString(R.string.title_edit));
        }
        // The save button exists only in editable mode. Otherwise the menu is cleared.
        if (viewModel.loading.get()) {
            // 可编辑时在标题栏添加保存按钮
            titleBar.addMenu(new TitleBarMenuItem(R.id.save, getString(R.string.save)));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is trimmed, so leading and trailing spaces never reach submit.
                    String sceneName = binding.nameInput.getText().toString().trim();
                    viewModel.submit(sceneName, sceneDeviceAdapter.getData());
                }
            });
        } else {
            titleBar.clearMenu();
        }
    }

    private void refreshEmptyState() {
        // enabled is true exactly when the list is empty, so it acts as the empty-state flag.
        viewModel.enabled.set(sceneDeviceAdapter.getData().size() == 0);
    }

    @Override
    public void initData() {
        super.initData();
        liveBus.with(DeviceItemListEvent.TAG, DeviceItemListEvent.class).observe(this, new Observer<DeviceItemListEvent>() {
            @Override
            public void onChanged(DeviceItemListEvent event) {
                int type = event.getType();
                // Type -1 replaces every row with the returned devices, converted under the
                // current scene number and uid, and nothing is kept. The empty flag is refreshed
                // even when no list came back.
                if (type == -1) {
                    List<DeviceItemBean> deviceItemBeans = event.getDeviceItems();
                    if (deviceItemBeans != null) {
                        sceneDeviceAdapter.setList(null);
                        List<SceneDeviceBean> sceneDeviceBeans = BeanConverter.devicesToSceneDevices(deviceItemBeans, viewModel.sceneNum, viewModel.sceneUid);
                        sceneDeviceAdapter.addData(sceneDeviceBeans);
                    }
                    refreshEmptyState();
                } else {
                    DeviceItemBean deviceItem = event.getDeviceItem();
                    if (deviceItem != null) {
                        // Any other type replaces the row at that index, so it must be a valid
                        // position. The new row is converted with no prior scene device (null) and
                        // a false flag.
                        SceneDeviceBean sceneDeviceBean = BeanConverter.deviceToSceneDevice(deviceItem, null, viewModel.sceneNum, viewModel.sceneUid, false);
                        sceneDeviceAdapter.getData().remove(type);
                        sceneDeviceAdapter.getData().add(type, sceneDeviceBean);
                        sceneDeviceAdapter.notifyItemChanged(type);
                    }
                }
            }
        });

        viewModel.errorMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                showErrorDialog(message);
            }
        });
    }

    private void showDeleteDialog() {
        new PromptDialog(this)
                .setContentGravity(Gravity.CENTER)
                .setMessage(getString(R.string.smart_scene_delete_tip))
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // Deleting the scene runs from the dialog's negative-button callback once
                        // the user confirms.
                        viewModel.removeScene();
                    }
                }).show();
    }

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
        // The base class handles the click first, before this screen's own view ids are checked.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == com.ixdavo.ifationhome.R.id.layout_add) {
            // Each current row is rebuilt as a selected DeviceItemBean. The list is handed to the
            // picker through appManager rather than the intent, and the picker opens with 0.
            List<DeviceItemBean> deviceItemBeans = new ArrayList<>();
            for (int j = 0; j < sceneDeviceAdapter.getData().size(); j++) {
                SceneDeviceBean sceneDeviceBean = sceneDeviceAdapter.getData().get(j);
                DeviceItemBean deviceItemBean = new DeviceItemBean();
                deviceItemBean.setSelected(true);
                deviceItemBean = BeanConverter.sceneDeviceToDevice(deviceItemBean, sceneDeviceBean);
                deviceItemBeans.add(deviceItemBean);
            }
            appManager.setSelectDevice(deviceItemBeans);
            LinkageDeviceActivity.open(this, 0);
        } else if (viewId == com.ixdavo.ifationhome.R.id.tv_delete) {
            showDeleteDialog();
        }
    }
}
