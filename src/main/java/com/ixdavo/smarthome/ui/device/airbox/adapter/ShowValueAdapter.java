/*
 * Binds the type and value text of each ShowValueBean into the two text views of a row built from
 * the show-value item layout.
 */
package com.ixdavo.smarthome.ui.device.airbox.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.ShowValueBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

public class ShowValueAdapter extends SimpleItemAdapter<ShowValueBean> {
    public ShowValueAdapter() {
        super(R.layout.item_recycler_view_show_value);
    }

    @Override
    public void bindItem(BaseViewHolder holder, ShowValueBean item) {
        holder.setText(R.id.tv_type, item.getType());
        holder.setText(R.id.tv_value, item.getValue());
    }
}
