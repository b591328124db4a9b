/*
 * Shows one gateway-reported device per row with its icon, group index, name, number_channel pair
 * and a saved or unsaved label; the context is kept only to resolve those two labels.
 */
package com.ixdavo.smarthome.ui.setting.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.gwresponse.DeviceListResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;

public class SyncDeviceAdapter extends SimpleItemAdapter<DeviceListResponse.DevInfo> {

    private Context context;

    public SyncDeviceAdapter(Context context) {
        super(R.layout.item_recycler_view_sync_device);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, DeviceListResponse.DevInfo model) {
        // The numeric device type is turned into its four-digit hex code, the form the icon lookup
        // takes together with the model id.
        holder.setImageResource(R.id.iv_device,
                DeviceIconUtils.getDeviceIconForModel(DeviceTypeUtils.toFourDigitHex(model.getDevType()), false, model.getDevModleId()));

        // The index is set per device number when the view model publishes the list, so rows that
        // share a number show the same value, such as (2).
        holder.setText(R.id.tv_index, "(" + model.getIndex() + ")");
        holder.setText(R.id.tv_device_name, model.getDeviceName());
        // Shown as number_channel, so device 12 on channel 3 reads 12_3.
        holder.setText(R.id.tv_device_info, model.getDevNo() + "_" + model.getDevCh());
        holder.setText(R.id.tv_state, model.isSave() ? context.getString(com.ixdavo.lib.bean.R.string.setting_saved) : context.getString(com.ixdavo.lib.bean.R.string.setting_un_save));
    }
}
