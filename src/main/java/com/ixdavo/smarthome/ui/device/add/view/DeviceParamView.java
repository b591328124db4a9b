/*
 * Swipe-menu row for a generic device being added, showing its icon, editable name, floor-zone
 * location and, for testable types, a power switch. Toggling the switch goes through sendPower in
 * the base class, which picks the message for the device family. Tapping the content opens the
 * zone picker without panel events. Both flags are fixed in the constructor, and bindView hides
 * the timer text and switch when the type cannot be tested.
 */
package com.ixdavo.smarthome.ui.device.add.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.smarthome.binding.SwipeMenuItemBinding;
import com.ixdavo.smarthome.ui.device.add.view.base.BaseZoneParamView;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.SwitchButton;

public class DeviceParamView extends BaseZoneParamView {
    public SwipeMenuItemBinding binding;
    /**
     * True only when the type bean's isCanTest value is exactly 1.
     */
    private boolean canTest;
    private boolean leftSwipeEnabled;

    public DeviceParamView(Context context, DeviceTypeBean deviceTypeBean) {
        // Defaults to left swipe being disabled.
        this(context, deviceTypeBean, false);
    }

    public DeviceParamView(Context context, DeviceTypeBean deviceTypeBean, boolean leftSwipeEnabled) {
        super(context);
        this.canTest = deviceTypeBean.getIsCanTest() == 1;
        // Assigned before initView because initView reads it to configure the swipe layout.
        this.leftSwipeEnabled = leftSwipeEnabled;
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_item_device_param, this, true);
        binding.contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showZoneDialog(false);
            }
        });

        binding.enableSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                // Uses whichever item setData last bound; the switch state is sent as on or off.
                sendPower(isChecked, deviceItem);
            }
        });

        binding.swipeLayout.setCanLeftSwipe(leftSwipeEnabled);
    }

    @Override
    protected void setZoneText(String text) {
        binding.locationText.setText(text);
    }

    @Override
    protected void bindView() {
        int resId = DeviceIconUtils.getDeviceIconForModel(deviceItem.getDeviceType(), false,deviceItem.getDevModleId());
        binding.deleteIcon.setImageResource(resId);
        binding.nameInput.setText(deviceItem.getDeviceName());

        // canTest never changes for an instance and nothing shows these views again, so they stay
        // hidden for the view's lifetime.
        if (!canTest) {
            binding.timeText.setVisibility(GONE);
            binding.enableSwitch.setVisibility(GONE);
        }
        updateZoneText();
    }

    @Override
    protected String getName() {
        return binding.nameInput.getText().toString().trim();
    }

    @Override
    protected String getZone() {
        return binding.locationText.getText().toString().trim();
    }
}
