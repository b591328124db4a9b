/*
 * Shows key/value entries as grid cells labelled with each entry's value. The key is not
 * displayed, and FeibiTVNoStateFragment reads it back through getItem when a cell is tapped.
 */
package com.ixdavo.smarthome.ui.device.ir.feibi.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.ir.IkeyValueBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

public class KeyValueAdapter extends SimpleItemAdapter<IkeyValueBean> {

    public KeyValueAdapter() {
        super(R.layout.item_recycler_ir_nostate_rect);
    }

    @Override
    public IkeyValueBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void convert(BaseViewHolder holder, IkeyValueBean data) {
        // Match-parent width and wrap-content height replace the item layout's own params, so
        // each cell fills its grid column.
        holder.<LinearLayout>getView(R.id.layout_item).setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Only the value text is shown, and the key stays in the bean for the click handler.
        holder.<TextView>getView(R.id.tv_name).setText(data.getValue());
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
