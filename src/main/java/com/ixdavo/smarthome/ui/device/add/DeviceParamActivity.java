/*
 * Collects, checks and saves the parameters of a device that has just joined the network.
 * initHelpers reads the device type, join result, optional bus, optional existing item and the
 * modify flag from the intent. rebuildParamViews turns the join result into an optional panel view
 * plus one parameter view per channel, all held in panelViews and shown in rootLayout. Bus events
 * from other screens then fill views by index, swap the join result and rebuild, or set the device
 * code. submit gathers each view's data, stamps codes, fills floor and zone from the panel, saves
 * through the view model and opens the completion screen, while finish stays blocked until
 * canFinish is set.
 */
package com.ixdavo.smarthome.ui.device.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.util.ToastUtils;

import com.ixdavo.lib.bean.BusBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.DeviceParamBinding;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemIndexEvent;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemPositionEvent;
import com.ixdavo.smarthome.compoment.bus.event.PermitJoinEvent;
import com.ixdavo.smarthome.compoment.bus.event.Set485InfoEvent;
import com.ixdavo.smarthome.compoment.bus.event.SceneItemEvent;
import com.ixdavo.smarthome.repository.bean.builder.DeviceItemBeanBuilder;
import com.ixdavo.smarthome.ui.device.add.view.BindDeviceParamView;
import com.ixdavo.smarthome.ui.device.add.view.DeviceParamView;
import com.ixdavo.smarthome.ui.device.add.view.PanelParamView;
import com.ixdavo.smarthome.ui.device.add.view.SceneDeviceParamView;
import com.ixdavo.smarthome.ui.device.add.view.base.BaseParamView;
import com.ixdavo.smarthome.ui.device.add.viewmodel.DeviceParamViewModel;
import com.ixdavo.smarthome.ui.device.base.ParamViewProducerActivity;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceParamActivity extends ParamViewProducerActivity<DeviceParamBinding, DeviceParamViewModel> {
    private DeviceTypeBean deviceType;
    private PermitJoinResultBean permitJoinResult;
    private BusBean busBean;
    private DeviceItemBean deviceItem;
    /**
     * Stays 0 until a Set485InfoEvent arrives, and is then stamped onto every non-panel device at
     * submit.
     */
    private int deviceCode;
    private Set485InfoEvent set485Info;
    /**
     * finish() only really closes the screen once this is true, which happens in submit or in the
     * save dialog's negative action.
     */
    private boolean canFinish = false;
    /**
     * Set from the device type's getCanMatch() == 1; when true each channel is built as a bindable
     * device and a view without data is skipped at submit.
     */
    private boolean canMatch;

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * Only this overload sets the custom-group flag, which initHelpers stores in isModifyMode; the
     * other overloads leave it false.
     */
    public static void open(Context context, DeviceTypeBean _deviceType, PermitJoinResultBean _permitJoinResult, boolean isCustomGroup) {
        Intent intent = new Intent(context, DeviceParamActivity.class);
        intent.putExtra("KEY_DEVICE_TYPE_BEAN", _deviceType);
        intent.putExtra("KEY_DEVICE_INFO", _permitJoinResult);
        intent.putExtra("KEY_IS_CUSTOM_GROUP", isCustomGroup);
        context.startActivity(intent);
    }

    /**
     * Passing a bus makes initView show secondText whatever the match type is.
     */
    public static void open(Context context, DeviceTypeBean _deviceType, PermitJoinResultBean _permitJoinResult, BusBean _busBean) {
        Intent intent = new Intent(context, DeviceParamActivity.class);
        intent.putExtra("KEY_DEVICE_TYPE_BEAN", _deviceType);
        intent.putExtra("KEY_DEVICE_INFO", _permitJoinResult);
        intent.putExtra("KEY_BUS_BEAN", _busBean);
        context.startActivity(intent);
    }

    /**
     * Passing an existing item makes rebuildParamViews reuse its uid rather than building a new
     * panel item.
     */
    public static void open(Context context, DeviceTypeBean _deviceType, PermitJoinResultBean _permitJoinResult, BusBean _busBean,
            DeviceItemBean _deviceItem) {
        Intent intent = new Intent(context, DeviceParamActivity.class);
        intent.putExtra("KEY_DEVICE_TYPE_BEAN", _deviceType);
        intent.putExtra("KEY_DEVICE_INFO", _permitJoinResult);
        intent.putExtra("KEY_BUS_BEAN", _busBean);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", _deviceItem);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Back or close without submitting leads to the save prompt instead of leaving.
        if (canFinish) {
            super.finish();
        } else {
            showSaveConfirm();
        }
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_device_param;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        deviceType = getIntent().getParcelableExtra("KEY_DEVICE_TYPE_BEAN");
        permitJoinResult = getIntent().getParcelableExtra("KEY_DEVICE_INFO");
        busBean = getIntent().getParcelableExtra("KEY_BUS_BEAN");
        deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        isModifyMode = getIntent().getBooleanExtra("KEY_IS_CUSTOM_GROUP", false);
        // deviceType is dereferenced here, so every caller must supply KEY_DEVICE_TYPE_BEAN.
        canMatch = (deviceType.getCanMatch() == 1);
    }

    @Override
    public void initView() {
        super.initView();

        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.submit, getString(com.ixdavo.lib.bean.R.string.submit)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Both texts start hidden; firstText visibility later decides whether submit numbers the
        // device codes one after another.
        binding.firstText.setVisibility(View.GONE);
        binding.secondText.setVisibility(View.GONE);
        if (busBean != null) {
            binding.secondText.setVisibility(View.VISIBLE);
        } else if (deviceType.getDeviceMatchType() == DeviceTypeBean.MatchType.TYPE_OF_485.ordinal()) {
            binding.secondText.setVisibility(View.VISIBLE);
            String currentType = deviceType.getDeviceType();
            // Among 485 types, only those with the 41 prefix other than "4100" show firstText.
            if (DeviceTypeUtils.isPrefix41(currentType) && !currentType.equals("4100")) {
                binding.firstText.setVisibility(View.VISIBLE);
            }
        }

        rebuildParamViews();
    }

    @Override
    public void initData() {
        super.initData();

        liveBus.with(DeviceItemPositionEvent.TAG, DeviceItemPositionEvent.class).observe(this, new Observer<DeviceItemPositionEvent>() {
            @Override
            public void onChanged(DeviceItemPositionEvent deviceItemPositionEvent) {
                // The event position must refer to a BindDeviceParamView in deviceParamViews,
                // otherwise the cast throws.
                BindDeviceParamView deviceParamView = (BindDeviceParamView) deviceParamViews.get(deviceItemPositionEvent.getPosition());
                deviceParamView.setData(deviceItemPositionEvent.getDeviceItem());
            }
        });

        liveBus.with(DeviceItemIndexEvent.TAG, DeviceItemIndexEvent.class).observe(this, new Observer<DeviceItemIndexEvent>() {
            @Override
            public void onChanged(DeviceItemIndexEvent deviceItemIndexEvent) {
                BindDeviceParamView deviceParamView = (BindDeviceParamView) deviceParamViews.get(deviceItemIndexEvent.getIndex());
                deviceParamView.bindDevice(deviceItemIndexEvent.getDeviceItem());
            }
        });

        liveBus.with(SceneItemEvent.TAG, SceneItemEvent.class).observe(this, new Observer<SceneItemEvent>() {
            @Override
            public void onChanged(SceneItemEvent sceneItemEvent) {
                // The index must refer to a SceneDeviceParamView, for the same reason as the casts
                // above.
                SceneDeviceParamView deviceParamView = (SceneDeviceParamView) deviceParamViews.get(sceneItemEvent.getIndex());
                deviceParamView.bindScene(sceneItemEvent.getSceneItem());
            }
        });

        liveBus.with(PermitJoinEvent.TAG, PermitJoinEvent.class).observe(this, new Observer<PermitJoinEvent>() {
            @Override
            public void onChanged(PermitJoinEvent permitJoinEvent) {
                // A new join result replaces the old one and all views are rebuilt, so values
                // typed into the old views are dropped.
                permitJoinResult = permitJoinEvent.getPermitJoinResult();
                rebuildParamViews();
            }
        });

        liveBus.with(Set485InfoEvent.TAG, Set485InfoEvent.class).observe(this, new Observer<Set485InfoEvent>() {
            @Override
            public void onChanged(Set485InfoEvent set485InfoEvent) {
                set485Info = set485InfoEvent;
                // The low code is the default; when there are channels, the first channel's type
                // decides whether the high code is merged in.
                deviceCode = set485InfoEvent.getLowCode();
                // Assumes permitJoinResult is already set when this event arrives.
                List<PermitJoinResultBean.ChannelBean> list = permitJoinResult.getChList();
                if (list != null && list.size() > 0) {
                    int devType = list.get(0).getDevType();
                    deviceCode = mergeDeviceCode(set485InfoEvent.getLowCode(), set485InfoEvent.getHighCode(), devType);
                }
            }
        });
    }

    private void rebuildParamViews() {
        // Without channels nothing is cleared, so the previous views stay on screen.
        if (permitJoinResult == null || permitJoinResult.getChList() == null) {
            return;
        }

        deviceParamViews.clear();
        panelViews.clear();

        String uniqueUid;
        // The panel item is built only once; later rebuilds reuse it and its uid.
        if (deviceItem != null) {
            uniqueUid = deviceItem.getDeviceUid();
        } else {
            uniqueUid = CommonUtils.generateUuid();
            deviceItem =  DeviceItemBeanBuilder.buildPanel(this, uniqueUid, permitJoinResult, deviceType);
        }
        // Returns whether a panel view was added; if not, deviceItem and the uid are cleared so
        // channel devices get no parent uid and a later rebuild builds a fresh panel item.
        boolean isPanel = addPanelParamView(deviceItem);
        addTestTipView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetDeviceTypeActivity.open(DeviceParamActivity.this, viewModel.addCurtainChannels(permitJoinResult));
            }
        });

        if (!isPanel) {
            deviceItem = null;
            uniqueUid = "";
        }

        // Multi-channel devices drop the channels whose type is excluded
        if (permitJoinResult.getChList().size() > 1) {
            // Removal goes through the iterator so the list can be changed while it is walked; a
            // single-channel device is never filtered.
            Iterator<PermitJoinResultBean.ChannelBean> iterator = permitJoinResult.getChList().iterator();
            while (iterator.hasNext()) {
                PermitJoinResultBean.ChannelBean ch = iterator.next();
                String hexType = DeviceTypeUtils.toFourDigitHex(ch.getDevType());
                if (DeviceTypeUtils.isCode0600Group(hexType)) {
                    iterator.remove();
                }
            }
        }

        // Each channel gets its own uuid, and i is passed as the view index that the bus events
        // later use.
        for (int i = 0; i < permitJoinResult.getChList().size(); i++) {
            String deviceUid = CommonUtils.generateUuid();
            PermitJoinResultBean.ChannelBean channel = permitJoinResult.getChList().get(i);
            DeviceItemBean item;
            if (isModifyMode) {
                item = DeviceItemBeanBuilder.buildCustomDevice(this, uniqueUid, deviceUid, permitJoinResult, channel, deviceType);
            } else if (!canMatch) {
                // Offset -1 means a single channel; with several channels the channel's own devCh
                // number is used.
                int offset = -1;
                if (permitJoinResult.getChList().size() > 1) {
                    offset = channel.getDevCh();
                }
                item = DeviceItemBeanBuilder.buildDevice(this, uniqueUid, deviceUid, permitJoinResult, channel, deviceType, offset);
            } else {
                item = DeviceItemBeanBuilder.buildBindDevice(this, uniqueUid, deviceUid, permitJoinResult, channel);
            }
            addDeviceParamView(item, deviceType, i);
        }

        // Panel and tip views come first in panelViews, then the channel views, and rootLayout is
        // refilled in that order.
        panelViews.addAll(deviceParamViews);
        binding.rootLayout.removeAllViews();
        for (View view : panelViews) binding.rootLayout.addView(view);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.tv_add_485_air:
                addDeviceView();
                break;
            case com.ixdavo.ifationhome.R.id.tv_param_set:
                // The current set485Info is passed on so the settings screen starts from it; the
                // result returns as a Set485InfoEvent.
                Set485InfoActivity.open(this, permitJoinResult, busBean, set485Info);
                break;
        }
    }

    // Adds a removable parameter view copied from the first parameter view
    private void addDeviceView() {
        // The template is the first BaseParamView, which is the panel view when one was added.
        View addView = null;
        for (View view : panelViews) {
            if (view instanceof BaseParamView) {
                addView = view;
                break;
            }
        }
        if (addView == null) return;

        DeviceParamView paramView = new DeviceParamView(this, deviceType, true);
        paramView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        DeviceItemBean bean = ((BaseParamView) addView).getData().clone();
        bean.setDeviceUid(CommonUtils.generateUuid());
        String deviceName = bean.getDeviceName();
        // The suffix is the number of views minus one, for example three views turn "Air" into
        // "Air2".
        bean.setDeviceName(deviceName + (panelViews.size() - 1));
        paramView.setData(bean);

        paramView.binding.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing from both the list and the layout keeps the copy out of what submit
                // collects.
                panelViews.remove(paramView);
                binding.rootLayout.removeView(paramView);
            }
        });

        panelViews.add(paramView);
        binding.rootLayout.addView(paramView);
    }

    // For 4100 devices the code joins the low byte with the high byte
    private int mergeDeviceCode(int lowByte, int highByte, int value) {
        // Example for a "4100" type: low 0x1234 masks to 0x34, high 2 shifts to 0x200, giving
        // 0x234 (564); any other type returns lowByte unchanged.
        int deviceCode = lowByte;
        if ("4100".equals(DeviceTypeUtils.toFourDigitHex(value))) {
            int low = lowByte & 0xFF;
            int high = highByte << 8;
            deviceCode = low | high;
        }
        return deviceCode;
    }

    private void submit() {
        List<DeviceItemBean> devices = new ArrayList<>();
        DeviceItemBean panel = null;

        // The panel's data is kept apart and does not receive deviceCode here, but it is still
        // added to the saved list.
        for (View view : panelViews) {
            if (view instanceof BaseParamView) {
                DeviceItemBean data = ((BaseParamView) view).getData();
                if (data != null) {
                    devices.add(data);
                    if (view instanceof PanelParamView) {
                        panel = data;
                    } else {
                        data.setDeviceCode(deviceCode);
                    }
                } else {
                    // A view with no data ends submit silently in modify mode unless it is a bind
                    // view, and always when the type cannot match; in match mode such views are
                    // skipped.
                    if (isModifyMode && !(view instanceof BindDeviceParamView)) return;
                    if (!canMatch) return;
                }
            }
        }

        List<String> nameList = new ArrayList<>();
        int startCode = deviceCode;
        for (DeviceItemBean bean : devices) {
            // Duplicate names stop the submit with a toast before anything is saved.
            if (nameList.contains(bean.getDeviceName())) {
                ToastUtils.showShort(com.ixdavo.lib.bean.R.string.device_add_device_name_hint);
                return;
            }
            nameList.add(bean.getDeviceName());
            // When firstText is shown, codes are numbered from deviceCode in list order, panel
            // included, for example 10 gives 10, 11 and 12 for three devices.
            if (binding.firstText.getVisibility() == View.VISIBLE) {
                bean.setDeviceCode(startCode);
                startCode++;
            }
        }
        nameList.clear();

        if (panel != null) {
            for (DeviceItemBean bean : devices) {
                // A device missing either floor or zone takes all four values from the panel,
                // overwriting the one that was set.
                if (bean.getFloorId() == 0 || bean.getZoneId() == 0) {
                    bean.setFloorId(panel.getFloorId());
                    bean.setFloorName(panel.getFloorName());
                    bean.setZoneId(panel.getZoneId());
                    bean.setZoneName(panel.getZoneName());
                }
            }
        }

        viewModel.saveDevices(devices);

        // canFinish must be set first, or finish would open the save prompt again.
        canFinish = true;
        finish();

        if (panel == null) {
            // Without a panel, the first collected device is shown, if any was collected.
            if (!devices.isEmpty()) AddCompleteActivity.open(this, false, devices.get(0));
        } else {
            // With a panel, the completion screen shows the panel rather than a channel device.
            AddCompleteActivity.open(this, true, panel);
        }
    }

    private void showSaveConfirm() {
        new PromptDialog(this).setMessage(getString(com.ixdavo.lib.bean.R.string.device_add_save_tip)).setNegativeListener(new PromptDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                // The negative action only allows a later finish and calls permitJoin with the
                // device number; it does not close the screen itself.
                canFinish = true;
                viewModel.permitJoin(permitJoinResult.getDevNo());
            }
        }).show();
    }
}
