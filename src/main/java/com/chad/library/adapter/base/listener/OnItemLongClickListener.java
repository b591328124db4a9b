package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Like OnItemChildClickListener, but the callback returns a boolean result to its caller.
 */
public interface OnItemLongClickListener {

    /**
     * Item 视图事件回调
     */
    boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
}
