/*
 * Lists a house's rooms (zones) grouped under floor tabs and opens screens to add, edit or delete
 * them. initHelpers reads the house id, then initView reads the house's flags, builds the title
 * menu and the room adapter, and fills the tabs. Picking a tab swaps the adapter's list for that
 * floor's rooms, and delete clicks save the zone before the row is dropped. The static needReload
 * flag lets onResume rebuild the tabs, and initData must run after initView because it uses the
 * adapter made there.
 */
package com.ixdavo.smarthome.ui.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.RoomManagerBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.family.manage.RoomManagerAdapter;
import com.ixdavo.smarthome.ui.family.viewmodel.RoomManagerViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerActivity extends SmartBaseActivity<RoomManagerBinding, RoomManagerViewModel> {

    /**
     * Static, so it is shared by every instance; it is cleared when a house id arrives and checked
     * and cleared in onResume before the tabs are rebuilt.
     */
    public static boolean needReload = false;

    private long houseId;

    /**
     * Set only from the house record in initView; if the house is not found, it and defaultFlag
     * stay 0, which hides the add menu and takes the device-loading path.
     */
    private int masterSlaveFlag;
    private int defaultFlag;

    /**
     * Tab index, not a floor id: 0 is the my-room tab, and the floor at index i sits at
     * floors.get(i - 1).
     */
    private int selectedFloorIndex;

    /**
     * Built in initView and given masterSlaveFlag there, so it is null until initView has run.
     */
    private RoomManagerAdapter roomAdapter;

    private List<FloorItemBean> floors; // 楼层
    private List<String> tabNames;      // [选项卡] 我的房间 + 楼层
    private List<Long> floorIds;

    /**
     * The same list handed to the adapter in loadZones, so a row position from a click indexes it
     * directly.
     */
    private List<ZoneItemBean> zones;

    private int clickedPosition;

    public static void open(Context context, long houseId ) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_HOUSE_ID", houseId);

        Intent intent = new Intent(context, RoomManagerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_room_manager;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        Bundle bundle = getIntent().getExtras();
        floors = new ArrayList<>();

        if ( bundle != null ) {
            houseId = bundle.getLong("KEY_HOUSE_ID");
            viewModel.houseId = houseId;

            needReload = false;
        }
    }

    @Override
    public void initView() {
        if ( houseId > 0 ) {
            HouseItemBean house = viewModel.queryHouse(houseId);
            if ( house != null ) {
                masterSlaveFlag = house.getMasterSlaveFlag();
                defaultFlag = house.getDefaultFlag();

                viewModel.subAccountEnabled.set(masterSlaveFlag == 1);
            }
        }

        // 主-从
        setupMenu();

        roomAdapter = new RoomManagerAdapter(masterSlaveFlag);
        binding.recyclerList.setAdapter(roomAdapter);

        // When defaultFlag is not 1, the tabs wait for loadDevices to emit; each later emission
        // rebuilds them again.
        if (defaultFlag == 1) {
            loadFloorTabs();

        } else {
            viewModel.loadDevices(houseId).observe(this, new Observer<List<DeviceItemBean>>() {
                @Override
                public void onChanged(List<DeviceItemBean> devices) {
                    loadFloorTabs();
                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Tab切换
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                loadZones(index);
            }

			@Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // 房间点击监听
        roomAdapter.setListener(new RoomManagerAdapter.RoomClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Safe to index because zones and the adapter data are the same list.
                ZoneItemBean _zone = zones.get(position);
                RoomEditActivity.open(RoomManagerActivity.this, _zone, masterSlaveFlag, houseId);
            }

            @Override
            public void onDeleteClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag mirrors masterSlaveFlag == 1 from initView, so houses without it only
                // get a toast.
                if ( ! viewModel.subAccountEnabled.get() ) {
                    showToast(getString(com.ixdavo.lib.bean.R.string.toast_sub_account_enable));
                    return;
                }

                // The position is kept in a field. The row is looked up again by its item when
                // saveZone delivers and is removed only after that result arrives.
                clickedPosition = position;

				ZoneItemBean item  = roomAdapter.getData().get(position);
				if (item != null) {
					long houseId = item.getHouseId();
					long floorId = item.getFloorId();
					long zoneId = item.getZoneId();

					viewModel.saveZone(houseId, floorId, zoneId, item.getZoneName(), "1", item.getImgType(), String.valueOf(item.getIsPublic()), false)
						.observe(RoomManagerActivity.this, new Observer<Void>() {
							@Override
							public void onChanged(Void ignore) {
								int index = roomAdapter.getData().indexOf(item);
								if (index >= 0) {
									roomAdapter.removeItem(index);
								}
							}
						});
				}
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if ( needReload ) {
            needReload = false;
            loadFloorTabs();
        }
    }

    private void setupMenu() {
        if ( viewModel.subAccountEnabled.get() ) {
            titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.setting, getString(com.ixdavo.lib.bean.R.string.family_add_room)));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tab index, not a floor id, so index 0 means the my-room tab.
                    RoomAddActivity.open(RoomManagerActivity.this, houseId, selectedFloorIndex );
                }
            });
        } else {
            titleBar.hideMenu();
        }
    }

    /**
     * Rebuilds the tab lists from the database. For example, floors A (id 5) and B (id 9) give
     * tabNames [my room, A, B] and floorIds [0, 5, 9], so a tab index always finds its floor id at
     * the same index.
     */
    public void loadFloorTabs() {
		// 楼层
        floors = viewModel.queryFloors(houseId);

        // 选项卡 [我的房间；楼层名...]
        tabNames = new ArrayList<>();
        tabNames.add(getString(com.ixdavo.lib.bean.R.string.family_my_room));

        for (int indx = 0; indx < floors.size(); indx++) {
            FloorItemBean floor = floors.get(indx);
            tabNames.add(floor.getFloorName());
        }

        // 选项卡对应的楼层 floor_id [我的房间 = 0]
        floorIds = new ArrayList<>();
        for (int indx = 0; indx < tabNames.size(); indx ++) {
            long floorId = 0;
            if ( indx != 0 ) {
                floorId = floors.get(indx - 1).getFloorId();
            }

            floorIds.add(floorId);
        }

		// 初始化选项卡
        binding.tabLayout.removeAllTabs();

        for (int idx = 0; idx < tabNames.size(); idx++) {
			TabLayout.Tab tab = binding.tabLayout.newTab();
			tab.setText(tabNames.get(idx));
            binding.tabLayout.addTab(tab);
        }

        // Goes back to the first tab after every rebuild, so a reload drops the previous tab
        // choice and resets selectedFloorIndex.
        loadZones(0);
    }

    private void loadZones(int floorIndex) {
		selectedFloorIndex = floorIndex;

		// floorIds must already be filled by loadFloorTabs; the my-room tab queries with floor id
		// 0.
		zones = viewModel.queryZones(houseId, floorIds.get(floorIndex));

        roomAdapter.setList(zones);
    }

}
