/*
 * Shows the TV operators for a city and routes the chosen operator to remote matching. On start,
 * the house city is used to look up an area id, or a city prompt opens if there is none; the title
 * menu reopens that prompt. The view model's areaIdResult stores the area id, and operatorsResult
 * fills the list. A tap on a type 0 operator asks for remote ids in that area, while any other
 * operator asks for IPTV set-top boxes. The results open KooMatchNoStateActivity or
 * KooIptvBrandActivity.
 */
package com.ixdavo.smarthome.ui.device.ir.koo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import app.util.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.ActivityKooSptvBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.adapter.SpAdapter;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooBrandViewModel;
import com.kookong.app.data.SpList;
import com.kookong.app.data.StbList;

import java.util.List;

public class KooSptvActivity extends BaseControllerActivity<ActivityKooSptvBinding, KooBrandViewModel> {
    private SpAdapter spAdapter;
    /**
     * Stays 0 until areaIdResult fires; an operator tapped before then sends 0 as the area.
     */
    private int areaId;
    /**
     * Set on each tap and passed as the brand name to the match screen.
     */
    private String operatorName = "";
    private Context context = this;

    /**
     * The same bean is stored under both the parent and device keys.
     */
    public static void open(Context context, DeviceItemBean bean) {
        Intent intent = new Intent(context, KooSptvActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", bean);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        PromptDialog dialog = new PromptDialog(this, 2);
        dialog.setDescription(context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_change_city))
                .setInputHint(context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_tip_enter_city))
                .setMessageHidden(true)
                .setPositiveListener(new PromptDialog.PositiveListener() {
                    // The positive button only closes the dialog; the typed city is submitted
                    // through the negative listener.
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }
                }).setNegativeListener(new PromptDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                String edtInput = dialog.getInputText();
                // Null or empty input shows a toast and leaves the dialog open for another try.
                if (edtInput == null || edtInput.equals("")) {
                    showToast(context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_enter_no_null));
                } else {
                    viewModel.loadAreaId(dialog.getInputText());
                    dialog.dismiss();
                }
            }
        });

        String city = viewModel.getHouseCity();
        Logger.logError("koo area " + city);
        // A stored city skips the prompt; a null city opens it at once.
        if (city != null) {
            viewModel.loadAreaId(city);
        } else {
            dialog.show();
        }
        titleBar.setTitle(context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_select_tv_operator));
        titleBar.clearMenus();
        titleBar.addMenu(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.submit, context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_change_city)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        spAdapter = new SpAdapter();
        binding.recyclerListView.setAdapter(spAdapter);
        spAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SpList.Sp sp = spAdapter.getItem(position);
                operatorName = sp.spName;
                // Type 0 requests remote ids using the stored areaId; any other type requests IPTV
                // set-top boxes by operator id.
                if (sp.type == 0) {
                    viewModel.loadRemoteIds(1, 0, sp.spId, areaId);
                } else {
                    viewModel.loadIptvStbs(sp.spId);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.areaIdResult.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer id) {
                areaId = id;
            }
        });
        viewModel.operatorsResult.observe(this, new Observer<List<SpList.Sp>>() {
            @Override
            public void onChanged(List<SpList.Sp> operators) {
                // The loading dialog is dismissed on every operator result, and setList replaces
                // the whole list.
                dismissLoadingDialog();
                spAdapter.setList(operators);
            }
        });
        viewModel.remoteIdsResult.observe(this, new Observer<List<Integer>>() {
            @Override
            public void onChanged(List<Integer> remoteIds) {
                // Each remote id result opens the match screen with type 1 and the last tapped
                // operator's name.
                KooMatchNoStateActivity.open(KooSptvActivity.this,
                        viewModel.getDeviceItem(), 1, operatorName, remoteIds);
            }
        });
        viewModel.stbsResult.observe(this, new Observer<List<StbList.Stb>>() {
            @Override
            public void onChanged(List<StbList.Stb> stbs) {
                KooIptvBrandActivity.open(KooSptvActivity.this,
                        viewModel.getDeviceItem(), stbs);
            }
        });
    }

    @Override
    public void refreshDeviceViews() {

    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_koo_sptv;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupItems) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean popupItem) {

    }
}
