/*
 * Fills each air-box item row's ItemTextView from an ItemSelectBean, setting its name, its left
 * icon and a right icon that marks the selected state.
 */
package com.ixdavo.smarthome.ui.setting.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.ItemSelectBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.widget.ItemTextView;

public class SelectItemAdapter extends SimpleItemAdapter<ItemSelectBean> {

    public SelectItemAdapter() {
        super(R.layout.item_recycler_air_box);
    }

    @Override
    public void convert(BaseViewHolder holder, ItemSelectBean model) {
        ItemTextView textView = holder.getView(R.id.item_view);
        textView.setNameText(model.getItemName());
        textView.setNameLeftIcon(model.getItemNameIcon());
        // The state icon shows only when the state value is 1; any other value passes 0 instead.
        textView.setItemRightIcon(model.getStateValue() == 1 ? model.getStateIcon() : 0);
    }
}
