/*
 * Shows a paged list of unlock records for one device passed in through the intent. open stores
 * the device as a parcelable extra, and initHelpers hands it to the view model. initView connects
 * the list's refresh and load-more callbacks to loadRecords and then starts an initial refresh.
 * Each page request observes a LiveData from the view model and passes the result back to the list
 * widget.
 */
package com.ixdavo.smarthome.ui.device.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.UnlockRecordBean;
import com.ixdavo.smarthome.binding.LockRecordBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.lock.adapter.UnlockRecordAdapter;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockRecordViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListener;

import java.util.List;

public class LockRecordActivity extends SmartBaseActivity<LockRecordBinding, LockRecordViewModel> {
    private DeviceItemBean deviceItem;
    private UnlockRecordAdapter adapter;

    /**
     * Callers must supply the device here, because initHelpers reads it back under the same
     * "KEY_DEVICE_ITEM_BEAN" key.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean) {
        context.startActivity(new Intent(context, LockRecordActivity.class)
                .putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean));
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");

        viewModel.setDevice(deviceItem);
    }

    @Override
    public void initView() {
        super.initView();

        adapter = new UnlockRecordAdapter(this);

        binding.recordList.setAdapter(adapter);
        // Refresh and load-more take one shared path, and the widget supplies the page number and
        // size, so the paging state is held by the list and not by this activity. Item clicks do
        // nothing.
        binding.recordList.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(int pageNo, int pageSize) {
                loadRecords(pageNo, pageSize);
            }

            @Override
            public void onLoadMore(int pageNo, int pageSize) {
                loadRecords(pageNo, pageSize);
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {

            }
        });
        binding.recordList.autoRefresh();
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_lock_record;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    public void loadRecords(int pageNo, int pageSize) {
        // Each call gets a new LiveData from the view model and observes it for this activity's
        // lifecycle, so every page arrives through its own observer.
        viewModel.getUnlockRecords(pageNo, pageSize).observe(this, new Observer<List<UnlockRecordBean>>() {
            @Override
            public void onChanged(List<UnlockRecordBean> list) {
                // Last position before the new records are applied
                int pos = adapter.getData().size() - 1;

                binding.recordList.onLoadFinished(list);
                // Rebinds the row that was last before onLoadFinished ran. For example, with 10
                // rows shown, pos is 9, and row 9 is redrawn after the list has been updated.
                adapter.notifyItemChanged(pos);
            }
        });
    }
}
