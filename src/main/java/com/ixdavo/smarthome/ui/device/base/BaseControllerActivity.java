/*
 * Base class for device control screens. initHelpers copies the device bean from the intent extra
 * into the view model, and initView draws the device through refreshDeviceViews, subscribes to
 * device and refresh bus events, and sets up the title bar. A settings menu appears only in
 * master-slave houses; it offers common settings, adds panel association for devices that
 * DeviceTypeUtils.isMatchMoreMode accepts, and lets the subclass add items or take over through
 * interceptPopupMenu and onPopupItemSelected. A hidden title-bar gesture shows the device's
 * version details.
 */
package com.ixdavo.smarthome.ui.device.base;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.compoment.bus.event.RefreshEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;
import com.ixdavo.smarthome.ui.device.common.DeviceSettingActivity;
import com.ixdavo.smarthome.ui.panel.PanelRelativeActivity;
import com.ixdavo.smarthome.widget.popup.PopupList;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseControllerActivity<V extends ViewDataBinding, VM extends BaseControllerViewModel> extends SmartBaseActivity<V, VM> {
    /**
     * Taps counted while unlocked; the fifth one opens the version dialog.
     */
    private int longPressCount;
    /**
     * Set only when the last title flash runs, and cleared when the dialog opens.
     */
    private boolean longPressUnlocked;

    /**
     * Receives subclass items, with positions counted from the first item after the built-in ones.
     */
    public abstract void onPopupItemSelected(int position, PopupBean item);

    /**
     * Called with the built-in items; a subclass may append its own, and returning true stops the
     * base class from showing anything.
     */
    public abstract boolean interceptPopupMenu(List<PopupBean> items);

    public abstract void refreshDeviceViews();

    /**
     * Does nothing without a device; the format string takes software, hardware, model id, device
     * type and device number, in that order.
     */
    private void showVersionInfo() {
        if (viewModel.getDeviceItem() != null){
            new PromptDialog(this, 1).cancelable(false)
                    .setDescription(getString(com.ixdavo.lib.bean.R.string.device_version_info))
                    .setMessage(String.format(getString(com.ixdavo.lib.bean.R.string.device_version_format),viewModel.getDeviceItem().getDevModleSw(),
                    viewModel.getDeviceItem().getDevModleHw(), viewModel.getDeviceItem().getDevModleId(),viewModel.getDeviceItem().getDeviceType(),viewModel.getDeviceItem().getDeviceNum()))
                    .show();
        }

    }

    protected void setupTitleBarActions() {
        if (viewModel.isCurrentHouseMasterSlave()) {
            titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.setting, com.ixdavo.lib.bean.R.mipmap.icon_menu_setting));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built-in items come first so showPopupMenu can map positions: 0 is common
                    // settings, and 1 is panel association when hasParent is true.
                    List<PopupBean> items = new ArrayList<>();
                    items.add(new PopupBean(getString(com.ixdavo.lib.bean.R.string.device_common_setting), com.ixdavo.lib.bean.R.mipmap.icon_common_setting));
                    boolean hasParent = DeviceTypeUtils.isMatchMoreMode(viewModel.getDeviceItem().getDeviceType(), viewModel.getDeviceItem().getDevModleId());
                    if (hasParent) {
                        items.add(new PopupBean(getString(com.ixdavo.lib.bean.R.string.device_panel_relative), com.ixdavo.lib.bean.R.mipmap.icon_relative_panel));
                    }

                    if (interceptPopupMenu(items)) {
                        return;
                    }

                    // With only the common settings entry there is nothing to choose, so it opens
                    // directly.
                    if (items.size() > 1) {
                        showPopupMenu(v, items, hasParent);
                    } else {
                        openCommonSetting();
                    }
                }
            });
        }
        titleBar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!longPressUnlocked) {
                    // Schedules ten steps 300 ms apart, from 0 to 2700 ms. Even steps turn the
                    // title red and odd steps restore it, so step 9 ends on the normal color and
                    // unlocks the gesture.
                    for (int i = 0; i < 10; i++) {
                        final int index = i;
                        titleBar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (index % 2 == 0) {
                                    titleBar.setTitleColor(Color.RED);
                                } else {
                                    titleBar.resetTitleColor();
                                }
                                if (index == (10 - 1)) {
                                    longPressUnlocked = true;
                                }
                            }
                        }, i * 300);
                    }
                }
                // Returning false leaves the long press unconsumed, so its release may also reach
                // the click listener, which ignores it while still locked.
                return false;
            }
        });
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (longPressUnlocked) {
                    longPressCount++;
                    // On the fifth tap after unlocking, the counter and lock reset first, so the
                    // whole gesture must be repeated before the dialog can open again.
                    if (longPressCount >= 5) {
                        longPressCount = 0;
                        longPressUnlocked = false;
                        showVersionInfo();
                    }
                }
            }
        });
    }

    public void openCommonSetting() {
        DeviceSettingActivity.open(this, viewModel.getDeviceItem());
    }

    /**
     * Translates menu positions back to subclass indexes. With hasParent true, position 3 becomes
     * onPopupItemSelected(1); without it, position 1 becomes 0 and position 3 becomes 2.
     */
    public void showPopupMenu(View v, List<PopupBean> items, boolean hasParent) {
        new PopupList(this).setItems(items).setOnItemClickListener(new PopupList.OnItemClickListener() {
            @Override
            public void onItemClick(int position, PopupBean item) {
                switch (position) {
                    case 0:
                        openCommonSetting();
                        break;
                    case 1:
                        if (hasParent) {
                            PanelRelativeActivity.open(v.getContext(), viewModel.getDeviceItem());
                        } else {
                            onPopupItemSelected(0, item);
                        }
                        break;
                    default:
                        if (hasParent) {
                            onPopupItemSelected(position - 2, item);
                        } else {
                            onPopupItemSelected(position - 1, item);
                        }
                        break;
                }
            }
        }).show(v);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // Without the extra, the view model keeps its previous item.
        DeviceItemBean bean = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        if (bean != null) {
            viewModel.setBean(bean);
        }

    }

    @Override
    public void initView() {
        super.initView();
        refreshDeviceViews();
        if (liveBus != null) {
            liveBus.with(DeviceItemUpdateEvent.TAG, DeviceItemUpdateEvent.class).observe(this, new Observer<DeviceItemUpdateEvent>() {
                @Override
                public void onChanged(DeviceItemUpdateEvent event) {
                    // Only updates for the same device number and channel apply to this screen.
                    if (event.getDeviceItem().getDeviceNum().equals(viewModel.deviceItem.getDeviceNum()) && event.getDeviceItem().getDeviceChannel().equals(viewModel.deviceItem.getDeviceChannel())) {

                        // For these devices the view model reloads the device itself; for others,
                        // the event's item replaces the current bean.
                        if (DeviceTypeUtils.isMatchMoreMode(event.getDeviceItem().getDeviceType(),event.getDeviceItem().getDevModleId())){
                            viewModel.reloadDevice();
                        }
                        else {
                            viewModel.setBean(event.getDeviceItem());
                        }

                        refreshDeviceViews();

                        viewModel.postRefreshAll();
                    }
                }
            });
            // A general refresh closes this screen and asks the view model to refresh all data.
            liveBus.with(RefreshEvent.TAG).observe(this, new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    finish();
                    viewModel.postRefreshAll();
                }
            });
        }
        setupTitleBarActions();
    }
}
