/*
 * Hosts the plug control screen, bound to PlugControllerViewModel and the
 * fragment_airplug_control_plug layout. Apart from the layout id and the factory below, each
 * lifecycle override only calls through to SmartBaseFragment.
 */
package com.ixdavo.smarthome.ui.device.acpartner.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.FragmentAirplugControlPlugBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.plug.viewmodel.PlugControllerViewModel;

public class PlugControlFragment extends SmartBaseFragment<FragmentAirplugControlPlugBinding, PlugControllerViewModel> {

    private boolean isChecked = false;
    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_airplug_control_plug;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
    }
    @Override
    public void initView() {
        super.initView();
    }
    /**
     * Packs the device bean into the arguments under KEY_DEVICE_ITEM_BEAN, the same key
     * AirControlFragment uses. Nothing in this class reads it back.
     */
    public static PlugControlFragment newInstance(DeviceItemBean deviceItemBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", deviceItemBean);

        PlugControlFragment fragment = new PlugControlFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

}
