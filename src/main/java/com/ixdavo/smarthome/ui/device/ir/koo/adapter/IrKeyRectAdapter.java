/*
 * Lists IR library keys as rows in the rectangular no-state layout, showing each key's fname.
 * Every bind forces the row container to full width. getItemCount and getItem only delegate to the
 * base adapter.
 */
package com.ixdavo.smarthome.ui.device.ir.koo.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.kookong.app.data.IrData;

public class IrKeyRectAdapter extends SimpleItemAdapter<IrData.IrKey> {
    public IrKeyRectAdapter() {
        // Differs from IrKeyAdapter only in this row layout.
        super(R.layout.item_recycler_ir_nostate_rect);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public IrData.IrKey getItem(int pos) {
        return super.getItem(pos);
    }

    @Override
    public void bindItem(BaseViewHolder helper, IrData.IrKey item) {
        LinearLayout layout = helper.getView(R.id.layout_item);
        // Full width, content height, reapplied on every bind.
        LinearLayout.LayoutParams lin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Replacing the params drops any margins or weight the layout file set on this container.
        layout.setLayoutParams(lin);
        ((TextView) helper.getView(R.id.tv_name)).setText(item.fname);
    }
}
