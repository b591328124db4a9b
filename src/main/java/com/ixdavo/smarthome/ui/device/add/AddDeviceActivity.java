/*
 * Walks the user through adding one device type by showing its name, add steps and icon, and it
 * requires a confirmation check first. Confirming opens a separate screen for type 3100; every
 * other type has the view model start permitting joins. Error messages from the view model show in
 * a state text that slides in, stays three seconds and slides out. Permit-join is stopped both
 * when a dialog is dismissed and when the activity is destroyed.
 */
package com.ixdavo.smarthome.ui.device.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.BusBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.AddDeviceBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.acpartner.AcPartnerWifiActivity;
import com.ixdavo.smarthome.ui.device.add.viewmodel.AddDeviceViewModel;
import com.ixdavo.smarthome.util.DeviceIconUtils;

public class AddDeviceActivity extends SmartBaseActivity<AddDeviceBinding, AddDeviceViewModel> {

    /**
     * Loaded in initView and reused for every tip.
     */
    private Animation enterAnimation;
    private Animation exitAnimation;
    /**
     * Posted on the state text so that removeCallbacks can cancel it before the next tip.
     */
    private final Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            startExitAnimation();
        }
    };

    /**
     * No bus or device item extras are put here, so the view model receives null for both.
     */
    public static void open(Context context, DeviceTypeBean deviceType) {
        Intent intent = new Intent(context, AddDeviceActivity.class);
        intent.putExtra("KEY_DEVICE_TYPE_BEAN", deviceType);
        context.startActivity(intent);
    }

    public static void open(Context context, DeviceTypeBean deviceType, BusBean busBean, DeviceItemBean deviceItemBean) {
        Intent intent = new Intent(context, AddDeviceActivity.class);
        intent.putExtra("KEY_DEVICE_TYPE_BEAN", deviceType);
        intent.putExtra("KEY_BUS_BEAN", busBean);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_device;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.stopPermitJoin();
    }

    @Override
    public void onDialogDismissed() {
        super.onDialogDismissed();
        viewModel.stopPermitJoin();
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // initView reads deviceType without a null check, so every launch must carry it; both open
        // methods put it.
        viewModel.deviceType = getIntent().getParcelableExtra("KEY_DEVICE_TYPE_BEAN");
        viewModel.busBean = getIntent().getParcelableExtra("KEY_BUS_BEAN");
        viewModel.deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
    }

    @Override
    public void initView() {
        super.initView();
        binding.subtitleText.setText(viewModel.deviceType.getDeviceTypeName());

        // When there are no steps, the divider is hidden along with the hint so no empty section
        // shows.
        if (!TextUtils.isEmpty(viewModel.deviceType.getAddSteps())) {
            binding.hintText.setText(viewModel.deviceType.getAddSteps());
        } else {
            binding.bottomDivider.setVisibility(View.GONE);
            binding.hintText.setVisibility(View.GONE);
        }

        binding.imageView.setImageResource(DeviceIconUtils.getExpandIcon(viewModel.deviceType.getDeviceType()));

        enterAnimation = AnimationUtils.loadAnimation(this, com.ixdavo.lib.bean.R.anim.anim_popup_in);
        exitAnimation = AnimationUtils.loadAnimation(this, com.ixdavo.lib.bean.R.anim.anim_popup_out);

        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A pending exit is cleared before posting, so only one three-second timer is ever
                // pending.
                binding.stateText.removeCallbacks(exitRunnable);
                binding.stateText.postDelayed(exitRunnable, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden only once the slide-out ends, so the text stays visible while it animates
                // away.
                binding.stateText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.errorMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showTip(s);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_add_device) {
            // Nothing is added until the confirmation is selected; the toast tells the user why.
            if (!binding.selectImageView.isSelectedState()) {
                showToast(getString(com.ixdavo.lib.bean.R.string.device_add_no_sure_tip));
                return;
            }
            String deviceType = viewModel.deviceType.getDeviceType();
            // Type 3100 opens AcPartnerWifiActivity instead of taking the permit-join path.
            if (DeviceTypeUtils.isCode3100(deviceType)) {
                AcPartnerWifiActivity.open(this, deviceType);
            } else {
                viewModel.startPermitJoin();
            }
        } else if (id == R.id.layout_check) {
            binding.selectImageView.setSelected(!binding.selectImageView.isSelected());
        }
    }

    private void showTip(String message) {
        // A new tip cancels the previous one's pending exit, and clearAnimation stops any running
        // slide. For example, a tip arriving mid-display slides in afresh, and three seconds after
        // that entry ends it slides out and is set GONE.
        binding.stateText.removeCallbacks(exitRunnable);
        binding.stateText.setText(message);
        binding.stateText.clearAnimation();
        binding.stateText.setVisibility(View.VISIBLE);
        binding.stateText.setAnimation(enterAnimation);
        enterAnimation.start();
    }

    /**
     * Runs from exitRunnable three seconds after the enter animation ends.
     */
    private void startExitAnimation() {
        binding.stateText.clearAnimation();
        binding.stateText.setAnimation(exitAnimation);
        exitAnimation.start();
    }
}
