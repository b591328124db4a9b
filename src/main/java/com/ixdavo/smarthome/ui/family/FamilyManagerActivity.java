/*
 * Shows the user's houses in a refreshable list, from which a house's settings can be opened, a
 * house deleted after confirmation, a house marked as default, or a gateway code scanned with the
 * camera. Reloads from initView, onResume, pull-to-refresh, load-more and deletion all go through
 * loadHouseList, whose result reaches onHouseListLoaded; that method hands a copy to the adapter,
 * recomputes defaultIndex and reattaches the listeners. Setting a default takes two steps: the row
 * click stores selectedIndex and asks the view model to load the gateway, and only a later
 * "EVENT_UPDATE_DEFAULT" event flips the flags. Scanning starts from another view model event,
 * asks for camera permission, and the scanner's result comes back through onActivityResult under
 * request code 200.
 */
package com.ixdavo.smarthome.ui.family;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.permission.PermissionCallback;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.FamilyManagerBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.family.manage.HouseAdapter;
import com.ixdavo.smarthome.ui.family.viewmodel.FamilyManagerViewModel;
import com.ixdavo.smarthome.ui.media.ScannerActivity;
import com.ixdavo.smarthome.widget.refresh.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyManagerActivity extends SmartBaseActivity<FamilyManagerBinding, FamilyManagerViewModel> {
    /**
     * Stays -1 until a house with default flag 1 is found; findDefaultIndex resets it to -1 before
     * scanning, so it is -1 when no house is flagged.
     */
    private int defaultIndex = -1;
    /**
     * Row whose set-default button was pressed last; it is read only when the update event
     * arrives, so a reload in between makes it index the new list.
     */
    private int selectedIndex = -1;
    /**
     * Copy handed to the adapter and changed by setDefaultHouse; it holds the same item objects as
     * houseItems, so flag changes show in both.
     */
    private List<HouseItemBean> houseList;
    private HouseAdapter houseAdapter;
    /**
     * List exactly as the view model delivered it; the click handlers index into this one.
     */
    private List<HouseItemBean> houseItems = new ArrayList<>();

    /**
     * Runs on every load and replaces both listeners each time, so houseAdapter must already
     * exist.
     */
    private void setListeners() {
        houseAdapter.setListener(new HouseAdapter.HouseClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (houseItems != null) {
                    // An empty list skips the click; the position itself is not range-checked.
                    if (houseItems.size() > 0) {
                        HouseItemBean houseItemBean = houseItems.get(position);
                        if (houseItemBean != null) {
                            FamilySettingActivity.open(FamilyManagerActivity.this, houseItemBean.getHouseId());
                        }
                    }
                }
            }

            @Override
            public void onDeleteClick(View view, int position) {
                confirmDelete(houseItems.get(position));
            }

            @Override
            public void onSetDefaultClick(View view, int position) {
                selectedIndex = position;
                HouseItemBean houseItemBean = houseItems.get(selectedIndex);
                viewModel.loadGateway(houseItemBean.getHouseId(), houseItemBean.getGatewayId());
            }
        });
        binding.recyclerViewFamilyManager.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {

            }

            @Override
            public void onRefresh(int page, int pageSize) {
                loadHouseList();
            }

            @Override
            public void onLoadMore(int page, int pageSize) {
                loadHouseList();
            }
        });
    }

    private void setHouseList(List<HouseItemBean> houseList) {
        // A new list each time, so a null result clears the adapter instead of failing.
        this.houseList = new ArrayList<>();
        if (houseList != null) {
            this.houseList.addAll(houseList);
        }
        houseAdapter.setList(this.houseList);
    }

    private void findDefaultIndex() {
        defaultIndex = -1;
        // The loop does not stop at the first match, so the last flagged house wins: flags [1, 0,
        // 1] give defaultIndex 2.
        for (int i = 0; i < houseList.size(); i++) {
            if (houseList.get(i).getDefaultFlag() == 1) {
                defaultIndex = i;
            }
        }
    }

    private void showMessage(String description) {
        PromptDialog dialog = new PromptDialog(this, 1);
        dialog.setMessage(description).setContentGravity(Gravity.CENTER).show();
    }

    private void deleteFamily(HouseItemBean houseItemBean) {
        // The list is reloaded whatever value the removal reports.
        viewModel.removeHouse(houseItemBean).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                loadHouseList();
            }
        });
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, FamilyManagerActivity.class);
        context.startActivity(intent);
    }

    public void handleGatewayCode(String code) {
        // Anything not exactly 32 characters long gets the prompt without reaching the view model;
        // a 31-character string stops here.
        if (code.length() != 32) {
            showMessage(getString(com.ixdavo.lib.bean.R.string.dialog_scan_correct_gateway));
            return;
        }

        // Whatever message the bind check returns is shown as it is.
        viewModel.checkBindStatus(code).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                showMessage(msg);
            }
        });
    }

    public void loadHouseList() {
        viewModel.loadHouses().observe(this, new Observer<List<HouseItemBean>>() {
            @Override
            public void onChanged(List<HouseItemBean> houseItemBeans) {
                onHouseListLoaded(houseItemBeans);
            }
        });
    }

    // 删除前弹出确认框，提示内容按主从标记区分
    public void confirmDelete(HouseItemBean houseItemBean) {
        String title;
        String message;
        if (houseItemBean.getMasterSlaveFlag() == 1) {
            title = getString(com.ixdavo.lib.bean.R.string.dialog_title_delete_family_1);
            message = getString(com.ixdavo.lib.bean.R.string.dialog_msg_delete_family_1);
        } else {
            title = getString(com.ixdavo.lib.bean.R.string.dialog_title_delete_family_2);
            message = getString(com.ixdavo.lib.bean.R.string.dialog_msg_delete_family_2);
        }

        // The delete is wired to the negative button, so that button is the confirming action.
        new PromptDialog(this)
                .setDescription(title)
                .setMessage(message)
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        deleteFamily(houseItemBean);
                    }
                }).show();
    }

    /**
     * With defaultIndex 0 and index 2, item 2 gets flag 1, item 0 gets flag 0, both rows redraw,
     * and defaultIndex becomes 2; with index equal to defaultIndex, only that row redraws.
     * houseList must already be loaded, and an index of -1 fails at the first get.
     */
    public void setDefaultHouse(int index) {
        houseList.get(index).setDefaultFlag(1);
        if (defaultIndex != -1 && defaultIndex != index) {
            houseList.get(defaultIndex).setDefaultFlag(0);
            houseAdapter.notifyItemChanged(defaultIndex);
        }
        defaultIndex = index;
        houseAdapter.notifyItemChanged(index);
    }

    public void onHouseListLoaded(List<HouseItemBean> houseItemBeans) {
        // Order matters: findDefaultIndex scans houseList, so it must run after setHouseList has
        // rebuilt it.
        houseItems = houseItemBeans;
        setHouseList(houseItems);
        findDefaultIndex();
        setListeners();
        binding.recyclerViewFamilyManager.finishRefresh(houseItems);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
    }

    @Override
    public void initView() {
        // The adapter has to exist before the first load, because the load result calls setList on
        // it.
        houseAdapter = new HouseAdapter();
        binding.recyclerViewFamilyManager.setAdapter(houseAdapter);
        loadHouseList();
    }

    @Override
    public void initData() {
        super.initData();

        viewModel.events.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Applies the default to the row stored by onSetDefaultClick, once the view model
                // has handled the gateway.
                if (s.equals("EVENT_UPDATE_DEFAULT")) {
                    setDefaultHouse(selectedIndex);
                } else if (s.equals("EVENT_GOTO_SCAN_CODE")) {
                    new PermissionBuilder(FamilyManagerActivity.this)
                            .request(Manifest.permission.CAMERA, "需要申请相机权限，用于扫一扫服务", new PermissionCallback() {
                                @Override
                                public void onResult(boolean allGranted) {
                                    if (allGranted) {
                                        // Request code 200 is the value onActivityResult checks to
                                        // accept the scan.
                                        ScannerActivity.open(FamilyManagerActivity.this, 200);
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && data != null) {
            String result = data.getStringExtra("captureResult");
            if (result != null) {
                // Share-home and temp-key codes are not gateway codes, so both get the same
                // prompt; "shareHome:abc" goes to the first branch, and anything else goes on to
                // the length check in handleGatewayCode.
                if (result.startsWith("shareHome") && result.contains(":")) {
                    showMessage(getString(com.ixdavo.lib.bean.R.string.dialog_scan_gateway_code));
                } else if (result.contains("tempKey:")) {
                    showMessage(getString(com.ixdavo.lib.bean.R.string.dialog_scan_gateway_code));
                } else {
                    handleGatewayCode(result);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings back changes made in screens opened from here, such as
        // the settings screen.
        loadHouseList();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_family_manager;
    }
}
