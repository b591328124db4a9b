/*
 * Shows the air conditioner remote panel for one device bean passed in its arguments, using the
 * activity_ac_link_air layout and AcLinkAirViewModel that AcLinkAirActivity also uses. initHelpers
 * loads the bean into the view model and uses its isStudy attribute to decide whether to prompt
 * for learning or check the study state. initData wires the top-panel buttons to view model
 * commands and rebuilds the key grid whenever keyListLiveData emits. The temperature dial and the
 * view model's targetTemperature are kept in step through onCountChanged and refreshEvent.
 */
package com.ixdavo.smarthome.ui.device.acpartner.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ir.KeyValueBean;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.AcLinkAirBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.acpartner.ir.AcLinkAirViewModel;
import com.ixdavo.smarthome.ui.device.acpartner.ir.AcLinkOptionActivity;
import com.ixdavo.smarthome.ui.device.ir.link.adapter.KeyValueAdapter;
import com.ixdavo.smarthome.widget.GridSpacingItemDecoration;

import java.util.List;

public class AirControlFragment extends SmartBaseFragment<AcLinkAirBinding, AcLinkAirViewModel> {

    /**
     * True while the device's extra attributes report isStudy "0". It is recomputed in
     * initHelpers, and onLearnClick uses it to choose between the study prompt and a power toggle.
     */
    private boolean needStudy = true;


    /**
     * Last wind-speed index sent by onModeCycleClick, kept within 0..3. Starting from 1, the first
     * click sends 2, the next 3, and the next wraps to 0.
     */
    private int modeIndex = 1;
    /**
     * 显示对应按键
     *
     * @param keyValueBeans keyValueBeans
     */
    private void showKeyValues(List<KeyValueBean> keyValueBeans) {
        // A new adapter is built on every keyListLiveData emission and replaces the previous one.
        // The item listener set below therefore captures the adapter that holds the list it
        // indexes into.
        KeyValueAdapter keyAdapter = new KeyValueAdapter();
        binding.modePanel.recyclerListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The decoration is added only once. RecyclerView keeps decorations when the adapter is
        // swapped, so adding one per emission would stack the spacing.
        if (binding.modePanel.recyclerListView.getItemDecorationCount() == 0) {
            binding.modePanel.recyclerListView.addItemDecoration(new GridSpacingItemDecoration(2, 15, true));
        }
        binding.modePanel.recyclerListView.setAdapter(keyAdapter);
        keyAdapter.setList(keyValueBeans);

        keyAdapter.setOnItemClickListener(((adapter, view, position) -> onKeyItemClick(keyAdapter, adapter, view, position)));
    }

    private void showStudyNoticeDialog(Context context) {
        PromptDialog d = new PromptDialog(context);
        // Choosing the negative action opens the learning options page for the current device.
        d.setMessage(getString(R.string.ac_partner_add_ir_info_notice2))
                .setNegativeListener(() -> openOptionPage(context)).show();
    }


    /**
     * 学习按键
     */
    private void onLearnClick(View v) {
        // Before the device has been studied, this button only shows the prompt; afterwards it
        // sends the power toggle.
        if (needStudy) {
            showStudyNoticeDialog(getActivity());
        } else {
            viewModel.toggleSwitch();
        }
    }

    /**
     * 0按键
     */
    private void onKey0Click(View v) {
        viewModel.setMode(0);
    }

    /**
     * 2按键
     */
    private void onKey2Click(View v) {
        viewModel.setMode(2);
    }

    /**
     * 3按键
     */
    private void onKey3Click(View v) {
        viewModel.setMode(3);
    }

    /**
     * 1按键
     */
    private void onKey1Click(View v) {
        viewModel.setMode(1);
    }

    /**
     * 4按键
     */
    private void onKey4Click(View v) {
        viewModel.setMode(4);
    }

    /**
     * 切换模式按键
     */
    private void onModeCycleClick(View v) {
        // Wrapping after 3 means setWindSpeed only ever receives 0 to 3.
        if (modeIndex >= 3) {
            modeIndex = 0;
        } else {
            modeIndex++;
        }
        viewModel.setWindSpeed(modeIndex);
    }

    /**
     * 摆动按键 0
     */
    private void onSwingZeroClick(View v) {
        viewModel.cycleSwing(0);
    }

    /**
     * 摆动按键 1
     */
    private void onSwingOneClick(View v) {
        viewModel.cycleSwing(1);
    }


    /**
     * When the device is not controllable, the count view snaps back to the view model's
     * target temperature, undoing the user's change. Only the final count, reported with stop when
     * the press ends, calls setTemperature. Counts reported while the button is held just update
     * the observable value.
     */
    private void onCountChanged(int number, boolean stop, boolean up) {
        if (viewModel.checkPowerOn()) {
            if (stop) {
                viewModel.setTemperature(number, up);
            } else {
                viewModel.targetTemperature.set(number);
            }
        } else {
            binding.topPanel.airView.setCount(viewModel.targetTemperature.get());
        }
    }

    /**
     * 按键点击事件
     *
     * @param keyAdapter keyAdapter
     * @param baseAdapter baseAdapter
     * @param view view
     * @param position position
     */
    private void onKeyItemClick(KeyValueAdapter keyAdapter, BaseQuickAdapter baseAdapter, View view, int position) {
        KeyValueBean keyValueBean = keyAdapter.getItem(position);
        // The key string must parse as a decimal integer; a non-numeric key makes parseInt throw
        // NumberFormatException on the click.
        viewModel.sendControl(Integer.parseInt(keyValueBean.getKey()));
    }

    /**
     * 打开学习选项界面
     *
     * @param context context
     */
    private void openOptionPage(Context context) {
        AcLinkOptionActivity.open(context, viewModel.getDeviceItem());
    }


    /**
     * Stores the bean under KEY_DEVICE_ITEM_BEAN, the key initHelpers reads back. A fragment
     * created without these arguments never calls setBean on its view model.
     */
    public static AirControlFragment newInstance(DeviceItemBean deviceItemBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", deviceItemBean);

        AirControlFragment fragment = new AirControlFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_ac_link_air;
    }


    @Override
    public void initHelpers() {
        super.initHelpers();

        // The bean must reach the view model before binding.setViewModel and before deviceItem is
        // read below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            DeviceItemBean deviceItemBean = bundle.getParcelable("KEY_DEVICE_ITEM_BEAN");
            viewModel.setBean(deviceItemBean);
        }


        binding.setViewModel(viewModel);

        // Only the exact string "0" means learning is still required. Any other value, including
        // null, counts as studied, because "0".equals(null) is false.
        needStudy = "0".equals(viewModel.deviceItem.getExtraAttribute().getIsStudy());
        if (needStudy) {
            showStudyNoticeDialog(getActivity());
        } else {
            // Studied devices skip the prompt and go straight to the view model's study-state
            // check.
            viewModel.checkStudyState(false);
        }
    }

    @Override
    public void initView() {
        super.initView();

        // Only visibility changes here; initData still attaches click listeners to this panel's
        // child views.
        binding.topPanel.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();



        // Each emission rebuilds the key grid through showKeyValues.
        viewModel.keyListLiveData.observe(this, this::showKeyValues);
        binding.topPanel.timerText.setOnClickListener(this::onLearnClick);
        binding.topPanel.tempText.setOnClickListener(this::onKey0Click);
        binding.topPanel.fanSpeedText.setOnClickListener(this::onKey2Click);
        binding.topPanel.sleepText.setOnClickListener(this::onKey3Click);
        binding.topPanel.powerText.setOnClickListener(this::onKey1Click);
        binding.topPanel.ecoText.setOnClickListener(this::onKey4Click);
        binding.topPanel.healthText.setOnClickListener(this::onModeCycleClick);
        binding.topPanel.lightText.setOnClickListener(this::onSwingZeroClick);
        binding.topPanel.turboText.setOnClickListener(this::onSwingOneClick);

        // The dial is seeded before its listener is attached, so this initial value cannot reach
        // onCountChanged.
        binding.topPanel.airView.setCount(viewModel.targetTemperature.get());
        binding.topPanel.airView.setOnCountListener(this::onCountChanged);
        // The event's payload is ignored; each time it fires, the dial is reset to the view
        // model's current targetTemperature.
        viewModel.refreshEvent.observe(this, v -> binding.topPanel.airView.setCount(viewModel.targetTemperature.get()));
    }
}
