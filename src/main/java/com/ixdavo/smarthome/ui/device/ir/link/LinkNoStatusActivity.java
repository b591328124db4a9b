/*
 * Lets the user pick a remote for a non-status infrared device, learn its keys, and save it as a
 * new device. Each open overload puts the device bean in the intent, plus a brand id, a remote id
 * or a raw code. initHelpers reads those extras, sets parentItem when a brand or remote id is
 * present, and asks the view model for brands or key info. initView then chooses edit mode or
 * status mode from parentItem, so it needs initHelpers to have run first. Observers in initData
 * fill the brand row and key grid, and save a cloned device before going home.
 */
package com.ixdavo.smarthome.ui.device.ir.link;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.ir.BrandLinkBean;
import com.ixdavo.lib.bean.ir.KeyValueBean;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.permission.PermissionCallback;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.LinkNoStatusBinding;
import com.ixdavo.smarthome.constant.ExtraKeys;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.link.adapter.BrandLinkAdapter;
import com.ixdavo.smarthome.ui.device.ir.link.adapter.KeyValueAdapter;
import com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkNoStatusViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrConstant;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.widget.GridSpacingItemDecoration;

import java.util.List;

public class LinkNoStatusActivity extends BaseControllerActivity<LinkNoStatusBinding, LinkNoStatusViewModel> {
    /**
     * Fallback values. devType changes only in initView's 0500 branch, and irDeviceType changes
     * only when initHelpers reads IR_DEVICE_TYPE on the brand or remote path.
     */
    private String devType = "0502";
    private int irDeviceType = 2;
    /**
     * Name prefix used both in the title and as the start of the saved device's name.
     */
    private String imgName;
    private Context context = this;
    /**
     * Created only by configureMode in edit mode; the brand observer attaches it to rvList.
     */
    private BrandLinkAdapter brandAdapter;
    private boolean hasBrandName = false;
    /**
     * Built with the activity so that initKeyGrid can attach it before any key data arrives.
     */
    KeyValueAdapter keyAdapter = new KeyValueAdapter();
    /**
     * Set only when the intent carries a brand id or remote id. It decides edit mode and which
     * bean the header shows.
     */
    private DeviceItemBean parentItem;

    /**
     * Carries only the device bean, so parentItem stays null and the screen starts in status mode.
     */
    public static void open(Context context, DeviceItemBean item) {
        Intent intent = new Intent(context, LinkNoStatusActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        context.startActivity(intent);
    }

    /**
     * The same bean goes under both the parent and device keys. initHelpers does not branch on
     * IR_DATA, so this path also ends in status mode.
     */
    public static void open(Context context, DeviceItemBean item, String code, int irDeviceType) {
        Intent intent = new Intent(context, LinkNoStatusActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", item);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        intent.putExtra(ExtraKeys.IR_DATA, code);
        intent.putExtra("IR_DEVICE_TYPE", irDeviceType);
        context.startActivity(intent);
    }

    /**
     * The brand id makes initHelpers load the brand list for irDeviceType and puts the screen in
     * edit mode.
     */
    public static void open(Context context, DeviceItemBean item, int brandId, String brandName, int irDeviceType) {
        Intent intent = new Intent(context, LinkNoStatusActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", item);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        intent.putExtra(ExtraKeys.BRAND_ID, brandId);
        intent.putExtra("IR_BRAND_NAME", brandName);
        intent.putExtra("IR_DEVICE_TYPE", irDeviceType);
        context.startActivity(intent);
    }

    /**
     * The remote id makes initHelpers load that remote's key info directly, in edit mode.
     */
    public static void open(Context context, String remoteId, DeviceItemBean item, int irDeviceType) {
        Intent intent = new Intent(context, LinkNoStatusActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", item);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        intent.putExtra(ExtraKeys.REMOTE_ID, remoteId);
        intent.putExtra("IR_DEVICE_TYPE", irDeviceType);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_link_nostate;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupList) {
        return false;
    }

    /**
     * Shows parentItem when it is set, otherwise the view model's current device.
     */
    @Override
    public void refreshDeviceViews() {
        if (parentItem != null) {
            binding.deviceInfo.setBean(parentItem);
        } else {
            binding.deviceInfo.setBean(viewModel.getDeviceItem());
        }
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean item) {

    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        initKeyGrid();
        // Only one extra is acted on: BRAND_ID wins over REMOTE_ID if both are present.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(ExtraKeys.BRAND_ID)) {
                parentItem = viewModel.getDeviceItem();
                irDeviceType = getIntent().getExtras().getInt("IR_DEVICE_TYPE");
                // Falls back to brand id 1 if the value under BRAND_ID cannot be read as an int.
                int brandId = bundle.getInt(ExtraKeys.BRAND_ID, 1);
                viewModel.loadBrandList(irDeviceType, brandId);
            } else if (bundle.containsKey(ExtraKeys.REMOTE_ID)) {
                parentItem = viewModel.getDeviceItem();
                irDeviceType = getIntent().getExtras().getInt("IR_DEVICE_TYPE");
                hasBrandName = true;
                String remoteCode = bundle.getString(ExtraKeys.REMOTE_ID);
                viewModel.loadKeyInfo(remoteCode);

            }

        }
    }

    @Override
    public void initView() {
        super.initView();
        // This local devType shadows the field; the field changes only inside the 0500 branch.
        String devType = viewModel.getDeviceItem().getDeviceType();

        // For a 0500 device, the real type and image name come from irDeviceType through
        // IrConstant.IrType, and the view model is given the IR type. Otherwise the name is looked
        // up from the device's own type, and the devType field keeps 0502.
        if (devType.equalsIgnoreCase("0500")) {
            IrConstant.IrType type = IrConstant.IrType.getIrTypeDevType(irDeviceType);
            this.devType = type.getDevType();
            this.imgName = type.getImgName();

            viewModel.setIrType(irDeviceType);
        } else {
            imgName = IrConstant.IrType.getImgNameByDevType(devType);
        }
        titleBar.setTitle(imgName + context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_remote));
        // Relies on parentItem having been set by initHelpers.
        configureMode(parentItem != null);
    }

    @Override
    public void initData() {
        super.initData();

        viewModel.brandsLiveData.observe(this, new Observer<List<BrandLinkBean>>() {
            @Override
            public void onChanged(List<BrandLinkBean> brandLinkBeans) {
                // The layout manager and adapter are set on every emission, so brands appear as
                // one horizontal row only once the first list arrives.
                binding.rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                binding.rvList.setAdapter(brandAdapter);
                brandAdapter.setList(brandLinkBeans);
            }
        });

        viewModel.keyListLiveData.observe(this, new Observer<List<KeyValueBean>>() {
            @Override
            public void onChanged(List<KeyValueBean> keyValueBeans) {
                keyAdapter.setList(keyValueBeans);
                keyAdapter.notifyDataSetChanged();
            }
        });
        viewModel.deviceLiveData.observe(this, new Observer<DeviceItemBean>() {
            @Override
            public void onChanged(DeviceItemBean deviceItemBean) {
                // Clones the current device under the name imgName followed by the emitted device
                // number (deviceNum 3 gives imgName + "3"), with the devType chosen in initView
                // and the emitted channel. It copies the number and code, saves, then opens
                // MainActivity.
                DeviceItemBean cloneDevice = IrUtils.cloneDeviceBean(viewModel, viewModel.getDeviceItem(), imgName + deviceItemBean.getDeviceNum(), devType, deviceItemBean.getDeviceChannel());
                cloneDevice.setDeviceNum(deviceItemBean.getDeviceNum());
                cloneDevice.setDeviceCode(deviceItemBean.getDeviceCode());
                viewModel.saveDevice(cloneDevice);
                MainActivity.open(context);
            }
        });

    }

    private void configureMode(boolean isEdit) {
        if (isEdit) {
            // Edit mode sets stateB to 1, replaces the title bar menu with a single Save item, and
            // makes brand taps load that brand's keys.
            viewModel.stateB.set(1);
            titleBar.clearMenu();
            titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.save, getString(com.ixdavo.lib.bean.R.string.save)));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] permissions = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    // Both storage permissions must be granted before startDownload runs; if
                    // either is refused, nothing happens.
                    new PermissionBuilder(LinkNoStatusActivity.this).requestPermissions(permissions, new PermissionCallback() {
                        @Override
                        public void onResult(boolean allGranted) {
                            if (allGranted) {
                                viewModel.startDownload();
                            }
                        }
                    });
                }
            });

            brandAdapter = new BrandLinkAdapter();
            brandAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    // The refresh runs before the selection index changes. The tapped brand's id
                    // then goes to loadKeyInfo, whose list reaches the key grid through
                    // keyListLiveData.
                    brandAdapter.notifyDataSetChanged();
                    brandAdapter.setSelectedPosition(position);
                    BrandLinkBean item = brandAdapter.getItem(position);
                    viewModel.loadKeyInfo(item.getId());
                }
            });


        } else {

            // Status mode sets stateC to 1 and asks the view model for IR status instead of
            // listing brands.
            viewModel.stateC.set(1);

            viewModel.loadIrStatus();
        }
    }

    private void initKeyGrid() {
        // Keys are laid out three per row, with a spacing of 15 in the decoration.
        binding.headerWidget.recyclerListView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.headerWidget.recyclerListView.addItemDecoration(new GridSpacingItemDecoration(3, 15, true));
        binding.headerWidget.recyclerListView.setAdapter(keyAdapter);

        keyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                KeyValueBean item = keyAdapter.getItem(position);
                // The key string is parsed as an int before learning; a non-numeric key makes
                // Integer.parseInt throw NumberFormatException.
                viewModel.studyKey(Integer.parseInt(item.getKey()));
            }
        });
    }
}
