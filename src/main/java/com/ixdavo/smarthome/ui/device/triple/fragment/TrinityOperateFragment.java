/*
 * Drives one combined control panel for a trinity device together with its air conditioner, floor
 * heater and fresh air units, handing every action to TrinityOperateViewModel. The trinity bean
 * arrives through the arguments set by newInstance, while setDeviceItems can fill all four device
 * beans once the view model exists. Device state pushed over the event bus is passed on to the
 * view model, and clicks on the mode tabs, power switches and speed tabs map to view model calls.
 * The wind speed popup runs its checks in a fixed order and stops with a toast at the first one
 * that fails.
 */
package com.ixdavo.smarthome.ui.device.triple.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.TripleDevStateResponse;
import com.ixdavo.smarthome.binding.TrinityOperateBinding;
import com.ixdavo.smarthome.compoment.bus.event.TripleDevStateEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TrinityOperateViewModel;
import com.ixdavo.smarthome.widget.popup.PopupList;

import java.util.ArrayList;
import java.util.List;

public class TrinityOperateFragment extends
        SmartBaseFragment<TrinityOperateBinding, TrinityOperateViewModel> {

    /**
     * The same key is read back in initHelpers.
     */
    public static TrinityOperateFragment newInstance(DeviceItemBean trinity) {
        Bundle args = new Bundle();
        TrinityOperateFragment fragment = new TrinityOperateFragment();
        args.putParcelable("KEY_DEVICE_ITEM_BEAN",trinity);
        fragment.setArguments(args);
        return fragment;
    }

    private void showWindSpeedPopup(View anchor) {
        // Checks run in order: the air conditioner is known, its state is known, the panel is on,
        // the air conditioner is on, and auto mode is off; only the first failing check shows a
        // toast.
        if (!viewModel.isAirConditionReady()) {
            showToast(getString(R.string.toast_no_air_condition));
            return;
        }

        if (!viewModel.isAirConditionStateReady()) {
            showToast(getString(R.string.toast_dev_state_error));
            return;
        }

        if (!viewModel.panelOn.get()) {
            showToast(getString(R.string.trinity_open));
            return;
        }

        if (!viewModel.acPowerOn.get()) {
            showToast(getString(R.string.toast_open_air_condition));
            return;
        }

        if (viewModel.autoMode) {
            showToast(getString(R.string.toast_no_set_speed));
            return;
        }

        // Only speeds other than the current one are offered: with acSpeed at 1 the popup lists 0
        // and 2, and with a value outside 0 to 2 it lists all three.
        List<PopupBean<Integer>> items = new ArrayList<>();
        List<Integer> selectIcons = new ArrayList<>();
        if (viewModel.acSpeed.get() != 0) {
            items.add(new PopupBean<Integer>(R.mipmap.icon_wind_speed1, 0));
            selectIcons.add(R.mipmap.icon_wind_speed1_selected);
        }
        if (viewModel.acSpeed.get() != 1) {
            items.add(new PopupBean<Integer>(R.mipmap.icon_wind_speed2, 1));
            selectIcons.add(R.mipmap.icon_wind_speed2_selected);
        }
        if (viewModel.acSpeed.get() != 2) {
            items.add(new PopupBean<Integer>(R.mipmap.icon_wind_speed3, 2));
            selectIcons.add(R.mipmap.icon_wind_speed3_selected);
        }

        new PopupList<Integer>(getActivity())
                .setShowMask(false)
                .setShowArrow(false)
                .setItems(items)
                .setOnItemClickListener(new PopupList.OnItemClickListener<Integer>() {
                    @Override
                    public void onItemClick(int index, PopupBean<Integer> item) {
                        // The chosen item's data is the speed value passed to the view model.
                        viewModel.setAirConditionSpeed(item.getData());
                    }
                }).show(anchor);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        // Exposes this fragment to the layout binding.
        binding.setFragment(this);
        Bundle args = getArguments();
        // Without arguments, trinityDevice keeps its current value; setDeviceItems can still
        // supply it later.
        if (args != null) {
            viewModel.trinityDevice = args.getParcelable("KEY_DEVICE_ITEM_BEAN");
        }
    }

    @Override
    public void initData() {
        super.initData();

        liveBus.with(TripleDevStateEvent.TAG, TripleDevStateEvent.class)
                .observe(this, new Observer<TripleDevStateEvent>() {
                    @Override
                    public void onChanged(TripleDevStateEvent event) {
                        // The event carries three states, read in order as panel, air conditioner
                        // and fresh air; a null event is skipped.
                        if (event != null) {
                            TripleDevStateResponse.DeviceState trinityState = event.getFirstState();
                            TripleDevStateResponse.DeviceState airConditionState = event.getSecondState();
                            TripleDevStateResponse.DeviceState freshAirState = event.getThirdState();
                            viewModel.updateDeviceStates(trinityState,
                                    airConditionState, freshAirState);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.fragment_trinity_operate;
    }

    public void setDeviceItems(DeviceItemBean trinity, DeviceItemBean airCondition,
                               DeviceItemBean airHeater, DeviceItemBean freshAir) {
        // Calls made while viewModel is still null are dropped, so the beans must be set after the
        // view model has been created.
        if (viewModel != null) {
            viewModel.trinityDevice = trinity;
            viewModel.airConditionDevice = airCondition;
            viewModel.airHeaterDevice = airHeater;
            viewModel.freshAirDevice = freshAir;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tab ids map to view model mode setters in this exact pairing, which does not follow the
        // tab numbering.
        if (id == com.ixdavo.ifationhome.R.id.iv_tab1) {
            viewModel.setModeTwo();
        } else if (id == com.ixdavo.ifationhome.R.id.iv_tab2) {
            viewModel.setModeOne();
        } else if (id == com.ixdavo.ifationhome.R.id.iv_tab3) {
            viewModel.setModeFour();
        } else if (id == com.ixdavo.ifationhome.R.id.iv_tab4) {
            viewModel.setModeThree();
        } else if (id == com.ixdavo.ifationhome.R.id.iv_tab5) {
            viewModel.setModeZero();
        } else if (id == com.ixdavo.ifationhome.R.id.iv_tab6) {
            // The wind speed tab passes its own view as the anchor for the popup.
            showWindSpeedPopup(v);
        } else if (id == com.ixdavo.ifationhome.R.id.iv_switch_air_condition) {
            viewModel.toggleAirConditionPower();
        } else if (id == com.ixdavo.ifationhome.R.id.iv_fresh_tab1) {
            viewModel.setFreshAirSpeed(0);
        } else if (id == com.ixdavo.ifationhome.R.id.iv_fresh_tab2) {
            viewModel.setFreshAirSpeed(1);
        } else if (id == com.ixdavo.ifationhome.R.id.iv_fresh_tab3) {
            viewModel.setFreshAirSpeed(2);
        } else if (id == com.ixdavo.ifationhome.R.id.iv_fresh_tab4) {
            // The fourth fresh air tab sends speed 4, not 3.
            viewModel.setFreshAirSpeed(4);
        } else if (id == com.ixdavo.ifationhome.R.id.iv_switch_fresh) {
            viewModel.toggleFreshAirPower();
        } else if (id == com.ixdavo.ifationhome.R.id.iv_switch_floor_heat) {
            viewModel.toggleHeaterPower();
        }
    }
}
