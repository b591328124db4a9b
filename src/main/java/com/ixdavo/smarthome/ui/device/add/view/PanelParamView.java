/*
 * Row for a panel device being added, showing an icon, the editable name and the floor-zone value.
 * Unlike the other zone rows, it opens the picker with isPanel true, so each confirmed pick also
 * posts a ScheduleEvent with the chosen floor and zone. The setData override only delegates, so
 * the base class still stores the item and calls bindView.
 */
package com.ixdavo.smarthome.ui.device.add.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.ZoneEditBinding;
import com.ixdavo.smarthome.ui.device.add.view.base.BaseZoneParamView;
import com.ixdavo.smarthome.util.DeviceIconUtils;

public class PanelParamView extends BaseZoneParamView {
    private ZoneEditBinding binding;

    public PanelParamView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_item_panel_param, this, true);
        binding.zoneLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // True makes the picker post the schedule event on the LiveBus after a selection.
                showZoneDialog(true);
            }
        });
    }

    @Override
    protected void setZoneText(String text) {
        binding.zoneValue.setText(text);
    }

    @Override
    protected void bindView() {
        int resId = DeviceIconUtils.getPanelIcon(deviceItem.getDeviceType(), false);
        if(resId==0){//未找到指定的图标.则根据modle-id查找设备通用图标
            resId= DeviceIconUtils.getDeviceIconForModel(deviceItem.getDeviceType(), false,deviceItem.getDevModleId());
        }
        binding.arrowIcon.setImageResource(resId);
        binding.nameEdit.setText(deviceItem.getDeviceName());
        // Called after the icon and name are set, so the item has a floor and zone before the
        // label is built.
        updateZoneText();
    }

    @Override
    protected String getName() {
        return binding.nameEdit.getText().toString().trim();
    }

    @Override
    protected String getZone() {
        return binding.zoneValue.getText().toString().trim();
    }

    @Override
    public void setData(DeviceItemBean deviceItem) {
        super.setData(deviceItem);
    }
}
