/*
 * Shows a light's on/off control or its brightness control. The device bean goes straight into the
 * view model, and initView picks the mode from viewModel.isDimmable(). The progress bar, the plus
 * and minus buttons and the light image feed brightness or switch requests back through the view
 * model or the hosting LightControllerActivity. Brightness is sent only when a drag is released or
 * a button is tapped, while the light image follows the bar live.
 */
package com.ixdavo.smarthome.ui.device.light.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.AdjustLightBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.light.LightControllerActivity;
import com.ixdavo.smarthome.ui.device.light.viewmodel.AdjustLightViewModel;
import com.ixdavo.smarthome.widget.ProgressView;

/**
 * Adjust light fragment: on/off mode or brightness mode with a progress bar.
 */
@Deprecated
public class AdjustLightFragment extends SmartBaseFragment<AdjustLightBinding, AdjustLightViewModel> {

    @Override
    public void initHelpers() {
        super.initHelpers();

        binding.setFragment(this);

        // Reads the same "KEY_DEVICE_ITEM_BEAN" argument as the other light fragments. It must be
        // set here, before initView reads isDimmable().
        viewModel.deviceItem = (DeviceItemBean) getArguments().getParcelable("KEY_DEVICE_ITEM_BEAN");
    }

    @Override
    public void initView() {
        super.initView();

        // When isDimmable() returns true, the bar and its two images are hidden and the light view
        // runs in mode 1. Otherwise the light view runs in mode 2 and the bar is shown.
        if (viewModel.isDimmable()) {
            binding.progressView.setVisibility(View.GONE);
            binding.imageView1.setVisibility(View.GONE);
            binding.imageView2.setVisibility(View.GONE);

            binding.lightView.setMode(1);
        } else {
            binding.lightView.setMode(2);

            binding.progressView.setVisibility(View.VISIBLE);
            binding.progressView.setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {
                @Override
                public void onDragStateChanged(boolean progress) {
                }

                @Override
                public void onStartTracking(ProgressView view) {
                }

                @Override
                public void onStopTracking(ProgressView view) {
                    // Sends the raw bar value once the drag ends, not the percentage computed
                    // below.
                    setBrightness(view.getProgress());
                }

                @Override
                public void onProgressChanged(ProgressView view, int progress) {
                    // Scales a 0..254 value to 0..100 with integer division; for example 127 gives
                    // 50 and 253 gives 99.
                    progress = progress * 100 / 254;
                    binding.lightView.setLevel(progress);
                }
            });
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_adjust_light;
    }

    public void setBrightness(int value) {
        viewModel.setLevel(value);
    }

    public void returnToController() {
        // Acts only when the host is LightControllerActivity; in any other activity a tap on the
        // light view does nothing.
        if (getActivity() instanceof LightControllerActivity)
            ((LightControllerActivity) getActivity()).toggleSwitch();
    }

    public int getProgress() {
        return binding.progressView.getProgress();
    }

    public void setProgress(int v) {
        binding.progressView.setProgress(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.light_view:
                returnToController();
                break;

            case R.id.iv_add:
                // Steps up by viewModel.level and caps at the bar maximum. For example, progress
                // 240 with step 25 and max 254 gives 254.
                int bri = Math.min(getProgress() + viewModel.level, binding.progressView.getMax());
                setProgress(bri);
                setBrightness(bri);
                break;

            case R.id.iv_cut:
                // Steps down by the same amount and floors at 0; progress 10 with step 25 gives 0.
                bri = Math.max(getProgress() - viewModel.level, 0);
                setProgress(bri);
                setBrightness(bri);
                break;
        }
    }

}
