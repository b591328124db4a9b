/*
 * Binds an item's name, parameter, state text and state icon into each row. The icon is visible
 * only when the state value is 1, so changing stateValue and refreshing the row shows or hides the
 * mark.
 */
package com.ixdavo.smarthome.ui.device.lock.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.ItemSelectBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

public class ItemSelectAdapter extends SimpleItemAdapter<ItemSelectBean> {
    public ItemSelectAdapter() {
        super(R.layout.layout_item_select);
    }


    @Override
    public void bindItem(BaseViewHolder helper, ItemSelectBean item) {
        helper.setText(R.id.tv_item_name, item.getItemName());
        helper.setText(R.id.tv_param, item.getParam());
        helper.setText(R.id.tv_state, item.getStateName());
        helper.setImageResource(R.id.iv_state, item.getStateIcon());

        helper.setVisible(R.id.iv_state, item.getStateValue() == 1);
    }

}
