/*
 * Controller screen for a unit with temperature, loop, mode and fan-speed settings, backed by
 * AirWuHengControllerViewModel. The power and plus/minus buttons call the view model directly. The
 * loop, mode and fan-speed rows each open a horizontal icon popup, and the choice is sent back
 * with its icon source (modes also send their name). The CProgressView dial sends a temperature
 * only on release and sets no busy flag. initView loads status once, after the dial listener is
 * attached.
 */
package com.ixdavo.smarthome.ui.device.hvac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.DensityUtils;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.smarthome.binding.AirWuHengControllerBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.hvac.viewmodel.AirWuHengControllerViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.popup.PopupList;

import java.util.List;

public class AirWuHengControllerActivity extends BaseControllerActivity<AirWuHengControllerBinding, AirWuHengControllerViewModel> {

    /**
     * Only this popup calls setCenterAlign(true); the mode and fan-speed popups do not.
     */
    private void showLoopPopup(View view) {
        List<PopupBean<Integer>> items = viewModel.getLoopOptions();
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
                        // Each popup callback reads the icon source from the list at position
                        // rather than from item; both refer to the list given to setItems.
                        viewModel.updateLoop(item.getData(), items.get(position).getSrc());
                    }
                }).show(view);
    }

    private void showModelPopup(View view) {
        List<PopupBean<Integer>> items = viewModel.getModeOptions();
        new PopupList<Integer>(this)
                .setItems(items)
                .setShowMask(false)
                .setShowArrow(false)
                .setVertical(false)
                .setIconSize(DensityUtils.dpToPx(this, 30.0F))
                .setOnItemClickListener(new PopupList.OnItemClickListener<Integer>() {
                    @Override
                    public void onItemClick(int position, PopupBean<Integer> item) {
                        // Mode changes also carry the option's display name, which the loop and
                        // fan-speed popups do not pass.
                        viewModel.updateMode(item.getData(), items.get(position).getName(), items.get(position).getSrc());
                    }
                }).show(view);
    }

    private void showWindLevelPopup(View view) {
        List<PopupBean<Integer>> items = viewModel.getFanSpeedOptions();
        new PopupList<Integer>(this)
                .setItems(items)
                .setShowMask(false)
                .setShowArrow(false)
                .setVertical(false)
                .setIconSize(DensityUtils.dpToPx(this, 30.0F))
                .setOnItemClickListener(new PopupList.OnItemClickListener<Integer>() {
                    @Override
                    public void onItemClick(int position, PopupBean<Integer> item) {
                        viewModel.setFlow(item.getData(), items.get(position).getSrc());
                    }
                }).show(view);
    }

    /**
     * Starts this screen with the device bean under the same extra key the other controller
     * screens use.
     */
    public static void open(Context activity, DeviceItemBean bean) {
        Intent intent = new Intent(activity, AirWuHengControllerActivity.class);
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
        binding.progressView.setOnProgressChangeListener(new CProgressView.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(CProgressView view, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(CProgressView view) {
                // With power off the user only gets a toast, and tracking is not stopped, so a
                // release still reaches setTemp.
                if (!viewModel.powerOn.get()) {
                    showToast(getString(com.ixdavo.lib.bean.R.string.toast_open_air_condition));
                }
            }

            @Override
            public void onStopTrackingTouch(CProgressView view) {
                int progress = view.getProgress();
                // The raw progress value is passed as is, with no conversion in this method.
                viewModel.setTemp(progress);
            }

            // onProgressChanged and onTouchArea are empty, so dragging sends nothing until
            // release.
            @Override
            public void onTouchArea(boolean enabled) {

            }
        });
        viewModel.loadStatus();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (R.id.iv_switch == id) {
            viewModel.togglePower();
        } else if (R.id.iv_add == id) {
            viewModel.increaseTemp();
        } else if (R.id.iv_cut == id) {
            viewModel.decreaseTemp();
        } else if (R.id.layout_loop == id) {
            // Each popup is anchored to a different layout, not to the tapped row: loop to
            // layoutMode, mode to layoutTemp and fan speed to layoutTimer.
            showLoopPopup(binding.layoutMode);
        } else if (R.id.layout_model == id) {
            showModelPopup(binding.layoutTemp);
        } else if (R.id.layout_wind_level == id) {
            showWindLevelPopup(binding.layoutTimer);
        }
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_air_wu_heng_controller;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int index, PopupBean popupBean) {

    }
}
