/*
 * Calibrates a light's minimum and maximum levels with two progress bars. open passes the device
 * bean and the current min and max levels, and initHelpers copies them into the view model. Each
 * bar sends its value when a drag ends, flagged true for the left bar and false for the right.
 * Leaving the screen depends on the view model's calibrated flag, and the calibration button calls
 * calibrate directly.
 */
package com.ixdavo.smarthome.ui.device.light;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.LightCalibrationBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.light.viewmodel.LightCalibrationViewModel;
import com.ixdavo.smarthome.widget.ProgressView;

public class LightCalibrationActivity extends SmartBaseActivity<LightCalibrationBinding, LightCalibrationViewModel> {

    /**
     * Extras are read back in initHelpers; a missing KEY_MIN or KEY_MAX falls back to 1 or 254.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean, int minLevel, int maxLevel) {
        Intent intent = new Intent(context, LightCalibrationActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        intent.putExtra("KEY_MIN", minLevel);
        intent.putExtra("KEY_MAX", maxLevel);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Calibrate first; the screen closes only once calibration is done
        if (viewModel.calibrated) {
            super.finish();
        } else {
            viewModel.calibrate();
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_light_calibration;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        viewModel.deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        // The plain fields keep the levels, and the observable copies let the layout show the
        // starting values.
        viewModel.minLevel = getIntent().getIntExtra("KEY_MIN", 1);
        viewModel.maxLevel = getIntent().getIntExtra("KEY_MAX", 254);
        viewModel.minLevelValue.set(viewModel.minLevel);
        viewModel.maxLevelValue.set(viewModel.maxLevel);
    }

    @Override
    public void initView() {
        super.initView();
        binding.progressLeft.setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {
            @Override
            public void onStopTracking(ProgressView progressView) {
                // The left bar calls setCalibrationLevel with true, the right bar with false.
                viewModel.setCalibrationLevel(progressView.getProgress(), true);
            }

            @Override
            public void onDragStateChanged(boolean b) {

            }

            @Override
            public void onProgressChanged(ProgressView progressView, int i) {

            }

            @Override
            public void onStartTracking(ProgressView progressView) {

            }
        });
        binding.progressRight.setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {
            @Override
            public void onStopTracking(ProgressView progressView) {
                viewModel.setCalibrationLevel(progressView.getProgress(), false);
            }

            @Override
            public void onDragStateChanged(boolean b) {

            }

            @Override
            public void onProgressChanged(ProgressView progressView, int i) {

            }

            @Override
            public void onStartTracking(ProgressView progressView) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The calibration button runs calibrate without trying to close the screen.
            case R.id.tv_calibration:
                viewModel.calibrate();
                break;
        }
    }
}
