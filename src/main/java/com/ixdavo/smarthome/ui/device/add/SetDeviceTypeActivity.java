/*
 * Lists the channels of a permit-join result and lets the user change each channel's device type
 * from a bottom sheet. Each choice is sent through the view model, and on success it sets
 * deviceChanged and redraws the list. The save menu submits all types first for combo devices that
 * changed, and finishes only if that succeeds; in every other case it finishes at once.
 * finishWithResult either posts a PermitJoinEvent, when no device type was supplied, or opens
 * DeviceParamActivity. Which open overload was used decides between the two.
 */
package com.ixdavo.smarthome.ui.device.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.SetDeviceTypeBinding;
import com.ixdavo.smarthome.compoment.bus.event.PermitJoinEvent;
import com.ixdavo.smarthome.repository.bean.DeviceTypeGroup;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.add.adapter.ChannelAdapter;
import com.ixdavo.smarthome.ui.device.add.viewmodel.SetDeviceTypeViewModel;
import com.ixdavo.smarthome.widget.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

public class SetDeviceTypeActivity extends SmartBaseActivity<SetDeviceTypeBinding, SetDeviceTypeViewModel> {
    private ChannelAdapter channelAdapter;

    /**
     * Null when started through the single-argument open, which is what makes fromPermitJoin true.
     */
    private DeviceTypeBean deviceType;
    private boolean fromPermitJoin;
    /**
     * Set only after a successful setDeviceType and never cleared, so a single change is enough to
     * trigger submission on save.
     */
    private boolean deviceChanged;

    private void setupMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.save, getString(R.string.save)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.comboDevice) {
                    if (deviceChanged) {
                        // If the submit reports false, the observer does nothing and the screen
                        // stays open, so the user can retry.
                        viewModel.submitDeviceTypes(viewModel.permitJoinResult.getDevNo())
                                .observe(SetDeviceTypeActivity.this, new Observer<Boolean>() {
                                    @Override
                                    public void onChanged(Boolean success) {
                                        if (success) {
                                            finishWithResult();
                                        }
                                    }
                                });
                    } else {
                        finishWithResult();
                    }
                } else {
                    finishWithResult();
                }
            }
        });
    }

    /**
     * Called with the channel's devCh, its devType and its list position. The same groups list
     * supplies both the labels and the value sent, so a tapped position maps straight to a group.
     */
    private void showDeviceTypePicker(int gatewayIndex, int groupIndex, int deviceIndex) {
        ArrayList<String> list = new ArrayList<>();
        List<DeviceTypeGroup> groups = viewModel.listDeviceTypeGroups(groupIndex, deviceIndex);
        for (DeviceTypeGroup group : groups) {
            list.add(group.getName());
        }

        new BottomListDialog(this, list)
                .setItemSelectListener(new BottomListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        // Sends the device number, the channel's devCh, the value of the chosen
                        // group and the row position. A failed result leaves deviceChanged and the
                        // list unchanged.
                        viewModel.setDeviceType(viewModel.permitJoinResult.getDevNo(),
                                        gatewayIndex, groups.get(position).getValue(), deviceIndex)
                                .observe(SetDeviceTypeActivity.this, new Observer<Boolean>() {
                                    @Override
                                    public void onChanged(Boolean success) {
                                        if (success) {
                                            deviceChanged = true;
                                            // Redraws every row rather than only the tapped one.
                                            channelAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                })
                .show();
    }

    private void finishWithResult() {
        if (fromPermitJoin) {
            // Channels are normalized at finish time, so the result includes every successful
            // change made on this screen.
            PermitJoinResultBean result = viewModel.normalizeChannels();
            liveBus.post(PermitJoinEvent.TAG, new PermitJoinEvent(result));
        } else {
            // The trailing true is passed straight to DeviceParamActivity.open; this path runs
            // only when a device type was supplied.
            DeviceParamActivity.open(this, deviceType, viewModel.normalizeChannels(), true);
        }
        finish();
    }

    public static void open(Context context, DeviceTypeBean deviceType, PermitJoinResultBean deviceInfo) {
        Intent intent = new Intent(context, SetDeviceTypeActivity.class);
        intent.putExtra("KEY_DEVICE_TYPE_BEAN", deviceType);
        intent.putExtra("KEY_DEVICE_INFO", deviceInfo);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        PermitJoinResultBean deviceInfo = getIntent().getParcelableExtra("KEY_DEVICE_INFO");
        deviceType = getIntent().getParcelableExtra("KEY_DEVICE_TYPE_BEAN");
        // A device type extra marks the flow that goes on to DeviceParamActivity; without one, the
        // result goes back over the live bus.
        fromPermitJoin = deviceType == null;
        // Both initView and the save handler read viewModel.permitJoinResult, which is set by this
        // binding.
        viewModel.bindPermitJoinResult(deviceInfo);
    }

    @Override
    public void initView() {
        super.initView();

        setupMenu();

        channelAdapter = new ChannelAdapter(this);
        binding.recyclerList.setAdapter(channelAdapter);
        channelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PermitJoinResultBean.ChannelBean channel = channelAdapter.getItem(position);
                // The tapped channel's devCh, devType and position are passed as the picker's
                // three indexes.
                showDeviceTypePicker(channel.getDevCh(), channel.getDevType(), position);
            }
        });

        channelAdapter.setList(viewModel.permitJoinResult.getChList());
    }

    /**
     * Leaves the device type extra unset, which selects the flow that posts the result over the
     * live bus.
     */
    public static void open(Context context, PermitJoinResultBean deviceInfo) {
        Intent intent = new Intent(context, SetDeviceTypeActivity.class);
        intent.putExtra("KEY_DEVICE_INFO", deviceInfo);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle extras) {
        return com.ixdavo.ifationhome.R.layout.activity_set_device_type;
    }
}
