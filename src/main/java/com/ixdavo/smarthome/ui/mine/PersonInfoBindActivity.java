/*
 * Sets up the page for binding a mobile number or an email. initHelpers reads the user info from
 * appManager and the KEY_ACCOUNT_TYPE extra that open puts in the intent. It then stores the type
 * in the view model and fills the title and the view-model texts for that type.
 */
package com.ixdavo.smarthome.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.binding.PersonInfoBindBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoBindViewModel;

/**
 * 绑定手机号码或邮箱
 */
public class PersonInfoBindActivity extends SmartBaseActivity<PersonInfoBindBinding, PersonInfoBindViewModel> {

    private UserInfoBean userInfo;
    private String accountType;

    /**
     * accountType must not be null, because a switch on a null string throws; initHelpers checks
     * this first. Nothing happens without user info or for types other than MOBILE and EMAIL. Both
     * cases fill the same four text fields and the countdown visibility. They differ in the title,
     * in which account value is shown, and in the countdown, which is hidden for mobile and
     * visible for email.
     */
    private void setupBindInfo(String accountType) {
        if (userInfo == null) return;
        switch (accountType) {
            case "MOBILE":
                setTitleText(getString(R.string.title_bind_mobile));
                viewModel.account.set(userInfo.getMobile());
                viewModel.mobileNumber.set(getString(R.string.person_info_note_mobile));
                viewModel.emailAddress.set(getString(R.string.person_info_change_account));
                viewModel.verifyCode.set(getString(R.string.person_info_unbind));
                viewModel.countdown.set(View.GONE);
                break;
            case "EMAIL":
                setTitleText(getString(R.string.title_bind_email));
                viewModel.account.set(userInfo.getEmail());
                viewModel.mobileNumber.set(getString(R.string.person_info_note_email));
                viewModel.emailAddress.set(getString(R.string.person_info_change_email));
                viewModel.verifyCode.set(getString(R.string.person_info_unbind));
                viewModel.countdown.set(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public static void open(Context context, String accountType) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ACCOUNT_TYPE", accountType);
        Intent intent = new Intent(context, PersonInfoBindActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        userInfo = appManager.getUserInfo();
        Bundle bundle = getIntent().getExtras();
        // Without extras the type stays null and bindType is not set, so the check below skips the
        // page setup.
        if (bundle != null) {
            accountType = bundle.getString("KEY_ACCOUNT_TYPE");
            viewModel.bindType.set(accountType);
        }
        if (accountType != null) {
            setupBindInfo(accountType);
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_person_info_bind;
    }
}
