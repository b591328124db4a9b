package com.chad.library.adapter.base.d;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Like b_2, but the callback returns a boolean result to its caller.
 */
public interface e {

    /**
     * Item 视图事件回调
     */
    boolean a(BaseQuickAdapter adapter, View view, int position);
}
