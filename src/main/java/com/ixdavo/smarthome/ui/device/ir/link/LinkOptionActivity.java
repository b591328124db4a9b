/*
 * Offers the ways to add an infrared remote to a device: matching, choosing by brand, the multi
 * screen, or searching by model name. The IR device type arrives in the intent. It decides whether
 * the third or fourth button shows and which link screen a result opens. Matching and model search
 * run in the view model, and the observers on codeLiveData and remoteIdLiveData open the next
 * screen.
 */
package com.ixdavo.smarthome.ui.device.ir.link;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.FourButtonBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkOptionViewModel;

import java.util.List;

public class LinkOptionActivity extends BaseControllerActivity<FourButtonBinding, LinkOptionViewModel> {

    /**
     * Read in initHelpers with 0 as the default. Value 1 shows buttonThird and sends remote ids to
     * LinkAirActivity.
     */
    private int irDeviceType;
    private Context context = this;

    public static void open(Context context, DeviceItemBean itemBean, int irDeviceType) {
        Intent intent = new Intent(context, LinkOptionActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", itemBean);
        intent.putExtra("IR_DEVICE_TYPE", irDeviceType);
        context.startActivity(intent);
    }
    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_link_option;
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupList) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean item) {

    }

    @Override
    public void refreshDeviceViews() {

    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        irDeviceType = getIntent().getIntExtra("IR_DEVICE_TYPE", 0);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(getString(com.ixdavo.lib.bean.R.string.ir_add_remote));
        titleBar.clearMenu();
        // Exactly one of the third and fourth buttons is visible, chosen by whether irDeviceType
        // is 1.
        if (irDeviceType == 1) {
            binding.buttonThird.setVisibility(View.VISIBLE);
            binding.buttonFourth.setVisibility(View.GONE);
        } else {
            binding.buttonThird.setVisibility(View.GONE);
            binding.buttonFourth.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.codeLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String code) {
                // A raw code always goes to LinkAirActivity, whatever irDeviceType is.
                LinkAirActivity.open(context, viewModel.getDeviceItem(), code);
            }
        });

        viewModel.remoteIdLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String remoteId) {
                // A remote id goes to LinkAirActivity for type 1. Otherwise it goes to
                // LinkNoStatusActivity, whose remote-id path loads key info in edit mode.
                if (irDeviceType == 1) {
                    LinkAirActivity.open(context, remoteId, viewModel.getDeviceItem());
                } else {
                    LinkNoStatusActivity.open(context, remoteId, viewModel.getDeviceItem(), irDeviceType);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_match:
                // Only starts the view model's fetch; nothing is opened from here directly.
                viewModel.fetchDeviceInfo();
                break;

            case R.id.bt_brand:
                //品牌
                LinkBrandActivity.open(context, viewModel.getDeviceItem(), irDeviceType);
                break;

            case R.id.bt_multi:
                //多遥

                LinkMultiActivity.open(context, viewModel.getDeviceItem(), irDeviceType);
                break;

            case R.id.bt_find_model:
                //输入型号
                PromptDialog dialog = new PromptDialog(this, 2);
                dialog
                        .setDescription(getString(com.ixdavo.lib.bean.R.string.ir_model_search))
                        .setInputHint(getString(com.ixdavo.lib.bean.R.string.ir_enter_model))
                        .setMessageHidden(true)
                        .setPositiveListener(new PromptDialog.PositiveListener() {
                            // The positive button only closes the dialog; the search runs from the
                            // negative listener.
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeListener(new PromptDialog.NegativeListener() {
                            @Override
                            public void onNegativeClick() {
                                String modelName = dialog.getInputText();
                                // Only null or an exactly empty string is rejected. Input made of
                                // spaces passes through to matchRemote.
                                if (modelName == null || modelName.equals("")) {
                                    showToast(getString(com.ixdavo.lib.bean.R.string.ir_enter_no_null));
                                } else {
                                    dialog.dismiss();
                                    // Searches by the typed model name for the current
                                    // irDeviceType, after the dialog is closed.
                                    viewModel.matchRemote(irDeviceType, modelName);
                                }
                            }
                        });
                dialog.show();
                break;
        }
    }
}
