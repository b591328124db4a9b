/*
 * Binds device entries into home-screen rows showing the device name, its floor and zone, a type
 * icon and an on/off highlight. The constructor registers the content area and the icon as
 * clickable children so the host receives their clicks. convert styles each row by its device-type
 * code. Codes in a fixed list are always drawn in the off style, while all other types reflect
 * isOpen in the row selection, the text colours and the icon.
 */
package com.ixdavo.smarthome.ui.home.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;

public class DeviceItemAdapter extends SimpleItemAdapter<DeviceItemBean> {

    public DeviceItemAdapter() {
        super(R.layout.item_recycler_view_home_device);
        // Registration happens once per adapter, before any row is bound.
        registerChildClickIds();
    }

    public void registerChildClickIds() {
        addChildClickViewIds(R.id.rl_content,
                R.id.iv_dev_type);
    }

    @Override
    public void convert(BaseViewHolder holder, DeviceItemBean deviceItemBean) {
        holder.setText(R.id.tv_dev_name, deviceItemBean.getDeviceName());
        // Floor and zone are joined with a single space; string concatenation turns a null part
        // into the text "null".
        holder.setText(R.id.tv_floor_room, deviceItemBean.getFloorName() + " " + deviceItemBean.getZoneName());

        TextView title = holder.getView(R.id.tv_dev_name);
        TextView content = holder.getView(R.id.tv_floor_room);
        switch (deviceItemBean.getDeviceType()) {
            // these device types are always drawn without an on/off state
            case "0C00":
            case "4000":
            case "4C00":
            case "4500":
            case "0C04":
            case "4900":
            case "0E02":
            case "0E03":
                // For these types the row is never selected, the icon is requested with the open
                // flag false, and the text keeps the black and normal colours regardless of
                // isOpen.
                holder.getView(R.id.rl_content).setSelected(false);
                holder.setImageResource(R.id.iv_dev_type, DeviceIconUtils.getEasyIcon(deviceItemBean.getDeviceType(), false, false, deviceItemBean.getDevModleId()));
                title.setTextColor(ContextCompat.getColor(getContext(),com.ixdavo.lib.bean.R.color.black));
                content.setTextColor(ContextCompat.getColor(getContext(),com.ixdavo.lib.bean.R.color.normal_text_color));
                break;
            default:
                // Example: with isOpen true the row is selected, both texts turn white and the
                // icon is requested in its open form; with isOpen false the texts use black and
                // normal_text_color.
                holder.getView(R.id.rl_content).setSelected(deviceItemBean.isOpen());
                title.setTextColor(deviceItemBean.isOpen() ? ContextCompat.getColor(getContext(),com.ixdavo.lib.bean.R.color.white) : ContextCompat.getColor(getContext(),com.ixdavo.lib.bean.R.color.black));
                content.setTextColor(deviceItemBean.isOpen() ? ContextCompat.getColor(getContext(),com.ixdavo.lib.bean.R.color.white) : ContextCompat.getColor(getContext(),com.ixdavo.lib.bean.R.color.normal_text_color));
                holder.setImageResource(R.id.iv_dev_type, DeviceIconUtils.getEasyIcon(deviceItemBean.getDeviceType(), false, deviceItemBean.isOpen(), deviceItemBean.getDevModleId()));
                break;
        }
    }

}
