/*
 * Shows related devices as rows inflated from a fixed layout, and each row passes its item to that
 * row's DeviceInfoView.
 */
package com.ixdavo.smarthome.ui.panel.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;

public class PanelRelativeAdapter extends SimpleItemAdapter<DeviceItemBean> {
    public PanelRelativeAdapter() {
        super(R.layout.item_recycler_view_panel_relative);
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceItemBean item) {
        DeviceInfoView deviceInfoView = helper.getView(R.id.device_info_view);
        // Both flags are the same for every row, so all rows render with the same options.
        deviceInfoView.bindDeviceDetailed(item, false, true);
    }
}
