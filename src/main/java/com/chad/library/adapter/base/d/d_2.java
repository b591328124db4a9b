package com.chad.library.adapter.base.d;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Same callback shape as b_2, but the adapter parameter is wildcard-typed.
 */
public interface d_2 {

    /**
     * Item 视图事件回调
     */
    void a(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
