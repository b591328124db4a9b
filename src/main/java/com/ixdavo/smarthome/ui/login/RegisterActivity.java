/*
 * Hosts the register and forgot-password pages, chosen by an int page type passed through intent
 * extras. open stores the type under the "PageType" key. initHelpers reads it back, hands it to
 * the view model and picks the title, and initView then shows that title. Button taps go straight
 * to RegisterViewModel.
 */
package com.ixdavo.smarthome.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.RegisterBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.login.viewmodel.RegisterViewModel;

public class RegisterActivity extends SmartBaseActivity<RegisterBinding, RegisterViewModel> {
    /**
     * 页面类型 0:注册 1:忘记密码 2:修改密码
     */
    public int pageType;
    private String title = "";

    private void initTitleBar() {
        setTitleText(title);
    }

    /**
     * The extra key must match the one read in initHelpers; LoginActivity passes 0 to register and
     * 1 for a forgotten password.
     */
    public static void open(Context context, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("PageType", pageType);
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageType = bundle.getInt("PageType");
            viewModel.registerType = pageType;
            // A page type outside 0 to 2 keeps the empty title. With no extras bundle, pageType
            // stays 0 and the view model's registerType is never set.
            if (pageType == 0) {
                title = getString(com.ixdavo.lib.bean.R.string.title_register);
            } else if (pageType == 1) {
                title = getString(com.ixdavo.lib.bean.R.string.title_forget_password);
            } else if (pageType == 2) {
                title = getString(com.ixdavo.lib.bean.R.string.title_change_password);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // initTitleBar reads the title chosen in initHelpers, so that method has to have run
        // first.
        initTitleBar();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_next:
                viewModel.nextStep();
                break;
            case R.id.tv_get_verify_code:
                viewModel.requestVerifyCode();
                break;
        }
    }
}
