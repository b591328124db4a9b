/*
 * A row view for one panel key that inflates its data-bound layout once and refreshes it on each
 * setBean. setBean works out what the key should show. A linked key is swapped for its linked
 * device, or reset to unbound and saved when that device is missing. A key for which isCode1100
 * holds gets a scene icon. The resolved item is then given to the binding.
 */
package com.ixdavo.smarthome.ui.panel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.binding.LayoutPanelChildBinding;
import com.ixdavo.smarthome.util.DeviceIconUtils;

public class PanelChildView extends LinearLayout {
    private LayoutPanelChildBinding binding;
    private DeviceTypeBean deviceType;

    public PanelChildView(Context context, DeviceTypeBean deviceType) {
        super(context);
        this.deviceType = deviceType;

        initView(context);
    }

    private void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_panel_child, this, true);
    }

    public void setBean(DeviceItemBean item) {
        // The adapter reuses rows, so textView2 is made visible first and each branch below may
        // hide it again for this item.
        binding.textView2.setVisibility(VISIBLE);
        // Only keys whose type passes canMatchDevice against the panel type, and for which
        // isCode1100 does not hold, go through the binding check.
        if (DeviceTypeUtils.canMatchDevice(item.getDeviceType(), deviceType) && !DeviceTypeUtils.isCode1100(item.getDeviceType())) {
            if (item.getLinkageDeviceNum() != 0) {
                // 按联动编号和通道查找已绑定的设备，找不到则重置为未绑定
                DeviceItemBean deviceItem = SmartHomeRepository.newInstance().findDevice(item.getHouseId(), item.getLinkageDeviceNum(), item.getLinkageDeviceChannel(), -1);
                if (deviceItem != null) {
                    // The displayed item becomes the linked device, so the name and icon below
                    // come from that device rather than from the key.
                    item = deviceItem;
                } else {
                    // These setters change the key object held in the adapter's list.
                    // updateDeviceIfExists then writes the reset linkage number 0 and channel 0xff
                    // back to the repository.
                    item.setDeviceName(getContext().getString(com.ixdavo.lib.bean.R.string.device_un_bind));
                    item.setLinkageDeviceNum(0);
                    item.setLinkageDeviceChannel(0xff);
                    SmartHomeRepository.newInstance().updateDeviceIfExists(item);
                    binding.textView2.setVisibility(GONE);
                }
            } else {
                // Unlinked keys of isCode0800Group or isCode0700 types keep their own name and
                // textView2. All other unlinked keys are labelled unbound for display only, and
                // nothing is saved.
                if (!DeviceTypeUtils.isCode0800Group(item.getDeviceType()) && !DeviceTypeUtils.isCode0700(item.getDeviceType())) {
                    item.setDeviceName(getContext().getString(com.ixdavo.lib.bean.R.string.device_un_bind));
                    binding.textView2.setVisibility(GONE);
                }
            }
        }

        int imageId;
        if (DeviceTypeUtils.isCode1100(item.getDeviceType())) {
            binding.textView2.setVisibility(GONE);
            imageId = com.ixdavo.lib.bean.R.mipmap.icon_scene;
        } else {
            imageId = DeviceIconUtils.getDeviceIconForModel(item.getDeviceType(), false, item.getDevModleId());
        }

        binding.imageView2.setImageResource(imageId);
        // imageView1 is hidden in every case, whatever the key type.
        binding.imageView1.setVisibility(GONE);
        binding.setItem(item);
    }
}
