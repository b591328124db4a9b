/*
 * Lets the user set a light's initial level with an on/off switch, a progress bar and minus/plus
 * buttons. The device bean comes from the intent into the view model. The level fetched through
 * fetchInitialLevel sets the switch and the bar, and every user change goes out through
 * setInitialLevel. The view model's maxLevel holds the level chosen on this screen and is shared
 * by the bar and the buttons.
 */
package com.ixdavo.smarthome.ui.device.light;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.InitialLevelBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.light.viewmodel.InitialLevelViewModel;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SwitchItemView;

public class InitialLevelActivity extends SmartBaseActivity<InitialLevelBinding, InitialLevelViewModel> {

    /**
     * Starts this screen with the device bean under KEY_DEVICE_ITEM_BEAN, the key initHelpers
     * reads back.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean) {
        final Intent intent = new Intent(context, InitialLevelActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_initial_level;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        viewModel.deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
    }

    @Override
    public void initView() {
        super.initView();
        // The switch starts off until the fetched level arrives.
        binding.levelSwitch.setSwitched(false);
        binding.levelSwitch.setOnSwitchListener(new SwitchItemView.OnSwitchListener() {
            @Override
            public void onSwitched(boolean switched) {
                // Turning the switch on sends the current maxLevel as the initial level.
                viewModel.initialLevelEnabled.set(switched);
                // 255 disables the initial level
                if (switched)
                    viewModel.setInitialLevel(viewModel.maxLevel);
                else
                    viewModel.setInitialLevel(255);
            }
        });
        binding.levelProgress.setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {
            @Override
            public void onStopTracking(ProgressView progressView) {
                // Ending a drag stores the bar's value into maxLevel and sends it.
                viewModel.maxLevel = progressView.getProgress();
                viewModel.setInitialLevel(viewModel.maxLevel);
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
        viewModel.fetchInitialLevel().observe(this, level -> {
            // 255 turns the switch off and any other value turns it on. The bar is set to the raw
            // level in both cases.
            viewModel.initialLevelEnabled.set(level != 255);
            binding.levelSwitch.setSwitched(level != 255);
            binding.levelProgress.setProgress(level);
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_cut:
                // Minus steps down to the next lower multiple of defaultLevel and does nothing at
                // 0. With defaultLevel 25: 100 becomes 75, 110 becomes 100. The result is clamped
                // at 0.
                if (viewModel.maxLevel == 0) return;
                if (viewModel.maxLevel % viewModel.defaultLevel == 0)
                    viewModel.maxLevel -= viewModel.defaultLevel;
                else
                    viewModel.maxLevel = viewModel.maxLevel / viewModel.defaultLevel * viewModel.defaultLevel;
                viewModel.maxLevel = Math.max(viewModel.maxLevel, 0);
                binding.levelProgress.setProgress(viewModel.maxLevel);
                viewModel.setInitialLevel(viewModel.maxLevel);
                break;
            case R.id.iv_add:
                // Plus steps up to the next multiple of defaultLevel and does nothing at 254. With
                // defaultLevel 25: 100 and 110 both become 125, and 250 would become 275 but is
                // clamped to 254.
                if (viewModel.maxLevel == 254) return;
                if (viewModel.maxLevel % viewModel.defaultLevel == 0)
                    viewModel.maxLevel += viewModel.defaultLevel;
                else
                    viewModel.maxLevel = (viewModel.maxLevel / viewModel.defaultLevel + 1) * viewModel.defaultLevel;
                viewModel.maxLevel = Math.min(viewModel.maxLevel, 254);
                binding.levelProgress.setProgress(viewModel.maxLevel);
                viewModel.setInitialLevel(viewModel.maxLevel);
                break;
        }
    }
}
