/*
 * Multi-item list adapter base: convert passes each holder and item to bindItem, which does
 * nothing unless overridden.
 */
package com.ixdavo.smarthome.ui.base.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class ContextListAdapter<T extends com.chad.library.adapter.base.entity.MultiItemEntity>
        extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public ContextListAdapter(Context context, List<T> data) {
        super(data);
        // Called after super(data) with the same list. It runs inside the constructor, so a
        // subclass's own field initialisers have not run yet.
        initItems(context, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        bindItem(helper, item);
    }

    public abstract void initItems(Context context, List<T> data);

    /**
     * Subclasses that override convert themselves need not implement this.
     */
    public void bindItem(BaseViewHolder helper, T item) {
    }
}
