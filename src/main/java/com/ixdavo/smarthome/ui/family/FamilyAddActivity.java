/*
 * Creates a family for the gateway whose udid comes in the launch intent. The completion menu
 * first asks for storage permission; once it is granted, it checks that the udid is non-empty and
 * the family name is non-blank, then calls addFamily. The address is edited on FamilyInfoActivity
 * and comes back as a HouseConditionEvent on the live bus, filtered by the TYPE_ADD key this page
 * sends. initHelpers clears any stored house condition before the page is used.
 */
package com.ixdavo.smarthome.ui.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.permission.PermissionCallback;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.FamilyAddBinding;
import com.ixdavo.smarthome.compoment.bus.event.HouseConditionEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.family.viewmodel.FamilyAddViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

public class FamilyAddActivity extends SmartBaseActivity<FamilyAddBinding, FamilyAddViewModel> {

    private String gatewayUdid;

    private void initMenuAction() {
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.setting, getString(R.string.complete)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks and the add run only inside the permission callback; a denied request
                // does nothing and shows no message.
                new PermissionBuilder(FamilyAddActivity.this)
                        .requestStorage("需要申请存储权限，用于文件读写服务", new PermissionCallback() {
                            @Override
                            public void onResult(boolean granted) {
                                if (granted) {
                                    if (TextUtils.isEmpty(gatewayUdid)) {
                                        showToast(getString(R.string.toast_error_gateway_udid));
                                        return;
                                    }
                                    String familyName = viewModel.familyName.get();
                                    // Null, empty and whitespace-only names are refused; a name
                                    // that passes is handed on as typed, without trimming.
                                    if (TextUtils.isEmpty(familyName) || TextUtils.isEmpty(familyName.trim())) {
                                        showToast(getString(R.string.family_add_name_hint));
                                        return;
                                    }
                                    viewModel.addFamily(gatewayUdid, familyName);
                                }
                            }
                        });

            }
        });
    }

    /**
     * 打开添加家庭界面
     *
     * @param context Context
     * @param udid    网关的udid
     */
    public static void open(Context context, String udid) {
        // The udid travels in a Bundle under KEY_UDID, which initHelpers reads. Unlike the device
        // pages, no NEW_TASK flag is added here.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_UDID", udid);
        Intent starter = new Intent(context, FamilyAddActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        gatewayUdid = getIntent().getStringExtra("KEY_UDID");
        // A house condition left from an earlier add must not be saved for this house.
        appManager.removeHouseCondition();
    }

    @Override
    public void initView() {
        initMenuAction();
    }

    @Override
    public void initData() {
        super.initData();
        // 家庭地址信息
        liveBus.with(HouseConditionEvent.TAG, HouseConditionEvent.class)
                .observe(this, new Observer<HouseConditionEvent>() {
                    @Override
                    public void onChanged(HouseConditionEvent event) {
                        // Only the TYPE_ADD key, the key this page hands to FamilyInfoActivity,
                        // sets houseCondition and the address text.
                        if ("TYPE_ADD".equals(event.getKey())) {
                            viewModel.houseCondition = event.getHouseCondition();
                            viewModel.updateAddressText();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the house info row is handled. After the keyboard is hidden, the open is delayed by
        // 300 ms, then FamilyInfoActivity gets the current houseCondition and the TYPE_ADD key
        // that the observer in initData matches.
        if (v.getId() == com.ixdavo.ifationhome.R.id.layout_house_info) {
            CommonUtils.hideKeyboard(v);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FamilyInfoActivity.open(FamilyAddActivity.this, viewModel.houseCondition, "TYPE_ADD");
                }
            }, 300);
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_family_add;
    }
}
