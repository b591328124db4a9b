/*
 * Screen for setting a new lock password, opened from LockDeviceActivity after the old password is
 * verified. The input's length drives the view model's enabled flag. The modify button sends the
 * value held in newPassword to the view model.
 */
package com.ixdavo.smarthome.ui.device.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.smarthome.binding.LockModifyPwdBaseBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockModifyPwdViewModel;
import com.ixdavo.smarthome.widget.ItemEditTextView;

import java.util.List;

public class LockModifyPwdActivity extends BaseControllerActivity<LockModifyPwdBaseBinding, LockModifyPwdViewModel> {
    /**
     * Starts this screen with the device in the KEY_DEVICE_ITEM_BEAN extra.
     */
    public static void open(Context context, DeviceItemBean item) {
        Intent intent = new Intent(context, LockModifyPwdActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        // No popup entries are added, and selecting one does nothing.
        return false;
    }

    @Override
    public void onPopupItemSelected(int pos, PopupBean popupBean) {

    }

    @Override
    public void refreshDeviceViews() {

    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_lock_modify_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        // The title is set in code from title_lock_modify and then refreshed.
        titleBar.setTitle(getString(com.ixdavo.lib.bean.R.string.title_lock_modify));
        titleBar.refresh();
        // passwordInput's text is watched only to set enabled. The password sent comes from
        // newPassword.
        binding.inputPassword.setOnTextChangedListener(new ItemEditTextView.TextChangeListener() {
            // Re-evaluated on each reported change, so enabled can turn false again when the text
            // gets shorter.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // enabled becomes true only above four characters: "1234" gives false and "12345"
                // gives true.
                viewModel.enabled.set(s.length() > 4);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only btn_modify_pswd is handled. It passes newPassword's current value to
        // modifyPassword.
        if (v.getId() == R.id.btn_modify_pswd)
            viewModel.modifyPassword(viewModel.newPassword.get());
    }
}
