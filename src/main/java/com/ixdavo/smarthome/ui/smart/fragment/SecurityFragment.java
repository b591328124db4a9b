/*
 * Security panel that shows the devices of one zone with per-device arm switches, four scene-mode
 * buttons and a toggle that arms or disarms all devices. onResume reloads the zones, selects the
 * first one and queries defend status through the view model. Bus sync events, alarm messages and
 * device-info messages then update rows in place. syncDeviceStatus uses the refreshing flag so
 * only one status query is in flight at a time, and the lifecycle callbacks reset that flag.
 * sceneEditPending carries the scene edit mode across a trip to the scene editor.
 */
package com.ixdavo.smarthome.ui.smart.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.lib.bean.AlarmMessageBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.bean.gwresponse.DeviceCallbackBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.DeviceCommands;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.SecurityFragmentBinding;
import com.ixdavo.smarthome.compoment.bus.event.SyncEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.smart.SecuritySceneEditActivity;
import com.ixdavo.smarthome.ui.smart.adapter.SecurityDeviceAdapter;
import com.ixdavo.smarthome.ui.smart.viewmodel.SecurityViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.util.DeviceActivityLauncher;
import com.ixdavo.smarthome.widget.popup.PopupList;
import com.google.gson.Gson;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 安防
 */
public class SecurityFragment extends SmartBaseFragment<SecurityFragmentBinding, SecurityViewModel> {

    /**
     * Stays -1 until a zone is selected; the zone popup compares against it to mark the current
     * entry.
     */
    private long zoneId = -1;
    private SecurityDeviceAdapter deviceAdapter;
    /**
     * Refilled in place by loadZones on each resume and read by the zone popup.
     */
    private List<ZoneItemBean> zones = new ArrayList<>();
    /**
     * Null until a resume finds at least one zone; the SyncEvent handler reselects it, and
     * selectZone ignores null.
     */
    private ZoneItemBean currentZone;
    /**
     * Kept so a later sync does not open a second dialog while one is still showing.
     */
    private PromptDialog deletedDevicesDialog;
    /**
     * Set when a scene editor is opened in edit mode; onResume consumes it to decide whether edit
     * mode stays on.
     */
    public boolean sceneEditPending = false;
    /**
     * True while a defend-status query is outstanding; the query callback clears it, and so do
     * onStart, onResume and onStop, so a result that never arrives cannot block later syncs.
     */
    public boolean refreshing = false;

    /**
     * 创建实例
     */
    public static SecurityFragment newInstance() {
        SecurityFragment fragment = new SecurityFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.fragment_security;
    }

    @Override
    public void initView() {
        super.initView();
        refreshing = false;

        binding.setFragment(this);

        deviceAdapter = new SecurityDeviceAdapter();
        binding.recyclerList.setAdapter(deviceAdapter);

        deviceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                DeviceItemBean deviceItemBean = deviceAdapter.getData().get(position);
                // Both the row body, which opens the controller screen, and the row switch are
                // limited to admins; other roles get a toast instead.
                if (id == com.ixdavo.ifationhome.R.id.layout_content) {
                    if (!viewModel.isAdminRole()) {
                        showToast(getString(R.string.toast_sub_account_enable));
                        return;
                    }
                    DeviceActivityLauncher.openSecurityController(getActivity(), deviceItemBean);
                } else if (id == com.ixdavo.ifationhome.R.id.layout_do) {
                    if (!viewModel.isAdminRole()) {
                        showToast(getString(R.string.toast_sub_account_enable));
                        return;
                    }
                    toggleDeviceSwitch(deviceItemBean, position);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();


        // Any sync event re-selects the current zone, which reloads its devices and re-queries
        // their status.
        liveBus.with(SyncEvent.TAG, SyncEvent.class).observe(SecurityFragment.this, ignored -> {
            selectZone(currentZone);
        });

        DeviceMessage.create().register(this, MessageType.TYPE_OF_ALARM, new MessageListener() {
            @Override
            public void onMessage(JSONObject jsonObject) {
                // An alarm report is matched to a row by device number and channel; for example,
                // devNo 3 with devCh 1 matches the first row whose deviceNum is 3 and
                // deviceChannel is 1.
                AlarmMessageBean bean = jsonObject.toJavaObject(AlarmMessageBean.class);
                Logger.error(className + " fang", "received: bean=" + bean);
                if (bean != null) {
                    // The type is converted to a four-digit hex string for isSecurityDevice, while
                    // the 0D03 check below compares the raw integer.
                    String devType = DeviceTypeUtils.toFourDigitHex(bean.getDevType());
                    DeviceItemBean targetDevice = null;
                    for (int idx = 0; idx < deviceAdapter.getData().size(); idx++) {
                        DeviceItemBean device = deviceAdapter.getData().get(idx);
                        if (bean.getDevNo() == device.getDeviceNum() && bean.getDevCh() == device.getDeviceChannel()) {
                            targetDevice = device;
                            break;
                        }
                    }

                    // Only a matched security device whose reported type is 0D03 gets its alarm
                    // flag set from the value's bit 0; other reports are dropped.
                    if (targetDevice != null && DeviceTypeUtils.isSecurityDevice(devType, targetDevice.getDevModleId()) && bean.getDevType() == DeviceTypeUtils.parseHexCode("0D03")) {
                        boolean isAlarm = CommonUtils.isBitSet(bean.getValue(), 0);
                        Logger.error(className + " fang", "received: isAlarm=" + isAlarm);
                        targetDevice.setSecurityAlarm(isAlarm);
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        DeviceMessage.create().register(this, MessageType.TYPE_OF_DEVICE_INFO, new MessageListener() {
            @Override
            public void onMessage(JSONObject jsonObject) {
                handleDeviceInfo(jsonObject, MessageType.TYPE_OF_DEVICE_INFO);
            }
        });

        // A successful defend result triggers a full status re-sync of the shown devices.
        viewModel.defendResult.observe(SecurityFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    syncDeviceStatus();
                }
            }
        });
    }

    /**
     * A 0D00 report re-syncs all rows. Any other report updates at most the first row matching on
     * number, channel and type, where the row's type string is parsed as hex.
     */
    private void handleDeviceInfo(JSONObject jsonObject, MessageType messageType) {
        if (messageType == MessageType.TYPE_OF_DEVICE_INFO) {
            DeviceCallbackBean bean = new Gson().fromJson(jsonObject.toJSONString(), DeviceCallbackBean.class);
            String eventType = bean.getAction();
            int devNo = bean.getDevNo();
            int devCh = bean.getDevCh();
            int devType = bean.getDevType();
            bean.getValue();
            String cmd = bean.getCmd();

            // 0D00 类型上报时重新同步全部设备状态
            if (devType == DeviceTypeUtils.parseHexCode("0D00")) {
                syncDeviceStatus();
                return;
            }

            for (int idx = 0; idx < deviceAdapter.getData().size(); idx++) {
                DeviceItemBean device = deviceAdapter.getItem(idx);
                if (device != null) {
                    int deviceNum = device.getDeviceNum();
                    int deviceChannel = device.getDeviceChannel();
                    int targetType = DeviceTypeUtils.parseHexCode(device.getDeviceType());

                    if (devNo == deviceNum && devCh == deviceChannel && devType == targetType) {
                        // The open state changes only when the action equals ctrlDefCmd and is not
                        // cmtDevInfo, and becomes true only for cmd "on" in any case. Other
                        // matching reports only redraw the row.
                        if (!"cmtDevInfo".equalsIgnoreCase(eventType) && DeviceCommands.ctrlDefCmd.equalsIgnoreCase(eventType)) {
                            device.setOpen("on".equalsIgnoreCase(cmd));
                        }
                        deviceAdapter.notifyItemChanged(idx);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The old open state is copied before the async request, so on acceptance the row flips from
     * the state at tap time even if a device-info report changed it meanwhile. The aggregate
     * defend state is then recomputed from the whole list.
     */
    private void toggleDeviceSwitch(DeviceItemBean deviceItemBean, int idx) {
        DeviceItemBean oldDeviceItemBean = new DeviceItemBean();
        oldDeviceItemBean.setOpen(deviceItemBean.isOpen());
        viewModel.toggleDefend(deviceItemBean).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean accept) {
                if (accept) {
                    deviceItemBean.setOpen(!oldDeviceItemBean.isOpen());
                    deviceAdapter.notifyItemChanged(idx);
                    viewModel.updateAllDefendState(deviceAdapter.getData());
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshing = false;

        // The scene buttons are shown only to admins.
        viewModel.showSceneSwitch.set(viewModel.isAdminRole());
        loadZones();
        // The first zone is re-selected on every resume, so a zone picked from the popup does not
        // persist across resumes.
        if (zones.size() > 0) {
            currentZone = zones.get(0);
            selectZone(currentZone);
        }

        // The device switch needs a bound, online gateway; otherwise sceneItems keeps its previous
        // value.
        viewModel.showDeviceSwitch.set(viewModel.hasGateway() && viewModel.isGatewayOnline());
        if (viewModel.showDeviceSwitch.get()) {
            viewModel.sceneItems = viewModel.getScenes(viewModel.isAdminRole());
        }

        // Edit mode is kept only when returning from an editor opened in edit mode; the flag is
        // consumed here either way.
        if (!sceneEditPending) {
            viewModel.showZoneSwitch.set(false);
        }
        sceneEditPending = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        refreshing = false;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.layout_zone:
                showZonePopup(v);
                break;
            case com.ixdavo.ifationhome.R.id.tv_scene_edit:
                boolean showZone = viewModel.showZoneSwitch.get();
                viewModel.showZoneSwitch.set(!showZone);
                break;
            case com.ixdavo.ifationhome.R.id.ll_scene_defend_off:
                // The argument is an index into viewModel.sceneItems: 0 for defend off, 1 for
                // leave home, 2 for go home and 3 for sleep.
                runSceneMode(0);
                break;
            case com.ixdavo.ifationhome.R.id.ll_scene_leave_home:
                runSceneMode(1);
                break;
            case com.ixdavo.ifationhome.R.id.ll_scene_go_home:
                runSceneMode(2);
                break;
            case com.ixdavo.ifationhome.R.id.ll_scene_sleep:
                runSceneMode(3);
                break;
            case com.ixdavo.ifationhome.R.id.tv_defend_switch:
                // A houseId of zero or below is treated as no gateway bound, and this check runs
                // before the role check.
                if (viewModel.houseId <= 0) {
                    showToast(getString(R.string.toast_please_bind_gateway));
                    return;
                }
                if (!viewModel.isAdminRole()) {
                    showToast(getString(R.string.toast_sub_account_enable));
                    return;
                }
                viewModel.toggleAllDefend();
                break;
        }
    }

    /**
     * Sets zoneId, replaces the rows and shows the zone name with its device count (for example,
     * name "Hall" with 3 devices shows "Hall(3)"), then queries the status of those devices.
     */
    private void selectZone(ZoneItemBean zoneItemBean) {
        if (zoneItemBean == null) {
            return;
        }
        zoneId = zoneItemBean.getZoneId();
        List<DeviceItemBean> devices = viewModel.getDevicesByZone(zoneId);
        deviceAdapter.setList(devices);
        binding.secondText.setText(zoneItemBean.getZoneName() + "(" + devices.size() + ")");

        syncDeviceStatus();
    }

    private void loadZones() {
        // The list is cleared and refilled rather than replaced, so it stays the same object.
        zones.clear();
        zones.addAll(viewModel.getZones());
    }

    /**
     * Does nothing if the dialog is already showing or the list is empty. Otherwise it builds a
     * message of the names in quotes, separated by commas (devices A and B give "A,B"), followed
     * by the deleted-device text.
     */
    private void showDeletedDevicesDialog() {
        if (!(deletedDevicesDialog != null && deletedDevicesDialog.isShowing())) {
            if (viewModel.unarmedDevices != null && viewModel.unarmedDevices.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("\"");
                for (int idx = 0; idx < viewModel.unarmedDevices.size(); idx++) {
                    DeviceItemBean device = viewModel.unarmedDevices.get(idx);
                    if (idx < viewModel.unarmedDevices.size() - 1) {
                        sb.append(device.getDeviceName()).append(",");
                    } else {
                        sb.append(device.getDeviceName()).append("\"");
                    }
                }
                sb.append(getString(R.string.dialog_dev_has_delete));
                deletedDevicesDialog = new PromptDialog(getActivity(), 1).setMessage(sb.toString())
                        .setContentGravity(Gravity.CENTER).setNegativeButton(getString(R.string.dialog_know), new PromptDialog.NegativeListener() {
                            @Override
                            public void onNegativeClick() {

                            }
                        });
                deletedDevicesDialog.show();
            }
        }
    }

    private void showZonePopup(View anchorView) {
        // With one zone or none there is nothing to choose, so no popup appears; the chosen entry
        // becomes currentZone and is selected.
        if (zones.size() > 1) {
            List<PopupBean<ZoneItemBean>> items = new ArrayList<>();
            for (ZoneItemBean zone : zones) {
                items.add(new PopupBean(zone.getZoneName(), zone.getZoneId() == zoneId, zone));
            }
            new PopupList<ZoneItemBean>(getActivity()).setShowArrow(true)
                    .setMatchAnchorWidth(false)
                    .setItems(items)
                    .setOnItemClickListener(new PopupList.OnItemClickListener<ZoneItemBean>() {
                        @Override
                        public void onItemClick(int position, PopupBean<ZoneItemBean> item) {
                            currentZone = item.getData();
                            zoneId = currentZone.getZoneId();
                            selectZone(currentZone);
                        }
                    }).show(anchorView);
        }
    }

    /**
     * Non-admins get a toast, and an index past the end of sceneItems is ignored. In edit mode the
     * editor opens and sceneEditPending is set for onResume. Otherwise the scene runs against the
     * devices currently listed, and the rows redraw on success.
     */
    private void runSceneMode(int whichScene) {
        sceneEditPending = false;
        if (!viewModel.isAdminRole()) {
            showToast(getString(R.string.toast_sub_account_enable));
            return;
        }

        if (viewModel.sceneItems != null && viewModel.sceneItems.size() > whichScene) {
            SceneItemBean sceneItem = viewModel.sceneItems.get(whichScene);
            if (viewModel.showZoneSwitch.get()) {
                sceneEditPending = true;
                SecuritySceneEditActivity.open(getActivity(), sceneItem);
            } else {
                List<DeviceItemBean> scenePrefDevices = deviceAdapter.getData();
                viewModel.executeScene(sceneItem, scenePrefDevices).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean success) {
                        if (success) {
                            deviceAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    private void syncDeviceStatus() {
        // Drops overlapping calls; for example, a sync event that arrives while the resume query
        // is pending does not start a second query.
        if (refreshing) {
            return;
        }
        refreshing = true;
        viewModel.queryDefendStatus(deviceAdapter.getData()).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // The flag is cleared on any result. Only a successful result redraws the rows,
                // updates the aggregate defend state and offers the deleted-device dialog.
                refreshing = false;
                if (result) {
                    deviceAdapter.notifyDataSetChanged();
                    viewModel.updateAllDefendState(deviceAdapter.getData());
                    showDeletedDevicesDialog();
                }
            }
        });
    }
}
