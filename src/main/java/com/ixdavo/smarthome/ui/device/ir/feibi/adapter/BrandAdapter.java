/*
 * Binds brand entries to a list in which the row at selectedPosition is drawn as selected by
 * swapping its text and background colours. setSelectedPosition moves that mark and asks the list
 * to redraw the old and new rows.
 */
package com.ixdavo.smarthome.ui.device.ir.feibi.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.ir.BrandBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

public class BrandAdapter extends SimpleItemAdapter<BrandBean> {

    /**
     * Starts at 0, so the first brand shows as selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public BrandAdapter() {
        super(R.layout.item_recycler_view_product);
    }

    @Override
    public void convert(BaseViewHolder holder, BrandBean data) {
        // The check compares the holder's adapter position, not the item. After items are inserted
        // or removed, the highlight stays at the same index.
        boolean isSelect = holder.getAdapterPosition() == selectedPosition;

        holder.<TextView>getView(R.id.tv_device_title).setText(data.getCname());

        Context context = getContext();
        // The selected row uses the gray colour for text and the black one for background, and
        // every other row uses the reverse.
        holder.setTextColor(R.id.tv_device_title, isSelect ?
                ContextCompat.getColor(context, com.ixdavo.lib.bean.R.color.color_gray_F5F6FA) :
                ContextCompat.getColor(context, com.ixdavo.lib.bean.R.color.color_black_292929));

        holder.setBackgroundColor(R.id.tv_device_title, isSelect ?
                ContextCompat.getColor(getContext(), com.ixdavo.lib.bean.R.color.color_black_292929) :
                ContextCompat.getColor(getContext(), com.ixdavo.lib.bean.R.color.color_gray_F5F6FA));
    }

    /**
     * Both notifications only schedule rebinding, so convert runs after the field below is updated
     * and sees the new position. Passing the current position just redraws that row twice.
     */
    public void setSelectedPosition(int position) {
        notifyItemChanged(selectedPosition);
        notifyItemChanged(position);

        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
