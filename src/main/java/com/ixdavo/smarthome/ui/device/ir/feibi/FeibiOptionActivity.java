/*
 * Offers three ways to set up an IR remote of the type passed in IR_DEVICE_TYPE. Match sends an
 * option key and opens the remote when the view model fires doneEvent, and update opens
 * FeibiUpdateActivity. Study opens the remote straight away with the study flag set to "1". Type 1
 * opens the air conditioner remote; any other type opens the TV remote.
 */
package com.ixdavo.smarthome.ui.device.ir.feibi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import app.util.Logger;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.smarthome.binding.ButtonBarBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiOptionViewModel;

import java.util.List;

public class FeibiOptionActivity extends BaseControllerActivity<ButtonBarBinding, FeibiOptionViewModel> {

    private Context context = this;
    /**
     * Defaults to 0 when the extra is missing, which leads to the TV remote.
     */
    private int deviceType;
    /**
     * Passed on to the remote; only the study button sets "1", and onResume puts it back to "0".
     */
    private String isStudy = "0";

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_feibi_option;
    }

    public static void open(Context context, DeviceItemBean parentItemBean, int deviceType) {
        Intent intent = new Intent(context, FeibiOptionActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", parentItemBean);
        intent.putExtra("IR_DEVICE_TYPE", deviceType);

        context.startActivity(intent);
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupItems) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean popupBean) {

    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        deviceType = getIntent().getIntExtra("IR_DEVICE_TYPE", 0);
        Logger.logError("irDevType " + deviceType);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void refreshDeviceViews() {

    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(context.getString(com.ixdavo.lib.bean.R.string.ir_add_remote));
        titleBar.clearMenus();
    }

    @Override
    public void initData() {
        super.initData();

        // The match path opens the remote only after the view model signals completion, using the
        // current isStudy, which onResume resets to "0".
        viewModel.doneEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                openRemoteActivity();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_match:
                viewModel.sendOptionKey(deviceType);
                break;
            case R.id.bt_update:
                FeibiUpdateActivity.open(context, viewModel.getDeviceItem(), deviceType);
                break;
            case R.id.bt_study:
                // Set before opening so the remote starts in study mode.
                isStudy = "1";
                openRemoteActivity();
                break;
            default:
                break;
        }
    }

    private void openRemoteActivity() {
        // Only type 1 goes to the air remote; any other value, 0 included, goes to the TV remote.
        if (deviceType == 1) {
            FeibiAirActivity.open(context, viewModel.getDeviceItem(), isStudy);
        } else {
            FeibiTVActivity.open(context, viewModel.getDeviceItem(), isStudy);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the flag after returning from a remote, so a later match does not reuse the study
        // flag.
        isStudy = "0";
    }

}
