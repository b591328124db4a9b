/*
 * Shows a device's valves as an editable list and saves them. open passes the device and an
 * EnergyDevListResponse as extras; initHelpers puts both on the view model and has it reload the
 * device and load the valves. initView then builds one ValveParamView per entry of getValveInfos.
 * The save menu item hands those views to saveValves, so the view list is the state shared between
 * building and saving.
 */
package com.ixdavo.smarthome.ui.device.energy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.WindValveBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.EnergyValveInfoBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.energy.view.ValveParamView;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyValveInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public class EnergyValveInfoActivity extends SmartBaseActivity<EnergyValveInfoBinding, EnergyValveInfoViewModel> {

    /**
     * Kept in the same order as the views added to llRoot; this list is what saveValves receives.
     */
    private List<ValveParamView> valveParamViews = new ArrayList<>();

    public static void open(Context context, DeviceItemBean deviceItemBean, EnergyDevListResponse valveListResponse) {
        Intent intent = new Intent(context, EnergyValveInfoActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        intent.putExtra("KEY_DEVICE_STATUS", valveListResponse);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        // The layout comes from the app module's R, because the imported R is the library's and
        // supplies only the save id and string.
        return com.ixdavo.ifationhome.R.layout.activity_energy_valve_info;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // getParcelableExtra returns null when the extra is absent, for example if the screen was
        // started without open.
        viewModel.device = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        viewModel.valveListResponse = getIntent().getParcelableExtra("KEY_DEVICE_STATUS");
        viewModel.reloadDevice();
        viewModel.loadValves();
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
        addValveViews();
    }

    private void initTitleBar() {
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.save, getString(R.string.save)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.saveValves(valveParamViews);
            }
        });
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * 添加阀门参数视图
     */
    private void addValveViews() {
        // Clears both the layout and the list first, so a repeated call rebuilds the views instead
        // of duplicating them.
        binding.llRoot.removeAllViews();
        valveParamViews.clear();
        for (WindValveBean windValveBean : viewModel.getValveInfos()) {
            ValveParamView valveParamView = new ValveParamView(this);
            valveParamView.setData(windValveBean);
            valveParamViews.add(valveParamView);
            binding.llRoot.addView(valveParamView);
        }
    }
}
