/*
 * Manages which devices are linked to a target device passed in the intent, using view-model
 * lists. bindableDevices fills the upper list and otherDevices the lower one. selectedDevices
 * holds the links present after the last load, candidateDevices holds picks not yet bound, and
 * pendingNames holds the type filters for the picker. The confirm button opens
 * SelectDeviceActivity, whose result arrives on liveBus and rebuilds otherDevices. The title menu
 * binds the candidates and reloads. Each reload writes otherDevices into the target's
 * extra-attribute JSON, records it and posts a DeviceItemPositionEvent with the list index.
 * Removing a row either unlinks an existing link through the view model or just drops a pending
 * pick.
 */
package com.ixdavo.smarthome.ui.device.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceLinkExtraBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.BindDeviceListBinding;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemPositionEvent;
import com.ixdavo.smarthome.compoment.bus.event.DeviceListEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.add.viewmodel.BindDeviceListViewModel;
import com.ixdavo.smarthome.ui.device.common.SelectDeviceActivity;
import com.ixdavo.smarthome.ui.device.common.adapter.DeviceListAdapter;
import com.ixdavo.smarthome.ui.device.common.listener.OnDeviceItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceListActivity extends SmartBaseActivity<BindDeviceListBinding, BindDeviceListViewModel> {

    private DeviceListAdapter boundAdapter;
    private DeviceListAdapter unbindAdapter;
    /**
     * Position of the target in the caller's list, taken from KEY_INDEX (0 when absent) and sent
     * with every DeviceItemPositionEvent.
     */
    private int deviceIndex;

    public static void open(Context context, DeviceItemBean item) {
        Intent intent = new Intent(context, BindDeviceListActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        context.startActivity(intent);
    }

    public static void open(Context context, DeviceItemBean item, int index) {
        Intent intent = new Intent(context, BindDeviceListActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        intent.putExtra("KEY_INDEX", index);
        context.startActivity(intent);
    }

    public static void open(Context context, DeviceItemBean item, int index, List<String> deviceTypes) {
        Intent intent = new Intent(context, BindDeviceListActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        intent.putExtra("KEY_INDEX", index);
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putStringArrayListExtra("KEY_DEVICE_TYPE", (ArrayList<String>) deviceTypes);
        context.startActivity(intent);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.submit, getString(R.string.bind)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindAdapter.notifyDataSetChanged();
                // An empty lower list means there is nothing to bind; otherwise the pending
                // candidates are sent.
                if (viewModel.otherDevices.size() == 0) {
                    return;
                }
                viewModel.bindDevices(viewModel.candidateDevices).observe(BindDeviceListActivity.this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean success) {
                        // The lists are reloaded whatever the outcome, so the screen reflects the
                        // server's state after the attempt.
                        refreshDeviceLists();
                    }
                });
            }
        });
    }

    /**
     * 加载设备列表
     */
    private void refreshDeviceLists() {
        viewModel.loadBindList().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Both adapters receive the view model's lists by reference, which is why later
                // in-place changes to otherDevices only need notifyDataSetChanged.
                boundAdapter.setList(viewModel.bindableDevices);
                unbindAdapter.setList(viewModel.otherDevices);
                // After a load, everything shown in the lower list counts as already linked and no
                // picks are pending; selectedDevices becomes that snapshot and candidateDevices is
                // emptied.
                viewModel.selectedDevices.clear();
                viewModel.candidateDevices.clear();
                if (viewModel.otherDevices != null) {
                    viewModel.selectedDevices.addAll(viewModel.otherDevices);
                }
                // The target's stored links are rewritten on every load, so they mirror exactly
                // what the server just returned.
                saveLinkedDevices(viewModel.targetDevice, viewModel.selectedDevices);
            }
        });
    }

    /**
     * 保存绑定设备
     */
    private void saveLinkedDevices(DeviceItemBean targetDevice, List<DeviceItemBean> linkedDevices) {
        List<DeviceLinkExtraBean> deviceLinkExtraList = new ArrayList<>();
        for (DeviceItemBean temp : linkedDevices) {
            deviceLinkExtraList.add(new DeviceLinkExtraBean(temp.getDeviceNum(), temp.getDeviceChannel()));
        }
        // Serialising and reparsing turns the bean list into a fastjson JSONArray; two linked
        // devices become an array of two objects, each carrying a device number and channel.
        JSONArray deviceLink = JSON.parseArray(JSON.toJSONString(deviceLinkExtraList));
        // Other keys of the existing attribute JSON are kept and only deviceLinkExtraList is
        // replaced; when parsing yields null, a new object is started.
        JSONObject extraAttr = JSON.parseObject(targetDevice.getExtraAttributesJson());
        if (extraAttr == null) {
            extraAttr = new JSONObject();
        }
        extraAttr.put("deviceLinkExtraList", deviceLink);
        targetDevice.setExtraAttributesJson(extraAttr.toString());
        viewModel.recordBindDevice(targetDevice);
        liveBus.post(DeviceItemPositionEvent.TAG, new DeviceItemPositionEvent(deviceIndex, targetDevice));
    }

    /**
     * Removes one link from the device's stored attributes, records the device and posts its
     * updated position event, mirroring saveLinkedDevices.
     */
    private void removeLinkedDevice(DeviceItemBean deviceItem, int deviceNum, int deviceChannel) {
        ExtraAttributeBean extraAttr = deviceItem.getExtraAttribute();
        if (extraAttr != null) {
            List<DeviceLinkExtraBean> newLinkedDevices = new ArrayList<>();
            List<DeviceLinkExtraBean> linkedDevices = extraAttr.getDeviceLinkExtraList();
            for (DeviceLinkExtraBean temp : linkedDevices) {
                // An entry is dropped only when both number and channel match. Example: removing
                // number 12 channel 1 keeps number 12 channel 2.
                if (temp.getLinkageDeviceNum() != deviceNum || temp.getLinkageDeviceChannel() != deviceChannel) {
                    newLinkedDevices.add(temp);
                }
            }

            JSONObject extraAttrJson = JSON.parseObject(deviceItem.getExtraAttributesJson());
            if (extraAttrJson == null) {
                extraAttrJson = new JSONObject();
            }
            extraAttrJson.put("deviceLinkExtraList", JSON.parseArray(JSON.toJSONString(newLinkedDevices)));
            deviceItem.setExtraAttributesJson(extraAttrJson.toString());
            viewModel.recordBindDevice(deviceItem);
            liveBus.post(DeviceItemPositionEvent.TAG, new DeviceItemPositionEvent(deviceIndex, deviceItem));
        }
    }

    /**
     * 解除绑定
     */
    private void unbindDevice(final int position) {
        final DeviceItemBean item = unbindAdapter.getItem(position);
        // Only devices present in selectedDevices are linked on the server, so they need a remote
        // call; anything else is a pending pick held only in memory.
        if (viewModel.selectedDevices.contains(item)) {
            viewModel.bindToTarget(item).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean success) {
                    if (success) {
                        // Local lists and the stored link change only after a successful call, so
                        // a failure leaves the row in place.
                        viewModel.otherDevices.remove(item);
                        viewModel.selectedDevices.remove(item);
                        unbindAdapter.notifyDataSetChanged();
                        removeLinkedDevice(viewModel.targetDevice, item.getDeviceNum(), item.getDeviceChannel());
                    }
                }
            });
        } else {
            // Removal by position relies on the adapter showing otherDevices in the same order.
            viewModel.otherDevices.remove(position);
            unbindAdapter.notifyDataSetChanged();
            // The item is also dropped from the candidates so the next bind does not send it.
            viewModel.candidateDevices.remove(item);
        }
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        //获取传过来的设备类型集合
        List<String> deviceTypeList = getIntent().getStringArrayListExtra("KEY_DEVICE_TYPE");
        viewModel.targetDevice = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        deviceIndex = getIntent().getIntExtra("KEY_INDEX", 0);

        if (deviceTypeList != null && deviceTypeList.size() > 0) {
            // Types passed by the caller become filters for the device picker.
            viewModel.pendingNames.addAll(deviceTypeList);
        }

        if (viewModel.targetDevice != null) {
            // For targets whose type passes isPrefix46, "0501" is added to the picker filters as
            // well.
            if (DeviceTypeUtils.isPrefix46(viewModel.targetDevice.getDeviceType())) {
                viewModel.pendingNames.add("0501");
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
        boundAdapter = new DeviceListAdapter(true, false);
        // The fourth argument is the unbind label, and taps on it arrive as onItemSettingsClick
        // below.
        unbindAdapter = new DeviceListAdapter(false, false, true, getString(R.string.unbind));
        binding.groupList.setAdapter(boundAdapter);
        binding.deviceList.setAdapter(unbindAdapter);
        unbindAdapter.setOnItemClickListener(new OnDeviceItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemSettingsClick(View view, int position) {
                unbindDevice(position);
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's choice does not come back as an activity result; it is delivered
                // through liveBus and handled in initData.
                SelectDeviceActivity.open(BindDeviceListActivity.this,
                        viewModel.candidateDevices,
                        viewModel.selectedDevices,
                        viewModel.pendingNames,
                        true,
                        false,
                        false,
                        8,
                        viewModel.targetDevice,
                        0);
            }
        });
        // The first load runs only after both adapters exist, because its callback fills them.
        refreshDeviceLists();
    }

    @Override
    public void initData() {
        super.initData();
        // Builds the lower list as existing links followed by the new picks. Example: two linked
        // devices and three picks give five rows, and hasOtherDevices becomes true.
        SelectDeviceActivity.observeSelectEvent(liveBus).observe(this, new Observer<DeviceListEvent>() {
            @Override
            public void onChanged(DeviceListEvent event) {
                // The event's list is stored by reference as the new candidate set, replacing any
                // earlier picks instead of adding to them.
                viewModel.candidateDevices = event.getDeviceItems();
                viewModel.otherDevices.clear();
                viewModel.otherDevices.addAll(viewModel.selectedDevices);
                if (viewModel.candidateDevices != null) {
                    viewModel.otherDevices.addAll(viewModel.candidateDevices);
                }
                viewModel.hasOtherDevices.set(viewModel.otherDevices.size() > 0);
                unbindAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_bind_device_list;
    }
}
