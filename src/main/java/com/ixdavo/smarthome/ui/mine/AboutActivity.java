/*
 * Shows the about page and drives an update download from it. initView asks the view model for
 * version info, and initData observes the view model's resultCode as a download progress value.
 * The first value opens a cancelable progress dialog, later values update it, and a value of 100
 * or more, or below zero, closes it. Clicks on the check-update button, the SDK version text and
 * the app text are routed to view-model calls. The progressDialog field is shared by the observer
 * and the cancel callback, and both set it back to null when they let the dialog go.
 */
package com.ixdavo.smarthome.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.AboutBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.mine.viewmodel.AboutViewModel;
import com.ixdavo.smarthome.widget.dialog.CancelableProgressDialog;

/**
 * 关于
 */
public class AboutActivity extends SmartBaseActivity<AboutBinding, AboutViewModel> {

    private CancelableProgressDialog progressDialog;
    private int resultCode = 0;

    /**
     * Creates the dialog and stores it before showing it, so the progress observer can update it.
     * Cancelling asks the view model to refresh and drops the reference, so the next progress
     * value opens a fresh dialog.
     */
    private void showDownloadDialog() {
        progressDialog = new CancelableProgressDialog(this);
        progressDialog.setCancelListener(new CancelableProgressDialog.OnCancelClickListener() {
                    @Override
                    public void onCancel() {
                        viewModel.onRefresh();
                        progressDialog = null;
                        showToast("取消下载");
                    }
                }).show();
    }

    /**
     * Asks the user to confirm an upgrade. The negative button is the one that acts, calling the
     * view model's onResume; no positive listener is set here.
     */
    private void showUpdateDialog() {
        String title = getString(R.string.dialog_upgrade);
        String message = getString(R.string.dialog_upgrade_message);
        new PromptDialog(this)
                .setDescription(title).setMessage(message)
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        viewModel.onResume();
                    }
                }).show();
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        viewModel.loadVersionInfo();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.resultCode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer progress) {
                // Opens the dialog lazily so setProgress below has a dialog to update; e.g. a
                // first value of 30 shows the dialog at 30.
                if (progressDialog == null) showDownloadDialog();
                progressDialog.setProgress(progress);
                // 100 counts as finished and a negative value as failure. Both close the dialog
                // and clear the field, and only the failure path shows a toast: 100 closes
                // silently, while -1 closes and shows the download message.
                if (progress >= 100) {
                    progressDialog.dismiss();
                    progressDialog = null;
                } else if (progress < 0) {
                    progressDialog.dismiss();
                    progressDialog = null;
                    showToast(getString(R.string.mine_about_download));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case com.ixdavo.ifationhome.R.id.iv_about:
                onAboutIconClick();
                break;
            case com.ixdavo.ifationhome.R.id.btn_check_update:
                // When isLoading reports true the upgrade prompt is shown; otherwise only a toast
                // with the new-update text appears.
                if (viewModel.isLoading()) {
                    showUpdateDialog();
                } else {
                    showToast(getString(R.string.mine_about_new_update));
                }
                break;
            case com.ixdavo.ifationhome.R.id.tv_about_sdk_version:
                viewModel.onPause();
                break;
            case com.ixdavo.ifationhome.R.id.tv_app:
                viewModel.onRetry();
                break;
            default:
                break;
        }
    }

    private void onAboutIconClick() {
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_about;
    }
}
