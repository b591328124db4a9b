/*
 * Binds device types found by search into rows showing an icon and the type name.
 */
package com.ixdavo.smarthome.ui.device.add.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;

/**
 * 设备类型搜索适配器
 */
public class DeviceTypeSearchAdapter extends SimpleItemAdapter<DeviceTypeBean> {
    private Context context;

    public DeviceTypeSearchAdapter(Context context) {
        super(R.layout.item_recycler_view_device_type_search);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder holder, DeviceTypeBean item) {
        // A panel icon for the type is tried first; a result of 0 counts as no panel icon, and the
        // icon is then looked up from the type and model id instead.
        int iconId = DeviceIconUtils.getPanelIcon(item.getDeviceType(), false);
        holder.setImageResource(R.id.iv_device, iconId == 0 ? DeviceIconUtils.getDeviceIconForModel(item.getDeviceType(), false,item.getModelId()) : iconId);
        holder.setText(R.id.tv_device_type, item.getDeviceTypeName());
    }
}
