/*
 * Stand-in for BRVAH v3 (com.chad.library, not on Maven Central): click on a child view of a row
 * registered with BaseQuickAdapter.addChildClickViewIds.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {

    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
