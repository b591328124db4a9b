/*
 * Edits a security arming scene. The user chooses which devices take part and, for each device, an
 * on/off state and a defence-area number; the save menu then hands every device to the view
 * model's buildCommands. initHelpers loads the scene and its devices and builds the picker option
 * lists. initView creates the adapter, and the item and select-all handlers change each device's
 * selected flag, open state and serial, keeping the header check icon in step through
 * isAllSelected. Scene number 2000 makes isSelectable and canSelectAll pass for every device.
 */
package com.ixdavo.smarthome.ui.smart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.SecuritySceneEditBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.smart.adapter.SecurityDeviceEditAdapter;
import com.ixdavo.smarthome.ui.smart.viewmodel.SecuritySceneEditViewModel;
import com.ixdavo.smarthome.widget.dialog.OptionPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * security 布防编辑activity
 */
public class SecuritySceneEditActivity extends SmartBaseActivity<SecuritySceneEditBinding, SecuritySceneEditViewModel> {

    private SecurityDeviceEditAdapter adapter;
    private List<DeviceItemBean> deviceList;
    /**
     * Scene number from the scene extra; it stays 0 when no scene bean was passed.
     */
    private long sceneType;         // 场景类型
    private int openStatus;         // 0:关闭 1:开启
    /**
     * Derived from serials 09 to 16 by loadDeviceState and used as an index into snOptions and
     * into each areaOptions row.
     */
    private int defendArea;         // 布防区域 0~7

    /**
     * Holds two entries in this order, off then on, so index 1 means on.
     */
    private List<String> statusOptions = new ArrayList<>();
    /**
     * One row per status entry, each holding "09" to "16", so a second-level index of 3 reads "12"
     * whichever status is chosen.
     */
    private List<List<String>> areaOptions = new ArrayList<>();
    private List<String> snOptions = new ArrayList<>();

    /**
     * Sets the picker's starting values from one row. A serial of 9 to 16 gives the serial minus 9
     * (for example "12" gives 3), and any other or unparsable serial gives 0. A position past the
     * list end resets both values to 0.
     */
    private void loadDeviceState(int position) {
        if (adapter.getData().size() > position) {
            DeviceItemBean item = adapter.getData().get(position);
            openStatus = item.isOpen() ? 1 : 0;
            String deviceSn = item.getDeviceSn();
            try {
                int sn = Integer.parseInt(deviceSn);
                if (sn >= 9 && sn <= 16) {
                    defendArea = sn - 9;
                } else {
                    defendArea = 0;
                }
            } catch (NumberFormatException e) {
                defendArea = 0;
            }
        } else {
            openStatus = 0;
            defendArea = 0;
        }
    }

    private void initMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.submit, getString(com.ixdavo.lib.bean.R.string.save)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commands are built from every item in adapter.getData(), selected or not. The view
                // model decides what to send.
                viewModel.buildCommands(adapter.getData());
            }
        });
    }

    /**
     * True for scene 2000. Otherwise every row must pass isSelectable, so a single row with an
     * empty or out-of-range serial makes select-all fail. An empty list returns true.
     */
    private boolean canSelectAll() {
        if (sceneType == 2000L) {
            return true;
        }

        List<DeviceItemBean> items = adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (!isSelectable(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断设备是否可供选择
     */
    private boolean isSelectable(int position) {
        if (sceneType == 2000L) {
            // 场景号2000不检查防区
            return true;
        }
        // Types with the 4D prefix need a serial from 1 to 8, and all others need 9 to 16; for
        // example "05" passes only for a 4D-prefix type. An unparsable or null serial leaves index
        // at 0 and fails both ranges. A position past the list end is never selectable.
        if (adapter.getData().size() > position) {
            DeviceItemBean item = adapter.getData().get(position);
            String deviceSn = item.getDeviceSn();
            int index = 0;
            try {
                index = Integer.parseInt(deviceSn);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (DeviceTypeUtils.isPrefix4D(item.getDeviceType())) {
                if (index <= 0 || index > 8) {
                    return false;
                }
            } else {
                if (index < 9 || index > 16)
                    return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 显示设置界面
     */
    private void showSettingDialog(int position) {
        // Loads the row's current state first so that each picker opens on it.
        loadDeviceState(position);

        // The type checks run in a fixed order. A type in isInCodes4D only gets the error toast,
        // even if it also matches isInCodes0DOr4D or Prefix4D.
        String deviceType = adapter.getData().get(position).getDeviceType();

        if (DeviceTypeUtils.isInCodes4D(deviceType)) {
            showToast(getString(com.ixdavo.lib.bean.R.string.toast_defence_area_error1));
        } else if (DeviceTypeUtils.isInCodes0DOr4D(deviceType)) {
            // The remaining (0D) types of isInCodes0DOr4D pick only a defence-area number. op1
            // indexes snOptions, so 0 stores "09".
            new OptionPicker<String>(this, getString(com.ixdavo.lib.bean.R.string.smart_security_device_set))
                    .setItems(snOptions)
                    .setSelectedOption1(defendArea)
                    .setLinkage(true)
                    .setLabel1(getString(com.ixdavo.lib.bean.R.string.smart_security_defend_area))
                    .setLabel1Width(200)
                    .setOnSelectListener(new OptionPicker.OnOptionSelectListener() {
                        @Override
                        public void onOptionsSelect(int op1, int op2, int op3) {
                            DeviceItemBean item = adapter.getData().get(position);
                            item.setDeviceSn(snOptions.get(op1));
                            // Confirming any picker also selects the row, which is how a row that
                            // failed isSelectable can become selected.
                            item.setSelected(true);
                            adapter.notifyItemChanged(position);
                        }
                    })
                    .show();
        } else if (DeviceTypeUtils.isPrefix4D(deviceType)) {
            // 4D-prefix types outside isInCodes4D pick only on or off. op1 indexes statusOptions,
            // so 1 means on, and the serial is left unchanged.
            new OptionPicker<String>(this, getString(com.ixdavo.lib.bean.R.string.smart_security_device_set))
                    .setItems(statusOptions)
                    .setSelectedOption1(openStatus)
                    .setLinkage(true)
                    .setOnSelectListener(new OptionPicker.OnOptionSelectListener() {
                        @Override
                        public void onOptionsSelect(int op1, int op2, int op3) {
                            DeviceItemBean item = adapter.getData().get(position);
                            item.setOpen(op1 == 1);
                            item.setSelected(true);
                            adapter.notifyItemChanged(position);
                        }
                    })
                    .show();
        } else {
            // All other types pick both values. op2 indexes the areaOptions row for op1, so op1 1
            // with op2 7 gives an open device with serial "16".
            new OptionPicker<String>(this, getString(com.ixdavo.lib.bean.R.string.smart_security_device_set))
                    .setItemsLevel2(statusOptions, areaOptions)
                    .setSelectedOptions2(openStatus, defendArea)
                    .setLinkage(true)
                    .setLabels2("", getString(com.ixdavo.lib.bean.R.string.smart_security_defend_area))
                    .setLabelWidths(0, 200)
                    .setOnSelectListener(new OptionPicker.OnOptionSelectListener() {
                        @Override
                        public void onOptionsSelect(int op1, int op2, int op3) {
                            DeviceItemBean item = adapter.getData().get(position);
                            item.setOpen(op1 == 1);
                            item.setDeviceSn(areaOptions.get(op1).get(op2));
                            item.setSelected(true);
                            adapter.notifyItemChanged(position);
                        }
                    })
                    .show();
        }
    }

    public static void open(Context context, SceneItemBean scene) {
        Intent intent = new Intent(context, SecuritySceneEditActivity.class);
        intent.putExtra("KEY_SCENE_ITEM_BEAN", scene);
        context.startActivity(intent);
    }

    /**
     * Returns false for an empty list. Scene 2000 needs every row selected; other scenes ignore
     * rows with an empty serial, so rows ["" unselected, "10" selected] count as all selected.
     */
    public boolean isAllSelected() {
        List<DeviceItemBean> itemList = adapter.getData();
        if (itemList.size() == 0) {
            return false;
        }
        for (int i = 0; i < itemList.size(); i++) {
            boolean selected = itemList.get(i).isSelected();
            String deviceSn = itemList.get(i).getDeviceSn();
            if (sceneType == 2000L) {
                if (!selected) {
                    return false;
                }
            } else {
                if (!TextUtils.isEmpty(deviceSn) && !selected) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_security_scene_edit;
    }

    /**
     * activity初始化时的帮助类
     */
    @Override
    public void initHelpers() {
        super.initHelpers();
        viewModel.clearLocalData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            SceneItemBean item = bundle.getParcelable("KEY_SCENE_ITEM_BEAN");
            if (item != null) {
                sceneType = item.getSceneNum();
                viewModel.setSceneId(sceneType);
                viewModel.setSceneUid(item.getSceneUid());
            }
            // Called whenever extras exist, even if the scene bean itself is null.
            deviceList = viewModel.getDevicesForScene(item);
        }

        // 开关选项，每个选项对应防区编号 09~16
        statusOptions.add(getString(com.ixdavo.lib.bean.R.string.smart_security_defend_off));
        statusOptions.add(getString(com.ixdavo.lib.bean.R.string.smart_security_defend_on));
        for (int k = 0; k < statusOptions.size(); k++) {
            List<String> item = new ArrayList<>();
            for (int i = 9; i < 17; i++) {
                // %02d pads single digits, so 9 becomes "09", in the two-digit form the pickers
                // write back as serials.
                item.add(String.format(Locale.getDefault(), "%02d", i));
            }
            areaOptions.add(item);
        }
        // 防区编号 09~16
        for (int i = 9; i < 17; i++) {
            snOptions.add(String.format(Locale.getDefault(), "%02d", i));
        }
    }

    /**
     * 界面布局相关
     */
    @Override
    public void initView() {
        super.initView();
        initMenu();
        // The adapter is created here, so every method that calls adapter.getData() needs initView to
        // have run first.
        adapter = new SecurityDeviceEditAdapter(sceneType);
        adapter.setList(deviceList);
        binding.recyclerListView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the field through the activity reference because the listener's own
                // adapter parameter shadows it.
                DeviceItemBean device = SecuritySceneEditActivity.this.adapter.getData().get(position);
                boolean isSelected = device.isSelected();

                switch (view.getId()) {
                    case R.id.ll_contain:
                        // On the row body, 4D-prefix types are checked first. An out-of-range one
                        // gives an error, and one in isInCodes4D just toggles selection without a
                        // dialog. Every other case opens the settings dialog.
                        if (DeviceTypeUtils.isPrefix4D(device.getDeviceType())) {
                            if (!isSelectable(position)) {
                                showToast(getString(com.ixdavo.lib.bean.R.string.toast_defence_area_error1));
                                return;
                            }
                            if (DeviceTypeUtils.isInCodes4D(device.getDeviceType())) {
                                if (isSelected) {
                                    binding.selectImageView.setSelected(false);
                                    device.setSelected(false);
                                } else {
                                    device.setSelected(true);
                                    if (isAllSelected()) {
                                        binding.selectImageView.setSelected(true);
                                    }
                                }
                                SecuritySceneEditActivity.this.adapter.notifyItemChanged(position);
                                break;
                            }
                        }

                        showSettingDialog(position);
                        break;
                    case R.id.ll_select:
                    case R.id.layout_content:
                        // Deselecting is always allowed and clears the header icon. Selecting
                        // needs isSelectable. A 4D-prefix row that fails only shows an error,
                        // while any other failing row opens the dialog so an area can be assigned
                        // there.
                        if (isSelected) {
                            binding.selectImageView.setSelected(false);
                            device.setSelected(false);
                        } else {
                            if (isSelectable(position)) {
                                device.setSelected(true);
                                if (isAllSelected()) {
                                    binding.selectImageView.setSelected(true);
                                }
                            } else {
                                if (DeviceTypeUtils.isPrefix4D(device.getDeviceType())) {
                                    showToast(getString(com.ixdavo.lib.bean.R.string.toast_defence_area_error1));
                                } else {
                                    showSettingDialog(position);
                                }
                            }
                        }

                        SecuritySceneEditActivity.this.adapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        // Sets the header icon from the initial selection state.
        binding.selectImageView.setSelected(isAllSelected());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all_select:
                boolean isSelected = binding.selectImageView.isSelected();
                // Scene 2000 flips every row together with the icon. Other scenes change only rows
                // with a non-empty serial, and selecting all first requires canSelectAll.
                if (sceneType == 2000L) {
                    binding.selectImageView.setSelected(!isSelected);
                    for (DeviceItemBean itemBean : adapter.getData()) {
                        itemBean.setSelected(!isSelected);
                    }
                } else {
                    if (isSelected) {
                        binding.selectImageView.setSelected(false);
                        for (DeviceItemBean itemBean : adapter.getData()) {
                            if (!TextUtils.isEmpty(itemBean.getDeviceSn()))
                                itemBean.setSelected(false);
                        }
                    } else {
                        // 检查是否可以全选
                        if (canSelectAll()) {
                            binding.selectImageView.setSelected(true);
                            for (DeviceItemBean itemBean : adapter.getData()) {
                                if (!TextUtils.isEmpty(itemBean.getDeviceSn()))
                                    itemBean.setSelected(true);
                            }
                        } else {
                            showToast(getString(com.ixdavo.lib.bean.R.string.toast_defence_area_error2));
                        }
                    }
                }
                // Every row is redrawn, even when only the error toast was shown.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
