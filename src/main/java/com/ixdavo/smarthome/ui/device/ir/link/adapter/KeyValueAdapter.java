/*
 * Binds key names into recycler rows, putting each KeyValueBean's value in tv_name. The getItem
 * and getItemCount overrides only return the superclass result.
 */
package com.ixdavo.smarthome.ui.device.ir.link.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.ir.KeyValueBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

public class KeyValueAdapter extends SimpleItemAdapter<KeyValueBean> {

    public KeyValueAdapter() {
        super(R.layout.item_recycler_ir_nostate);
    }

    @Override
    public KeyValueBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void convert(BaseViewHolder holder, KeyValueBean item) {
        LinearLayout itemView = holder.getView(R.id.layout_item);

        // Each bind sets new layout params, so every row fills the width and wraps its height
        // whatever the layout file sets.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getValue());
    }

}
