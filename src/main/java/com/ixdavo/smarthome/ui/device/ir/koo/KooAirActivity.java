/*
 * Drives an infrared air-conditioner remote in one of three modes: matching a new unit against
 * brand remotes, learning keys, or controlling a saved device. The launch extras decide the mode.
 * initHelpers reads them and loads remotes into the view model, and initView then calls setupMenu,
 * which depends on the deviceItemBean and isStudy values initHelpers filled in. Button clicks and
 * the temperature counter send commands through KooAirViewModel. The speedEvent and powerEvent
 * observers switch the layout and trigger the license fetch or the final save through
 * saveNewDevice.
 */
package com.ixdavo.smarthome.ui.device.ir.koo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.AirControlBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.adapter.IrKeyAdapter;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.widget.GridSpacingItemDecoration;

import java.io.Serializable;
import java.util.List;

public class KooAirActivity extends BaseControllerActivity<AirControlBinding, KooAirViewModel> {
    private IrKeyAdapter adapter;
    /**
     * Starts at 5, the same type value KooBrandActivity sends for air conditioners; it is
     * overwritten only on the brand-matching path.
     */
    private int deviceType = 5;
    /**
     * Wind speed level sent on the next speed press; it cycles 1→2→3→0, so the first press from
     * the start value sends 2.
     */
    private int speedLevel = 1;
    private Context context = this;
    /**
     * Set only when the launch intent carries KEY_PARENT_ITEM_BEAN, which means a new device is
     * being matched or learned; it stays null for a saved device.
     */
    private DeviceItemBean deviceItemBean;
    /**
     * "1" means learning mode and "0" means matched remotes; it also selects the key-code format
     * in saveNewDevice.
     */
    private String isStudy = "0";
    private String brandName = "";
    /**
     * Makes the first powerEvent in matching mode fetch the license; later events save the device.
     */
    private boolean hasShownTip = false;

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_koo_air;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void refreshDeviceViews() {
        // Shows the parent bean while creating a device, and otherwise the view model's current
        // item.
        if (deviceItemBean != null) {
            binding.infoView.setBean(deviceItemBean);
        } else {
            binding.infoView.setBean(viewModel.getDeviceItem());
        }
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popup_menu) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int id, PopupBean bean) {
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // 获取 Intent 传递过来的 deviceItemBean
        if (getIntent().getExtras().containsKey("KEY_PARENT_ITEM_BEAN")) {
            deviceItemBean = getIntent().getParcelableExtra("KEY_PARENT_ITEM_BEAN");
            // The learning launcher sends IR_IS_STUDY. The brand launcher sends the type, the
            // brand and the candidate remote id list instead.
            if (getIntent().getExtras().containsKey("IR_IS_STUDY")) {
                isStudy = getIntent().getExtras().getString("IR_IS_STUDY");
            } else {
                deviceType = getIntent().getExtras().getInt("IR_DEVICE_TYPE");
                brandName = getIntent().getExtras().getString("IR_BRAND_NAME");
                titleBar.setTitle(brandName + getString(com.ixdavo.lib.bean.R.string.ir_remote));
                // Storing the brand as the description keeps the title that initView rebuilds from
                // the description equal to the one set here.
                viewModel.getDeviceItem().setDescription(brandName);
                List<Integer> ids = (List<Integer>) getIntent().getExtras().getSerializable("IR_DEVICE_REMOTES");
                viewModel.initWithRemoteIds(ids);
            }
        } else {
            // Opened for a saved device: its stored attribute decides whether to reload a single
            // matched remote ("0") or rebuild learned keys from the extra data.
            ExtraAttributeBean extraAttributeBean = viewModel.getDeviceItem().getExtraAttribute();
            if (extraAttributeBean.getIsStudy().equals("0")) {
                viewModel.initRemote(extraAttributeBean.getRemoteId());
            } else {
                viewModel.initFromExtra();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Overwrites any title set in initHelpers by rebuilding it from the item description plus
        // the remote suffix.
        titleBar.setTitle(viewModel.getDeviceItem().getDescription() + context.getString(com.ixdavo.lib.bean.R.string.ir_remote));
        adapter = new IrKeyAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The grid position is passed unchanged to the view model, which maps it to a key.
                viewModel.applyParam(position);
            }
        });

        // Seeds the counter from the model so the view and targetTemperature agree before any
        // press.
        binding.deviceTitle.airView.setCount(viewModel.targetTemperature.get());
        binding.deviceTitle.airView.setOnCountListener(new ImageTextImageView.CountChangeListener() {
            @Override
            public void onCountChanged(int count, boolean stop, boolean up) {
                // While power is off, the view is reset to the model value, which undoes the count
                // shown on the view. Only the final count, reported when the press ends, goes
                // through changeTemperature. Counts reported while the button is held just store
                // the new count.
                if (viewModel.checkPowerOn()) {
                    if (stop) {
                        viewModel.changeTemperature(count, up);
                    } else {
                        viewModel.targetTemperature.set(count);
                    }
                } else {
                    binding.deviceTitle.airView.setCount(viewModel.targetTemperature.get());
                }
            }
        });

        // A parent bean means a device is being created, so setupMenu adds the Save menu and picks
        // learning or matching; otherwise it picks control mode.
        setupMenu(deviceItemBean != null);

        titleBar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While learning (stateA is 1), the title-bar back button cancels learning instead
                // of closing the screen.
                if (viewModel.stateA.get() == 1) {
                    viewModel.cancelLearn();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.speedEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer acType) {
                // Type 1 replaces the mode buttons with a three-column grid of keys from
                // getKeys(); any other value shows the mode controls.
                if (acType == 1) {
                    binding.deviceTitle.modeLayout.setVisibility(View.GONE);
                    binding.statusPanel.constraintLayout.setVisibility(View.VISIBLE);
                    binding.statusPanel.recyclerListView.addItemDecoration(new GridSpacingItemDecoration(3, 0, true));
                    binding.statusPanel.recyclerListView.setAdapter(adapter);
                    adapter.setList(viewModel.getKeys());
                } else {
                    binding.deviceTitle.modeLayout.setVisibility(View.VISIBLE);
                    binding.statusPanel.constraintLayout.setVisibility(View.GONE);
                }
            }
        });

        viewModel.powerEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // In matching mode the first power event only fetches the license and sets the
                // flag. The next event, and every event in other modes, saves the device.
                if (viewModel.stateB.get() == 1 && !hasShownTip) {
                    hasShownTip = true;
                    viewModel.fetchIrLicense();
                } else {
                    saveNewDevice();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Cancels learning but still passes the key to super, so the default back handling runs as
        // well.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewModel.stateA.get() == 1) {
            viewModel.cancelLearn();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_switch:
                viewModel.togglePowerState();
                break;
            case R.id.iv_auto:
                // Each mode, swing and speed button does nothing while the unit is off;
                // checkPowerOn decides.
                if (viewModel.checkPowerOn()) {
                    // Mode codes as used here: auto 1, cool 0, dry 3, fan 4, heat 2.
                    viewModel.setAcMode(1);
                }
                break;
            case R.id.iv_cold:
                if (viewModel.checkPowerOn()) {
                    viewModel.setAcMode(0);
                }
                break;
            case R.id.iv_wet:
                if (viewModel.checkPowerOn()) {
                    viewModel.setAcMode(3);
                }
                break;
            case R.id.iv_wind:
                if (viewModel.checkPowerOn()) {
                    viewModel.setAcMode(4);
                }
                break;
            case R.id.iv_heat:
                if (viewModel.checkPowerOn()) {
                    viewModel.setAcMode(2);
                }
                break;
            case R.id.iv_wind_up_down:
                if (viewModel.checkPowerOn()) {
                    viewModel.setWindDirect(0);
                }
                break;
            case R.id.iv_wind_left_right:
                if (viewModel.checkPowerOn()) {
                    viewModel.setWindDirect(1);
                }
                break;
            case R.id.iv_speed:
                if (viewModel.checkPowerOn()) {
                    if (speedLevel < 3) {
                        speedLevel++;
                    } else {
                        // wraps back to 0 after the highest speed
                        speedLevel = 0;
                    }
                    viewModel.setWindSpeed(speedLevel);
                }
                break;
            case R.id.img_pre:
                // remoteIndex is 1-based: index 1 is the first remote and index remoteCount is the
                // last. With 3 remotes at index 3, Next shows the last-remote tip and sends
                // nothing.
                if (viewModel.remoteIndex.get() == 1) {
                    showToast(context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_tip_first));
                    return;
                }
                viewModel.selectRemote(viewModel.remoteIndex.get() - 1);
                break;
            case R.id.img_next:
                if (viewModel.remoteIndex.get() == viewModel.remoteCount.get()) {
                    showToast(context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_tip_last));
                    return;
                }
                viewModel.selectRemote(viewModel.remoteIndex.get() + 1);
                break;
            case R.id.bt_save:
                // The save, test and learn buttons all go through startLearnControl, which takes a
                // command string.
                viewModel.startLearnControl("irSave");
                break;
            case R.id.bt_test:
                viewModel.startLearnControl("irCheck");
                break;
            case R.id.bt_study:
                viewModel.startLearnControl("irCfg");
                break;
        }
    }

    private void saveNewDevice() {
        String namePrefix = context.getString(com.ixdavo.lib.bean.R.string.ir_air_);
        // The name suffix is one more than getDeviceState returns for the parent device number; if
        // it returns 2, the new device is named prefix+"3" and 3 is also passed as the index.
        int suffix = viewModel.getDeviceState(deviceItemBean.getDeviceNum()) + 1;
        // Depends on deviceItemBean, which is set only when the activity was launched with a
        // parent bean.
        DeviceItemBean newDevice = IrUtils.cloneDeviceBean(viewModel, deviceItemBean, namePrefix + suffix, "0501", suffix);
        newDevice.setExtraAttributesJson(viewModel.buildKeyCode(isStudy));
        viewModel.setBean(newDevice);
        viewModel.saveDevice(newDevice);
        // After saving, the app returns to the home screen instead of just finishing this
        // activity.
        MainActivity.open(context);
    }

    /**
     * Sets exactly one of stateA (learning), stateB (matching) or stateC (control) to 1. initChannel runs in every
     * mode.
     */
    private void setupMenu(boolean hasDevice) {
        if (hasDevice) {
            titleBar.clearMenu();
            titleBar.addMenu(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.save, getString(com.ixdavo.lib.bean.R.string.save)));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In learning mode Save sends the irCancel command; otherwise it calls
                    // onPowerSwitch with the parent bean.
                    if (isStudy.equals("1")) {
                        viewModel.startLearnControl("irCancel");
                    } else {
                        viewModel.onPowerSwitch(deviceItemBean);
                    }
                }
            });
            if (isStudy.equals("1")) {
                viewModel.stateA.set(1);
                viewModel.initFromHouse();
            } else {
                viewModel.stateB.set(1);
            }
        } else {
            viewModel.stateC.set(1);
        }
        viewModel.initChannel();
    }

    /**
     * Brand-matching launch: both bean keys hold the same object, plus the type, the brand and the
     * candidate remote ids, which reach initWithRemoteIds.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean, int deviceType, String brandName, List<Integer> remotes) {
        Intent intent = new Intent(context, KooAirActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", deviceItemBean);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        intent.putExtra("IR_DEVICE_TYPE", deviceType);
        intent.putExtra("IR_BRAND_NAME", brandName);
        intent.putExtra("IR_DEVICE_REMOTES", (Serializable) remotes);
        context.startActivity(intent);
    }

    /**
     * Learning launch: only the study flag is added, so initHelpers skips the brand and
     * remote-list extras.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean, String isStudy) {
        Intent intent = new Intent(context, KooAirActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", deviceItemBean);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        intent.putExtra("IR_IS_STUDY", isStudy);
        context.startActivity(intent);
    }

    /**
     * Saved-device launch: without KEY_PARENT_ITEM_BEAN, initHelpers reads the stored extra
     * attribute and setupMenu selects control mode.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean) {
        Intent intent = new Intent(context, KooAirActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        context.startActivity(intent);
    }
}
