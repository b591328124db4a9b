/*
 * Shows and edits one lock user, picked by index from the device's user list. initHelpers reads
 * the index, the read-only flag and the device from the intent and seeds the view model.
 * refreshInfo renders the name, phone, permission flags and time limit from the view model's user
 * data, and it runs again after each edit. The name and phone are edited in prompt dialogs that
 * write into the user data and mark it changed. The time limit is edited in LockUserTimeActivity,
 * whose result replaces the user data in onActivityResult, and finish asks the view model to save
 * if anything changed.
 */
package com.ixdavo.smarthome.ui.device.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.util.RegexUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.LockUserDetailBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockUserDetailViewModel;

public class LockUserDetailActivity extends SmartBaseActivity<LockUserDetailBinding, LockUserDetailViewModel> {
    /**
     * Position in the device's user list. It also decides whether refreshInfo hides the llItem6
     * row.
     */
    private int userIndex;
    /**
     * Request code for the time screen. onActivityResult accepts only results that carry this same
     * value.
     */
    private final int requestCode = 272;
    private boolean readOnly;

    private void refreshInfo() {
        binding.tvValue3.setText(viewModel.getUserData().getUserName());
        binding.tvValue5.setText(viewModel.getUserData().getLinkSubAct());

        // Each bit of userOp is one flag
        int opValue = viewModel.getUserData().getUserOp();
        // Shifting and then taking modulo 2 isolates one bit. For opValue 9 (binary 1001), bitRead
        // and bitAlert are 1 and the rest are 0, which gives enabled true, selected true and
        // expanded false.
        int bitRead = (opValue >> 0) % 2;
        int bitWrite = (opValue >> 1) % 2;
        int bitUnlock = (opValue >> 2) % 2;
        int bitAlert = (opValue >> 3) % 2;
        int bitWhitelist = (opValue >> 4) % 2;

        boolean enabled = bitAlert == 1;
        // Any one of the first three bits makes selected true, while enabled depends on bit 3
        // alone and expanded on bit 4 alone.
        boolean selected = bitRead == 1 || bitWrite == 1 || bitUnlock == 1;
        boolean expanded = bitWhitelist == 1;

        viewModel.enabled.set(enabled);
        viewModel.selected.set(selected);
        viewModel.expanded.set(expanded);

        // Only the first limit entry is shown, as the week description followed by "st~et". A null
        // or empty limit list shows the forever-effective text instead.
        if (viewModel.getUserData().getUserLimit() != null && viewModel.getUserData().getUserLimit().size() > 0) {
            ExtraAttributeBean.UserLimitBean userLimitBean = viewModel.getUserData().getUserLimit().get(0);
            String info = viewModel.describeWeekLimit(viewModel.getUserData()) + userLimitBean.getSt() + "~" + userLimitBean.getEt();

            binding.tvValue6.setText(info);
        } else {
            binding.tvValue6.setText(getString(com.ixdavo.lib.bean.R.string.lock_user_time_forever_effective));
        }

        // Indices 0, 1 and 2 lose the llItem6 row.
        if (userIndex < 3) {
            binding.llItem6.setVisibility(View.GONE);
        }

        // Read-only mode hides four rows on top of the index rule. It can only hide more rows; it
        // never shows llItem6 again.
        if (readOnly) {
            binding.llItem6.setVisibility(View.GONE);
            binding.llItem4.setVisibility(View.GONE);
            binding.llItem2.setVisibility(View.GONE);
            binding.llItem1.setVisibility(View.GONE);
        }
    }

    public static void open(Context context, int userIndex, DeviceItemBean deviceItem, boolean readOnly) {
        context.startActivity(new Intent(context, LockUserDetailActivity.class)
                .putExtra("KEY_INDEX", userIndex)
                .putExtra("KEY_DEVICE_ITEM_BEAN", deviceItem)
                .putExtra("KEY_BOOLEAN", readOnly));
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        userIndex = getIntent().getIntExtra("KEY_INDEX", -1);
        readOnly = getIntent().getBooleanExtra("KEY_BOOLEAN", false);

        DeviceItemBean deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        // The user is taken directly from the parcelled device by index, so the index must be
        // within that list's range. The view model then receives the index, the device and the
        // user, in that order.
        ExtraAttributeBean.UserDataBean userDataBean = deviceItem.getExtraAttribute().getUserData().get(userIndex);

        viewModel.setUserIndex(userIndex);
        viewModel.setDevice(deviceItem);
        viewModel.setUserData(userDataBean);
    }

    @Override
    public void initView() {
        super.initView();

        refreshInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three checks must pass. A cancelled time screen or a missing payload leaves the user
        // data unchanged.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            ExtraAttributeBean.UserDataBean userDataBean = data.getParcelableExtra("KEY_USER_DATA");

            if (userDataBean != null) {
                // The returned user replaces the view model's copy, and refreshInfo then redraws
                // every row, including the limit text.
                viewModel.updateUserData(userDataBean);
                refreshInfo();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();

        if (id == R.id.layout_name) {
            showNameDialog();
        } else if (id == R.id.layout_phone) {
            showPhoneDialog();
        } else if (id == R.id.layout_time) {
            // Launched for a result with requestCode, so the edited user comes back through
            // onActivityResult.
            LockUserTimeActivity.open(this, viewModel.getDevice(), viewModel.getUserData(), requestCode);
        }
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_lock_user_detail;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    public void showNameDialog() {
        PromptDialog dialog = new PromptDialog(this, 2);

        dialog.setDescription(getString(com.ixdavo.lib.bean.R.string.lock_user_name_tip))
                .setMessageHidden(true)
                .setInputHint("")
                .setInputText(viewModel.getUserData().getUserName())
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // The negative-button listener is the confirm path. The input is checked,
                        // and if it fails, a toast is shown and the dialog stays open.
                        String name = dialog.getInputText();

                        if (TextUtils.isEmpty(name)) {
                            showToast(getString(com.ixdavo.lib.bean.R.string.lock_user_name_tip));
                            return;
                        }

                        // Names longer than 10 characters are rejected; a name of exactly 10
                        // passes.
                        if (name.length() > 10) {
                            showToast(getString(com.ixdavo.lib.bean.R.string.lock_user_name_tip1));
                            return;
                        }

                        // The edit is written into the view model's user object, and markChanged
                        // records it for saveIfChanged when the screen closes.
                        viewModel.getUserData().setUserName(name);
                        viewModel.markChanged();

                        refreshInfo();

                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void showPhoneDialog() {
        PromptDialog dialog = new PromptDialog(this, 2);

        dialog.setDescription(getString(com.ixdavo.lib.bean.R.string.lock_user_phone_tip))
                .setMessageHidden(true)
                .setInputHint("")
                .setInputText(viewModel.getUserData().getLinkSubAct())
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        String name = dialog.getInputText();

                        if (TextUtils.isEmpty(name)) {
                            showToast(getString(com.ixdavo.lib.bean.R.string.lock_user_phone_tip));
                            return;
                        }

                        // Validity is decided by RegexUtil.isPhoneNumber. An empty value is caught
                        // first and gets its own prompt text.
                        if (!RegexUtil.isPhoneNumber(name)) {
                            showToast(getString(com.ixdavo.lib.bean.R.string.lock_user_phone_error_tip));
                            return;
                        }

                        viewModel.getUserData().setLinkSubAct(name);
                        viewModel.markChanged();

                        refreshInfo();

                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void finish() {
        // Saving is requested before super.finish, so edits made in the name and phone dialogs
        // reach saveIfChanged on the way out.
        viewModel.saveIfChanged();

        super.finish();
    }
}
