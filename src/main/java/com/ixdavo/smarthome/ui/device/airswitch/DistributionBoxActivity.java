/*
 * Lists distribution boxes as loaded by the view model, each with its child count, and routes a
 * tapped box to one of two screens. When started with a device type extra, a tap hands the type
 * and box to SelectBusActivity. When started without it, a tap opens the breaker list of that box.
 * The list is reloaded on every resume, so boxes added through the add button show up on return.
 */
package com.ixdavo.smarthome.ui.device.airswitch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.smarthome.binding.DistributionBoxBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.add.SelectBusActivity;
import com.ixdavo.smarthome.ui.device.airswitch.adapter.DistributionBoxItemAdapter;
import com.ixdavo.smarthome.ui.device.airswitch.viewmodel.DistributionBoxViewModel;
import com.ixdavo.smarthome.ui.device.common.DeviceSettingActivity;

import java.util.List;

/**
 * <pre>
 *     desc   : 配电箱
 * </pre>
 */
public class DistributionBoxActivity extends SmartBaseActivity<DistributionBoxBinding, DistributionBoxViewModel> {

    private DistributionBoxItemAdapter adapter;
    /**
     * Null when started through open(Context); the item click tests it to choose the target
     * screen.
     */
    private DeviceTypeBean deviceType;

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_distribution_box;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }


    @Override
    public void initHelpers() {
        super.initHelpers();
        // Read once here, before initView installs the click listener that depends on it.
        deviceType = this.getIntent().getParcelableExtra("KEY_DEVICE_TYPE_BEAN");
    }

    @Override
    public void initView() {
        super.initView();

        adapter = new DistributionBoxItemAdapter();
        binding.boxList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (null != deviceType) {
                    SelectBusActivity.open(DistributionBoxActivity.this, deviceType, DistributionBoxActivity.this.adapter.getItem(position));
                } else {
                    AirSwitchListActivity.open(DistributionBoxActivity.this, DistributionBoxActivity.this.adapter.getItem(position));
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_add_distribution_box) {
            // Opens the device settings screen with the fixed code string "7902"; the new box
            // appears through the reload in onResume, not here.
            DeviceSettingActivity.open(this, "7902");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshDevices();
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, DistributionBoxActivity.class));
    }

    private void refreshDevices() {
        // Replaces the adapter's whole data on each call.
        List<DeviceItemBean> list = viewModel.loadDevicesWithChildCounts();
        adapter.setList(list);
    }

    /**
     * Starts the screen in the routing mode that sends a tapped box to bus selection together with
     * this type.
     */
    public static void open(Context context, DeviceTypeBean deviceTypeBean) {
        Intent intent = new Intent(context, DistributionBoxActivity.class);
        intent.putExtra("KEY_DEVICE_TYPE_BEAN", deviceTypeBean);
        context.startActivity(intent);
    }
}
