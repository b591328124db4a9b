/*
 * A screen with two actions for an IR-linked device. The first button opens brand selection. The
 * third asks the view model to re-match the IR remote, and on success it opens the air-link screen
 * with the result string returned by the device.
 */
package com.ixdavo.smarthome.ui.device.acpartner.ir;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.smarthome.binding.ActionButtonsBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.link.LinkAirActivity;
import com.ixdavo.smarthome.ui.device.ir.link.LinkBrandActivity;

import java.util.List;

public class AcLinkOptionActivity
        extends BaseControllerActivity<ActionButtonsBinding, AcLinkOptionViewModel> {

    private void onResetClick(View v) {
        viewModel.resetIrBinding();
    }

    private void onBrandClick(View v) {
        LinkBrandActivity.open(this, viewModel.getDeviceItem(), true);
    }

    @Override
    public void initView() {
        super.initView();
        // The right menu is hidden, and interceptPopupMenu returns false.
        titleBar.hideRightMenu();
    }

    @Override
    public void initData() {
        binding.buttonThird.setOnClickListener(this::onResetClick);
        binding.buttonFirst.setOnClickListener(this::onBrandClick);
        // resultMessage is posted only after a successful match, so this screen opens only then.
        viewModel.resultMessage.observe(this, this::openAirLink);
    }

    @Override
    public void refreshDeviceViews() {

    }

    private void openAirLink(String message) {
        LinkAirActivity.open(this, viewModel.getDeviceItem(), message);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupItems) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean bean) {

    }

    public static void open(Context context, DeviceItemBean deviceItem) {
        Intent intent = new Intent(context, AcLinkOptionActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItem);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ac_link_option;
    }

}
