/*
 * Screen that drives one curtain device through CurtainControllerViewModel. The open, close and
 * stop buttons control the motor. A progress slider sends target levels, but only for devices
 * whose model ID passes isWSDMPrefix and whose type fails isCode4E00. initView asks the view model
 * for the current state, and initData binds its level event to the slider, so query results and
 * device reports move the slider. Before each click the current slider value is stored as
 * pendingProgress, which the view model uses to drop reported levels that match it. The popup menu
 * can add an entry that opens CurtainMeasureActivity.
 */
package com.ixdavo.smarthome.ui.device.curtain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.CurtainControllerBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.curtain.viewmodel.CurtainControllerViewModel;
import com.ixdavo.smarthome.widget.ProgressView;

import java.util.List;

public class CurtainControllerActivity extends BaseControllerActivity<CurtainControllerBinding, CurtainControllerViewModel> {

    /**
     * Passes the device bean under the KEY_DEVICE_ITEM_BEAN extra, the same key
     * CurtainMeasureActivity reads back in initHelpers.
     */
    public static void open(Context context, DeviceItemBean intent) {
        Intent i = new Intent(context, CurtainControllerActivity.class);
        i.putExtra("KEY_DEVICE_ITEM_BEAN", intent);
        context.startActivity(i);
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        // The measure entry is only offered when the device type fails isCode4E00, and it is added
        // to the passed list in place.
        if (!DeviceTypeUtils.isCode4E00(viewModel.getDeviceItem().getDeviceType())) {
            popupBeans.add(new PopupBean(getString(com.ixdavo.lib.bean.R.string.curtain_measure), com.ixdavo.lib.bean.R.mipmap.icon_curtain_message));
        }
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean item) {
        // Position 0 is taken as the measure entry added in interceptPopupMenu.
        if (position == 0) {
            CurtainMeasureActivity.open(this, viewModel.getDeviceItem());
        }

    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfo.setBean(viewModel.getDeviceItem());
    }

    @Override
    public void initView() {
        super.initView();
        // Queries the device at once, so the open, close and stop flags and the level are filled
        // from the reply.
        viewModel.queryState();
        // The slider row is shown only for isWSDMPrefix model IDs whose type is not isCode4E00;
        // otherwise the row is hidden and the slider never gets a listener.
        if (DeviceTypeUtils.isWSDMPrefix(viewModel.getDeviceItem().getDevModleId()) && !DeviceTypeUtils.isCode4E00(viewModel.getDeviceItem().getDeviceType())) {
            binding.llProgress.setVisibility(View.VISIBLE);
            binding.progressView.setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {
                @Override
                public void onDragStateChanged(boolean isSlideBack) {

                }

                @Override
                public void onStartTracking(ProgressView progressView) {
                    // Records where the drag began, so a device report carrying this old level is
                    // not posted back to the slider during the drag.
                    viewModel.pendingProgress = progressView.getProgress();
                }

                @Override
                public void onProgressChanged(ProgressView progressView, int progress) {
                    // Here moving follows the slider: positions 0 and 1 clear it, and anything
                    // higher sets it.
                    viewModel.moving.set(progress > 1);
                }

                @Override
                public void onStopTracking(ProgressView progressView) {
                    // Only the final position is sent, once the drag ends, instead of one command
                    // per change.
                    int y = progressView.getProgress();
                    viewModel.sendLevel(y);
                }
            });
        } else {
            binding.llProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // level is filled by queryState and by level reports from the device, and each value is
        // pushed into the slider.
        viewModel.level.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer level) {
                binding.progressView.setProgress(level);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Stored before the switch, so every button, not only the stepping ones, updates
        // pendingProgress with the current slider value.
        int y = binding.progressView.getProgress();
        viewModel.pendingProgress = y;
        switch (v.getId()) {
            case R.id.iv_open:
                // Skipped when the flag already shows the requested state, so the same command is
                // not sent again; close and stop use the same guard.
                if (!viewModel.opened.get()) {
                    viewModel.switchOpenState(true);
                }
                break;
            case R.id.iv_close:
                if (!viewModel.closed.get()) {
                    viewModel.switchOpenState(false);
                }
                break;
            case R.id.iv_stop:
                if (!viewModel.stopped.get()) {
                    viewModel.stopMotor();
                }
                break;
            case R.id.iv_add:
                // Steps up to the next multiple of 51: 102 becomes 153, and 100 becomes (1+1)*51 =
                // 102. The cap then holds it at 254, so 204 becomes 255 and then 254.
                if (y % 51 == 0) {
                    y += 51;
                } else {
                    y = (y / 51 + 1) * 51;
                }
                y = Math.min(y, 254);
                binding.progressView.setProgress(y);
                viewModel.sendLevel(y);
                break;
            case R.id.iv_cut:
                // Steps down to the previous multiple of 51: 102 becomes 51, 100 becomes 1*51 =
                // 51, and 30 becomes 0. The floor keeps 0 from going to -51.
                if (y % 51 == 0) {
                    y -= 51;
                } else {
                    y = y / 51 * 51;
                }

                y = Math.max(y, 0);
                // The slider is set locally before the level is sent, so it shows the target at
                // once.
                binding.progressView.setProgress(y);
                viewModel.sendLevel(y);
                break;
        }

    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_curtain_controller;
    }
}
