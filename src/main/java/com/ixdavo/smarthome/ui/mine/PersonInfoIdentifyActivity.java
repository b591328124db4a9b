/*
 * Shows a verification screen for binding, unbinding or changing a phone number or email, set up
 * entirely by a type string given at launch. open packs the type and account name into intent
 * extras. initHelpers reads them back after the base setup and seeds the view model's type, input
 * and confirmation fields with the account. It then calls configureForType to pick the title,
 * hint, input state and button text. The view model owns a countdown, which is cancelled when the
 * activity is destroyed.
 */
package com.ixdavo.smarthome.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.binding.PersonInfoIdentifyBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoIdentifyViewModel;

public class PersonInfoIdentifyActivity extends SmartBaseActivity<PersonInfoIdentifyBinding, PersonInfoIdentifyViewModel> {
    private String type;
    private String accountName;

    /**
     * The extra keys written here must match those read in initHelpers. The type should be one of
     * the values handled in configureForType, or the screen gets an empty title.
     */
    public static void open(Context context, String type, String accountName) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TYPE", type);
        bundle.putString("KEY_ACCOUNT", accountName);
        Intent intent = new Intent(context, PersonInfoIdentifyActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        // Base setup runs first because viewModel and binding are used below. When the intent
        // carries no extras, nothing after this line runs and the fields and title stay at their
        // defaults.
        super.initHelpers();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("KEY_TYPE");
            accountName = bundle.getString("KEY_ACCOUNT");
            viewModel.changeType.set(type);
            viewModel.accountInput.set(accountName);
            // Both the input and the confirmation field start out holding the account that was
            // passed in.
            viewModel.confirmAccount.set(accountName);
            configureForType();
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * type must be non-null here, because switching on a null String throws NullPointerException;
     * that happens when extras exist without KEY_TYPE. Three cases act on the current account
     * (unbind email, change mobile, change email): they call setEditType(0) and disable input. The
     * bind and new-account cases leave the field editable. An unknown type only sets an empty
     * title and leaves the hint, input state and button text untouched.
     */
    private void configureForType() {
        String title;
        switch (type) {
            case "TYPE_UNBIND_EMAIL":
                title = getString(R.string.title_email_unbind_verify);
                viewModel.newAccountHint.set(getString(R.string.login_email_hint));
                binding.nameEdit.setEditType(0);
                viewModel.inputEnabled.set(false);
                viewModel.submitText.set(getString(R.string.person_info_unbind_submit));
                break;
            case "TYPE_BIND_MOBILE":
                title = getString(R.string.title_bind_phone_verify);
                viewModel.newAccountHint.set(getString(R.string.login_phone_hint));
                viewModel.inputEnabled.set(true);
                viewModel.submitText.set(getString(R.string.person_info_bind_submit));
                break;
            case "TYPE_NEW_MOBILE":
                title = getString(R.string.title_new_phone_verify);
                viewModel.newAccountHint.set(getString(R.string.login_phone_hint));
                viewModel.inputEnabled.set(true);
                viewModel.submitText.set(getString(R.string.person_info_change_submit));
                break;
            case "TYPE_BIND_EMAIL":
                title = getString(R.string.title_bind_email_verify);
                viewModel.newAccountHint.set(getString(R.string.login_email_hint));
                viewModel.inputEnabled.set(true);
                viewModel.submitText.set(getString(R.string.person_info_bind_submit));
                break;
            case "TYPE_CHANGE_MOBILE":
                title = getString(R.string.title_change_phone_verify);
                viewModel.newAccountHint.set(getString(R.string.login_phone_hint));
                binding.nameEdit.setEditType(0);
                viewModel.inputEnabled.set(false);
                viewModel.submitText.set(getString(R.string.next));
                break;
            case "TYPE_NEW_EMAIL":
                title = getString(R.string.title_new_email_verify);
                viewModel.newAccountHint.set(getString(R.string.login_email_hint));
                viewModel.inputEnabled.set(true);
                viewModel.submitText.set(getString(R.string.person_info_change_submit));
                break;
            case "TYPE_CHANGE_EMAIL":
                title = getString(R.string.title_change_email_verify);
                viewModel.newAccountHint.set(getString(R.string.login_email_hint));
                binding.nameEdit.setEditType(0);
                viewModel.inputEnabled.set(false);
                viewModel.submitText.set(getString(R.string.next));
                break;
            default:
                title = "";
                break;
        }
        setTitleText(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here means a countdown started by the view model does not keep ticking after
        // the screen is gone.
        viewModel.cancelCountdown();
    }

    @Override
    public int getContentLayoutId(Bundle bundle) {
        return com.ixdavo.ifationhome.R.layout.activity_person_info_identify;
    }
}
