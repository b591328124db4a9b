/*
 * Binds brand models into recycler rows sized to wrap their content, showing getBn in btn_model
 * and marking the row selected when its item equals the one at selectedPosition.
 * setSelectedPosition only records the index, so rows change only when they are bound again. The
 * index starts at 0, so the first item shows as selected until it is set.
 */
package com.ixdavo.smarthome.ui.device.ir.link.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.ir.BrandLinkBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

public class BrandLinkAdapter extends SimpleItemAdapter<BrandLinkBean> {
    private int selectedPosition;
    public BrandLinkAdapter() {
        super(R.layout.item_recycler_view_ir_linkmodel);
    }
    @Override
    public BrandLinkBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void convert(BaseViewHolder holder, BrandLinkBean item) {
        RelativeLayout itemView = holder.getView(R.id.layout_item);

        itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        TextView tvName = holder.getView(R.id.btn_model);
        tvName.setText(item.getBn());

        // The check uses equals, so any item equal to the selected one is also shown as selected.
        if (getItem(selectedPosition).equals(item)) {
            // 当前项被选中
            tvName.setSelected(true);
        } else {
            tvName.setSelected(false);
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
