/*
 * Hosts the color-temperature ring for a light. The device bean from the arguments goes to the
 * view model, and each ring position that ColorTempView reports is turned into a mired value and
 * sent on.
 */
package com.ixdavo.smarthome.ui.device.light.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.util.Logger;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.AdjustColorTempBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.light.view.ColorTempView;
import com.ixdavo.smarthome.ui.device.light.viewmodel.AdjustColorTempViewModel;

/**
 * Adjust color temperature fragment.
 */
@Deprecated
public class AdjustColorTempFragment extends SmartBaseFragment<AdjustColorTempBinding, AdjustColorTempViewModel> {

    private DeviceItemBean deviceBean;

    @Override
    public void initHelpers() {
        super.initHelpers();

        binding.setFragment(this);

        Bundle args = getArguments();
        deviceBean = args.getParcelable("KEY_DEVICE_ITEM_BEAN");
        viewModel.setDeviceItem(deviceBean);
    }

    @Override
    public void initView() {
        super.initView();

        binding.colorTempView.setOnSelectColorTempListener(new ColorTempView.ColorTempListener() {
            @Override
            public void onPercentChanged(float percent) {
                // map the ring position (0..1) onto 2700K..6500K, expressed in mireds
                int ctemp = (int) (1000000 / (percent * 3800 + 2700));
                Logger.logInfo("ctemp = " + ctemp);
                // Worked values: percent 0 gives 1000000/2700 = 370, 0.5 gives 1000000/4600 = 217,
                // and 1 gives 1000000/6500 = 153. The int cast truncates, and a higher percent
                // yields fewer mireds.
                viewModel.setColorTemp(ctemp);
            }
        });

    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_adjust_color_temp;
    }

}
