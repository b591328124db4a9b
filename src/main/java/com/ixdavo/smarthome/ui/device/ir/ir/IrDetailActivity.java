/*
 * Lists the sub-devices of an infrared hub and opens the matching control screen for each one. The
 * hub comes from viewModel.getDeviceItem(). onResume fills deviceList, either straight from
 * loadSubDevices or, on the first resume of an IrrHl hub, later through loadLinkedDevices and
 * linkEvent. Tapping a row picks a controller family from the sub-device's own type and model id.
 * The tv_delete control picks a view-model action from the hub's model id. deviceEvent removes an
 * entry from deviceList and redraws the adapter.
 */
package com.ixdavo.smarthome.ui.device.ir.ir;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import app.data.SmartHomePrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.IrDetailBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.feibi.FeibiAirActivity;
import com.ixdavo.smarthome.ui.device.ir.feibi.FeibiTVActivity;
import com.ixdavo.smarthome.ui.device.ir.ir.adapter.SelectIrDevAdapter;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrDetailViewModel;
import com.ixdavo.smarthome.ui.device.ir.koo.KooAirActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooDVDActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooSTBActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooTVActivity;
import com.ixdavo.smarthome.ui.device.ir.link.LinkAirActivity;
import com.ixdavo.smarthome.ui.device.ir.link.LinkNoStatusActivity;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;

import java.util.ArrayList;
import java.util.List;

public class IrDetailActivity extends BaseControllerActivity<IrDetailBinding, IrDetailViewModel> {

    public static void open(Context context, DeviceItemBean deviceItem) {

        Intent intent = new Intent(context, IrDetailActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItem);
        context.startActivity(intent);
    }

    private Context context = this;
    /**
     * The list last handed to the adapter. onResume swaps in the list that loadSubDevices returns,
     * and the event observers change it in place.
     */
    private List<DeviceItemBean> deviceList = new ArrayList<>();

    private SelectIrDevAdapter adapter;

    /**
     * Lets onResume treat the first resume of an IrrHl hub differently from later ones.
     */
    private boolean firstResume = true;

    @Override
    public boolean interceptPopupMenu(List<PopupBean> menuList) {

        menuList.add(new PopupBean(getString(R.string.ir_add_remote), R.mipmap.icon_relative_panel));
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean popupBean) {

        // Position 0 is the add-remote entry added in interceptPopupMenu.
        if (position == 0) {

            // An Irr-prefixed hub with 19 or more entries from countUnlearnedRemoteIds is refused.
            // With 18 the selection screen still opens.
            if (DeviceTypeUtils.isIrrPrefixed(viewModel.getDeviceItem().getDeviceType(),
                    viewModel.getDeviceItem().getDevModleId())
                    && IrUtils.countUnlearnedRemoteIds(deviceList) > 18) {

                showToast(getString(R.string.ir_count_19));

                return;
            }

            SelectIrDevTypeActivity.open(context, viewModel.getDeviceItem());
        }
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfo.setBean(viewModel.getDeviceItem());
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_koo_detail;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initView() {

        super.initView();

        titleBar.setTitle(getString(R.string.ir_add_dev));

        viewModel.getDeviceItem();

        // Only hubs whose model id passes isIrrPrefixed with type "0500" open the remote session
        // with the gateway udid stored in SmartHomePrefs.
        if (DeviceTypeUtils.isIrrPrefixed("0500", viewModel.getDeviceItem().getDevModleId())) {

            viewModel.openRemote(SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getUdid());
        }

        adapter = new SelectIrDevAdapter(true);

        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Uses the typed adapter field rather than the raw listener parameter to get a
                // DeviceItemBean.
                DeviceItemBean bean = IrDetailActivity.this.adapter.getItem(position);

                int viewId = view.getId();

                if (viewId == com.ixdavo.ifationhome.R.id.layout_content) {

                    String deviceType = bean.getDeviceType();
                    String modelId = bean.getDevModleId();

                    // isIrrPrefixed is checked before isIrrHl, so a device matching both opens a
                    // Koo screen. Anything matching neither goes to the Feibi screens.
                    if (DeviceTypeUtils.isIrrPrefixed(deviceType, modelId)) {

                        openKooActivity(deviceType, bean);
                    } else if (DeviceTypeUtils.isIrrHl(deviceType, modelId)) {

                        openLinkActivity(deviceType, bean);
                    } else {

                        openFeibiActivity(deviceType, bean);
                    }
                } else if (viewId == com.ixdavo.ifationhome.R.id.tv_delete) {

                    // The action here depends on the hub's model id, not the tapped sub-device's,
                    // and uses the fixed type "0500".
                    if (DeviceTypeUtils.isIrrPrefixed("0500", viewModel.getDeviceItem().getDevModleId())) {

                        viewModel.checkRemoteStudy(bean);

                    } else if (DeviceTypeUtils.isIrrHl("0500", viewModel.getDeviceItem().getDevModleId())) {
                        viewModel.refreshStudyState(bean);
                    } else {

                        viewModel.saveStudyResult(bean);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {

        super.initData();

        viewModel.deviceEvent.observe(this, new Observer<DeviceItemBean>() {
            @Override
            public void onChanged(DeviceItemBean deviceItem) {

                deviceList.remove(deviceItem);

                // setList copies the list into the adapter, so the adapter gets the shorter list.
                adapter.setList(deviceList);
            }
        });

        viewModel.linkEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean linked) {
                // A false value is ignored. Refilling deviceList in place keeps the same list
                // object that deviceEvent later removes from.
                if (linked) {
                    deviceList.clear();
                    deviceList.addAll(viewModel.subDevices);
                    adapter.setList(deviceList);
                }
            }
        });
    }

    /**
     * Types other than "0501" to "0504" open nothing.
     */
    private void openKooActivity(String deviceType, DeviceItemBean item) {

        switch (deviceType) {
            case "0501":
                KooAirActivity.open(context, item);
                break;
            case "0502":
                KooTVActivity.open(context, item);
                break;
            case "0503":
                KooSTBActivity.open(context, item);
                break;
            case "0504":
                KooDVDActivity.open(context, item);
                break;
        }
    }

    /**
     * Only "0501" and "0502" have Feibi screens; any other type does nothing.
     */
    private void openFeibiActivity(String deviceType, DeviceItemBean item) {

        switch (deviceType) {
            case "0501":
                FeibiAirActivity.open(context, item);
                break;
            case "0502":
                FeibiTVActivity.open(context, item);
                break;
        }
    }

    /**
     * Every type other than "0501" goes to LinkNoStatusActivity.
     */
    private void openLinkActivity(String deviceType, DeviceItemBean item) {
        if (deviceType.equals("0501"))
            LinkAirActivity.open(context, item);
        else
            LinkNoStatusActivity.open(context, item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so changes made in the screens opened from here
        // show up on return.
        if (DeviceTypeUtils.isIrrHl("0500", viewModel.getDeviceItem().getDevModleId())) {

            if (firstResume) {
                firstResume = false;
                // No list is set here; it arrives later through linkEvent.
                viewModel.loadLinkedDevices();
            } else {

                // Later resumes reload the list synchronously by the hub's uid.
                deviceList = viewModel.loadSubDevices(viewModel.getDeviceItem().getDeviceUid());
                adapter.setList(deviceList);
            }
        } else {
            deviceList = viewModel.loadSubDevices(viewModel.getDeviceItem().getDeviceUid());
            adapter.setList(deviceList);
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }
}
