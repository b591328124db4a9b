/*
 * Lets the user pick an infrared remote brand for a device type and then opens the matching screen
 * for it. initHelpers stores the parent bean and type in the view model, and initView requests the
 * brand list. The brandsResult observer fills the adapter and keeps the unfiltered list, which the
 * search box and the letter side bar then narrow or jump within. Tapping a brand requests its
 * remote ids. The remoteIdsResult observer opens KooAirActivity for type 5,
 * KooMatchNoStateActivity for types 2 and 4, and nothing for other types.
 */
package com.ixdavo.smarthome.ui.device.ir.koo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.ir.BrandBean;
import com.ixdavo.smarthome.binding.ActivityKooBrandBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.adapter.BrandAdapter;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooBrandViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.SideBar;

import java.util.ArrayList;
import java.util.List;

public class KooBrandActivity extends BaseControllerActivity<ActivityKooBrandBinding, KooBrandViewModel> {
    private int deviceType;
    private BrandAdapter adapter;
    private Context context = this;
    /**
     * The full list from the last brandsResult, kept so that clearing the search restores every
     * brand.
     */
    private List<BrandBean> brandList = new ArrayList<>();
    /**
     * Recorded when a brand is tapped and passed to the next activity once its remote ids arrive.
     */
    private String brandName = "";

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_koo_brand;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void refreshDeviceViews() {
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popup_menu) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int id, PopupBean bean) {
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // 获取 Intent 传递过来的 deviceItemBean
        DeviceItemBean deviceItemBean = getIntent().getParcelableExtra("KEY_PARENT_ITEM_BEAN");
        // The type chooses both the brand list to load and the screen opened after a brand is
        // picked.
        deviceType = getIntent().getExtras().getInt("IR_DEVICE_TYPE");
        viewModel.setBean(deviceItemBean);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_tip_brand));
        titleBar.clearMenu();
        adapter = new BrandAdapter(new ArrayList<>());
        binding.recyclerBrand.setAdapter(adapter);
        // The results arrive through brandsResult, which is observed in initData, and that
        // observer also closes the loading dialog.
        viewModel.loadBrands(deviceType);
        binding.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // positionOfLetter returns -1 when no shown brand starts with the letter, and then
                // the list does not scroll.
                int position = adapter.positionOfLetter(letter.charAt(0));
                if (position != -1) {
                    binding.recyclerBrand.scrollToPosition(position);
                }
            }
        });
        binding.baseController.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query comes from the view model's searchText, not from editable.
                String word = viewModel.searchText.get();
                if (word.length() > 0) {
                    List<BrandBean> newDataList = viewModel.filterBrands(word);
                    // The rows and the adapter's brand index are updated together, so letter
                    // lookups match the filtered rows.
                    adapter.setList(newDataList);
                    adapter.setBrands(newDataList);
                } else {
                    adapter.setList(brandList);
                    adapter.setBrands(brandList);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The outer adapter field is named explicitly because the listener parameter of
                // the same name hides it.
                BrandBean rowInfo = KooBrandActivity.this.adapter.getItem(position);
                brandName = rowInfo.getCname();
                viewModel.loadRemoteIds(deviceType, rowInfo.getBrandId(), 0, 0);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.brandsResult.observe(this, new Observer<List<BrandBean>>() {
            @Override
            public void onChanged(List<BrandBean> brands) {
                dismissLoadingDialog();
                brandList = brands;
                adapter.setList(brands);
                adapter.setBrands(brands);
            }
        });

        viewModel.remoteIdsResult.observe(this, new Observer<List<Integer>>() {
            @Override
            public void onChanged(List<Integer> ids) {
                dismissLoadingDialog();
                // Ids for types other than 5, 2 and 4 are dropped, and only the loading dialog
                // closes.
                switch (deviceType) {
                    case 5:
                        // 打开空调控制页面
                        KooAirActivity.open(KooBrandActivity.this, viewModel.getDeviceItem(), deviceType, brandName, ids);
                        break;
                    case 2:
                    case 4:
                        // 打开无状态匹配页面
                        KooMatchNoStateActivity.open(KooBrandActivity.this, viewModel.getDeviceItem(), deviceType, brandName, ids);
                        break;
                    default:
                        break;
                }
            }
        });

        viewModel.messageResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Every result observer closes the loading dialog first, whether it brings brands,
                // remote ids or an error message.
                dismissLoadingDialog();
                showToast(message);
            }
        });
    }

    /**
     * Both bean keys hold the same object. initHelpers reads KEY_PARENT_ITEM_BEAN and the type.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean, int deviceType) {
        Intent intent = new Intent(context, KooBrandActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", deviceItemBean);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        intent.putExtra("IR_DEVICE_TYPE", deviceType);
        context.startActivity(intent);
    }
}
