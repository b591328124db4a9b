/*
 * Binds one distribution box to a list row, showing its model-specific icon, its name, its
 * location and a line that counts the air switches beneath it.
 */
package com.ixdavo.smarthome.ui.device.airswitch.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;

import java.util.Locale;

public class DistributionBoxItemAdapter extends SimpleItemAdapter<DeviceItemBean> {

    public DistributionBoxItemAdapter() {
        super(R.layout.item_recycler_view_distribution_box);
    }

    @Override
    public void bindItem(BaseViewHolder helper, DeviceItemBean item) {
        ImageView imageView = helper.getView(R.id.iv_device);
        imageView.setImageResource(DeviceIconUtils.getDeviceIconForModel(item.getDeviceType(), false, item.getDevModleId()));

        helper.setText(R.id.tv_device_name, item.getDeviceName());
        helper.setText(R.id.tv_device_zone, item.getFloorName() + " " + item.getZoneName());

        // A child count of zero shows the no-device text. Any other count is formatted into the
        // air-switch format string in the default locale, so 3 children fill the format's
        // placeholder with 3.
        if (item.getChildNumber() == 0) {
            helper.setText(R.id.tv_air_switch_num, getContext().getString(com.ixdavo.lib.bean.R.string.smart_no_device));
        } else {
            helper.setText(R.id.tv_air_switch_num, String.format(Locale.getDefault(), getContext().getString(com.ixdavo.lib.bean.R.string.air_switch_num_format), item.getChildNumber()));
        }
    }
}
