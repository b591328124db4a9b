/*
 * Lists the devices that a sync returns and lets the user save them from the title bar. initView
 * shows a loading dialog and starts an automatic refresh. The refresh listener calls startSync,
 * and the results arrive through devInfoLiveData, which replaces the list's data. Save passes the
 * adapter's current items to saveSyncedDevices.
 */
package com.ixdavo.smarthome.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.DeviceListResponse;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.RefreshListBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.setting.adapter.SyncDeviceAdapter;
import com.ixdavo.smarthome.ui.setting.viewmodel.SyncDeviceViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListener;

import java.util.List;

public class SyncDeviceActivity extends SmartBaseActivity<RefreshListBinding, SyncDeviceViewModel> {

    private SyncDeviceAdapter deviceAdapter;

    /**
     * 初始化工具栏
     */
    private void initToolbar() {
        // Adds a single Save menu item whose click listener is set on the whole title bar.
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.save, getString(R.string.save)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves whatever the adapter holds at the moment of the click, which is an empty
                // list if no sync result has arrived yet.
                viewModel.saveSyncedDevices(deviceAdapter.getData());
            }
        });
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, SyncDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_sync_device;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
        this.deviceAdapter = new SyncDeviceAdapter(this);
        binding.refreshListView.setAdapter(deviceAdapter);
        binding.refreshListView.setOnRefreshListener(new RefreshListener() {
            // Only pull-to-refresh is wired up; item clicks and load-more do nothing on this
            // screen.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {
            }

            @Override
            public void onRefresh(int position, int status) {
                viewModel.startSync();
            }

            @Override
            public void onLoadMore(int position, int status) {
            }
        });
        showLoadingDialog();
        // autoRefresh fires onRefresh, which starts the first sync without the user pulling.
        binding.refreshListView.autoRefresh();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.devInfoLiveData.observe(this, new Observer<List<DeviceListResponse.DevInfo>>() {
            @Override
            public void onChanged(List<DeviceListResponse.DevInfo> devInfos) {
                // Each emitted list replaces the whole list; nothing is appended.
                binding.refreshListView.setData(devInfos);
            }
        });
    }

}
