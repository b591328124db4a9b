/*
 * Stand-in for BRVAH v3 (com.chad.library, not on Maven Central): long click on a whole row.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {

    boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
