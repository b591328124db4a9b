/*
 * Callback contract receiving the adapter, the clicked child view and the item position.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {

    /**
     * Item 视图事件回调
     */
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
