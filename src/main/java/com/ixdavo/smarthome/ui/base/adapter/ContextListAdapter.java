package com.ixdavo.smarthome.ui.base.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class ContextListAdapter<T extends com.chad.library.adapter.base.c.a_2>
        extends com.chad.library.adapter.base.a_2<T, BaseViewHolder> {

    public ContextListAdapter(Context context, List<T> data) {
        super(data);
        // initItems runs inside the constructor, before subclass field initializers, so
        // implementations must not rely on subclass fields.
        initItems(context, data);
    }

    @Override
    protected void P(BaseViewHolder helper, T item) {
        bindItem(helper, item);
    }

    public abstract void initItems(Context context, List<T> data);

    public abstract void bindItem(BaseViewHolder helper, T item);
}
