/*
 * Lets the user test the remote ids of one brand in turn and then save the chosen IR remote as a
 * new device. The open method passes the parent device, IR device type, brand name and remote id
 * list as intent extras. initHelpers reads those extras and hands the ids to KooNoStateViewModel.
 * The previous/next buttons move the view model's libraryStep, and each libraryLoaded emission
 * reveals and refills the key grid, whose taps send key codes to test. The title bar save menu
 * calls sendNoState, and the new device is created only when the view model's finishEvent fires.
 */
package com.ixdavo.smarthome.ui.device.ir.koo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.ActivityKooNostateMatchListBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.adapter.IrKeyAdapter;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrConstant;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.widget.GridSpacingItemDecoration;

import java.io.Serializable;
import java.util.List;

/*
 *   steps through the remote ids of a brand so they can be tested one by one
 * */

public class KooMatchNoStateListActivity extends BaseControllerActivity<ActivityKooNostateMatchListBinding, KooNoStateViewModel> {
    /**
     * Read from KEY_PARENT_ITEM_BEAN; it supplies the device number for indexing, the channel and
     * the base fields copied into the new device.
     */
    private DeviceItemBean parentItem;
    private IrKeyAdapter irKeyAdapter;
    private String brandName = "";
    /**
     * Overwritten in initHelpers by IR_DEVICE_TYPE; Bundle.getInt yields 0, not this 2, if that
     * extra is absent.
     */
    private int deviceType = 2;
    private Context context = this;

     /**
      * The same bean goes under both the parent and device keys. The cast to Serializable means
      * remoteIds must be a Serializable list such as ArrayList, or a ClassCastException is thrown
      * here.
      */
     public static void open(Context context, DeviceItemBean deviceItemBean, int type, String brandName,List<Integer> remoteIds) {
        Intent intent = new Intent(context, KooMatchNoStateListActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", deviceItemBean);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        intent.putExtra("IR_DEVICE_TYPE", type);
        intent.putExtra("IR_BRAND_NAME", brandName);
        intent.putExtra("IR_DEVICE_REMOTES", (Serializable) remoteIds);
        context.startActivity(intent);
    }

    /**
     * The index is one above the view model's count for the parent, so getDeviceState returning 2
     * gives index 3 and a name of the type's message followed by "_3". "0" is the same value
     * KooSTBActivity passes as isStudy when not learning.
     */
    private void saveNewDevice() {
        IrConstant.KooIxdavoTypeParam kooIxdavoTypeParam = IrConstant.KooIxdavoTypeParam.getKooIxdavoByKooType(deviceType);
        int deviceIndex = viewModel.getDeviceState(parentItem.getDeviceNum()) + 1;
        String deviceName = kooIxdavoTypeParam.getDevMsg() + "_" + deviceIndex;

        DeviceItemBean newDeviceItem = IrUtils.cloneDeviceBean(viewModel, parentItem, deviceName, kooIxdavoTypeParam.getDeviceType(),deviceIndex);
        newDeviceItem.setParentDeviceChannel(parentItem.getDeviceChannel());
        // The channel is copied after cloning so that the child device records which channel of
        // the parent it belongs to.
        newDeviceItem.setExtraAttributesJson(viewModel.encodeKey("0"));

        viewModel.setBean(newDeviceItem);
        viewModel.saveDevice(newDeviceItem);
        // MainActivity is opened after the save call, but this activity does not finish itself
        // here.
        MainActivity.open(context);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // getExtras() is used without a null check, so this screen relies on being started through
        // open, which always supplies these extras.
        brandName = getIntent().getExtras().getString("IR_BRAND_NAME");
        parentItem = getIntent().getParcelableExtra("KEY_PARENT_ITEM_BEAN");
        deviceType = getIntent().getExtras().getInt("IR_DEVICE_TYPE");
        // The unchecked cast matches the list that open stored under IR_DEVICE_REMOTES.
        List<Integer> ids = (List<Integer>) getIntent().getExtras().getSerializable("IR_DEVICE_REMOTES");
        viewModel.setRemoteIds(ids, deviceType);
    }

    @Override
    public void initView() {
        super.initView();
        viewModel.stateB.set(1);
        titleBar.setTitle(brandName + getString(com.ixdavo.lib.bean.R.string.ir_remote));
        titleBar.clearMenus();
        titleBar.addMenu(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.save, getString(com.ixdavo.lib.bean.R.string.save)));
        // The menu only starts sendNoState; saveNewDevice runs later, when finishEvent is observed
        // in initData.
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.sendNoState(parentItem);
            }
        });
        irKeyAdapter = new IrKeyAdapter();
        // The adapter position is used directly as the key index, which holds because the adapter
        // list is exactly viewModel.getKeys().
        irKeyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                viewModel.sendKeyCode(position);
            }
        });
        viewModel.updateChannel();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                saveNewDevice();
            }
        });
        viewModel.libraryLoaded.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // The grid stays hidden until a library has loaded. It is laid out with three
                // columns, zero spacing and edge spacing included.
                binding.irBase2.constraintLayout.setVisibility(View.VISIBLE);
                binding.irBase2.recyclerListView.addItemDecoration(
                        new GridSpacingItemDecoration(3, 0, true));
                binding.irBase2.recyclerListView.setAdapter(irKeyAdapter);
                // setList replaces the grid contents with the keys of the library just loaded.
                irKeyAdapter.setList(viewModel.getKeys());
            }
        });
    }

    @Override
    public void refreshDeviceViews() {

    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_koo_nostate_match_list;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // libraryStep counts from 1, so at step 1 a toast says there is no earlier remote; at
            // step 3 this loads step 2 for deviceType.
            case com.ixdavo.ifationhome.R.id.img_pre:
                if (viewModel.libraryStep.get() == 1) {
                    showToast(context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_tip_first));
                } else {
                    viewModel.loadTestLibrary(viewModel.libraryStep.get() - 1, deviceType);
                }
                break;
            case com.ixdavo.ifationhome.R.id.img_next:
                // The last step equals remoteCount, so with 5 remotes step 5 shows a toast and
                // step 4 loads step 5.
                if (viewModel.libraryStep.get() == viewModel.remoteCount.get()) {
                    showToast(context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_tip_last));
                } else {
                    viewModel.loadTestLibrary(viewModel.libraryStep.get() + 1, deviceType);
                }
                break;
        }
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupItems) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean popupItem) {

    }
}
