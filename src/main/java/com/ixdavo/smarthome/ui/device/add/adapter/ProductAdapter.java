/*
 * Shows product types as a single-selection list in which the selected row's title swaps text and
 * background colors.
 */
package com.ixdavo.smarthome.ui.device.add.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

public class ProductAdapter extends SimpleItemAdapter<DeviceTypeBean> {
    /**
     * The first row starts selected; this is an adapter position, so it does not follow an item if
     * the list changes.
     */
    private int selectedPosition = 0;

    public ProductAdapter() {
        super(R.layout.item_recycler_view_product);
    }

    @Override
    public void bindItem(BaseViewHolder holder, DeviceTypeBean item) {
        boolean isSelected = holder.getAdapterPosition() == selectedPosition;
        holder.setText(R.id.tv_device_title, item.getDeviceTypeName());

        holder.setTextColor(R.id.tv_device_title, isSelected ? ContextCompat.getColor(getContext(),
                com.ixdavo.lib.bean.R.color.color_gray_F5F6FA) : ContextCompat.getColor(getContext(), com.ixdavo.lib.bean.R.color.color_black_292929));
        holder.setBackgroundColor(R.id.tv_device_title, isSelected ? ContextCompat.getColor(getContext(),
                com.ixdavo.lib.bean.R.color.color_black_292929) : ContextCompat.getColor(getContext(), com.ixdavo.lib.bean.R.color.color_gray_F5F6FA));
    }

    public void setSelectedPosition(int position) {
        // Both the old and new rows are refreshed before the field changes, because
        // notifyItemChanged only schedules a rebind, and that rebind reads selectedPosition after
        // it already holds the new value.
        notifyItemChanged(selectedPosition);
        notifyItemChanged(position);
        selectedPosition = position;
    }
}
