/*
 * Lists buses from the view model's LiveData and passes the user's pick on to AddDeviceActivity,
 * together with the device type and optional device item taken from the launching intent, then
 * finishes. A title-bar menu item skips the choice and opens AddDeviceActivity with a null bus.
 * There are two open overloads. The one without a device item leaves "KEY_DEVICE_ITEM_BEAN" unset,
 * so both click paths then read null for it.
 */
package com.ixdavo.smarthome.ui.device.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.lib.bean.BusBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.ActivitySelectBusBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.add.adapter.BusAdapter;
import com.ixdavo.smarthome.ui.device.add.viewmodel.SelectBusViewModel;

import java.util.List;

public class SelectBusActivity extends SmartBaseActivity<ActivitySelectBusBinding, SelectBusViewModel> {
    private BusAdapter busAdapter;

    private void setupTitleBar() {
        // The menu id and label come from the library's R class, not the app's.
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.complete, getString(R.string.bind_gateway_add_directly)));
        // Only one menu item is added, so the listener does not check which view was clicked.
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are read from the intent at click time rather than cached. The device
                // item is null when the screen was started through the two-argument open.
                DeviceTypeBean deviceTypeBean = getIntent().getParcelableExtra("KEY_DEVICE_TYPE_BEAN");
                DeviceItemBean deviceItemBean = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
                // Passing a null bus is what separates "add directly" from choosing a bus in the
                // list below.
                AddDeviceActivity.open(SelectBusActivity.this, deviceTypeBean, null, deviceItemBean);
                finish();
            }
        });
    }

    /**
     * Sets only the device type, so later reads of the device item extra return null.
     */
    public static void open(Context context, DeviceTypeBean deviceTypeBean) {
        Intent intent = new Intent(context, SelectBusActivity.class);
        intent.putExtra("KEY_DEVICE_TYPE_BEAN", deviceTypeBean);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();

        setupTitleBar();

        busAdapter = new BusAdapter(this);
        binding.recyclerList.setAdapter(busAdapter);
        busAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped bus is taken by position from the adapter's current list, which the
                // observer below keeps filled.
                BusBean bus = busAdapter.getItem(position);
                DeviceTypeBean deviceTypeBean = getIntent().getParcelableExtra("KEY_DEVICE_TYPE_BEAN");
                DeviceItemBean deviceItemBean = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
                AddDeviceActivity.open(SelectBusActivity.this, deviceTypeBean, bus, deviceItemBean);
                finish();
            }
        });

        // The activity is the lifecycle owner, so updates stop when it is destroyed. Each emission
        // replaces the whole list rather than merging into it.
        viewModel.loadBuses().observe(this, new Observer<List<BusBean>>() {
            @Override
            public void onChanged(List<BusBean> buses) {
                busAdapter.setList(buses);
            }
        });
    }

    /**
     * This overload also carries a device item, which both click paths forward to
     * AddDeviceActivity.
     */
    public static void open(Context context, DeviceTypeBean deviceTypeBean, DeviceItemBean deviceItemBean) {
        Intent intent = new Intent(context, SelectBusActivity.class);
        intent.putExtra("KEY_DEVICE_TYPE_BEAN", deviceTypeBean);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle extras) {
        return com.ixdavo.ifationhome.R.layout.activity_select_bus;
    }
}
