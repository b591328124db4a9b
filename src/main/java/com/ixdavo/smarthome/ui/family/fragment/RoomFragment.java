/*
 * Shows the rooms of one house, or of one floor when a floor id is set, in a list whose adapter is
 * built with roomMode. loadRooms fills the list from the view model and attaches each room's
 * devices before handing the list to the adapter. bindListeners sends row taps to RoomEditActivity
 * and turns delete taps into a zone-setting save. The adapter is created in initView, so it must
 * exist before initData binds the listeners.
 */
package com.ixdavo.smarthome.ui.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.binding.RoomFragmentBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.family.RoomEditActivity;
import com.ixdavo.smarthome.ui.family.manage.RoomManagerAdapter;
import com.ixdavo.smarthome.ui.family.viewmodel.RoomFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

public class RoomFragment extends SmartBaseFragment<RoomFragmentBinding, RoomFragmentViewModel> {

    //房间适配器
    private RoomManagerAdapter roomAdapter;
    //房间列表
    private List<ZoneItemBean> rooms;
    //当前选中索引
    private int selectedPosition;
    //房屋Id
    private long houseId;
    //房屋楼层id
    private long floorId;
    //适配器模式
    private int roomMode;

    @Override
    public void initHelpers() {
        super.initHelpers();
    }

    @Override
    public void initView() {
        // The int roomMode is copied into the adapter here, so a later change to the field does
        // not reach this adapter, although row taps still read the field.
        roomAdapter = new RoomManagerAdapter(roomMode);
        binding.recyclerListView.setAdapter(roomAdapter);
        loadRooms();
    }

    @Override
    public void initData() {
        super.initData();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void bindListeners() {
        roomAdapter.setListener(new RoomManagerAdapter.RoomClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes the fragment's own rooms list with the adapter position, so the list and
                // the adapter rows must stay in the same order.
                ZoneItemBean room = rooms.get(position);
                // Forwards the same roomMode field that the adapter was built with.
                RoomEditActivity.open(getActivity(), room, roomMode, -1L);
            }

            @Override
            public void onDeleteClick(BaseQuickAdapter adapter, View view, int position) {
                // The delete callback finds its row by the room, so a later tap on another row
                // does not change which row is removed.
                selectedPosition = position;
                ZoneItemBean room = rooms.get(position);
                if (room != null) {
                    long houseId = room.getHouseId();
                    long floorId = room.getFloorId();
                    long roomId = room.getZoneId();

                    // Saves the room's current name, image type and public flag unchanged,
                    // together with the fixed "1" and false arguments, and observes the result
                    // with this fragment as owner.
                    viewModel.saveZoneSetting(houseId, floorId, roomId,
                            room.getZoneName(),
                            "1",
                            room.getImgType(),
                            String.valueOf(room.getIsPublic()),
                            false).observe(RoomFragment.this, aVoid -> {
                        Logger.info(className, "onChanged: 删除房间成功");
                        // Runs only after the save reports back, using the ids captured before the
                        // call. It syncs devices first, then removes the row, then posts the
                        // selection notice.
                        viewModel.syncDevices(houseId, floorId, roomId);

                        //从列表中删除
                        roomAdapter.removeItem(roomAdapter.getData().indexOf(room));

                        //通知选中
                        viewModel.postZoneSelected(room);
                    });
                }
            }
        });

    }

    private void loadRooms() {
        rooms = new ArrayList<>();
        //不传楼层，默认是房屋
        if (floorId <= 0) {
            // A floor id of zero or below means no floor was given, so every room of the house is
            // queried.
            rooms = viewModel.queryZones(houseId);
        } else {
            rooms = viewModel.queryZonesByFloor(houseId, floorId);
        }

        //加载房间设备
        for (int i = 0; i < rooms.size(); i++) {
            long currentRoomId = rooms.get(i).getZoneId();
            // Devices are queried with the same floorId as the rooms, so in the whole-house case
            // the non-positive floorId is passed here too.
            rooms.get(i).setDeviceList(viewModel.queryDevices(houseId, floorId, currentRoomId));
        }

        //更新适配器
        roomAdapter.setList(rooms);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_room;
    }
}
