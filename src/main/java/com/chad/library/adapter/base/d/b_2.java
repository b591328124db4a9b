package com.chad.library.adapter.base.d;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Callback receiving the adapter, the view that raised the event and its position.
 */
public interface b_2 {

    /**
     * Item 视图事件回调
     */
    void a(BaseQuickAdapter adapter, View view, int position);
}
