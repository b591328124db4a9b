/*
 * Drives the login screen: it fills the view model from the values saved in appManager, switches
 * between password and verification-code modes, requests codes, starts logins, and routes to
 * registration, password recovery and the agreement page. Input checks and network calls live in
 * LoginViewModel; the activity only reads its observable fields and decides when to call it. Both
 * static open methods mark the user as logged out, stop IotService, start this screen and finish
 * the other activities tracked by ActivityStack.
 */
package com.ixdavo.smarthome.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import app.data.SmartHomePrefs;

import app.util.ActivityStack;
import app.util.Logger;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.permission.PermissionCallback;
import com.ixdavo.smarthome.binding.LoginBinding;
import com.ixdavo.smarthome.service.IotService;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.login.viewmodel.LoginViewModel;
import com.ixdavo.smarthome.ui.mine.AgreementActivity;
import com.ixdavo.smarthome.widget.ItemEditTextView;

public class LoginActivity extends SmartBaseActivity<LoginBinding, LoginViewModel> {
    /**
     * Saved username and password, read once in initHelpers. The account watcher compares against
     * them to decide whether the remembered password may be shown again.
     */
    private String account;
    private String password;

    /**
     * 打开登录界面
     *
     * @param context Context
     */
    public static void open(Context context) {
        // The logged-out state is recorded and IotService stopped before this screen starts. The
        // other tracked activities are finished afterwards, so only the login screen is left in
        // ActivityStack.
        SmartHomePrefs.getInstance().removeInitSdk();
        SmartHomePrefs.getInstance().setLogin(false);
        context.stopService(new Intent(context, IotService.class));

        context.startActivity(new Intent(context, LoginActivity.class));
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }


    @Override
    public void initHelpers() {
        super.initHelpers();
        // The password field is prefilled only when the remember flag is set; otherwise it starts
        // empty even though a password is stored, which is why the stored copy is kept in the
        // field above.
        account = appManager.getUsername();
        password = appManager.getPassword();
        boolean rememberPassword = appManager.isRemember();
        viewModel.account.set(account);
        viewModel.rememberPassword.set(rememberPassword);
        viewModel.password.set(rememberPassword ? password : "");
    }

    @Override
    public void initView() {
        super.initView();
        viewModel.stopIotService(this);
    }

    @Override
    public void initData() {
        super.initData();
        binding.itemConfirm.setOnTextChangedListener(new ItemEditTextView.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.inputVerifyCode.set("");
            }
        });
        binding.itemAccount.setOnTextChangedListener(new ItemEditTextView.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the account from the view model rather than from s. Retyping the exact
                // saved account restores the stored password when remembering is on. Any other
                // text, including an empty field, clears the password so it does not stay with a
                // different account.
                String account = viewModel.account.get();
                if (!TextUtils.isEmpty(account) && account.equals(LoginActivity.this.account)) {
                    viewModel.password.set(viewModel.rememberPassword.get() ? LoginActivity.this.password : "");
                } else {
                    viewModel.password.set("");
                }
            }
        });
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_content:
                hideSoftInput(getCurrentFocus(), this);
                break;
            case R.id.tv_login_password:
                viewModel.isPhoneLogin.set(false);
                break;
            case R.id.tv_login_phone:
                viewModel.isPhoneLogin.set(true);
                break;
            case R.id.tv_get_verify_code:
                // The request is made only when isClickAllowed(500L) returns true; both login
                // buttons use the same guard with the same interval.
                if (isClickAllowed(500L)) {
                    viewModel.requestVerifyCode();
                }
                break;
            case R.id.btn_login_password:
                if (isClickAllowed(500L)) {
                    hideSoftInput(getCurrentFocus(), this);
                    // When file logging is active, storage permission is requested first and the
                    // login runs from the callback whatever isGranted reports; otherwise the login
                    // starts at once. In both paths the account and password are read from the
                    // view model when the login starts.
                    if (Logger.isFileLogActive()) {
                        new PermissionBuilder(this).setShowDenyDialog(false).requestStorage("需要申请存储权限，用于文件读写服务，保存日志", new PermissionCallback() {
                            @Override
                            public void onResult(boolean isGranted) {
                                viewModel.loginByPassword(viewModel.account.get(), viewModel.password.get());
                            }
                        });
                    } else {
                        viewModel.loginByPassword(viewModel.account.get(), viewModel.password.get());
                    }


                }
                break;
            case R.id.btn_login_phone:
                if (isClickAllowed(500L)) {
                    hideSoftInput(getCurrentFocus(), this);
                    if (Logger.isFileLogActive()) {
                        new PermissionBuilder(this).setShowDenyDialog(false).requestStorage("需要申请存储权限，用于文件读写服务，保存日志", new PermissionCallback() {
                            @Override
                            public void onResult(boolean isGranted) {
                                viewModel.loginByPhone(viewModel.account.get(), viewModel.inputVerifyCode.get());
                            }
                        });
                    } else {
                        viewModel.loginByPhone(viewModel.account.get(), viewModel.inputVerifyCode.get());
                    }
                }
                break;
            case R.id.iv_qq:
                showToast("QQ登录");
                break;
            case R.id.iv_wechat:
                showToast("微信登录");
                break;
            case R.id.tv_password_register:
            case R.id.tv_phone_register:
                // Both register links open RegisterActivity with page type 0, and the
                // forgot-password link uses type 1; that number selects the title and flow there.
                RegisterActivity.open(this, 0);
                break;
            case R.id.tv_forget_password:
                RegisterActivity.open(this, 1);
                break;
            case R.id.tv_agreement:
                AgreementActivity.open(this);
                break;
        }
    }

    /**
     * Same reset as open(Context), but setFlags replaces any flags on the new intent with the
     * caller's value before it is started.
     */
    public static void open(Context context, int flags) {
        SmartHomePrefs.getInstance().removeInitSdk();
        SmartHomePrefs.getInstance().setLogin(false);
        context.stopService(new Intent(context, IotService.class));

        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(flags);
        context.startActivity(intent);
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }
}
