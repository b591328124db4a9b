/*
 * Lets the user pick an infrared device's brand from a searchable, letter-indexed list, then opens
 * the matching remote screen. initView asks the view model for brands of the device type with
 * "zh", and the brandsLiveData observer stores the full list in allBrands and shows it. Typing
 * filters through the view model, and an empty search restores allBrands. Tapping a brand routes
 * type 1 to the air-conditioner screen (the AC-partner variant when acPartner is set) and every
 * other type to LinkNoStatusActivity with the type passed on.
 */
package com.ixdavo.smarthome.ui.device.ir.link;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.ir.BrandBean;
import com.ixdavo.smarthome.binding.LinkBrandBinding;
import com.ixdavo.smarthome.ui.device.acpartner.ir.AcLinkAirActivity;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.adapter.BrandAdapter;
import com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkBrandViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌匹配
 */
public class LinkBrandActivity extends BaseControllerActivity<LinkBrandBinding, LinkBrandViewModel> {

    private BrandAdapter brandAdapter;
    /**
     * Type 1 is the air-conditioner type here: the click handler sends it to the air remote
     * screens and other values to the no-status screen.
     */
    private int deviceType = 1;
    /**
     * Starts empty, so clearing the search before the first load shows no brands.
     */
    private List<BrandBean> allBrands = new ArrayList<>();
    private Context context = this;
    private boolean acPartner = false;

    public static void open(Context context, DeviceItemBean item, int type) {
        Intent intent = new Intent(context, LinkBrandActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        intent.putExtra("IR_DEVICE_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_link_brand;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // getExtras() must be non-null; Bundle.getInt returns 0 if the key is absent, which would
        // send taps to the no-status screen.
        deviceType = getIntent().getExtras().getInt("IR_DEVICE_TYPE");
        acPartner = getIntent().getBooleanExtra("KEY_AC_PARTNER", false);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_tip_brand));
        titleBar.removeAllMenus();

        brandAdapter = new BrandAdapter(new ArrayList<>());
        binding.brandList.setAdapter(brandAdapter);

        viewModel.loadBrands(deviceType, "zh");

        binding.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // Only the first character of the touched letter is used; -1 means no brand starts
                // with it, so the list does not scroll.
                int position = brandAdapter.positionOfLetter(letter.charAt(0));
                if (position != -1) {
                    binding.brandList.scrollToPosition(position);
                }
            }
        });

        binding.contentBinding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter text comes from the view model's searchText field, not from the
                // Editable s.
                String text = viewModel.searchText.get();
                if (text.length() > 0) {
                    List<BrandBean> list = viewModel.filterBrands(text);
                    brandAdapter.setList(list);
                    // The same list goes to both setList and setBrands here and in the observer,
                    // so each update keeps the two in step.
                    brandAdapter.setBrands(list);
                } else {
                    brandAdapter.setList(allBrands);
                    brandAdapter.setBrands(allBrands);
                }
            }
        });

        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            BrandBean brandBean = brandAdapter.getItem(position);
            String brandName = brandBean.getCname();
            if (deviceType == 1) {
                if (acPartner) {
                    AcLinkAirActivity.open(context, viewModel.getDeviceItem(), brandBean.getBrandId(), brandName);
                } else {
                    LinkAirActivity.open(context, viewModel.getDeviceItem(), brandBean.getBrandId(), brandName);
                }
            } else {
                LinkNoStatusActivity.open(context, viewModel.getDeviceItem(), brandBean.getBrandId(), brandName, deviceType);
            }
        });
    }

    public static void open(Context context, DeviceItemBean deviceItemBean, boolean acPartner) {
        Intent intent = new Intent(context, LinkBrandActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        intent.putExtra("IR_DEVICE_TYPE", 1);
        intent.putExtra("KEY_AC_PARTNER", acPartner);
        context.startActivity(intent);
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupItems) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int which, PopupBean popupItem) {

    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void refreshDeviceViews() {

    }

    @Override
    public void initData() {
        super.initData();

        viewModel.brandsLiveData.observe(this, new Observer<List<BrandBean>>() {
            @Override
            public void onChanged(List<BrandBean> list) {
                // Replaced by each emission, so an empty search always restores the latest loaded
                // list.
                allBrands = list;
                brandAdapter.setList(list);
                brandAdapter.setBrands(list);
            }
        });
    }
}
