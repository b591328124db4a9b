/*
 * Renders one device-type tile inside a category grid and reports taps on it to
 * DeviceSortActivity. Each bind sets the icon and a name split at its first parenthesis. It also
 * replaces the click handler, so the handler always carries the current item.
 */
package com.ixdavo.smarthome.ui.device.add.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.ui.device.add.DeviceSortActivity;
import com.ixdavo.smarthome.util.DeviceIconUtils;

public class DeviceAdapter extends SimpleItemAdapter<DeviceTypeBean> {
    private DeviceSortActivity sortActivity;

    public DeviceAdapter(DeviceSortActivity sortActivity) {
        super(R.layout.item_recycler_view_device);
        this.sortActivity = sortActivity;
    }

    @Override
    public void bindItem(BaseViewHolder holder, DeviceTypeBean item) {
        // An entry with a parent type uses that parent's panel icon; otherwise the icon comes from
        // the item's own type and model id.
        int iconId = !TextUtils.isEmpty(item.getParentDeviceType()) ? DeviceIconUtils.getPanelIcon(item.getParentDeviceType(), false) : DeviceIconUtils.getDeviceIconForModel(item.getDeviceType(), false,item.getModelId());
        holder.setImageResource(R.id.iv_device, iconId);
        String typeName = item.getDeviceTypeName();
        // An ASCII "(" is searched first and the full-width "（" only if none is found. For
        // example, "Switch(3 key)" splits into "Switch" and "(3 key)", which fill the format
        // string's two arguments and are rendered as HTML.
        int split = typeName.indexOf("(");
        if (split < 0) {
            split = typeName.indexOf("（");
        }
        if (split > -1) {
            holder.setText(R.id.tv_device_name, Html.fromHtml(getContext().getString(com.ixdavo.lib.bean.R.string.device_add_device_type_name_format, typeName.substring(0, split), typeName.substring(split))));
        } else {
            holder.setText(R.id.tv_device_name, item.getDeviceTypeName());
        }
        holder.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortActivity.onDeviceTypeSelected(item);
            }
        });
    }
}
