/*
 * Lets the user pick a device type to add and routes to the matching add flow. initData loads the
 * type tree into the top-level list and shows the subtypes of the first category; tapping a
 * category shows its visible subtypes. A keyword search fills an overlay list, and tapping a
 * result goes to onDeviceTypeSelected. That method only routes once gateway version info for the
 * current house is known, otherwise it loads the version and retries. finish closes the search
 * overlay before it closes the screen.
 */
package com.ixdavo.smarthome.ui.device.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.DeviceSortBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.add.adapter.CategoryAdapter;
import com.ixdavo.smarthome.ui.device.add.adapter.DeviceTypeSearchAdapter;
import com.ixdavo.smarthome.ui.device.add.adapter.ProductAdapter;
import com.ixdavo.smarthome.ui.device.add.viewmodel.DeviceSortViewModel;
import com.ixdavo.smarthome.ui.device.airswitch.DistributionBoxActivity;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.util.VersionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceSortActivity extends SmartBaseActivity<DeviceSortBinding, DeviceSortViewModel> {
    /**
     * Top-level categories, shown in secondList.
     */
    private ProductAdapter categoryAdapter;
    /**
     * Subtypes of the selected category, shown in sortList.
     */
    private CategoryAdapter subTypeAdapter;
    /**
     * Search results, shown in firstList as an overlay.
     */
    private DeviceTypeSearchAdapter deviceTypeAdapter;

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, DeviceSortActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_device_sort;
    }

    @Override
    public void finish() {
        // Back closes the search results first; only a second back leaves the screen.
        if (binding.firstList.getVisibility() == View.VISIBLE) {
            binding.firstList.setVisibility(View.GONE);
        } else {
            super.finish();
        }
    }

    @Override
    public void initView() {
        super.initView();

        categoryAdapter = new ProductAdapter();
        binding.secondList.setAdapter(categoryAdapter);

        subTypeAdapter = new CategoryAdapter(this);
        binding.sortList.setAdapter(subTypeAdapter);

        deviceTypeAdapter = new DeviceTypeSearchAdapter(this);
        binding.firstList.setAdapter(deviceTypeAdapter);

        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                categoryAdapter.setSelectedPosition(position);
                List<DeviceTypeBean> list = categoryAdapter.getData();
                showSubTypes(list, position);
            }
        });

        deviceTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                binding.firstList.setVisibility(View.GONE);
                DeviceTypeBean bean = deviceTypeAdapter.getItem(position);
                onDeviceTypeSelected(bean);
            }
        });

        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searching only runs on the keyboard search action; returning false keeps the
                // default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hideKeyboard(binding.searchEdit);
                    String keywords = binding.searchEdit.getText().toString().trim();
                    searchDeviceTypes(keywords);
                }
                return false;
            }
        });
    }

    private void searchDeviceTypes(String keywords) {
        viewModel.searchDeviceTypes(keywords).observe(this, new Observer<List<DeviceTypeBean>>() {
            @Override
            public void onChanged(List<DeviceTypeBean> list) {
                List<DeviceTypeBean> _list = new ArrayList<>();
                for (DeviceTypeBean bean : list) {
                    // Only types with isShow == 1 are listed, and the overlay opens even when
                    // nothing matches.
                    if (bean.getIsShow() == 1) _list.add(bean);
                }

                binding.firstList.setVisibility(View.VISIBLE);
                deviceTypeAdapter.setList(_list);
            }
        });
    }

    public void onDeviceTypeSelected(DeviceTypeBean bean) {
        Map<Long, String> map = appManager.getGatewayVersionMap();
        // Routing needs a non-empty gateway version entry for the current house.
        if (map != null && !TextUtils.isEmpty(map.get(viewModel.houseId))) {
            map.get(viewModel.houseId);
            // Checks run in order: camera, speaker, 4A00 distribution box, then Zigbee and 485
            // match types; a type that matches none of them does nothing.
            if ("YS_CAMERA".equals(bean.getDeviceType())) {
                viewModel.loadYsConfig();
            } else if ("XB_SPEAKER".equals(bean.getDeviceType())) {
                AddXbSpeakerActivity.open(this);
            } else if (DeviceTypeUtils.isCode4A00(bean.getDeviceType())) {
                DistributionBoxActivity.open(this, bean);
            } else if (bean.getDeviceMatchType() == DeviceTypeBean.MatchType.TYPE_OF_ZIGBEE.ordinal()) {
                AddDeviceActivity.open(this, bean);
            } else if (bean.getDeviceMatchType() == DeviceTypeBean.MatchType.TYPE_OF_485.ordinal()) {
                // A 485 device goes to bus selection only with valid firmware, otherwise to the
                // plain add flow.
                if (VersionUtils.hasValidFirmware()) {
                    SelectBusActivity.open(this, bean);
                } else {
                    AddDeviceActivity.open(this, bean);
                }
            }
        } else {
            // Version info is missing: load it first, then retry the selection
            viewModel.loadSdkVersion().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isSuccess) {
                    // On success the same bean is routed again, this time with version info
                    // loaded.
                    if (isSuccess) {
                        onDeviceTypeSelected(bean);
                    } else {
                        showToast(getString(com.ixdavo.lib.bean.R.string.device_version_info_error));
                    }
                }
            });
        }
    }

    public void showSubTypes(List<DeviceTypeBean> list, int position) {
        List<DeviceTypeBean> result = new ArrayList<>();
        // An out-of-range position leaves the subtype list empty; the category's own subtype list
        // must not be null.
        if (list != null && list.size() > position) {
            List<DeviceTypeBean> subList = list.get(position).getSubType();
            for (DeviceTypeBean bean : subList) {
                // A subtype is listed only if it is visible and has at least one visible child.
                if (bean.getIsShow() == 1 && bean.getSubType() != null && bean.getSubType().size() > 0) {
                    boolean isExt = false;
                    List<DeviceTypeBean> children = bean.getSubType();
                    for (DeviceTypeBean child : children) {
                        if (child.getIsShow() == 1) {
                            isExt = true;
                            break;
                        }
                    }

                    if (isExt) result.add(bean);
                }
            }
        }

        subTypeAdapter.setList(result);
    }

    @Override
    public void initData() {
        super.initData();

        viewModel.loadDeviceTypes().observe(this, new Observer<List<DeviceTypeBean>>() {
            @Override
            public void onChanged(List<DeviceTypeBean> list) {
                categoryAdapter.setList(list);
                // The first category's subtypes are shown at start, before any tap.
                showSubTypes(list, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.tv_clear:
                // Clearing the text does not close an open results list.
                binding.searchEdit.setText("");
                break;
        }
    }
}
