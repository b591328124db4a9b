/*
 * Binds each repeat-cycle choice to a row with its name, parameter, state text and a state icon
 * that shows only when the item is chosen.
 */
package com.ixdavo.smarthome.ui.smart.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.ItemSelectBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

/**
 * 重复周期Adapter
 */
public class RepeatCycleAdapter extends SimpleItemAdapter<ItemSelectBean> {

    public RepeatCycleAdapter() {
        super(R.layout.item_recycler_view_repeat_cycle);
    }

    @Override
    public void bindItem(final BaseViewHolder holder, final ItemSelectBean listItemBean) {
        holder.setText(R.id.tv_item_name, listItemBean.getItemName());
        holder.setText(R.id.tv_param, listItemBean.getParam());
        holder.setText(R.id.tv_state_name, listItemBean.getStateName());
        holder.setImageResource(R.id.iv_state, listItemBean.getStateIcon());
        // The icon shows only for state value 1. Otherwise it is invisible but keeps its space, so
        // rows stay aligned.
        holder.setVisible(R.id.iv_state, listItemBean.getStateValue() == 1);
    }
}
