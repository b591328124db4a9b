/*
 * Runs a key-by-key matching flow to find a working remote for a device type. initHelpers passes
 * the type from the intent to the view model. On the drag switch, a tap asks the view model to
 * request a remote match and a switch moves to the next key to try. Each key name the view model
 * emits is drawn on the circle, and once it emits a remote ID the screen opens
 * LinkNoStatusActivity with that ID, the device item and the type.
 */
package com.ixdavo.smarthome.ui.device.ir.link;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.smarthome.binding.SwitchDragBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkMultiViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.SwitchDragView;

import java.util.List;

/**
 * 多种匹配方式
 */
public class LinkMultiActivity extends BaseControllerActivity<SwitchDragBinding, LinkMultiViewModel> {

    private int deviceType;

    int mode = 0;

    public static void open(Context context, DeviceItemBean item, int type) {
        Intent intent = new Intent(context, LinkMultiActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        intent.putExtra("IR_DEVICE_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_link_multi;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // getExtras() must be non-null; a missing type reads as 0 and that is what the view model
        // receives.
        deviceType = getIntent().getExtras().getInt("IR_DEVICE_TYPE");
        viewModel.setIrType(deviceType);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(getString(com.ixdavo.lib.bean.R.string.ir_multi_match));
        titleBar.removeAllMenus();

        binding.switchDrag.setOnCircleListener(new SwitchDragView.CircleListener() {
            @Override
            public void onTapped() {
                viewModel.requestRemoteMatch();
            }

            @Override
            public void onSwitched(float dragLength) {
                // The drag length is not used; any completed switch just advances to the next key.
                viewModel.tryNextKey();

            }
        });
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupItems) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int which, PopupBean popupItem) {

    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void refreshDeviceViews() {

    }

    @Override
    public void initData() {
        super.initData();
        viewModel.currentKeyLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String keyName) {
                binding.switchDrag.setCircleText(keyName);
            }
        });

        // Fires on every remote ID the view model emits, opening a new screen each time.
        viewModel.remoteIdLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String rid) {
                LinkNoStatusActivity.open(LinkMultiActivity.this, rid, viewModel.getDeviceItem(), deviceType);
            }
        });
    }
}
