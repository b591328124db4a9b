/*
 * Lets the user pick one floor of a house and returns it to the caller. open starts the screen for
 * a result with the house id, initHelpers stores that id in the view model, and the list is
 * reloaded from the view model on every resume. Tapping a row puts the floor into the result
 * Intent as a Parcelable and finishes the screen.
 */
package com.ixdavo.smarthome.ui.family;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.FloorChooseBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.family.manage.FloorChooseAdapter;
import com.ixdavo.smarthome.ui.family.viewmodel.FloorChooseViewModel;

import java.util.List;

public class FloorChooseActivity extends SmartBaseActivity<FloorChooseBinding, FloorChooseViewModel> {

    private FloorChooseAdapter floorAdapter;

    /**
     * The title bar menu opens floor management for the same house. Changes made there show up
     * here because onResume reloads the list.
     */
    private void initTitleBar() {
        titleBar.addMenu(new TitleBarMenuItem(R.id.setting, getString(R.string.family_floor_manager)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FloorManagerActivity.open(FloorChooseActivity.this, viewModel.houseId);
            }
        });
    }

    public static void open(Activity activity, int requestCode, long houseId) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_HOUSE_ID", houseId);
        Intent intent = new Intent(activity, FloorChooseActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        Intent intent = getIntent();
        // A missing extra gives house id 0.
        viewModel.houseId = intent.getLongExtra("KEY_HOUSE_ID", 0);
    }

    @Override
    public void initView() {
        super.initView();

        initTitleBar();

        floorAdapter = new FloorChooseAdapter(this);
        binding.recyclerList.setAdapter(floorAdapter);
        floorAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent();
                // The item is sent as a Parcelable under KEY_FLOOR_ITEM with result code 200, not
                // Activity.RESULT_OK (-1), so the caller has to check for 200.
                intent.putExtra("KEY_FLOOR_ITEM", (Parcelable) floorAdapter.getItem(position));
                setResult(200, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, including the return from floor management.
        List<FloorItemBean> floors = viewModel.getFloors();
        floorAdapter.setList(floors);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_floor_choose;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }
}
