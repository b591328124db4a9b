/*
 * Edits a light's dimming curve for a device passed in with a starting brightness, which
 * initHelpers stores on the view model. The view model builds and sends the curve. The title-bar
 * reset item sends the curve and shows the returned total on the slider. Releasing the slider
 * rebuilds the curve from the chosen value and clears the speed label. The speed picker applies a
 * slow, medium or fast preset, shows its name, and moves the slider to the total the preset
 * returns.
 */
package com.ixdavo.smarthome.ui.device.light;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.LightCurveBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.light.viewmodel.LightCurveViewModel;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;

import java.util.Arrays;

/***************************************
 * 功能：灯曲线修改窗口
 ***************************************/
public class LightCurveActivity extends SmartBaseActivity<LightCurveBinding, LightCurveViewModel> {
    /**
     * Brightness travels under "KEY_INT"; initHelpers reads it back and uses 0 when the extra is
     * missing.
     */
    public static void open(Context context, DeviceItemBean deviceItem, int brightness) {
        Intent intent = new Intent(context, LightCurveActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItem);
        intent.putExtra("KEY_INT", brightness);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        viewModel.deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        viewModel.brightness = getIntent().getIntExtra("KEY_INT", 0);
    }

    @Override
    public void initView() {
        super.initView();

        titleBar.addMenuItem(new TitleBarMenuItem(R.id.reset, getString(R.string.light_controller_light_curve_reset)));
        // Only the reset item is added to the title bar, so the listener does not check which menu
        // item was clicked.
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sum returned after sending becomes the slider position, keeping the slider
                // consistent with the curve.
                int total = viewModel.sendCurveAndGetSum();
                binding.progressView.setProgress(total);
            }
        });

        binding.progressView.setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {
            @Override
            public void onStartTracking(ProgressView progressView) {

            }

            @Override
            public void onProgressChanged(ProgressView progressView, int progress) {

            }

            @Override
            public void onStopTracking(ProgressView progressView) {
                // Clearing the label marks that the curve now comes from a manual slider value
                // rather than a named speed preset.
                viewModel.fillCurve(progressView.getProgress());
                binding.valueText.setText("");
            }

            @Override
            public void onDragStateChanged(boolean start) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the speed row is handled here; every other click is left to the base class.
        if (v.getId() == com.ixdavo.ifationhome.R.id.ll_speed) {
            showSpeedPicker();
        }
    }

    private void showSpeedPicker() {
        // Option order is the contract with the switch below: index 0 applies setCurveLow, 1
        // setCurveMid, and 2 setCurveHigh.
        String[] options = {
                getString(R.string.light_controller_light_curve_level_slow),
                getString(R.string.light_controller_light_curve_level_medium),
                getString(R.string.light_controller_light_curve_level_fast)
        };
        new PickerDialog<String>(this, getString(R.string.light_controller_light_curve_level))
                .setOptions(Arrays.asList(options))
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int position, int secondLevel, int thirdLevel) {
                        binding.valueText.setText(options[position]);
                        int total;
                        switch (position) {
                            case 0:
                                total = viewModel.setCurveLow();
                                break;
                            case 1:
                                total = viewModel.setCurveMid();
                                break;
                            // The default branch covers index 2 and any other position, so an
                            // unexpected index falls back to the fast curve.
                            default:
                                total = viewModel.setCurveHigh();
                                break;
                        }
                        // Each preset returns its own total, which moves the slider without firing
                        // onStopTracking, so fillCurve does not overwrite the preset.
                        binding.progressView.setProgress(total);
                    }
                }).show();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_light_curve;
    }

}
