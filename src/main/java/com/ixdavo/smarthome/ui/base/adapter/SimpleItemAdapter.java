package com.ixdavo.smarthome.ui.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Subclasses implement only bindItem; P forwards its holder and item unchanged.
 */
public abstract class SimpleItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public SimpleItemAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void P(BaseViewHolder helper, T item) {
        bindItem(helper, item);
    }

    public abstract void bindItem(BaseViewHolder helper, T item);
}
