package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Same callback shape as OnItemChildClickListener.
 */
public interface OnItemClickListener {

    /**
     * Item 视图事件回调
     */
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
