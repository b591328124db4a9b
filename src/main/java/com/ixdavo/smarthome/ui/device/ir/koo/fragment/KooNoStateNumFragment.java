/*
 * Number pad screen: each button's Integer tag is sent as a key id through the view model of the
 * host DVD, STB or TV activity. newInstance stores only the device. initHelpers reads it back and
 * switches to the host's model, and onClick forwards each tapped tag to sendKey.
 */
package com.ixdavo.smarthome.ui.device.ir.koo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.KooNoStateNumBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.KooDVDActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooSTBActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooTVActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;

//数字键
public class KooNoStateNumFragment extends SmartBaseFragment<KooNoStateNumBinding, KooNoStateViewModel> {
    private DeviceItemBean deviceItem;

    public static KooNoStateNumFragment newInstance(DeviceItemBean device) {
        Bundle bundle = new Bundle();
        KooNoStateNumFragment fragment = new KooNoStateNumFragment();
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", device);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_koo_num;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        binding.setFragment(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceItem = bundle.getParcelable("KEY_DEVICE_ITEM_BEAN");
            // Host type decides which activity model receives the keys; for any other host the
            // fragment's own view model stays in place.
            if(getActivity() instanceof KooDVDActivity)
                viewModel = (( KooDVDActivity) getActivity()).getViewModel();
            else if(getActivity() instanceof KooSTBActivity)
                viewModel = (( KooSTBActivity) getActivity()).getViewModel();
            else if (getActivity() instanceof KooTVActivity)
                viewModel = (( KooTVActivity) getActivity()).getViewModel();
        }
    }

    @Override
    public void initView() {
        super.initView();
    }



    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A button tagged 5 sends key id 5. A missing tag makes the unboxing throw a
        // NullPointerException, and a non-Integer tag makes the cast throw a ClassCastException.
        int id = (int) view.getTag();
        viewModel.sendKey(id);
    }
}
