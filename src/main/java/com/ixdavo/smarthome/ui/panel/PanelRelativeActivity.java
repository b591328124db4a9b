/*
 * Shows a device next to the devices linked to it, so the user can pick which one's panel detail
 * to open. open() first checks whether any linked devices exist. If none do, it skips this screen
 * and goes straight to PanelDetailActivity. The header shows the view model's relative device, and
 * tapping layout_panel opens its detail. Each list item opens its own detail, and a refresh event
 * simply closes the screen.
 */
package com.ixdavo.smarthome.ui.panel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.PanelRelativeBinding;
import com.ixdavo.smarthome.compoment.bus.event.RefreshEvent;
import com.ixdavo.smarthome.database.SmartHomeRepository;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.panel.adapter.PanelRelativeAdapter;
import com.ixdavo.smarthome.ui.panel.viewmodel.PanelRelativeViewModel;

import java.util.List;

public class PanelRelativeActivity extends SmartBaseActivity<PanelRelativeBinding, PanelRelativeViewModel> {

    private PanelRelativeAdapter adapter;

    private void updateDeviceList() {
        List<DeviceItemBean> devices = viewModel.getRelatedDevices();
        // A null or empty list hides textView2 and leaves the adapter without data.
        if (devices != null && devices.size() > 0) {
            adapter.setList(devices);
        } else {
            binding.textView2.setVisibility(View.GONE);
        }
    }

    public static void open(Context context, DeviceItemBean item) {
        // Only the size of this lookup decides the route; the linked list itself is not passed to
        // the screen.
        List<DeviceItemBean> parents = SmartHomeRepository.getDevicesLinkedToNum(item.getHouseId(), item.getDeviceNum());
        if (parents.size() > 0) {
            Intent intent = new Intent(context, PanelRelativeActivity.class);
            intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
            context.startActivity(intent);
        } else {
            // With no linked devices, the detail screen gets the bean looked up again by house id
            // and device number, not the item that was passed in.
            PanelDetailActivity.open(context, SmartHomeRepository.getDeviceByNum(item.getHouseId(), item.getDeviceNum()));
        }
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // The key matches the one written in open().
        DeviceItemBean item = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        viewModel.setDevice(item);
    }

    @Override
    public void initView() {
        super.initView();
        DeviceItemBean alternative = viewModel.getRelativeDevice();
        // The relative device can be null, and in that case textView1 keeps whatever text the
        // layout gave it.
        if (alternative != null) {
            binding.textView1.setText(alternative.getDeviceName());
        }
        adapter = new PanelRelativeAdapter();
        binding.recyclerListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped item is taken from the activity's adapter field through the outer
                // reference, because the parameter named adapter hides it.
                PanelDetailActivity.open(PanelRelativeActivity.this, PanelRelativeActivity.this.adapter.getData().get(position));
            }
        });

        updateDeviceList();
    }

    @Override
    public void initData() {
        super.initData();
        liveBus.with(RefreshEvent.TAG).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // A refresh only closes this screen; no list data is reloaded here.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.layout_panel) {
            PanelDetailActivity.open(PanelRelativeActivity.this, viewModel.getRelativeDevice());
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_panel_relative;
    }

}
