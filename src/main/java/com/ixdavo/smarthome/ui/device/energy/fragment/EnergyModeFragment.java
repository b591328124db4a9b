/*
 * Lets the user pick an operating mode for an energy device. The device comes from the fragment
 * arguments or from bindDevice, and each mode button is mapped to a mode number sent to
 * viewModel.setMode. An EnergyDevListEvent subscription keeps the view model's device list
 * current.
 */
package com.ixdavo.smarthome.ui.device.energy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.EnergyModeBinding;
import com.ixdavo.smarthome.compoment.bus.event.EnergyDevListEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyModeViewModel;

public class EnergyModeFragment extends SmartBaseFragment<EnergyModeBinding, EnergyModeViewModel> {
    private DeviceItemBean deviceItemBean;

    public static EnergyModeFragment newInstance(DeviceItemBean deviceItemBean) {
        EnergyModeFragment modeFragment = new EnergyModeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        modeFragment.setArguments(bundle);
        return modeFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_energy_mode;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        binding.setFragment(this);
        binding.setLifecycleOwner(this);
        Bundle bundle = getArguments();
        // A device from bindDevice takes precedence over the bundled one.
        if (this.deviceItemBean == null && bundle != null) {
            this.deviceItemBean = bundle.getParcelable("KEY_DEVICE_ITEM_BEAN");
        }
        // When arguments exist, setDeviceItem runs even if the bundle held no device, passing
        // null.
        if (this.deviceItemBean != null || bundle != null) {
            viewModel.setDeviceItem(this.deviceItemBean);
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        final int id = view.getId();
        // Starts from the current mode, so any other clicked id sends the current mode again.
        int mode = viewModel.mode.get();
        if (id == R.id.iv_ai_mode_1) {
            mode = 1;
        } else if (id == R.id.iv_ai_mode_2) {
            mode = 2;
        } else if (id == R.id.iv_ai_mode_3) {
            mode = 3;
        } else if (id == R.id.iv_hand_mode_1) {
            // Hand-mode buttons 1 to 4 map to modes 5 to 8, and hand-mode button 5 maps to mode 4.
            mode = 5;
        } else if (id == R.id.iv_hand_mode_2) {
            mode = 6;
        } else if (id == R.id.iv_hand_mode_3) {
            mode = 7;
        } else if (id == R.id.iv_hand_mode_4) {
            mode = 8;
        } else if (id == R.id.iv_hand_mode_5) {
            mode = 4;
        }

        viewModel.setMode(mode);
    }

    @Override
    public void initData() {
        super.initData();
        liveBus.with(EnergyDevListEvent.TAG, EnergyDevListEvent.class).observe(this, new Observer<EnergyDevListEvent>() {
            @Override
            public void onChanged(EnergyDevListEvent energyDevListEvent) {
                if (energyDevListEvent != null) {
                    // A true flag passes the list to updateDevList; a false flag only stores the
                    // response without an update.
                    if (energyDevListEvent.getFlag()) {
                        viewModel.updateDevList(energyDevListEvent.getEnergyDevList());
                    } else {
                        viewModel.devListResponse = energyDevListEvent.getEnergyDevList();
                    }
                }
            }
        });
    }

    /**
     * Before the view model exists only the field is kept, and initHelpers picks it up later.
     */
    public void bindDevice(DeviceItemBean deviceItemBean) {
        this.deviceItemBean = deviceItemBean;
        if (viewModel != null) {
            viewModel.setDeviceItem(deviceItemBean);
        }
    }
}
