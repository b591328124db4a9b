/*
 * Binds bus entries into rows of the bus selection list. Each row shows the bus name, plus a
 * second line of baud rate, data bits, stop bits and parity, in that order, joined by " : ".
 */
package com.ixdavo.smarthome.ui.device.add.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.BusBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

public class BusAdapter extends SimpleItemAdapter<BusBean> {
    public BusAdapter(Context context) {
        super(R.layout.item_recycler_view_select_bus);
    }

    @Override
    public void bindItem(BaseViewHolder holder, BusBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_info, item.getBaudrate() + " : " + item.getDatabit() +
                " : " + item.getStopbit() + " : " + item.getParity());
    }
}
