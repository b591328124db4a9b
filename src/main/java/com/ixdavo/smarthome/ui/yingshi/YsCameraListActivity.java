/*
 * Lists the user's camera devices. Loading is held back until the view model's config LiveData
 * delivers a non-null value. Refresh and load-more both call loadCameras, which requests one large
 * page, hands it to the list and stores the adapter's item count in appManager. Tapping a device
 * with one camera opens the controller directly; a device with several cameras first shows a
 * bottom chooser. After the first result arrives, every onResume reloads the list, so it updates
 * on return from the controller or the add screens. The add menu appears only when
 * isCurrentHouseMasterSlave is true.
 */
package com.ixdavo.smarthome.ui.yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.YSConfigBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.YsCameraListBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.yingshi.adapter.CameraAdapter;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsCameraListViewModel;
import com.ixdavo.smarthome.widget.dialog.BottomListDialog;
import com.ixdavo.smarthome.widget.popup.PopupList;
import com.ixdavo.smarthome.widget.refresh.RefreshListener;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class YsCameraListActivity extends SmartBaseActivity<YsCameraListBinding, YsCameraListViewModel> {
    private CameraAdapter adapter;
    /**
     * Stays true until the first device list arrives, so onResume does not start a second load
     * while the config-driven initial load is still pending.
     */
    private boolean firstLoad = true;

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_ys_camera_list;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
    }

    @Override
    public void initView() {
        super.initView();
        setupAddMenu();
        adapter = new CameraAdapter( this);
        binding.refreshList.setAdapter(adapter);
        binding.refreshList.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {
                EZDeviceInfo deviceInfo = YsCameraListActivity.this.adapter.getItem(position);
                // Devices with a null or empty camera list are ignored on tap, so get(0) below
                // never runs on an empty list.
                if ((deviceInfo != null) && (deviceInfo.getCameraInfoList() != null) && (deviceInfo.getCameraInfoList().size() > 0)) {
                    if (deviceInfo.getCameraInfoList().size() > 1) {
                        showCameraChooser(deviceInfo, deviceInfo.getCameraInfoList());
                    } else {
                        EZCameraInfo cameraInfo = deviceInfo.getCameraInfoList().get(0);
                        // A single camera is always opened with index 0, matching its position in
                        // the device's camera list.
                        openCameraController(deviceInfo, cameraInfo, 0);
                    }
                }
            }

            @Override
            public void onRefresh(int page, int pageSize) {
                loadCameras(page, pageSize);
            }

            @Override
            public void onLoadMore(int page, int pageSize) {
                loadCameras(page, pageSize);
            }
        });
        // The dialog closes in one of two places: here if the config is null, or in loadCameras
        // when the first device list arrives.
        showLoadingDialog();
        // The camera list can only be loaded once the config is available
        viewModel.getYsConfig().observe(this, new Observer<YSConfigBean>() {
            @Override
            public void onChanged(YSConfigBean config) {
                if (config != null) {
                    binding.refreshList.startRefresh();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume because the config observer in initView triggers the first
        // load.
        if (!firstLoad) {
            binding.refreshList.startRefresh();
        }
    }

    private void setupAddMenu() {
        if (viewModel.isCurrentHouseMasterSlave()) {
            titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.add, com.ixdavo.lib.bean.R.mipmap.icon_add_black));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddMenu(v);
                }
            });
        }
    }

    private void loadCameras(int page, int pageSize) {
        // Subtracts one from the widget's page, so page 1 is requested as 0. The widget's pageSize
        // is ignored and 500 is requested every time.
        viewModel.getDeviceList(page - 1, 500).observe(this, new Observer<List<EZDeviceInfo>>() {
            @Override
            public void onChanged(List<EZDeviceInfo> deviceInfos) {
                dismissLoadingDialog();
                firstLoad = false;
                binding.refreshList.setPageData(deviceInfos);
                // The adapter is read after setPageData, so the count reflects everything the list
                // now holds, not just this response.
                appManager.setCameraCount(adapter.getData().size());
            }
        });
    }

    private void showCameraChooser(EZDeviceInfo deviceInfo, List<EZCameraInfo> cameraInfos) {
        ArrayList<String> names = new ArrayList<>();
        for (EZCameraInfo cameraInfo : cameraInfos) {
            // An unnamed camera gets a placeholder name instead of being skipped. This keeps each
            // position in names equal to the same index in cameraInfos, which onItemSelected
            // relies on.
            if (TextUtils.isEmpty(cameraInfo.getCameraName())) {
                names.add(getString(com.ixdavo.lib.bean.R.string.ys_camera_controller_unknow));
            } else {
                names.add(cameraInfo.getCameraName());
            }
        }
        new BottomListDialog(this, names).setItemSelectListener(new BottomListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // The chosen position is passed as the camera index, e.g. picking the third name
                // opens cameraInfos.get(2) with index 2.
                openCameraController(deviceInfo, cameraInfos.get(position), position);
            }
        }).show();
    }

    private void openCameraController(EZDeviceInfo deviceInfo, EZCameraInfo cameraInfo, int index) {
        YsCameraControllerActivity.open(this, deviceInfo, cameraInfo, index);
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, YsCameraListActivity.class));
    }

    private void showAddMenu(View v) {
        List<PopupBean<String>> items = new ArrayList<>();
        items.add(new PopupBean<>(getString(com.ixdavo.lib.bean.R.string.ys_camera_scan_add), com.ixdavo.lib.bean.R.mipmap.icon_scan_gray));
        items.add(new PopupBean<>(getString(com.ixdavo.lib.bean.R.string.ys_camera_input_add), com.ixdavo.lib.bean.R.mipmap.icon_manually_add_gray));
        new PopupList<String>(this)
                .setItems(items)
                .setOnItemClickListener(new PopupList.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(int index, PopupBean<String> item) {
                        // The order of items above matters: index 0 is the scan entry, and index 1
                        // (manual input) opens the add screen with isScanAdd false.
                        boolean isScanAdd = index == 0;
                        YsAddExpandActivity.open(YsCameraListActivity.this, isScanAdd);
                    }
                })
                .show(v);
    }
}
