/*
 * Shows an infrared air-conditioner remote and, for a remote picked from the network, lets the
 * user save it as a new device. Which of the four open overloads started it decides the extra that
 * initHelpers finds: IR_DATA, BRAND_ID or REMOTE_ID each set deviceItem and ask the view model to
 * load either the brand list or one remote's key list. initView then uses brandName and
 * deviceItem, so it relies on initHelpers having run first. The observers in initData fill the
 * brand strip and key grid and react to save results, and onClick sends mode, swing, fan and power
 * commands.
 */
package com.ixdavo.smarthome.ui.device.ir.link;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.ir.BrandLinkBean;
import com.ixdavo.lib.bean.ir.KeyValueBean;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.permission.PermissionCallback;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.IrLinkAirBinding;
import com.ixdavo.smarthome.constant.ExtraKeys;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.link.adapter.BrandLinkAdapter;
import com.ixdavo.smarthome.ui.device.ir.link.adapter.KeyValueAdapter;
import com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.widget.GridSpacingItemDecoration;

import java.util.List;

/**
 * 空调 模式选择、风向、风速、温度控制
 */
public class LinkAirActivity extends BaseControllerActivity<IrLinkAirBinding, LinkAirViewModel> {

    /**
     * Set only when one of the three known extras is present; null means the screen was opened
     * with just a device item, which initView takes as the local study path.
     */
    private DeviceItemBean deviceItem;
    /**
     * Created only inside setupRemote(true); the brand observer and brand clicks use it, and
     * brands are requested only in the initHelpers branches that also set deviceItem.
     */
    private BrandLinkAdapter brandAdapter;
    private String brandName = "";
    private Context context = this;
    private boolean hideBrandList = false;
    /**
     * Local fan-speed counter from 0 to 3, advanced by each fan press rather than read back from
     * the view model.
     */
    private int speedLevel = 0; //风速

    /**
     * Puts no IR_DATA, BRAND_ID or REMOTE_ID extra, so initHelpers leaves deviceItem null and
     * setupRemote(false) loads the study state instead of a network remote.
     */
    public static void open(Context context, DeviceItemBean item) {
        Intent intent = new Intent(context, LinkAirActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        // The layout comes from the com.ixdavo.ifationhome resource package, not this app's own
        // package.
        return com.ixdavo.ifationhome.R.layout.activity_link_air;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // The checks run in order IR_DATA, BRAND_ID, REMOTE_ID, so if several extras were present
        // only the first match is used; with none, nothing is loaded here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(ExtraKeys.IR_DATA)) {
                deviceItem = viewModel.getDeviceItem();
                String rid = bundle.getString(ExtraKeys.IR_DATA);
                viewModel.loadBrandsFromMap("getrid", 1, rid);
            } else if (bundle.containsKey(ExtraKeys.BRAND_ID)) {
                //普通通过品牌匹配创建的设备
                deviceItem = viewModel.getDeviceItem();
                int brandId = bundle.getInt(ExtraKeys.BRAND_ID, 1);
                brandName = bundle.getString("IR_BRAND_NAME");
                viewModel.loadBrands(1, brandId);
            } else if (bundle.containsKey(ExtraKeys.REMOTE_ID)) {
                deviceItem = viewModel.getDeviceItem();
                // A remote ID already names one remote, so the brand strip is hidden once
                // setupRemote runs.
                hideBrandList = true;
                String remoteId = bundle.getString(ExtraKeys.REMOTE_ID);
                viewModel.loadKeyList(remoteId);
            }
        }
    }

    public static void open(Context context, DeviceItemBean parentItem, int brandId, String brandName) {
        Intent intent = new Intent(context, LinkAirActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", parentItem);
        // The same bean is stored under both the parent and device keys; the other two network
        // overloads do the same.
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", parentItem);
        intent.putExtra(ExtraKeys.BRAND_ID, brandId);
        intent.putExtra("IR_BRAND_NAME", brandName);
        context.startActivity(intent);
    }

    public static void open(Context context, String remoteId, DeviceItemBean parentItem) {
        Intent intent = new Intent(context, LinkAirActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", parentItem);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", parentItem);
        intent.putExtra(ExtraKeys.REMOTE_ID, remoteId);
        context.startActivity(intent);
    }

    public static void open(Context context, DeviceItemBean parentItem, String rid) {
        Intent intent = new Intent(context, LinkAirActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", parentItem);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", parentItem);
        intent.putExtra(ExtraKeys.IR_DATA, rid);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // brandName is non-empty only on the BRAND_ID path, giving a title of brand plus the
        // remote label; every other path gets the generic air-remote title.
        if (!TextUtils.isEmpty(brandName)) {
            titleBar.setTitle(brandName + getString(com.ixdavo.lib.bean.R.string.ir_remote));
        } else {
            titleBar.setTitle(context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_air_remote));
        }

        // Starts the dial at the view model's target temperature, so both show the same value
        // before any press.
        binding.topPanel.airView.setCount(viewModel.targetTemperature.get());
        // While the power is off, any change is undone by resetting the view to the stored target
        // temperature. When stop is true (the press has ended) the change is sent through setTemp;
        // otherwise only the stored target is updated.
        binding.topPanel.airView.setOnCountListener((count, stop, up) -> {
            if (viewModel.checkPowerOn()) {
                if (stop) {
                    viewModel.setTemp(count, up);
                } else {
                    viewModel.targetTemperature.set(count);
                }
            } else {
                binding.topPanel.airView.setCount(viewModel.targetTemperature.get());
            }
        });
        // For example, opening with a REMOTE_ID sets deviceItem, so isFromNet is true and the save
        // menu appears; the one-argument open leaves it null and takes the study branch.
        setupRemote(deviceItem != null);
    }

    private void setupRemote(boolean isFromNet) {
        if (isFromNet) {
            // stateB and stateC are set to 1 on the two branches, presumably to let the layout
            // pick which panel to show.
            viewModel.stateB.set(1);
            titleBar.removeAllMenus();
            titleBar.addMenu(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.save,
                    getString(com.ixdavo.lib.bean.R.string.save)));
            titleBar.setMenuClickListener(v -> {
                // Both storage permissions must be granted before startDownload runs; if either is
                // refused the callback does nothing and no save happens.
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"};
                new PermissionBuilder(this)
                        .requestPermissions(permissions, new PermissionCallback() {
                            @Override
                            public void onResult(boolean granted) {
                                if (granted) {
                                    viewModel.startDownload();
                                }
                            }
                        });
            });

            if (hideBrandList) {
                binding.recyclerListView.setVisibility(View.GONE);
            }
            brandAdapter = new BrandLinkAdapter();
            brandAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Clearing basicMode (the brand hint panel) and updating the selection come before loadKeyList, so
                // the strip reflects the tapped brand while its keys load.
                viewModel.basicMode.set(false);
                brandAdapter.notifyDataSetChanged();
                brandAdapter.setSelectedPosition(position);
                BrandLinkBean bean = brandAdapter.getItem(position);
                viewModel.loadKeyList(bean.getId());
            });
        } else {
            viewModel.stateC.set(1);
            viewModel.loadStudyState();
        }
    }

    private void setupKeyList(List<KeyValueBean> keyList) {
        // A fresh adapter is built for every list the view model emits, replacing the previous
        // one.
        KeyValueAdapter keyAdapter = new KeyValueAdapter();

        binding.modePanel.recyclerListView.setLayoutManager(new GridLayoutManager(context, 2));
        // Checking the decoration count keeps the 2-column, 15-spacing decoration from being added
        // again on each new key list, which would stack the gaps.
        if (binding.modePanel.recyclerListView.getItemDecorationCount() == 0) {
            binding.modePanel.recyclerListView.addItemDecoration(new GridSpacingItemDecoration(2, 15, true));
        }
        binding.modePanel.recyclerListView.setAdapter(keyAdapter);

        keyAdapter.setList(keyList);
        keyAdapter.setOnItemClickListener((adapter, view, position) -> {
            KeyValueBean bean = keyAdapter.getItem(position);
            // The key string must be a decimal integer, since parseInt throws on anything else;
            // its value is the control code that is scheduled.
            int value = Integer.parseInt(bean.getKey());
            viewModel.scheduleControl(value);
        });
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupItems) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int which, PopupBean popupItem) {

    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void refreshDeviceViews() {
        // Falls back to the view model's device item when no network path set deviceItem.
        if (deviceItem != null) {
            binding.deviceInfoView.setBean(deviceItem);
        } else {
            binding.deviceInfoView.setBean(viewModel.getDeviceItem());
        }
    }

    @Override
    public void initData() {
        super.initData();

        viewModel.brandLinks.observe(this, new Observer<List<BrandLinkBean>>() {
            @Override
            public void onChanged(List<BrandLinkBean> brandLinkBeans) {
                // The layout manager and adapter are set again on every emission, and the strip
                // scrolls horizontally.
                binding.recyclerListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                binding.recyclerListView.setAdapter(brandAdapter);
                brandAdapter.setList(brandLinkBeans);
            }
        });

        viewModel.keyListLive.observe(this, new Observer<List<KeyValueBean>>() {
            @Override
            public void onChanged(List<KeyValueBean> list) {
                setupKeyList(list);
            }
        });

        viewModel.sendSuccess.observe(this, unused -> {
            // After a successful send the dial is resynced to the stored target, so a value shown
            // during dragging cannot linger.
            binding.topPanel.airView.setCount(viewModel.targetTemperature.get());
        });

        viewModel.deviceItemLive.observe(this, item -> {
            // Builds a new device bean from the current item, named with the air label plus the
            // emitted device number and using the emitted channel and the given type code, then
            // copies number, code and extra attribute before saving and returning to the main
            // screen.
            DeviceItemBean bean = IrUtils.cloneDeviceBean(viewModel, viewModel.getDeviceItem(), context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_air_) + item.getDeviceNum(), "0501", item.getDeviceChannel());
            bean.setDeviceNum(item.getDeviceNum());
            bean.setDeviceCode(item.getDeviceCode());
            bean.setExtraAttribute(item.getExtraAttribute());
            viewModel.saveDevice(bean);
            MainActivity.open(context);
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.iv_auto: //自动
                // Every mode and swing button is gated on checkPowerOn, so presses while the unit
                // is off send nothing; only the power button skips this check.
                if (viewModel.checkPowerOn()) {
                    viewModel.setMode(1);
                }
                break;
            case com.ixdavo.ifationhome.R.id.iv_cold: //制冷
                if (viewModel.checkPowerOn()) {
                    viewModel.setMode(0);
                }
                break;
            case com.ixdavo.ifationhome.R.id.iv_heat: //制热
                if (viewModel.checkPowerOn()) {
                    viewModel.setMode(2);
                }
                break;
            case com.ixdavo.ifationhome.R.id.iv_wind_up_down: //上下扫风
                if (viewModel.checkPowerOn()) {
                    viewModel.setSwing(0);
                }
                break;
            case com.ixdavo.ifationhome.R.id.iv_wind_left_right: //左右扫风
                if (viewModel.checkPowerOn()) {
                    viewModel.setSwing(1);
                }
                break;
            case com.ixdavo.ifationhome.R.id.iv_wind: //送风
                if (viewModel.checkPowerOn()) {
                    viewModel.setMode(4);
                }
                break;
            case com.ixdavo.ifationhome.R.id.iv_wet: //除湿
                if (viewModel.checkPowerOn()) {
                    viewModel.setMode(3);
                }
                break;
            case com.ixdavo.ifationhome.R.id.iv_speed: //风速
                if (viewModel.checkPowerOn()) {
                    // Cycles 0→1→2→3→0; the first press from the start value 0 sends 1, and the
                    // counter moves only while power is on.
                    if (speedLevel < 3) {
                        speedLevel++;
                    } else {
                        speedLevel = 0;
                    }
                    viewModel.setFan(speedLevel);
                }
                break;
            case com.ixdavo.ifationhome.R.id.iv_switch: //开关
                // Power is toggled without checking the current state.
                viewModel.togglePower();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model's timer is cancelled here so scheduled work stops once the screen is
        // gone.
        if (viewModel.timer != null) {
            viewModel.timer.cancel();
        }
    }
}
