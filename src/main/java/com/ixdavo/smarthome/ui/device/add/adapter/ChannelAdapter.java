/*
 * Lists the channels carried in a permit-join result, one row per channel, with an icon, a type
 * name and a channel label. bindItem turns the numeric device type into a four-character code and
 * picks the name and icon from it. It then hands the row to one of two layout helpers: a
 * single-row layout, or a curtain layout that adds a state line. Taps on the choose area are
 * registered as child clicks for the adapter's owner to handle.
 */
package com.ixdavo.smarthome.ui.device.add.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;

/**
 * 应答数据通道增加适配器
 */
public class ChannelAdapter extends SimpleItemAdapter<PermitJoinResultBean.ChannelBean> {
    private Context context;

    public ChannelAdapter(Context context) {
        super(R.layout.item_recycler_view_set_device_type);
        this.context = context;
        // Registering this id lets the adapter's child-click listener fire for layout_choose; the
        // listener itself is set by whoever owns the adapter.
        addChildClickViewIds(R.id.layout_choose);
    }

    /**
     * Single-row layout: shows the content section and the third divider, and hides the curtain
     * section and the second divider, so a holder recycled from a curtain row is reset.
     */
    private void bindLightItem(BaseViewHolder holder, PermitJoinResultBean.ChannelBean item) {
        holder.setVisible(R.id.layout_content, true);
        holder.setGone(R.id.view_line2, true);
        holder.setGone(R.id.layout_curtain, true);
        holder.setVisible(R.id.view_line3, true);
    }

    // cmd 为 0 时显示开状态，否则显示关状态
    private void bindCurtainItem(BaseViewHolder holder, PermitJoinResultBean.ChannelBean item) {
        if (item.getCmd() == 0) {
            holder.setVisible(R.id.layout_content, true);
            holder.setVisible(R.id.view_line2, true);
            holder.setVisible(R.id.layout_curtain, true);
            holder.setGone(R.id.view_line3, true);
            // Label is "00" plus the channel number plus "-1", e.g. channel 3 gives "003-1", and
            // the closed branch ends in "-2"; the prefix is fixed, so channel 12 gives "0012-1".
            holder.setText(R.id.tv_curtain, "00" + item.getDevCh() + "-" + 1);
            holder.setText(R.id.tv_curtain_state, context.getString(com.ixdavo.lib.bean.R.string.device_state_of_open));
        } else {
            // Any nonzero cmd hides the main content section, so the row shows only the curtain
            // line with the closed state.
            holder.setGone(R.id.layout_content, true);
            holder.setVisible(R.id.view_line2, true);
            holder.setVisible(R.id.layout_curtain, true);
            holder.setVisible(R.id.view_line3, true);
            holder.setText(R.id.tv_curtain, "00" + item.getDevCh() + "-" + 2);
            holder.setText(R.id.tv_curtain_state, context.getString(com.ixdavo.lib.bean.R.string.device_state_of_close));
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, PermitJoinResultBean.ChannelBean item) {
        // The switch below compares against four-character codes, so the type must be converted to
        // that form first.
        String deviceTypeCode = DeviceTypeUtils.toFourDigitHex(item.getDevType());
        String channelName = context.getString(com.ixdavo.lib.bean.R.string.device_name_of_tip);
        // Starts from the generic icon for this code and the tip name; the cases below override
        // one or both, and the default clears the icon.
        int iconRes = DeviceIconUtils.getDeviceIcon(deviceTypeCode, false);
        boolean bindLightItem = false;
        boolean bindCurtainItem = false;
        switch (deviceTypeCode) {
            case "0100":
                channelName = context.getString(com.ixdavo.lib.bean.R.string.device_light);
                bindLightItem = true;
                break;
            case "0104":
                channelName = context.getString(com.ixdavo.lib.bean.R.string.device_name_of_light_linkage);
                iconRes = DeviceIconUtils.getDeviceIcon("0104", false);
                bindLightItem = true;
                break;
            case "1100":
                channelName = context.getString(com.ixdavo.lib.bean.R.string.device_name_of_scene);
                iconRes = DeviceIconUtils.getDeviceIcon("1100", false);
                bindLightItem = true;
                break;
            case "0701":
                channelName = context.getString(com.ixdavo.lib.bean.R.string.device_name_of_fresh_linkage);
                iconRes = DeviceIconUtils.getDeviceIcon("0701", false);
                bindLightItem = true;
                break;
            case "0203":
                channelName = context.getString(com.ixdavo.lib.bean.R.string.device_name_of_curtain_linkage);
                bindCurtainItem = true;
                break;
            case "0202":
                channelName = context.getString(com.ixdavo.lib.bean.R.string.device_curtain);
                bindCurtainItem = true;
                break;
            // Unknown types show no icon and keep the tip name. They use the single-row layout, so
            // visibility left from an earlier bind of a recycled holder is reset.
            default:
                iconRes = 0;
                bindLightItem = true;
                break;
        }
        // Uses the same unpadded "00" prefix as the curtain label, e.g. channel 5 shows "005".
        holder.setText(R.id.tv_channel, "00" + item.getDevCh());
        holder.setImageResource(R.id.iv_device, iconRes);
        holder.setText(R.id.tv_device_type, channelName);
        // Every switch branch sets exactly one of the two flags, so exactly one helper runs.
        if (bindLightItem) {
            bindLightItem(holder, item);
        } else if (bindCurtainItem) {
            bindCurtainItem(holder, item);
        }
    }
}
