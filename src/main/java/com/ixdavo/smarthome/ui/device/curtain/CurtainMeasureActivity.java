/*
 * Screen that starts a travel measurement on a curtain device. The device bean arrives in the
 * intent and is handed to CurtainMeasureViewModel in initHelpers. initView then picks the step and
 * value texts by whether the model ID passes isWSDMPrefix. The measure button only calls
 * startMeasure after the user has ticked the confirmation check; otherwise a toast asks for it.
 */
package com.ixdavo.smarthome.ui.device.curtain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.CurtainMeasureBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.curtain.viewmodel.CurtainMeasureViewModel;

/*
测量行程
 */
public class CurtainMeasureActivity extends SmartBaseActivity<CurtainMeasureBinding, CurtainMeasureViewModel> {

    public static void open(Context context, DeviceItemBean bean) {
        Intent i = new Intent(context, CurtainMeasureActivity.class);
        i.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(i);
    }


    @Override
    public void initHelpers() {
        super.initHelpers();
        // Reads the bean under the key both open methods use. If the extra is absent,
        // getParcelableExtra gives null, which is passed on, and initView then leaves the layout's
        // texts unchanged.
        DeviceItemBean bean = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        viewModel.setBean(bean);
    }

    @Override
    public void initView() {
        super.initView();
        // The texts are only replaced when a bean was set, since the model ID decides which set
        // applies.
        if (viewModel.getDeviceItem() != null) {
            // isWSDMPrefix model IDs get the motor step texts and the clearing value text; all
            // others get the track measure texts.
            if (DeviceTypeUtils.isWSDMPrefix(viewModel.getDeviceItem().getDevModleId())) {
                binding.textUnit.setText(R.string.curtain_motor_measure_step1);
                binding.textSubtitle.setText(R.string.curtain_motor_measure_step2);
                binding.textValue.setText(R.string.curtain_track_measure_clear);
            } else {
                binding.textUnit.setText(R.string.curtain_measure_step1);
                binding.textSubtitle.setText(R.string.curtain_measure_step2);
                binding.textValue.setText(R.string.curtain_track_measure);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.layout_check:
                // Toggles the confirmation tick; its selected state is the only condition the
                // measure button checks.
                binding.selectImageView.setSelected(!binding.selectImageView.isSelected());
                break;
            case com.ixdavo.ifationhome.R.id.tv_measure:
                if (binding.selectImageView.isSelected()) {
                    viewModel.startMeasure();
                } else {
                    showToast(getString(R.string.device_add_no_sure_tip));
                }
                break;
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_curtain_measure;
    }
}
