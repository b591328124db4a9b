/*
 * Adds a room to a house, or edits an existing one when a zone item is passed in, which also picks
 * the title. initHelpers copies the extras into the view model and asks it to load the zone; the
 * submit item in the title bar hands saving to the view model. A floor chosen on another screen
 * returns through onActivityResult and is written into the view model's floor id and name.
 */
package com.ixdavo.smarthome.ui.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.RoomAddBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.family.viewmodel.RoomAddViewModel;

public class RoomAddActivity extends SmartBaseActivity<RoomAddBinding, RoomAddViewModel> {
    private long houseId;
    private ZoneItemBean zoneItem;

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_room_add;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        Bundle args = getIntent().getExtras();
        if (null != args) {
            zoneItem = args.getParcelable("KEY_ZONE_ITEM");
            houseId = args.getLong("KEY_HOUSE_ID");
            // Defaults to 1 when the key is missing, which is always the case for the editing
            // overload of open.
            viewModel.selectedFloorIndex.set(args.getInt("selected_position", 1));
            viewModel.houseId.set(houseId);
            viewModel.loadZone(houseId, zoneItem);
        }
        // The add title is used whenever zoneItem is null, including when the intent carries no
        // extras at all.
        setTitleText(getString(zoneItem == null ? com.ixdavo.lib.bean.R.string.title_add_room : com.ixdavo.lib.bean.R.string.title_room_edit));
    }

    @Override
    public void initView() {
        super.initView();
        initTitleMenu();
    }

    @Override
    public void initData() {
        super.initData();

    }

    private void initTitleMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.setting, getString(com.ixdavo.lib.bean.R.string.submit)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onSaveClick(RoomAddActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with a KEY_FLOOR_ITEM extra changes the floor; any other result
        // leaves the view model's floor untouched.
        if (resultCode == 200 && null != data) {
            final FloorItemBean floorItemBean = data.getParcelableExtra("KEY_FLOOR_ITEM");
            if (floorItemBean != null) {
                viewModel.floorId.set(floorItemBean.getFloorId());
                viewModel.floorName.set(floorItemBean.getFloorName());
            }
        }

    }

    /**
     * Opens the screen to edit the given zone; no floor index is passed, so the default of 1
     * applies.
     */
    public static void open(Context context, long houseId, ZoneItemBean zoneItemBean) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_HOUSE_ID", houseId);
        bundle.putParcelable("KEY_ZONE_ITEM", zoneItemBean);
        Intent intent = new Intent(context, RoomAddActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the screen to add a room, with no zone item, starting on the given floor index.
     */
    public static void open(Context context, long houseId, int selectedPosition) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_HOUSE_ID", houseId);
        bundle.putInt("selected_position", selectedPosition);
        Intent intent = new Intent(context, RoomAddActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
