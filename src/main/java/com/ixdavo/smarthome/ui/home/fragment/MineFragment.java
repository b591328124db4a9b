/*
 * Backs the user page: onResume reloads user info, and the logout button asks for confirmation
 * before calling logoutOnServer on the view model. initData also subscribes to SwitchStateEvent on
 * liveBus and, when its second flag is true, dismisses the loading dialog and logs out the same
 * way. updateRedPoint lets other code set the badge count on the second item.
 */
package com.ixdavo.smarthome.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.MineFragmentBinding;
import com.ixdavo.smarthome.compoment.bus.event.SwitchStateEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.home.viewmodel.MineFragmentViewModel;

public class MineFragment extends SmartBaseFragment<MineFragmentBinding, MineFragmentViewModel> {
    private void showLogoutDialog() {
        // A fragment without a context cannot build the dialog, so the click is ignored.
        if (getContext() == null) return;
        new PromptDialog(getContext()).setMessage(getString(R.string.dialog_is_logout)).setNegativeListener(new PromptDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                viewModel.logoutOnServer();
            }
        }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadUserInfo();
    }

    @Override
    public void initView() {
        binding.setFragment(this);
    }

    @Override
    public void initData() {
        super.initData();
        liveBus.with(SwitchStateEvent.TAG, SwitchStateEvent.class).observe(this, new Observer<SwitchStateEvent>() {
            @Override
            public void onChanged(SwitchStateEvent event) {
                // Only events with the second flag set trigger logout; other events are ignored.
                if (event.getSecondFlag()) {
                    dismissLoadingDialog();
                    viewModel.logoutOnServer();
                }
            }
        });
    }

    public void updateRedPoint(int number) {
        // Calls arriving before the view is bound, or after it is gone, are dropped.
        if (binding == null || binding.itemSecond == null) return;
        binding.itemSecond.setRedPoint(number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.fragment_mine;
    }
}
