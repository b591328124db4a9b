/*
 * Shows and controls an energy device, covering its air conditioner, fresh-air unit and wind
 * valves, from gateway status that arrives as an EnergyDevListEvent on liveBus. initHelpers gives
 * the view model the device, initView wires the UI listeners and initData subscribes to the event.
 * Sliders write ObservableFields on the view model while dragging and send a command only when the
 * drag ends. A flagged event goes through applyResponse, which pushes each category's first entry
 * into the view model, starts or stops the fan spin and rebuilds the valve list. An unflagged
 * event only stores the response.
 */
package com.ixdavo.smarthome.ui.device.energy.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.WindValveBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.EnergyDeviceBinding;
import com.ixdavo.smarthome.compoment.bus.event.EnergyDevListEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.energy.adapter.WindValveAdapter;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyDeviceViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.popup.PopupList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EnergyDeviceFragment extends SmartBaseFragment<EnergyDeviceBinding, EnergyDeviceViewModel> {

    /**
     * Final, so the reference handed to adapter.setList in initView never changes; updateValveList
     * clears and refills it and then notifies the adapter.
     */
    private final List<WindValveBean> windValveList = new ArrayList<>();
    private WindValveAdapter adapter;
    /**
     * Can be set by bindDevice before initHelpers runs; initHelpers reads the argument only while
     * this is null, so a bound device wins over the bundled one.
     */
    private DeviceItemBean deviceItemBean;
    /**
     * Loaded on first use and reused on every later call of rotateFreshFan.
     */
    private Animation rotateAnimation;

    /**
     * Stores the device under "KEY_DEVICE_ITEM_BEAN", the key initHelpers reads it back from.
     */
    public static EnergyDeviceFragment newInstance(DeviceItemBean deviceItemBean) {
        EnergyDeviceFragment subEnergyListFragment = new EnergyDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        subEnergyListFragment.setArguments(bundle);
        return subEnergyListFragment;
    }

    /**
     * Only the first fresh-air entry decides: the fan icon spins when its press value is 1, and
     * stops for a null or empty list, a null first entry or any other press value (press 0 stops
     * it).
     */
    private void rotateFreshFan(List<EnergyDevListResponse.EnergyFreshBean> freshBeans) {
        boolean isRotatable = false;
        if (freshBeans != null && freshBeans.size() > 0) {
            EnergyDevListResponse.EnergyFreshBean freshBean = freshBeans.get(0);
            isRotatable = freshBean != null && freshBean.getPress() == 1;
        }

        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
        }
        // Set on every call so the shared animation turns at a constant speed rather than easing
        // in and out each cycle.
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        if (isRotatable) {
            binding.select5.startAnimation(rotateAnimation);
        } else {
            binding.select5.clearAnimation();
        }
    }

    /**
     * Refuses with a toast while the air conditioner is off. It offers modes 1, 2, 3, 4 and 6,
     * with no entry for 5. The second getModeIcon argument marks the current mode, so with airMode
     * 3 only the third entry gets true. A tap sends that entry's integer to setAirMode.
     */
    private void showAirModePopup(View view) {
        if (!viewModel.airPowerOn.get()) {
            showToast(getString(R.string.energy_please_open_device));
            return;
        }
        int mode = viewModel.airMode.get();
        List<PopupBean<Integer>> list = new ArrayList<>();
        list.add(new PopupBean<>(viewModel.modeNames.get(1), viewModel.getModeIcon(1, mode == 1), 1));
        list.add(new PopupBean<>(viewModel.modeNames.get(2), viewModel.getModeIcon(2, mode == 2), 2));
        list.add(new PopupBean<>(viewModel.modeNames.get(3), viewModel.getModeIcon(3, mode == 3), 3));
        list.add(new PopupBean<>(viewModel.modeNames.get(4), viewModel.getModeIcon(4, mode == 4), 4));
        list.add(new PopupBean<>(viewModel.modeNames.get(6), viewModel.getModeIcon(6, mode == 6), 6));
        new PopupList<Integer>(getActivity()).setShowMask(false).setShowArrow(false).setVertical(false).setItems(list).setOnItemClickListener(new PopupList.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(int position, PopupBean<Integer> item) {
                int data = item.getData();
                viewModel.setAirMode(data);
            }
        }).show(view);
    }

    private void applyResponse(EnergyDevListResponse devListResponse) {
        if (devListResponse == null) return;

        // Stored before anything else because refreshValves, called at the end, reads the valve
        // list back from this field.
        viewModel.devListResponse = devListResponse;

        List<EnergyDevListResponse.EnergyDevBean> energyDevBeans = devListResponse.getDevBeanList();
        List<EnergyDevListResponse.EnergyAirBean> energyAirBeans = devListResponse.getAirBeanList();
        List<EnergyDevListResponse.EnergyFreshBean> energyFreshBeans = devListResponse.getFreshBeanList();

        // For each category only the first element is applied; a null or empty list leaves that
        // part of the view model unchanged.
        if (energyDevBeans != null && !energyDevBeans.isEmpty()) {
            EnergyDevListResponse.EnergyDevBean energyDevBean = energyDevBeans.get(0);
            viewModel.applyDeviceStatus(energyDevBean);
        }

        if (energyAirBeans != null && !energyAirBeans.isEmpty()) {
            EnergyDevListResponse.EnergyAirBean energyAirBean = energyAirBeans.get(0);
            viewModel.applyAirState(energyAirBean);
        }

        if (energyFreshBeans != null && !energyFreshBeans.isEmpty()) {
            EnergyDevListResponse.EnergyFreshBean energyFreshBean = energyFreshBeans.get(0);
            viewModel.applyFreshState(energyFreshBean);
        }

        // Called even when the fresh list is null or empty, so missing fresh-air data stops the
        // fan spin.
        rotateFreshFan(energyFreshBeans);

        this.refreshValves();
    }

    /**
     * Does nothing until a response is stored or when it has no valve list (null), keeping the
     * current valves; an empty non-null list clears them.
     */
    private void refreshValves() {
        if (viewModel.devListResponse != null) {
            List<EnergyDevListResponse.EnergyValveBean> energyValves = viewModel.devListResponse.getValveBeanList();
            if (energyValves != null) {
                updateValveList(energyValves);
            }
        }
    }

    /**
     * Before the view model exists only the field is kept, and initHelpers later passes it on.
     * Otherwise the valves are rebuilt so their names come from the new device's stored
     * attributes.
     */
    public void bindDevice(DeviceItemBean deviceItemBean) {
        this.deviceItemBean = deviceItemBean;
        if (viewModel != null) {
            viewModel.setDevice(deviceItemBean);
            refreshValves();
        }
    }

    public void updateValveList(List<EnergyDevListResponse.EnergyValveBean> energyValveBeans) {
        // Cleared first, so without a device or valve list the adapter ends up empty.
        this.windValveList.clear();
        if (energyValveBeans != null && deviceItemBean != null) {
            ExtraAttributeBean attributeBean = (ExtraAttributeBean) DeviceTypeUtils.getExtraAttributeBean(deviceItemBean.getDeviceType(), deviceItemBean.getExtraAttributesJson());
            List<WindValveBean> oldValveBeans = null;
            // acState holds a JSON array of WindValveBean; the TypeToken keeps the generic list
            // type for Gson, and a null acState means no stored names.
            String valves = attributeBean.getAcState();
            if (valves != null) {
                oldValveBeans = new Gson().fromJson(valves, new TypeToken<List<WindValveBean>>() {
                }.getType());
            }
            for (EnergyDevListResponse.EnergyValveBean energyValve : energyValveBeans) {
                // Default name is the energy_valve string plus code + 1 padded to two digits: code
                // 0 gives "01", code 11 gives "12".
                String devName = getString(R.string.energy_valve) + String.format(Locale.getDefault(), "%02d", energyValve.getCode() + 1);
                // prefer the name stored for the valve with the same code
                if (oldValveBeans != null && !oldValveBeans.isEmpty()) {
                    for (WindValveBean oldValveBean : oldValveBeans) {
                        if (energyValve.getCode() == oldValveBean.getCode()) {
                            devName = oldValveBean.getDevName();
                            break;
                        }
                    }
                }
                // Code, speed and power come from the gateway; only the name can come from the
                // stored list.
                this.windValveList.add(new WindValveBean(energyValve.getCode(), energyValve.getSpeed(), energyValve.getPowerOn(), devName));
            }
        }
        // The adapter is null before initView; dragging is turned off while the view model reports
        // a fault.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.setDragDisabled(viewModel.fault.get());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks the view model to reload devices each time this view is destroyed.
        viewModel.loadDevices();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids come from the app module's R, while strings and the rotate animation
        // use the R imported from the bean library.
        return com.ixdavo.ifationhome.R.layout.fragment_energy_device;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // Exposes this fragment to the layout's bindings, and the lifecycle owner lets bound
        // observables update the views.
        binding.setEnergyDeviceFragment(this);
        binding.setLifecycleOwner(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (this.deviceItemBean == null) {
                this.deviceItemBean = bundle.getParcelable("KEY_DEVICE_ITEM_BEAN");
            }
            // Runs only when arguments exist, using whichever device won above.
            viewModel.setDevice(this.deviceItemBean);
        }
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new WindValveAdapter();
        adapter.setList(windValveList);
        binding.recyclerList.setAdapter(adapter);
        // Maps the three tabs to view-model state 0 (temperature), 1 (fresh air) and 2 (valves);
        // any other id leaves the state unchanged.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == com.ixdavo.ifationhome.R.id.rb_temp_adjust) {
                    viewModel.state.set(0);
                } else if (checkedId == com.ixdavo.ifationhome.R.id.rb_air_fresh_adjust) {
                    viewModel.state.set(1);
                } else if (checkedId == com.ixdavo.ifationhome.R.id.rb_valve) {
                    viewModel.state.set(2);
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == com.ixdavo.ifationhome.R.id.iv_switch) {
                    SelectImageView switchOnOff = (SelectImageView) view;
                    int powerOn = switchOnOff.isSelected() ? 0 : 1;// 取反
                    // A fault blocks only switching a valve on; switching off is still allowed.
                    if (viewModel.fault.get() && powerOn == 1) {
                        showToast(getString(R.string.energy_handle_fault));
                        return;
                    }
                    // The icon, the bean and the row are updated locally at once, and the view
                    // model gets both the changed bean and the whole adapter list.
                    switchOnOff.setSelected(powerOn == 1);
                    WindValveBean valveBean = EnergyDeviceFragment.this.adapter.getData().get(position);
                    valveBean.setPowerOn(powerOn);
                    viewModel.setValvePower(valveBean, powerOn == 1, EnergyDeviceFragment.this.adapter.getData());
                    EnergyDeviceFragment.this.adapter.notifyItemChanged(position);
                }
            }
        });
        adapter.setValveListener(new WindValveAdapter.ValveListener() {

            @Override
            public void onStartTracking(CProgressView progressView, int position) {
            }

            @Override
            public void onProgressChanged(CProgressView progressView, int position, boolean isTouch, int speed) {
            }

            // Speed is committed only on release; changes during the drag are ignored.
            @Override
            public void onStopTracking(CProgressView progressView, int position) {
                WindValveBean valveBean = EnergyDeviceFragment.this.adapter.getData().get(position);
                valveBean.setSpeed(progressView.getProgress());
                adapter.notifyItemChanged(position);
                viewModel.setValveSpeed(valveBean, adapter.getData());
            }

            @Override
            public void onDragChanged(boolean isTouch, int position) {
                // On release it only warns that the valve is off and does not undo the drag.
                if (!isTouch) {
                    WindValveBean valveBean = EnergyDeviceFragment.this.adapter.getData().get(position);
                    if (valveBean.getPowerOn() == 0) {
                        showToast(getString(R.string.toast_please_open_valve));
                    }
                }
            }
        });
        binding.progressView1.setOnProgressChangeListener(new CProgressView.OnProgressChangeListener() {
            @Override
            public void onTouchArea(boolean isTouch) {
                // Releasing a touch while the air conditioner is off shows a warning and sends
                // nothing.
                if (!isTouch && !viewModel.airPowerOn.get()) {
                    showToast(getString(R.string.toast_please_open_air_condition));
                }
            }

            @Override
            public void onProgressChanged(CProgressView progressView, int progress, boolean fromUser) {
                // Only the displayed target follows the drag; setAirTemp sends its last value when
                // the touch ends.
                viewModel.airTempTarget.set(progress);
            }

            @Override
            public void onStopTrackingTouch(CProgressView progressView) {
                viewModel.setAirTemp(viewModel.airTempTarget.get());
            }

            @Override
            public void onStartTrackingTouch(CProgressView progressView) {
            }
        });
        binding.progressView3.setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {
            @Override
            public void onProgressChanged(ProgressView progressView, int progress) {
                if (!viewModel.airAutoSpeed.get()) {
                    // In manual speed the displayed speed never falls below 1: a progress of 0
                    // shows "1".
                    progress = progress < 1 ? 1 : progress;
                    viewModel.airSpeedText.set("" + progress);
                }
            }

            @Override
            public void onDragStateChanged(boolean isTouch) {
                if (!isTouch) {
                    if (!viewModel.airPowerOn.get()) {
                        showToast(getString(R.string.toast_please_open_air_condition));
                    } else {
                        // Mode 4 does not accept a speed, so releasing the bar in that mode only
                        // warns.
                        if (viewModel.airMode.get() == 4) {
                            showToast(getString(R.string.toast_no_set_speed));
                        }
                    }
                }
            }

            @Override
            public void onStopTracking(ProgressView progressView) {
                // The speed sent is read from airSpeedText rather than the bar. It is sent only
                // when that text is all digits, then raised to at least 1 and written back to the
                // bar.
                String value = viewModel.airSpeedText.get();
                if (TextUtils.isDigitsOnly(value)) {
                    int speed = Math.max(Integer.parseInt(value), 1);
                    binding.progressView3.setProgress(speed);
                    viewModel.setAirSpeed(speed);
                }
            }

            @Override
            public void onStartTracking(ProgressView progressView) {
                // Starting a drag leaves auto speed, so onProgressChanged begins updating
                // airSpeedText.
                viewModel.airAutoSpeed.set(false);

            }
        });
        binding.progressView2.setOnProgressChangeListener(new CProgressView.OnProgressChangeListener() {
            @Override
            public void onTouchArea(boolean isTouch) {
                if (!isTouch) {
                    if (!viewModel.freshPowerOn.get()) {
                        showToast(getString(R.string.toast_please_open_air_fresh));
                    }
                }
            }

            @Override
            public void onProgressChanged(CProgressView progressView, int progress, boolean fromUser) {
                // Fresh-air speed has a floor of 1; a progress of 0 snaps the bar back to 1.
                if (progress < 1) {
                    progress = 1;
                    binding.progressView2.setProgress(progress);
                }
                viewModel.freshSpeed.set(progress);
            }

            @Override
            public void onStopTrackingTouch(CProgressView progressView) {
                // Sent once when the touch ends, with the last value kept in freshSpeed.
                viewModel.setFreshSpeed(viewModel.freshSpeed.get());
            }

            @Override
            public void onStartTrackingTouch(CProgressView progressView) {
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Observed with this fragment as owner, so events stop with its lifecycle. A true flag
        // refreshes the UI through applyResponse, and a false flag only stores the response for
        // later reads.
        liveBus.with(EnergyDevListEvent.TAG, EnergyDevListEvent.class).observe(this, new Observer<EnergyDevListEvent>() {
            @Override
            public void onChanged(EnergyDevListEvent energyDevListEvent) {
                if (energyDevListEvent != null) {
                    if (energyDevListEvent.getFlag()) {
                        applyResponse(energyDevListEvent.getEnergyDevList());
                    } else {
                        viewModel.devListResponse = energyDevListEvent.getEnergyDevList();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.ixdavo.ifationhome.R.id.iv_switch_air_condition) {
            viewModel.togglePower();
        } else if (id == com.ixdavo.ifationhome.R.id.iv_add) {
            viewModel.increaseAirTemp();
        } else if (id == com.ixdavo.ifationhome.R.id.iv_cut) {
            viewModel.decreaseAirTemp();
        } else if (id == com.ixdavo.ifationhome.R.id.iv_auto_wind) {
            // Auto wind is blocked in mode 4, the same rule the speed bar applies.
            if (viewModel.airMode.get() == 4) {
                showToast(getString(R.string.toast_no_set_speed));
                return;
            }
            viewModel.toggleAutoSpeed();
        } else if (id == com.ixdavo.ifationhome.R.id.iv_air_mode) {
            showAirModePopup(view);
        } else if (id == com.ixdavo.ifationhome.R.id.iv_switch_fresh) {
            viewModel.toggleFreshPower();
        } else if (id == com.ixdavo.ifationhome.R.id.iv_auto_heat) {
            viewModel.toggleFreshHeat();
        }
    }
}
