/*
 * Shows one curtain device in the add-device list with an editable name and a floor-zone hint, and
 * lets the user test the curtain by tapping one of three icons. Each icon clears the selection on
 * all three, marks itself selected, and sends a text command built from the item's type, number
 * and channel. Tapping the root opens the zone picker without panel events. The base class calls
 * bindView after setData; getName and getZone read the trimmed text back for validation.
 */
package com.ixdavo.smarthome.ui.device.add.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.binding.DeviceAddBinding;
import com.ixdavo.smarthome.ui.device.add.view.base.BaseZoneParamView;

public class CurtainDeviceParamView extends BaseZoneParamView {
    private DeviceAddBinding binding;

    public CurtainDeviceParamView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_item_curtain_device_param, this, true);
        binding.layoutRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false means a confirmed pick only updates the item and label, and posts
                // no schedule event.
                showZoneDialog(false);
            }
        });
        // Mapping: the second icon sends "on", the third "stop" and the first "off".
        binding.ivSelectSecond.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all three first keeps at most one icon selected at a time.
                resetSelection();
                v.setSelected(true);
                sendCommand("on");
            }
        });

        binding.ivSelectThird.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection();
                v.setSelected(true);
                sendCommand("stop");
            }
        });

        binding.ivSelectFirst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection();
                v.setSelected(true);
                sendCommand("off");
            }
        });
    }

    /**
     * Needs deviceItem from setData, so icon taps only work once an item is bound; the null
     * callback means the outcome is not observed here.
     */
    private void sendCommand(String command) {
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        int deviceNum = deviceItem.getDeviceNum();
        int deviceChannel = deviceItem.getDeviceChannel();

        DeviceMessage.create().controlDeviceCommand(this, deviceType, deviceNum, deviceChannel, command, null);
    }

    private void resetSelection() {
        binding.ivSelectSecond.setSelected(false);
        binding.ivSelectThird.setSelected(false);
        binding.ivSelectFirst.setSelected(false);
    }

    @Override
    protected void setZoneText(String text) {
        binding.tvHint.setText(text);
    }

    @Override
    protected void bindView() {
        binding.etKeyword.setText(deviceItem.getDeviceName());
        updateZoneText();
    }

    @Override
    protected String getName() {
        return binding.etKeyword.getText().toString().trim();
    }

    @Override
    protected String getZone() {
        return binding.tvHint.getText().toString().trim();
    }
}
