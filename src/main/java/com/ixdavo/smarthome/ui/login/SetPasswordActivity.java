/*
 * Shows the screen for setting a password once an account and verification code have been
 * obtained. The account, code and page type travel as intent extras. initHelpers copies them into
 * SetPasswordViewModel and picks a strength level, hint text and title for each page type, and
 * initView puts that title on the title bar.
 */
package com.ixdavo.smarthome.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.SetPasswordBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.login.viewmodel.SetPasswordViewModel;

public class SetPasswordActivity extends SmartBaseActivity<SetPasswordBinding, SetPasswordViewModel> {
    /**
     * 账号信息
     */
    private String account;
    /**
     * 验证码
     */
    private String verifyCode;
    private int pageType;
    private String title = "";

    private void initTitleBar() {
        setTitleText(title);
    }

    /**
     * These keys must match those read in initHelpers. The page type uses the same 0, 1 and 2
     * values whose titles match RegisterActivity's.
     */
    public static void open(Context context, String account, String verifyCode, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        bundle.putString("verifyCode", verifyCode);
        bundle.putInt("PageType", pageType);
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // The set-password title is the default. It is kept when extras are missing or when the
        // page type is not 0, 1 or 2.
        title = getString(com.ixdavo.lib.bean.R.string.title_set_password);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            account = bundle.getString("account");
            verifyCode = bundle.getString("verifyCode");
            pageType = bundle.getInt("PageType");
            viewModel.account = account;
            viewModel.verifyCode = verifyCode;
            viewModel.type = pageType;
            // Only page type 0 uses strengthLevel 0; types 1 and 2 share level 8 and differ only
            // in hint text and title.
            if (pageType == 0) {
                viewModel.strengthLevel.set(0);
                viewModel.passwordHint.set(getString(com.ixdavo.lib.bean.R.string.login_agree_register));
                title = getString(com.ixdavo.lib.bean.R.string.title_set_password);
            } else if (pageType == 1) {
                viewModel.strengthLevel.set(8);
                viewModel.passwordHint.set(getString(com.ixdavo.lib.bean.R.string.submit));
                title = getString(com.ixdavo.lib.bean.R.string.title_set_new_password);
            } else if (pageType == 2) {
                viewModel.strengthLevel.set(8);
                viewModel.passwordHint.set(getString(com.ixdavo.lib.bean.R.string.login_change_password_submit));
                title = getString(com.ixdavo.lib.bean.R.string.title_change_password);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_set_password;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }
}
