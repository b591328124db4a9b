package com.ixdavo.smarthome.widget.refresh;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Told by a RefreshListView to load a page (onRefresh for the first, onLoadMore for the next)
 * and of taps on its rows.
 */
public interface RefreshListener {

    void onRefresh(int page, int pageSize);

    void onLoadMore(int page, int pageSize);

    void onItemClick(BaseQuickAdapter adapter, int position);
}
