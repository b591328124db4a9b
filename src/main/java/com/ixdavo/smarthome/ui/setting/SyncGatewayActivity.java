/*
 * Control passes through the screen in a fixed order. initView shows a network tip, and confirming
 * it triggers autoRefresh, which calls retryCurrentStep. The view model replies on three LiveData.
 * A true on resultLiveData asks for the web password and calls getConfigInfo again.
 * dataLevelsLiveData fills the list and sets dataLoaded. connectStateLiveData reports errors for
 * states 0 and 3, while state 1 starts watching loadHouses, whose answer ends the screen. Save
 * opens a confirm dialog that calls syncGatewayData.
 */
package com.ixdavo.smarthome.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.util.NetworkUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.ConnectStateBean;
import com.ixdavo.lib.bean.GatewayDataLevelBean;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.ActivitySyncGatewayBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.setting.adapter.SyncGatewayAdapter;
import com.ixdavo.smarthome.ui.setting.viewmodel.SyncGatewayViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListener;

import java.util.List;

/**
 * Loads gateway data step by step and saves it after the user confirms. It starts with the string
 * passed in the intent, which is kept in viewModel.gatewayPassword.
 */
public class SyncGatewayActivity extends SmartBaseActivity<ActivitySyncGatewayBinding, SyncGatewayViewModel> {


    /**
     * Created in initView; its rows come only from refreshList.setData in the dataLevelsLiveData
     * observer.
     */
    private SyncGatewayAdapter gatewayAdapter;

    /**
     * 初始化工具栏
     */
    private void initToolbar() {
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.save, getString(R.string.save)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is blocked until a non-null data list has arrived. The dialog shows the
                // last stored error, and nothing is shown while no error has come.
                if (!viewModel.dataLoaded) {
                    if (!TextUtils.isEmpty(viewModel.errorMessage)) {
                        showErrorDialog(viewModel.errorMessage);
                    }
                    return;
                }
                showSyncConfirmDialog();
            }
        });
    }

    /**
     * 显示网络提示对话框
     */
    private void showNetworkTipDialog() {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setMessage(getString(R.string.setting_gateway_network_tip))
                .setPositiveListener(new PromptDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        // The positive button leaves the screen. Only the negative button starts
                        // loading.
                        SyncGatewayActivity.this.finish();
                    }
                }).setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                        showLoadingDialog();
                        // autoRefresh fires onRefresh, so the first load also goes through
                        // retryCurrentStep.
                        binding.refreshList.autoRefresh();
                    }
                }).show();
    }


    /**
     * 显示同步确认对话框
     */
    private void showSyncConfirmDialog() {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setMessage(getString(R.string.setting_sync_gateway_tip))
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // The negative button confirms here. The result of syncGatewayData comes
                        // back as a state on connectStateLiveData.
                        showLoadingWithCancel(false);
                        viewModel.syncGatewayData();
                    }
                }).show();
    }

    public static void open(Context context, String password) {
        Intent intent = new Intent(context, SyncGatewayActivity.class);
        // This key must match the one read in initHelpers.
        intent.putExtra("KEY_PASSWORD", password);
        context.startActivity(intent);
    }

    public void observeSaveResult() {
        // Reached on state 1. Any value emitted by loadHouses, including null, shows the success
        // toast and closes the screen.
        viewModel.loadHouses().observe(this, new Observer<List<HouseItemBean>>() {
            @Override
            public void onChanged(List<HouseItemBean> houseItemBean) {
                showToast(getString(R.string.toast_save_data_success));
                finish();
            }
        });
    }

    public void showErrorDialog(String desc) {
        new PromptDialog(this, 1).setMessage(desc).setNegativeListener(new PromptDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                // Closing an error dialog also closes any loading dialog still showing.
                dismissLoadingDialog();
            }
        }).show();
    }

    public void showPasswordInputDialog() {
        PromptDialog dialog = new PromptDialog(this, 2);
        dialog.cancelable(false).setPasswordMode(true)
                .setMessage(getString(R.string.dialog_to_set_web_password))
                .setInputHint(getString(R.string.lock_input_password_hint))
                .setPositiveListener(new PromptDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // Cancelling the password prompt finishes the whole screen.
                        finish();
                    }
                }).setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                        showLoadingDialog();
                        // The trimmed input replaces the password taken from the intent, and the
                        // config is then requested again with the view model's gatewayUrl.
                        viewModel.gatewayPassword = dialog.getInputText().trim();
                        viewModel.getConfigInfo(viewModel.gatewayUrl);
                    }
                });
        dialog.show();
    }

    public void showNetworkErrorDialog() {
        new PromptDialog(this, 1).setMessage(getString(R.string.bind_gateway_network_error_tip))
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        dismissLoadingDialog();
                    }
                }).show();
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_sync_gateway;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // Read once here. The value is null if the screen was opened without the extra.
        viewModel.gatewayPassword = getIntent().getStringExtra("KEY_PASSWORD");
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
        this.gatewayAdapter = new SyncGatewayAdapter(this);
        binding.refreshList.setAdapter(gatewayAdapter);
        binding.refreshList.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {

            }

            @Override
            public void onRefresh(int position, int status) {
                Log.i(className, "onRefresh: ");
                // Both user pulls and the autoRefresh calls from showNetworkTipDialog end up here.
                viewModel.retryCurrentStep();
            }

            @Override
            public void onLoadMore(int position, int status) {

            }
        });
        // Nothing loads until the user confirms this dialog.
        showNetworkTipDialog();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.dataLevelsLiveData.observe(this, new Observer<List<GatewayDataLevelBean>>() {
            @Override
            public void onChanged(List<GatewayDataLevelBean> gatewayDataLevelBeans) {
                dismissLoadingDialog();
                // A null list leaves saving blocked, but an empty non-null list counts as loaded.
                viewModel.dataLoaded = (gatewayDataLevelBeans != null);
                binding.refreshList.setData(gatewayDataLevelBeans);
            }
        });

        viewModel.connectStateLiveData.observe(this, new Observer<ConnectStateBean>() {
            @Override
            public void onChanged(ConnectStateBean connectStateBean) {
                //0，3 为异常状态
                if (connectStateBean.getState() == 3 ||
                        connectStateBean.getState() == 0) {
                    // The message is stored only when the network is up, so a later Save can show
                    // it again. With no network a generic dialog is shown, and errorMessage keeps
                    // its earlier value.
                    dismissLoadingDialog();
                    if (NetworkUtil.isNetworkAvailable(SyncGatewayActivity.this)) {
                        viewModel.errorMessage = connectStateBean.getMessage();
                        showErrorDialog(viewModel.errorMessage);
                    } else {
                        showNetworkErrorDialog();
                    }
                } else if (connectStateBean.getState() == 1) {
                    observeSaveResult();
                }
            }
        });

        viewModel.resultLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                dismissLoadingDialog();
                // A false result only closes the loading dialog; true asks the user for the web
                // password.
                if (success) {
                    showPasswordInputDialog();
                }
            }
        });
    }

}
