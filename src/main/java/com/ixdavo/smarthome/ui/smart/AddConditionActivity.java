/*
 * Lets the user pick which kind of linkage condition to add. It receives the existing conditions,
 * hides thirdItem when a type 1 condition is present, and collects type 3 conditions as devices so
 * the device picker can receive them as already selected. Clicks open the time or device pickers,
 * and the page closes itself when a LinkageConditionEvent arrives on the bus.
 */
package com.ixdavo.smarthome.ui.smart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.smarthome.binding.AddConditionBinding;
import com.ixdavo.smarthome.compoment.bus.event.LinkageConditionEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.smart.converter.BeanConverter;
import com.ixdavo.smarthome.ui.smart.viewmodel.AddConditionViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加条件页面
 *
 */
public class AddConditionActivity extends SmartBaseActivity<AddConditionBinding, AddConditionViewModel> {

    //已选中的设备，传给设备选择页面
    private List<DeviceItemBean> selectedDevices = new ArrayList<>();

    /**
     * @param context 上下文
     * @param list    信息列表
     */
    public static void open(Context context, List<LinkageConditionBean> list) {
        Intent intent = new Intent(context, AddConditionActivity.class);
        // The list is cast to ArrayList, so passing any other List type throws ClassCastException;
        // the extra key must match the one read in initHelpers.
        intent.putParcelableArrayListExtra("KEY_LINKAGE_CONDITION_LIST", (ArrayList<? extends Parcelable>) list);
        context.startActivity(intent);
    }


    @Override
    public void initHelpers() {
        super.initHelpers();

        Intent intent = getIntent();
        List<LinkageConditionBean> linkageConditionBeans = intent.getParcelableArrayListExtra("KEY_LINKAGE_CONDITION_LIST");
        // A missing extra leaves selectedDevices empty and thirdItem visible.
        if (linkageConditionBeans != null) {
            for (int i = 0; i < linkageConditionBeans.size(); i++) {
                LinkageConditionBean linkageConditionBean = linkageConditionBeans.get(i);
                int conditionType = linkageConditionBean.getConditionType();
                if (conditionType == 1) {// 已有该类型条件时隐藏对应选项
                    binding.thirdItem.setVisibility(View.GONE);
                }
                if (conditionType == 3) {
                    // Type 3 conditions are converted with a null first argument into
                    // DeviceItemBean entries for the device picker.
                    selectedDevices.add(BeanConverter.conditionToDevice(null, linkageConditionBean));
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // firstItem is hidden every time, whatever conditions were passed in.
        binding.firstItem.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        // Tied to this activity's lifecycle; any LinkageConditionEvent finishes the page, and its
        // contents are not read.
        liveBus.with(LinkageConditionEvent.TAG, LinkageConditionEvent.class).observe(this, new Observer<LinkageConditionEvent>() {
            @Override
            public void onChanged(LinkageConditionEvent linkageConditionEvent) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_view_specific_times) {
            SpecificTimesActivity.open(this, null, -1);
        } else if (id == R.id.item_view_smart_device) {
            // 将已选设备传给设备选择页面
            appManager.setSelectDevice(selectedDevices);
            // The selection travels through appManager rather than the Intent, so it must be set
            // before this launch; 1 is passed to the picker unchanged.
            LinkageDeviceActivity.open(this, 1);
        } else if (id == R.id.item_view_environment) {
            // The environment option only shows a toast and opens nothing.
            showToast(getString(com.ixdavo.lib.bean.R.string.toast_module_developing));
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_condition;
    }
}
