/*
 * Lock notification settings screen, opened with the device in the KEY_DEVICE_ITEM_BEAN extra. It
 * shows the activity_lock_notify layout under a title bar.
 */
package com.ixdavo.smarthome.ui.device.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.LockNotifyBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockNotifyViewModel;

public class LockNotifyActivity extends SmartBaseActivity<LockNotifyBinding, LockNotifyViewModel> {
    /**
     * Filled from the intent's KEY_DEVICE_ITEM_BEAN extra in initHelpers.
     */
    private DeviceItemBean device;

    /**
     * Packs the device into the extra that initHelpers reads back.
     */
    public static void open(Context context, DeviceItemBean device) {
        Intent intent = new Intent(context, LockNotifyActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", device);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        device = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_lock_notify;
    }

    @Override
    public void initView() {
        super.initView();
        binding.switchButtonOne.setOnCheckedChangeListener((button, isChecked) -> {

        });

        binding.switchButtonTwo.setOnCheckedChangeListener((button, isChecked) -> {

        });

        binding.switchButtonThree.setOnCheckedChangeListener((button, isChecked) -> {

        });

        binding.switchButtonFour.setOnCheckedChangeListener((button, isChecked) -> {

        });
    }
}
