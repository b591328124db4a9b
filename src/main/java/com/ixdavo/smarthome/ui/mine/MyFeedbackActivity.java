/*
 * Shows the user's submitted feedback in a refreshable list. initHelpers creates the adapter and
 * attaches it to the list view. It then wires both refresh and load-more to loadFeedbacks and
 * finally calls startRefresh. Every page received, from either path, is passed to the list view's
 * setData.
 */
package com.ixdavo.smarthome.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.FeedbackBean;
import com.ixdavo.smarthome.binding.RefreshListBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.mine.adapter.FeedbackAdapter;
import com.ixdavo.smarthome.ui.mine.viewmodel.MyFeedbackViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的反馈列表
 */
public class MyFeedbackActivity extends SmartBaseActivity<RefreshListBinding, MyFeedbackViewModel> {

    private List<FeedbackBean> feedbacks = new ArrayList<>();
    private FeedbackAdapter feedbackAdapter;
    private int page = 1;

    /**
     * The view model takes the page number first. Each call registers a new observer.
     */
    private void loadFeedbacks(int pageSize, int page) {
        // The observer's list parameter hides the feedbacks field, so each page goes only to the
        // list view and the field is left as it was.
        viewModel.loadFeedbacks(page, pageSize).observe(this, new Observer<List<FeedbackBean>>() {
            @Override
            public void onChanged(List<FeedbackBean> feedbacks) {
                binding.refreshListView.setData(feedbacks);
            }
        });
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, MyFeedbackActivity.class));
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        feedbackAdapter = new FeedbackAdapter();
        binding.refreshListView.setAdapter(feedbackAdapter);
        binding.refreshListView.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(int page, int pageSize) {
                // The listener supplies page then pageSize, while loadFeedbacks takes them the
                // other way round, so both calls swap them; e.g. page 2 with size 20 becomes
                // loadFeedbacks(20, 2).
                loadFeedbacks(pageSize, page);
            }

            @Override
            public void onLoadMore(int page, int pageSize) {
                loadFeedbacks(pageSize, page);
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {

            }
        });
        // The adapter and the refresh listener are set first, so a refresh started here has both
        // in place.
        binding.refreshListView.startRefresh();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_my_feedback;
    }
}
