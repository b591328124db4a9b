/*
 * Lets the user mark one candidate device as the air box, or clear the mark, and saves each change
 * at once. initHelpers loads the stored air box number and channel, then builds one ItemSelectBean
 * per candidate device, in the same order as airBoxDevices. initView hands that list to the
 * adapter. The click handler set in initData relies on the two lists staying parallel, so one
 * click position indexes both.
 */
package com.ixdavo.smarthome.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.ItemSelectBean;
import com.ixdavo.smarthome.binding.SetAirBoxBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.setting.adapter.SelectItemAdapter;
import com.ixdavo.smarthome.ui.setting.viewmodel.SetAirBoxViewModel;
import com.ixdavo.smarthome.util.DeviceIconUtils;

import java.util.ArrayList;
import java.util.List;

public class SetAirBoxActivity extends SmartBaseActivity<SetAirBoxBinding, SetAirBoxViewModel> {

    private SelectItemAdapter airBoxAdapter;
    /**
     * Entry i was built from airBoxDevices entry i. The list stays empty when the view model
     * returns no candidates, and the empty text then shows.
     */
    private List<ItemSelectBean> selectItems = new ArrayList<>();
    private List<DeviceItemBean> airBoxDevices;

    /**
     * 清除所有选中项
     */
    private void clearItemSelection() {
        // A stateValue of 1 marks an item as selected and 0 as not selected. Resetting every item
        // to 0 keeps at most one item selected.
        List<ItemSelectBean> items = airBoxAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            ItemSelectBean item = items.get(i);
            item.setStateValue(0);
        }
    }

    /**
     * 获取设备的默认选中状态
     */
    private int getSelectedState(DeviceItemBean deviceItem) {
        // An item starts as selected only when both the device number and the channel match the
        // values that loadAirBoxNumbers stored. A device with the same number but a different
        // channel stays unselected.
        if (deviceItem.getDeviceNum() == viewModel.airBoxDevNo
                && deviceItem.getDeviceChannel() == viewModel.airBoxDevCh) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 切换指定位置的选中状态
     */
    private void toggleItemSelection(int position) {
        ItemSelectBean selectedItem = airBoxAdapter.getData().get(position);
        // The old state is read before clearItemSelection sets every item to 0. Example: tapping
        // the already selected item gives current 1, then all items clear, then new 0, so nothing
        // is selected. Tapping another item gives current 0, then all items clear, then new 1, so
        // that item alone is selected.
        int currentState = selectedItem.getStateValue();
        clearItemSelection();
        int newState = (currentState == 0) ? 1 : 0;
        airBoxAdapter.getData().get(position).setStateValue(newState);
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, SetAirBoxActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_set_air_box;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // This call must come before the items are built, because getSelectedState compares each
        // device with the numbers it loads.
        viewModel.loadAirBoxNumbers();
        airBoxDevices = viewModel.loadCandidateDevices();
        if (airBoxDevices != null) {
            for (int i = 0; i < airBoxDevices.size(); i++) {
                DeviceItemBean deviceItem = airBoxDevices.get(i);
                ItemSelectBean selectItem = new ItemSelectBean(
                        deviceItem.getDeviceName(),
                        DeviceIconUtils.getDeviceIconForModel(deviceItem.getDeviceType(), false, deviceItem.getDevModleId()),
                        getSelectedState(deviceItem),
                        com.ixdavo.lib.bean.R.mipmap.icon_select);
                selectItems.add(selectItem);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        airBoxAdapter = new SelectItemAdapter();
        binding.rvList.setAdapter(airBoxAdapter);
        airBoxAdapter.setList(selectItems);
        binding.rvList.setEmptyText(getString(com.ixdavo.lib.bean.R.string.empty_air_box));
    }

    @Override
    public void initData() {
        super.initData();

        airBoxAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                toggleItemSelection(position);
                // The beans were changed in place rather than through adapter methods, so a full
                // refresh is needed to redraw every check mark.
                airBoxAdapter.notifyDataSetChanged();
                ItemSelectBean selectedItem = airBoxAdapter.getData().get(position);
                int stateValue = selectedItem.getStateValue();
                // Only the clicked device is sent, with its new state. A state of 0 means the user
                // cleared the selection. bindAirBox runs before saveAirBox so the save includes
                // this change.
                DeviceItemBean deviceItem = airBoxDevices.get(position);
                viewModel.bindAirBox(deviceItem, stateValue);
                viewModel.saveAirBox();
            }
        });
    }

}
