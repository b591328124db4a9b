package com.ixdavo.smarthome.ui.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Subclasses implement bindItem, to which convert forwards its holder and item unchanged, or
 * override convert itself.
 */
public abstract class SimpleItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public SimpleItemAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        bindItem(helper, item);
    }

    public void bindItem(BaseViewHolder helper, T item) {
    }
}
