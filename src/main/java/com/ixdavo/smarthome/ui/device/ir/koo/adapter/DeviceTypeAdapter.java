/*
 * Lists StbList.Stb entries from the IR data library, one row per entry, showing its bname in the
 * device-type text view; getItem only delegates to the base adapter.
 */
package com.ixdavo.smarthome.ui.device.ir.koo.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.kookong.app.data.StbList;

public class DeviceTypeAdapter extends SimpleItemAdapter<StbList.Stb> {

    public DeviceTypeAdapter() {
        // SpAdapter uses the same row layout.
        super(R.layout.item_recycler_view_select_ir_dev_type);
    }


    @Override
    public StbList.Stb getItem(int pos) {
        return super.getItem(pos);
    }

    @Override
    public void bindItem(BaseViewHolder helper, StbList.Stb item) {
        helper.setText(R.id.tv_device_type, item.bname);
    }
}
