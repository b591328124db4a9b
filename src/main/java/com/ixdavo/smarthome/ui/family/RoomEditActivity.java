/*
 * Shows one room's name, icon and devices, and lets the user open a device's controller or delete
 * a device. initHelpers reads the house id and zone from the extras, asks the view model whether
 * the house is master-slave and whether it is the default house, and binds the zone. initView
 * builds the adapter from those two flags, and onResume reloads the devices every time the screen
 * comes to the front. Opening or deleting a device needs the default house; otherwise a toast is
 * shown. Zone and refresh events from the live bus update the header and set the static
 * RoomManagerActivity.needReload flag.
 */
package com.ixdavo.smarthome.ui.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.binding.RoomEditBinding;
import com.ixdavo.smarthome.compoment.bus.event.RefreshEvent;
import com.ixdavo.smarthome.compoment.bus.event.ZoneItemEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.family.manage.DeviceEditAdapter;
import com.ixdavo.smarthome.ui.family.viewmodel.RoomEditViewModel;
import com.ixdavo.smarthome.util.DeviceActivityLauncher;
import com.ixdavo.smarthome.util.DeviceIconUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomEditActivity extends SmartBaseActivity<RoomEditBinding, RoomEditViewModel> {
    private long houseId;
    private ZoneItemBean zoneItem;
    /**
     * Taken from the view model by house id; the KEY_MASTER_SLAVE extra that open stores is not
     * read here.
     */
    private boolean masterSlave;

    /**
     * Cleared and refilled by loadDevices; onItemClick reads the tapped device from this list by
     * position.
     */
    private List<DeviceItemBean> devices = new ArrayList<>();
    private DeviceEditAdapter deviceAdapter;
    /**
     * The row of the last delete request, -1 before any; the delete observer removes the row at
     * this position.
     */
    private int selectedPosition = -1;
    /**
     * Gates both opening and deleting devices; when false, either tap only shows a toast.
     */
    private boolean defaultHouse;

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_room_edit;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // Reads 0 when open was called with a houseId of 0 or less, since the key is then
            // never stored.
            houseId = args.getLong("KEY_HOUSE_ID");
            masterSlave = viewModel.isMasterSlaveHouse(houseId);
            defaultHouse = viewModel.isDefaultHouse(houseId);
            viewModel.houseId.set(houseId);
            viewModel.subAccountEnabled = masterSlave;
            zoneItem = args.getParcelable("KEY_ZONE_ITEM");
            viewModel.bindZone(zoneItem);
            if (zoneItem != null) {
                String imgType = zoneItem.getImgType();
                binding.itemName.setNameLeftIcon(DeviceIconUtils.getRoomTypeIcon(imgType, false));
            }
        }
    }

    /**
     * Queries by the zone's own house, floor and zone ids rather than the houseId field; does
     * nothing when no zone was passed.
     */
    private void loadDevices() {
        if (zoneItem != null) {
            List<DeviceItemBean> items = viewModel.queryDevices(zoneItem.getHouseId(), zoneItem.getFloorId(), zoneItem.getZoneId());
            devices.clear();
            devices.addAll(items);
            deviceAdapter.setList(devices);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Both flags must already be set here, since the adapter receives them only through its
        // constructor.
        deviceAdapter = new DeviceEditAdapter(masterSlave, defaultHouse);
        binding.rvList.setAdapter(deviceAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        deviceAdapter.setListener(new DeviceEditAdapter.DeviceClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (defaultHouse) {
                    DeviceItemBean deviceItemBean = devices.get(position);
                    DeviceActivityLauncher.openDeviceController(RoomEditActivity.this, deviceItemBean);
                } else {
                    showToast(getString(com.ixdavo.lib.bean.R.string.toast_set_default_house));
                }
            }

            @Override
            public void onDeleteClick(View view, int position) {
                if (defaultHouse) {
                    selectedPosition = position;
                    // The position is saved before the check so the observer knows which row to
                    // remove; a null result leaves the list unchanged.
                    viewModel.checkDeleteDevice(deviceAdapter.getData().get(position))
                            .observe(RoomEditActivity.this, new Observer<DeviceItemBean>() {
                                @Override
                                public void onChanged(DeviceItemBean deviceItemBean) {
                                    if (deviceItemBean != null) {
                                        RoomManagerActivity.needReload = true;
                                        deviceAdapter.removeItem(selectedPosition);
                                    }
                                }
                            });
                } else {
                    showToast(getString(com.ixdavo.lib.bean.R.string.toast_set_default_house));
                }
            }
        });

        liveBus.with(ZoneItemEvent.TAG, ZoneItemEvent.class)
                .observe(this, new Observer<ZoneItemEvent>() {
                    @Override
                    public void onChanged(ZoneItemEvent event) {
                        // This local variable hides the field, so loadDevices keeps querying the
                        // zone passed in at launch.
                        ZoneItemBean zoneItem = event.getZoneItem();
                        if (zoneItem != null) {
                            String imgType = zoneItem.getImgType();
                            binding.itemName.setNameLeftIcon(DeviceIconUtils.getRoomTypeIcon(imgType, false));
                        }
                        // Called even when the event has no zone item; only the icon update is
                        // skipped in that case.
                        viewModel.bindZone(zoneItem);
                    }
                });

        liveBus.with(RefreshEvent.TAG)
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        // Any refresh event only raises the reload flag; this screen's own list is
                        // reloaded in onResume.
                        RoomManagerActivity.needReload = true;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with a KEY_FLOOR_ITEM extra updates the floor id and name in the
        // view model.
        if (resultCode == 200 && null != data) {
            final FloorItemBean floorItemBean = data.getParcelableExtra("KEY_FLOOR_ITEM");
            if (floorItemBean != null) {
                viewModel.floorId.set(floorItemBean.getFloorId());
                viewModel.floorName.set(floorItemBean.getFloorName());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first show, making it the only place the device list is loaded,
        // and it picks up changes made on other screens.
        loadDevices();
    }

    /**
     * houseId is stored only when positive; otherwise initHelpers reads 0 for it.
     */
    public static void open(Context context, ZoneItemBean zoneItemBean, int masterSlave, long houseId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_ZONE_ITEM", zoneItemBean);
        bundle.putInt("KEY_MASTER_SLAVE", masterSlave);
        if (houseId > 0) {
            bundle.putLong("KEY_HOUSE_ID", houseId);
        }
        Intent intent = new Intent(context, RoomEditActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
