/*
 * Hosts the hue wheel for a light. initHelpers passes the device bean from the fragment arguments
 * to the view model, and initView wires the wheel so only a finished pick reaches the view model.
 * The wheel's bitmap is released when the fragment is destroyed.
 */
package com.ixdavo.smarthome.ui.device.light.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.AdjustColorBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.light.view.ColorPickView;
import com.ixdavo.smarthome.ui.device.light.viewmodel.AdjustColorViewModel;

/**
 * Adjust color fragment: sets the color of the light.
 */
@Deprecated
public class AdjustColorFragment extends SmartBaseFragment<AdjustColorBinding, AdjustColorViewModel> {

    private DeviceItemBean deviceBean;

    @Override
    public void initHelpers() {
        super.initHelpers();

        binding.setFragment(this);

        Bundle args = getArguments();
        // The arguments must carry this bean under "KEY_DEVICE_ITEM_BEAN". Without any arguments,
        // getArguments() returns null and this line throws before the view model gets its device.
        deviceBean = args.getParcelable("KEY_DEVICE_ITEM_BEAN");
        viewModel.setDeviceItem(deviceBean);
    }

    @Override
    public void initView() {
        super.initView();

        binding.colorPickView.setOnColorSelectListener(new ColorPickView.ColorPickListener() {
            @Override
            public void onColorChanged(int color) {

            }

            @Override
            public void onColorSelected(int color) {
                // Fires on finger up, or on a center tap that picks white, so one color goes out
                // per gesture.
                viewModel.setColor(color);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees the wheel bitmap that ColorPickView builds while measuring.
        binding.colorPickView.releaseBitmap();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_adjust_color;
    }

}
