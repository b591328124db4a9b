/*
 * Lists the IR remote types for one device and opens the setup screen that matches the device
 * family when a row is tapped. open() puts the device bean in the intent. initHelpers reads it
 * into the view model before initView runs, and initView builds the title bar menu, the adapter
 * and the list, all of which read viewModel.getDeviceItem(). A tap picks the Koo, Feibi or Link
 * flow from three device-type checks and passes the 1-based row number as the type. For
 * Irr-prefixed devices, tapping the title bar menu enough times switches on study mode, which
 * sends openKoo straight to a study remote, and onResume switches it off again.
 */
package com.ixdavo.smarthome.ui.device.ir.ir;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.ActivitySelectIrDevBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.ir.feibi.FeibiOptionActivity;
import com.ixdavo.smarthome.ui.device.ir.ir.adapter.IrTypeAdapter;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.SelectIrDevTypeModel;
import com.ixdavo.smarthome.ui.device.ir.koo.KooAirActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooBrandActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooDVDActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooSTBActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooSptvActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooTVActivity;
import com.ixdavo.smarthome.ui.device.ir.link.LinkOptionActivity;
import com.ixdavo.smarthome.ui.device.ir.utils.IrConstant;

import app.util.Logger;

import java.util.List;

public class SelectIrDevTypeActivity extends SmartBaseActivity<ActivitySelectIrDevBinding, SelectIrDevTypeModel> {
    /**
     * Holds the activity itself, set in the constructor, and is the Context used to start every
     * follow-up screen.
     */
    private Context context;

    private IrTypeAdapter irTypeAdapter;

    /**
     * Set by loadIrTypes and shown by the adapter, so a click position indexes the same list the
     * user sees.
     */
    private List<IrConstant.IrType> irTypes;

    public SelectIrDevTypeActivity() {
        context = this;
    }

    public static void open(Context context, DeviceItemBean item) {
        Intent intent = new Intent(context, SelectIrDevTypeActivity.class);
        // The same bean goes under both keys, and initHelpers reads the device key first and falls
        // back to the parent key.
        intent.putExtra("KEY_PARENT_ITEM_BEAN", item);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        context.startActivity(intent);
    }

    /**
     * This follows the default Activity dispatch order, so user interaction is reported on
     * ACTION_DOWN before the window consumes the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            onUserInteraction();
        // When the window consumes the event the method returns true and onTouchEvent is skipped.
        if (getWindow().superDispatchTouchEvent(ev))
            return true;
        return onTouchEvent(ev);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_ir_dev;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * Study-mode state: isStudy is "1" in study mode and "0" otherwise, and openKoo reads it on
     * each tap.
     */
    private int clickCount = 0;
    private String isStudy = "0";

    private void initMenu() {
        titleBar.setTitle("请选择类型");
        titleBar.clearMenu();
        // The menu is only added for Irr-prefixed devices, so no other device can reach study
        // mode.
        if (DeviceTypeUtils.isIrrPrefixed(viewModel.getDeviceItem().getDeviceType(), viewModel.getDeviceItem().getDevModleId())) {
            titleBar.addMenu(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.setting, com.ixdavo.lib.bean.R.mipmap.icon_ys_video_pause));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickCount++;
                    Logger.logError(" isStudy " + isStudy);
                    // Taps one to seven leave isStudy at "0". The eighth tap makes clickCount 8,
                    // sets "1" and shows the toast, and every later tap shows it again because the
                    // count keeps rising.
                    if (clickCount > 7) {
                        isStudy = "1";
                        showToast("进入学习状态！");
                    }else {
                        isStudy = "0";
                    }
                }
            });
        }
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        DeviceItemBean deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        if (deviceItem == null)
            deviceItem = getIntent().getParcelableExtra("KEY_PARENT_ITEM_BEAN");
        this.viewModel.setBean(deviceItem);
    }

    @Override
    public void initView() {
        super.initView();

        // initMenu and the click listener read viewModel.getDeviceItem(), so initHelpers must
        // already have set the bean.
        initMenu();

        irTypeAdapter = new IrTypeAdapter();
        this.binding.recyclerDevice.setAdapter(irTypeAdapter);
        irTypeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //打开遥控器列表
                Logger.logError("onChildItemClick11: " + irTypes.get(position) + " isStudy " + isStudy);
                // The checks run in this order, and a device that matches none of the three
                // ignores the tap.
                if (DeviceTypeUtils.isIrrPrefixed(viewModel.getDeviceItem().getDeviceType(), viewModel.getDeviceItem().getDevModleId())){
                    openKoo(position);
                }else if (DeviceTypeUtils.isWithoutIrrOrHl(viewModel.getDeviceItem().getDeviceType(), viewModel.getDeviceItem().getDevModleId())){
                    openFeibi(position);
                }else if (DeviceTypeUtils.isIrrHl(viewModel.getDeviceItem().getDeviceType(), viewModel.getDeviceItem().getDevModleId())){
                    openLink(position);
                }
            }
        });
        // Must run after the adapter is created, because it calls setList on it.
        loadIrTypes();

        if (DeviceTypeUtils.isIrrPrefixed(viewModel.getDeviceItem().getDeviceType(), viewModel.getDeviceItem().getDevModleId())) {
            // The license check only runs for Irr-prefixed devices, the same ones routed to
            // openKoo.
            viewModel.checkLicense();
        }
    }

    private void loadIrTypes() {
        irTypes = viewModel.getIrTypes(this, this.viewModel.getDeviceItem().getDeviceType(), this.viewModel.getDeviceItem().getDevModleId());
        irTypeAdapter.setList(irTypes);
    }

    private void openFeibi(int position) {
        // The type number is 1-based, so the first row sends 1.
        FeibiOptionActivity.open(context, viewModel.getDeviceItem(), position+1);
    }

    private void openLink(int position){
        LinkOptionActivity.open(context, viewModel.getDeviceItem(), position+1);
    }

    private void openKoo(int position) {
        // Maps the 1-based row to a Koo type. For example, row 0 looks up getKooIxdavoByIrType(1)
        // and uses its getKooType().
        int kooKongType = IrConstant.KooIxdavoTypeParam.getKooIxdavoByIrType(position + 1).getKooType();
        // In study mode, Koo types 5, 1, 2 and 4 open their remote screens with the flag, and any
        // other type opens nothing.
        if (isStudy.equals("1")){
            /*
             * 如果进入学习状态，则不打开品牌列表，直接跳转到对应的学习遥控器界面
             */
            switch (kooKongType) {
                case 5:
                    KooAirActivity.open(context, viewModel.getDeviceItem(),isStudy);
                    break;
                case 1:
                    KooSTBActivity.open(context, viewModel.getDeviceItem(),isStudy);
                    break;
                case 2:
                    KooTVActivity.open(context, viewModel.getDeviceItem(),isStudy);
                    break;
                case 4:
                    KooDVDActivity.open(context, viewModel.getDeviceItem(),isStudy);
                    break;
            }
        }else {
            // Outside study mode, Koo type 1 goes straight to KooSptvActivity without a brand
            // list, and every other type opens the brand list for that type.
            if (kooKongType == 1) {
                KooSptvActivity.open(context, viewModel.getDeviceItem());
            } else {
                KooBrandActivity.open(context, viewModel.getDeviceItem(), kooKongType);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from any screen turns study mode off, and eight new taps are needed to turn it
        // on again.
        clickCount = 0;
        isStudy = "0";
    }
}
