/*
 * Lists the users stored on a lock and opens a detail screen for the one tapped. initHelpers gives
 * the device to the view model, and initView shows a loading dialog and asks the view model to
 * load users from the device. The view model's users LiveData pushes each list into the refresh
 * widget. A bus event carrying an updated device replaces the view model's device, marks a refresh
 * and republishes the users. Closing the screen asks the view model to save first.
 */
package com.ixdavo.smarthome.ui.device.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.smarthome.binding.LockUserBinding;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.lock.adapter.LockUserAdapter;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockUserViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListener;

import java.util.List;

public class LockUserActivity extends SmartBaseActivity<LockUserBinding, LockUserViewModel> {
    private LockUserAdapter adapter;

    public static void open(Context context, DeviceItemBean deviceItem) {
        context.startActivity(new Intent(context, LockUserActivity.class)
                .putExtra("KEY_DEVICE_ITEM_BEAN", deviceItem));
    }

    @Override
    public void finish() {
        // Called before super.finish, so the save request is made on every path that ends this
        // screen through finish().
        viewModel.saveIfNeeded();

        super.finish();
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        DeviceItemBean deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");

        viewModel.setDevice(deviceItem);
    }

    @Override
    public void initView() {
        super.initView();

        adapter = new LockUserAdapter(this);
        adapter.setViewModel(viewModel);

        binding.refreshList.setAdapter(adapter);
        binding.refreshList.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(int pageNo, int pageSize) {
                // Pull-to-refresh passes the adapter's current list to the view model instead of a
                // page number. Load-more does nothing here.
                viewModel.fetchUsers(adapter.getData());
            }

            @Override
            public void onLoadMore(int pageNo, int pageSize) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {
                // The tapped position becomes the index that the detail screen uses with the
                // device's getUserData() list, so the adapter's order must match that list.
                // readOnly is false, so the detail rows hidden in read-only mode stay visible.
                LockUserDetailActivity.open(LockUserActivity.this, position, viewModel.getDevice(), false);
            }
        });

        showLoadingDialog();
        viewModel.loadFromDevice();
    }

    @Override
    public void initData() {
        super.initData();

        // The steps run in a fixed order: the new device is set first, then markRefresh, then
        // publishUsers. This way the published list is built after the new device is in place.
        liveBus.with(DeviceItemUpdateEvent.TAG, DeviceItemUpdateEvent.class).observe(this, new Observer<DeviceItemUpdateEvent>() {
            @Override
            public void onChanged(DeviceItemUpdateEvent event) {
                viewModel.setDevice(event.getDeviceItem());
                viewModel.markRefresh();
                viewModel.publishUsers();
            }
        });
        viewModel.users.observe(this, new Observer<List<ExtraAttributeBean.UserDataBean>>() {
            @Override
            public void onChanged(List<ExtraAttributeBean.UserDataBean> users) {
                binding.refreshList.onLoadFinished(users);
            }
        });
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_lock_user;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }
}
