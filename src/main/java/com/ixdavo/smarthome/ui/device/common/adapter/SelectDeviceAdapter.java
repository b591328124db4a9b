/*
 * Binds device rows for a selection list, showing the model-specific icon, the name, the floor and
 * zone, and a check mark. The check mark follows each item's isSelected flag. The constructor flag
 * picks one of two row layouts, and the binding is the same for both.
 */
package com.ixdavo.smarthome.ui.device.common.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.SelectImageView;

public class SelectDeviceAdapter extends SimpleItemAdapter<DeviceItemBean> {

    public SelectDeviceAdapter(boolean groupDevice) {
        super(groupDevice ? R.layout.item_recycler_view_device_select2 : R.layout.item_recycler_view_device_select);
    }

    @Override
    public void bindItem(BaseViewHolder holder, DeviceItemBean item) {
        int imgResId = DeviceIconUtils.getDeviceIconForModel(item.getDeviceType(), false, item.getDevModleId());
        ImageView ivDevice = holder.getView(R.id.iv_device);
        ivDevice.setImageResource(imgResId);
        holder.setText(R.id.tv_device_name, item.getDeviceName());
        holder.setText(R.id.tv_device_zone, item.getFloorName() + " " + item.getZoneName());

        SelectImageView ivSelect = holder.getView(R.id.iv_select);
        // The mark is read from the bean on every bind, so a caller toggles selection by changing
        // the bean and refreshing the row.
        ivSelect.setSelected(item.isSelected());
    }
}
