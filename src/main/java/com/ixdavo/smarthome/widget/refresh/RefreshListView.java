/*
 * Wraps a RecyclerListView and tracks the page asked for last. refresh() and loadMore() set
 * loading and call the RefreshListener; setPageData() or setData() clear loading and, through
 * hasMore, decide whether reaching the end asks for another page. Row taps on the adapter are
 * passed to the same listener.
 */
package com.ixdavo.smarthome.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list: refresh() asks its RefreshListener for page 1, scrolling to the end asks for
 * the next page while the last one came back full, and the pages handed back are shown in the
 * adapter.
 */
public class RefreshListView extends FrameLayout {

    private static final int DEFAULT_PAGE_SIZE = 20;

    public final RecyclerListView recyclerView;
    private BaseQuickAdapter adapter;
    private RefreshListener refreshListener;
    private int page = 1;
    private int pageSize = DEFAULT_PAGE_SIZE;
    /**
     * Set while a page is being requested, so repeated scroll events at the end ask only once.
     */
    private boolean loading;
    /**
     * Starts false, so no further page is asked for until setPageData() receives a full page.
     */
    private boolean hasMore;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerListView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Fires on downward scrolls that leave nothing more to scroll below.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // The listener is looked up at tap time, so it may be set after the adapter.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (refreshListener != null) {
                refreshListener.onItemClick(a, position);
            }
        });
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Loads page 1 again.
     */
    public void refresh() {
        // Page numbers start at 1; a refresh always asks for page 1 again.
        page = 1;
        loading = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(page, pageSize);
        }
    }

    public void startRefresh() {
        refresh();
    }

    public void autoRefresh() {
        refresh();
    }

    private void loadMore() {
        if (loading || !hasMore || refreshListener == null) {
            return;
        }
        loading = true;
        // The page is advanced before the request, so setPageData() later knows the rows go after
        // the ones shown.
        page++;
        refreshListener.onLoadMore(page, pageSize);
    }

    /**
     * Shows the whole list (no further pages).
     */
    @SuppressWarnings("unchecked")
    public void setData(List data) {
        loading = false;
        hasMore = false;
        if (adapter != null) {
            adapter.setList(data == null ? new ArrayList<>() : data);
        }
        recyclerView.invalidate();
    }

    public void finishRefresh(List data) {
        setData(data);
    }

    /**
     * Shows the page asked for last: page 1 replaces the rows, a later page adds to them.
     */
    @SuppressWarnings("unchecked")
    public void setPageData(List data) {
        loading = false;
        List rows = data == null ? new ArrayList<>() : data;
        // With a page size of 20, a page of 20 rows keeps paging on and a page of 13 rows ends it.
        hasMore = rows.size() >= pageSize;
        if (adapter != null) {
            // Page 1 replaces the rows, so a refresh clears the old ones.
            if (page <= 1) {
                adapter.setList(rows);
            } else {
                adapter.addData(rows);
            }
        }
        recyclerView.invalidate();
    }

    public void onLoadFinished(List data) {
        setPageData(data);
    }
}
