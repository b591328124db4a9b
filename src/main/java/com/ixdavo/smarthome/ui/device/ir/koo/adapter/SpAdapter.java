/*
 * Lists SpList.Sp entries from the IR data library, one row per entry, showing its spName. It
 * reuses the row layout and text view that DeviceTypeAdapter binds.
 */
package com.ixdavo.smarthome.ui.device.ir.koo.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.kookong.app.data.SpList;

public class SpAdapter extends SimpleItemAdapter<SpList.Sp> {

    public SpAdapter() {
        super(R.layout.item_recycler_view_select_ir_dev_type);
    }


    @Override
    public SpList.Sp getItem(int pos) {
        return super.getItem(pos);
    }

    @Override
    public void bindItem(BaseViewHolder helper, SpList.Sp item) {
        helper.setText(R.id.tv_device_type, item.spName);
    }
}
