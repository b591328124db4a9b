/*
 * Shows one parent device's details and the list of its child devices. The parent bean comes in
 * through the intent extra and is stored in the view model by initHelpers. initView reads that
 * stored device to bind the header and to build the adapter for its device type, so it relies on
 * initHelpers having run first. onResume reloads the child list, and bus events either replace the
 * parent and rebind everything or request a full refresh and close the screen.
 */
package com.ixdavo.smarthome.ui.panel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.PanelDetailBinding;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.compoment.bus.event.RefreshEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.panel.adapter.PanelChildAdapter;
import com.ixdavo.smarthome.ui.panel.viewmodel.PanelDetailViewModel;

import java.util.List;

/**
 * 面板子设备列表
 */
public class PanelDetailActivity extends SmartBaseActivity<PanelDetailBinding, PanelDetailViewModel> {

    private PanelChildAdapter adapter;

    private void initMenu() {
        // The settings menu is added only for the admin role, so other users get no way into
        // PanelSettingActivity from here.
        if (viewModel.isAdminRole()) {
            titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.setting, R.mipmap.icon_menu_setting));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PanelSettingActivity.open(PanelDetailActivity.this, viewModel.getDevice());
                }
            });
        }
    }

    private void updateDeviceList() {
        List<DeviceItemBean> devices = viewModel.getChildDevices();
        // A null or empty list hides the subtitle and leaves the adapter's current content alone.
        // Nothing here makes the subtitle visible again.
        if (devices != null && devices.size() != 0) {
            adapter.setList(devices);
        } else {
            binding.tvSubtitle.setVisibility(View.GONE);
        }
    }

    public static void open(Context context, DeviceItemBean item) {
        Intent intent = new Intent(context, PanelDetailActivity.class);
        // The key must match the one read back in initHelpers.
        intent.putExtra("KEY_PARENT_ITEM_BEAN", item);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        DeviceItemBean item = getIntent().getParcelableExtra("KEY_PARENT_ITEM_BEAN");
        viewModel.setDevice(item);
    }

    @Override
    public void initView() {
        super.initView();
        initMenu();

        binding.deviceInfo.bindDeviceDetailed(viewModel.getDevice(), false, true);

        adapter = new PanelChildAdapter(this, viewModel.getDeviceType());
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();

        liveBus.with(RefreshEvent.TAG).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // A refresh event asks the view model to refresh everything and then closes this
                // screen.
                viewModel.postRefreshAll();
                finish();
            }
        });
        liveBus.with(DeviceItemUpdateEvent.TAG, DeviceItemUpdateEvent.class).observe(this, new Observer<DeviceItemUpdateEvent>() {
            @Override
            public void onChanged(DeviceItemUpdateEvent e) {
                // The parent is replaced, and the header is rebound from the new bean. The child
                // list then goes straight to the adapter, without the empty check in
                // updateDeviceList.
                viewModel.setDevice(e.getDeviceItem());
                binding.deviceInfo.bindDeviceDetailed(viewModel.getDevice(), false, true);

                List<DeviceItemBean> devices = viewModel.getChildDevices();
                adapter.setList(devices);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the child list is read again from the view model each time
        // the screen comes back to the front.
        updateDeviceList();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_panel_detail;
    }

}
