/*
 * Edits a panel device and its sub-devices through a column of parameter views, then saves them.
 * initHelpers loads the device from the intent and sets isModifyMode and canMatch. initView adds
 * the save menu and builds the views. rebuildParamViews stacks a panel view, a test tip and one
 * view per sub-device. collectAndSaveData reads those views back, fills in missing floor and zone
 * from the panel and saves. The bind, unbind, scene and permit-join handlers set viewModel.busy,
 * which makes finish() collect and save once more before closing.
 */
package com.ixdavo.smarthome.ui.panel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.PanelSettingBinding;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemEvent;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemIndexEvent;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemPositionEvent;
import com.ixdavo.smarthome.compoment.bus.event.PermitJoinEvent;
import com.ixdavo.smarthome.compoment.bus.event.ScheduleEvent;
import com.ixdavo.smarthome.compoment.bus.event.SceneItemEvent;
import com.ixdavo.smarthome.ui.device.add.SetDeviceTypeActivity;
import com.ixdavo.smarthome.ui.device.add.view.BindDeviceParamView;
import com.ixdavo.smarthome.ui.device.add.view.PanelParamView;
import com.ixdavo.smarthome.ui.device.add.view.SceneDeviceParamView;
import com.ixdavo.smarthome.ui.device.add.view.base.BaseParamView;
import com.ixdavo.smarthome.ui.device.base.ParamViewProducerActivity;
import com.ixdavo.smarthome.ui.panel.viewmodel.PanelSettingViewModel;

import java.util.ArrayList;
import java.util.List;

import app.thread.ThreadPools;

/**
 * 面板配置
 */
public class PanelSettingActivity extends ParamViewProducerActivity<PanelSettingBinding, PanelSettingViewModel> {
    /**
     * Whether the panel's device type can be matched (set from DeviceTypeBean.getCanMatch()).
     */
    private boolean canMatch;

    private void rebuildParamViews() {
        // The method does nothing until both the panel and its sub-device list are loaded.
        if (viewModel.getDevice() == null) return;
        if (viewModel.getDevices() == null) return;

        // Both lists are cleared first because the permit-join handler calls this method again,
        // and without clearing the views would be duplicated.
        deviceParamViews.clear();
        panelViews.clear();

        addPanelParamView(viewModel.getDevice());

        addTestTipView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetDeviceTypeActivity.open(PanelSettingActivity.this, viewModel.buildPermitJoinResult());
            }
        });

        // Each sub-device view gets its index i. The bus handlers fetch views from
        // deviceParamViews by the event's position or index, which relies on both lists keeping
        // the same order.
        for (int i = 0; i < viewModel.getDevices().size(); i++) {
            addDeviceParamView(
                    viewModel.getDevices().get(i),
                    viewModel.getDeviceType(),
                    i
            );
        }

        // The container is emptied and refilled in panelViews order, which is the panel view, then
        // the tip, then the sub-devices.
        panelViews.addAll(deviceParamViews);

        binding.llContent.removeAllViews();

        for (View paramView : panelViews) {
            binding.llContent.addView(paramView);
        }
    }

    /**
     * Returns true only when a PanelParamView produced data and the save was requested. A view
     * with no data makes the method return false in modify mode, unless that view is a
     * BindDeviceParamView. It also returns false whenever canMatch is false. For example, in
     * modify mode with canMatch true, an empty BindDeviceParamView is skipped and collecting goes
     * on.
     */
    private boolean collectAndSaveData() {
        List<DeviceItemBean> devices = new ArrayList<>();

        DeviceItemBean panel = null;

        for (View paramView : panelViews) {
            if (paramView instanceof BaseParamView) {
                BaseParamView baseParamView = (BaseParamView) paramView;

                DeviceItemBean val = baseParamView.getData();
                if (val != null) {
                    devices.add(val);
                    if (paramView instanceof PanelParamView) {
                        panel = val;
                    }
                } else {
                    if (isModifyMode && !(paramView instanceof BindDeviceParamView)) {
                        return false;
                    }

                    if (!canMatch) {
                        return false;
                    }
                }
            }
        }

        // Without panel data, nothing is saved and the method returns false.
        if (panel != null) {
            // 关联楼层、区域
            for (DeviceItemBean device : devices) {
                // A missing floor or a missing zone (id 0) replaces both with the panel's values.
                // For example, floor 3 with zone 0 ends up with the panel's floor and the panel's
                // zone.
                if (device.getFloorId() == 0 || device.getZoneId() == 0) {
                    device.setFloorId(panel.getFloorId());
                    device.setFloorName(panel.getFloorName());
                    device.setZoneId(panel.getZoneId());
                    device.setZoneName(panel.getZoneName());
                }
            }

            viewModel.saveDevices(panel, devices);
            return true;
        }

        return false;
    }

    private void initMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.save, getString(com.ixdavo.lib.bean.R.string.save)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // The save runs off the main thread while the loading dialog is shown. The change
                // is published only if collectAndSaveData succeeded.
                ThreadPools.newThreadPool("check_data", 1, 10, 60L).execute(new Runnable() {
                    @Override
                    public void run() {
                        if (collectAndSaveData()) {
                            viewModel.publishIfChanged(viewModel.getDevice());
                        }

                        // The dialog is dismissed and the screen closed whether or not the save
                        // succeeded. If busy is set, finish() collects and saves again.
                        dismissLoadingDialog();
                        finish();
                    }
                });
            }
        });
    }

    private void showDeleteDialog(DeviceItemBean device) {
        new PromptDialog(PanelSettingActivity.this)
                .setMessage(getString(com.ixdavo.lib.bean.R.string.panel_manager_delete_device_tip))
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        viewModel.deleteDevice(device);
                    }
                })
                .show();
    }

    public static void open(Context context, DeviceItemBean item) {
        Intent intent = new Intent(context, PanelSettingActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // After any bind, unbind, scene or permit-join event, closing collects the views, saves
        // them and publishes the panel when the save succeeds.
        if (viewModel.busy) {
            if (collectAndSaveData()) {
                viewModel.publishIfChanged(viewModel.getDevice());
            }
        }

        super.finish();
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        DeviceItemBean device = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        // Without a device extra, the view model stays empty and rebuildParamViews returns early,
        // so the content area is left blank.
        if (device != null) {
            viewModel.loadDevice(device);

            if (viewModel.getDeviceType() != null) {

                // Modify mode is turned on only when isCbOrSsRelay accepts the model id and the
                // type's group code equals GROUP6. canMatch becomes true only when getCanMatch()
                // returns 1, and it stays false when the type is null.
                if (DeviceTypeUtils.isCbOrSsRelay(device.getDevModleId()) && viewModel.getDeviceType().getDeviceGroupCode() == DeviceTypeBean.DeviceGroup.GROUP6.getValue()) {
                    isModifyMode = true;
                }
                this.canMatch = viewModel.getDeviceType().getCanMatch() == 1;
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        initMenu();
        rebuildParamViews();
    }

    @Override
    public void initData() {
        super.initData();

        liveBus.with(DeviceItemPositionEvent.TAG, DeviceItemPositionEvent.class).observe(this, new Observer<DeviceItemPositionEvent>() {
            @Override
            public void onChanged(DeviceItemPositionEvent e) {
                // A position event only replaces the data of a BindDeviceParamView. It neither
                // sets busy nor saves.
                BindDeviceParamView deviceParamView = (BindDeviceParamView) deviceParamViews.get(e.getPosition());
                deviceParamView.setData(e.getDeviceItem());
            }
        });
        liveBus.with(DeviceItemIndexEvent.TAG, DeviceItemIndexEvent.class).observe(this, new Observer<DeviceItemIndexEvent>() {
            @Override
            public void onChanged(DeviceItemIndexEvent e) {
                // busy is set before the bind starts, so finish() saves even if the result never
                // arrives. A true result saves right away.
                viewModel.busy = true;
                BindDeviceParamView deviceParamView = (BindDeviceParamView) deviceParamViews.get(e.getIndex());
                deviceParamView.bindDevice(e.getDeviceItem()).observe(PanelSettingActivity.this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean ok) {
                        if (ok) {
                            collectAndSaveData();
                        }
                    }
                });
            }
        });
        liveBus.with(DeviceItemEvent.TAG, DeviceItemEvent.class).observe(this, new Observer<DeviceItemEvent>() {
            @Override
            public void onChanged(DeviceItemEvent e) {
                // Same flow as binding, but the device at the event's position is unbound.
                viewModel.busy = true;
                BindDeviceParamView deviceParamView = (BindDeviceParamView) deviceParamViews.get(e.getPosition());
                deviceParamView.unbindDevice(e.getDeviceItem()).observe(PanelSettingActivity.this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean ok) {
                        if (ok) {
                            collectAndSaveData();
                        }
                    }
                });
            }
        });
        liveBus.with(SceneItemEvent.TAG, SceneItemEvent.class).observe(this, new Observer<SceneItemEvent>() {
            @Override
            public void onChanged(SceneItemEvent e) {
                viewModel.busy = true;
                // The view at the event index is cast to SceneDeviceParamView, and the scene is
                // bound to it.
                SceneDeviceParamView deviceParamView = (SceneDeviceParamView) deviceParamViews.get(e.getIndex());
                deviceParamView.bindScene(e.getSceneItem()).observe(PanelSettingActivity.this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean ok) {
                        if (ok) {
                            collectAndSaveData();
                        }
                    }
                });
            }
        });

        liveBus.with(PermitJoinEvent.TAG, PermitJoinEvent.class).observe(this, new Observer<PermitJoinEvent>() {
            @Override
            public void onChanged(PermitJoinEvent e) {
                viewModel.busy = true;
                // A null result still sets busy and changes nothing else. A non-null result is
                // applied, and the views are rebuilt to match before the data is saved.
                if (e.getPermitJoinResult() != null) {
                    viewModel.unbindMode = true;

                    viewModel.applyPermitJoinResult(e.getPermitJoinResult());

                    rebuildParamViews();

                    collectAndSaveData();
                }
            }
        });
        liveBus.with(ScheduleEvent.TAG, ScheduleEvent.class).observe(this, new Observer<ScheduleEvent>() {
            @Override
            public void onChanged(ScheduleEvent e) {
                // 同步楼层、区域到所有子设备
                if (e.getEnabled()) {
                    // The event's fields carry the floor and zone: start time is the floor id,
                    // title is the floor name, end time is the zone id, and content is the zone
                    // name.
                    long floorId = e.getStartTime();
                    String floorName = e.getTitle();
                    long zoneId = e.getEndTime();
                    String zoneName = e.getContent();

                    // Only sub-device views are updated, not the panel view. Views with no data
                    // are skipped.
                    for (View paramView : deviceParamViews) {
                        if (paramView instanceof BaseParamView) {
                            BaseParamView baseParamView = (BaseParamView) paramView;
                            DeviceItemBean device = baseParamView.getData();
                            if (device == null) {
                                continue;
                            }
                            device.setFloorId(floorId);
                            device.setFloorName(floorName);
                            device.setZoneId(zoneId);
                            device.setZoneName(zoneName);

                            // The changed bean is written back through setData, so the view shows
                            // the new floor and zone.
                            baseParamView.setData(device);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == com.ixdavo.ifationhome.R.id.tv_delete) {
            // Deletion targets the panel device itself and waits for the user to confirm in the
            // dialog.
            showDeleteDialog(viewModel.getDevice());
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_panel_setting;
    }

}
