/*
 * Shows the user's personal info and handles account deletion. onResume reloads the user info each
 * time the page comes back to the front. initData observes the view model's event stream, and the
 * EVENT_DELETE_ACCOUNT event opens a confirmation dialog whose negative button calls
 * deleteAccount.
 */
package com.ixdavo.smarthome.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.ActivityPersonInfoBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoViewModel;

/**
 * 个人信息
 */
public class PersonInfoActivity extends SmartBaseActivity<ActivityPersonInfoBinding, PersonInfoViewModel> {

    /**
     * 显示注销对话框
     */
    private void showUnregisterDialog() {
        // Only a negative listener is set, so that button is the one that deletes the account.
        String title = getString(R.string.dialog_unregister_title);
        String message = getString(R.string.dialog_unregister_msg);
        new PromptDialog(this).setDescription(title)
                .setMessage(message)
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        viewModel.deleteAccount();
                    }
                }).show();
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, PersonInfoActivity.class));
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.eventLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String event) {
                // The constant is compared first, so a null event matches nothing instead of
                // throwing; other event strings are ignored.
                if ("EVENT_DELETE_ACCOUNT".equals(event)) {
                    showUnregisterDialog();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so data changed while the page was hidden is
        // loaded again.
        viewModel.loadUserInfo();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_person_info;
    }
}
