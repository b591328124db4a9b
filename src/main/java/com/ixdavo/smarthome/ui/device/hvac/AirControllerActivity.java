/*
 * Controller screen for an air-conditioning device. Taps on power, plus and minus, five mode tabs
 * and a popup trigger go to AirControllerViewModel, and releasing the CProgressView dial sends its
 * position as the new temperature. The activity reads powerOn and mode and sets the busy flag
 * directly on the view model. initView attaches the dial listener before calling loadStatus, so
 * the listener is in place before the first status load. The title bar is enabled, and the
 * title-bar popup menu gets no extra items.
 */
package com.ixdavo.smarthome.ui.device.hvac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import app.util.DensityUtils;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.AirControllerBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.viewmodel.AirControllerViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.popup.PopupList;

import java.util.List;

public class AirControllerActivity extends BaseControllerActivity<AirControllerBinding, AirControllerViewModel> {

    /**
     * Builds a new centred PromptDialog for msg on each call.
     */
    private void showNoticeDialog(String msg) {
        new PromptDialog(this, 1)
                .setMessage(msg)
                .setContentGravity(Gravity.CENTER)
                .show();
    }

    /**
     * Opens a horizontal, centred row of icons built from the view model's wind-speed options and
     * anchored to the tapped view. The 30 dp icon size is converted to pixels for the current
     * screen density.
     */
    private void showModePopup(View view) {
        List<PopupBean<Integer>> items = viewModel.getWindSpeedOptions();
        new PopupList<Integer>(this)
                .setItems(items)
                .setShowMask(false)
                .setShowArrow(false)
                .setVertical(false)
                .setCenterAlign(true)
                .setIconSize(DensityUtils.dpToPx(this, 30.0F))
                .setOnItemClickListener(new PopupList.OnItemClickListener<Integer>() {
                    @Override
                    public void onItemClick(int position, PopupBean<Integer> item) {
                        // Sends the chosen option's data value with the icon source read from the
                        // list at the same position. That list is the one passed to setItems.
                        viewModel.setFlow(item.getData(), items.get(position).getSrc());
                    }
                }).show(view);
    }

    /**
     * Starts this screen with the device bean as an extra, using the same key string as the other
     * controller screens in this package.
     */
    public static void open(Context activity, DeviceItemBean bean) {
        Intent intent = new Intent(activity, AirControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        activity.startActivity(intent);
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfoView.setBean(viewModel.getDeviceItem());
    }

    @Override
    public void initView() {
        super.initView();
        // Between them, these callbacks keep busy true from the moment a touch lands until
        // release. Only the release sends a command, and intermediate progress changes send
        // nothing.
        binding.progressView.setOnProgressChangeListener(new CProgressView.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(CProgressView view, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(CProgressView view) {
                viewModel.busy = true;
            }

            @Override
            public void onStopTrackingTouch(CProgressView view) {
                int progress = view.getProgress();
                viewModel.busy = false;
                viewModel.setTemp(progress);
            }

            @Override
            public void onTouchArea(boolean enabled) {
                // When the dial reports enabled false and power is off, the user is asked to turn
                // the unit on. Otherwise mode 3 gets its own message, and any other mode shows
                // nothing.
                if (!enabled) {
                    if (!viewModel.powerOn.get()) {
                        showToast(getString(com.ixdavo.lib.bean.R.string.toast_open_air_condition));
                    } else if (viewModel.mode.get() == 3) {
                        // mode 3 does not allow setting a temperature
                        showToast(getString(com.ixdavo.lib.bean.R.string.toast_no_set_temp));
                    }
                } else {
                    // An accepted touch marks busy before tracking starts, and onStopTrackingTouch
                    // is the only place that clears it.
                    viewModel.busy = true;
                }
            }
        });
        viewModel.loadStatus();
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first, then the view id selects at most one action; other ids do
        // nothing here.
        super.onClick(view);
        int id = view.getId();
        if (R.id.iv_switch == id) {
            viewModel.togglePower();
        } else if (R.id.iv_add == id) {
            viewModel.increaseTemp();
        } else if (R.id.iv_cut == id) {
            viewModel.decreaseTemp();
        } else if (R.id.iv_tab1 == id) {
            // Tabs 1 to 5 each call one fixed mode setter, while tab 6 opens the wind-speed popup
            // instead.
            viewModel.setModeAuto();
        } else if (R.id.iv_tab2 == id) {
            viewModel.setModeHeat();
        } else if (R.id.iv_tab3 == id) {
            viewModel.setModeCool();
        } else if (R.id.iv_tab4 == id) {
            viewModel.setModeWind();
        } else if (R.id.iv_tab5 == id) {
            viewModel.setModeWet();
        } else if (R.id.iv_tab6 == id) {
            showModePopup(view);
        } else if (R.id.iv_mode_note == id) {
            showNoticeDialog(getString(com.ixdavo.lib.bean.R.string.dialog_no_support_mode));
        }
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_air_controller;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * Adds no menu items and returns false, and onPopupItemSelected ignores every selection.
     */
    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int index, PopupBean popupBean) {

    }
}
