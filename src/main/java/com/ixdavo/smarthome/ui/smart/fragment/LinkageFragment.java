/*
 * Shows the house's linkage rules in a pull-to-refresh list, lets the user switch each rule on or
 * off, and opens the editor when a row is tapped. onResume fills the list from the view model's
 * cached list and clears firstLoad. After that, a pull-to-refresh reloads the rules: non-admin
 * roles load them from the view model's source, and admins re-read the cache. Without a gateway, a
 * refresh empties the list.
 */
package com.ixdavo.smarthome.ui.smart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.smarthome.binding.FragmentLinkageBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.smart.AddOrEditLinkageActivity;
import com.ixdavo.smarthome.ui.smart.adapter.LinkageItemAdapter;
import com.ixdavo.smarthome.ui.smart.viewmodel.LinkageViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListener;

import java.util.List;

/**
 * 联动控制
 */
public class LinkageFragment extends SmartBaseFragment<FragmentLinkageBinding, LinkageViewModel> {

    private LinkageItemAdapter linkageAdapter;
    /**
     * Stays true until showLinkages first runs; while it is true, a pull-to-refresh with a gateway
     * does nothing.
     */
    private boolean firstLoad = true;

    /**
     * 创建实例
     */
    public static LinkageFragment newInstance() {
        LinkageFragment fragment = new LinkageFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_linkage;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
    }

    @Override
    public void initView() {
        super.initView();

        linkageAdapter = new LinkageItemAdapter();
        binding.refreshListView.setAdapter(linkageAdapter);

        // The callback passes the row index and a boolean, which is sent as 1 or 0; for example,
        // switching row 2 on calls setLinkageEnabled(row 2 item, 1). Null rows are skipped.
        linkageAdapter.setOnItemCheckedListener((button, enable, i) -> {
            LinkageItemBean itemBean = linkageAdapter.getData().get(i);
            if (itemBean != null) {
                viewModel.setLinkageEnabled(itemBean, (enable) ? 1 : 0);
            }
        });

        binding.refreshListView.setOnRefreshListener(new RefreshListener() {
            // Opens the add/edit screen keyed by the tapped rule's linkage number; no role check
            // is made here.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {
                //跳转编辑界面
                AddOrEditLinkageActivity.open(getActivity(), linkageAdapter.getItem(position).getLinkageNum());
            }

            @Override
            public void onRefresh(int action, int devId) {
                reloadLinkages();
            }

            // Left empty, so the list never pages.
            @Override
            public void onLoadMore(int action, int devId) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the view model's list each time the fragment returns to the foreground.
        showLinkages();
    }

    /**
     * Runs only after the first resume. Non-admins trigger a load and redraw when it reports,
     * while admins redraw straight from the cached list; the adapter's check-enable flag follows
     * the role each time.
     */
    private void reloadLinkages() {
        if (viewModel.hasGateway()) {
            if (!firstLoad) {
                linkageAdapter.setCheckEnable(viewModel.isAdminRole());
                if (!viewModel.isAdminRole()) {
                    // The observer ignores its argument and shows getLinkageList(), so the
                    // displayed rows come from the view model's list, not from the emitted value.
                    viewModel.loadLinkages(viewModel.houseId).observe(this, new Observer<List<LinkageItemBean>>() {
                        @Override
                        public void onChanged(List<LinkageItemBean> linkageItemBeans) {
                            List<LinkageItemBean> linkages = viewModel.getLinkageList();
                            binding.refreshListView.setData(linkages);
                        }
                    });
                } else {
                    List<LinkageItemBean> linkages = viewModel.getLinkageList();
                    binding.refreshListView.setData(linkages);
                }
            }
        } else {
            // Without a gateway the list is cleared and the adapter notified, whatever firstLoad
            // is.
            binding.refreshListView.setData(null);
            linkageAdapter.notifyDataSetChanged();
        }
    }

    private void showLinkages() {
        // Called before the gateway and role checks below, so those checks read whatever state it
        // sets.
        viewModel.refreshState();
        if (viewModel.hasGateway()) {
            linkageAdapter.setCheckEnable(viewModel.isAdminRole());
            List<LinkageItemBean> linkages = viewModel.getLinkageList();
            binding.refreshListView.setData(linkages);
            linkageAdapter.notifyDataSetChanged();
        }

        // Cleared even when there is no gateway, so later refreshes are allowed.
        firstLoad = false;
    }

}
