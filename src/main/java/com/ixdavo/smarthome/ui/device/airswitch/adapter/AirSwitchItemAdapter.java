/*
 * Binds one air-switch device to a list row. It fills in the name and location, then recolours the
 * row, its texts and its icon according to whether the device is open.
 */
package com.ixdavo.smarthome.ui.device.airswitch.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;

public class AirSwitchItemAdapter extends SimpleItemAdapter<DeviceItemBean> {
    public AirSwitchItemAdapter() {
        super(R.layout.item_recycler_view_air_switch);
    }

    @Override
    public void bindItem(BaseViewHolder helper, DeviceItemBean item) {
        helper.setText(R.id.tv_dev_name, item.getDeviceName());
        // Floor and zone are joined with one space. A null part shows as the text null because of
        // string concatenation.
        helper.setText(R.id.tv_floor_room, item.getFloorName() + " " + item.getZoneName());

        TextView tvDevName = helper.getView(R.id.tv_dev_name);
        TextView tvFloorRoom = helper.getView(R.id.tv_floor_room);

        // The row's selected state follows the open flag, and the text colours below follow the
        // same flag.
        helper.getView(R.id.rl_content).setSelected(item.isOpen());
        // Open devices get white name text and closed ones black. The location line below uses
        // white or the normal text colour.
        tvDevName.setTextColor(item.isOpen() ? ContextCompat.getColor(getContext(), com.ixdavo.lib.bean.R.color.white) : ContextCompat.getColor(getContext(), com.ixdavo.lib.bean.R.color.black));
        tvFloorRoom.setTextColor(item.isOpen() ? ContextCompat.getColor(getContext(), com.ixdavo.lib.bean.R.color.white) : ContextCompat.getColor(getContext(), com.ixdavo.lib.bean.R.color.normal_text_color));

        helper.setImageResource(R.id.iv_dev_type, DeviceIconUtils.getEasyIcon(item.getDeviceType(), false, item.isOpen(), item.getDevModleId()));
    }
}
