/*
 * Shows one of several personal-info sub pages, chosen by the person_info extra that open puts in
 * the intent. initHelpers reads the key and passes it to setupPage. setupPage hides every optional
 * section, shows only the one that matches the key and sets the title. onResume reloads the user
 * info each time the page comes back to the front.
 */
package com.ixdavo.smarthome.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.binding.PersonInfoChildBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoChildViewModel;

/**
 * 个人信息二级页面
 */
public class PersonInfoChildActivity extends SmartBaseActivity<PersonInfoChildBinding, PersonInfoChildViewModel> {

    /**
     * Starts empty and stays empty when the intent has no extras. If the extras lack the key,
     * getString returns null instead, and the null check in initHelpers catches that.
     */
    private String infoKey = "";
    /**
     * Set only by setupPage; an unknown key leaves it empty, so the title becomes an empty string.
     */
    private String title = "";

    /**
     * Every section is hidden first, so at most one is visible afterwards; e.g. person_nick shows
     * only the mobile hint and sets the change-nick title.
     */
    private void setupPage(String infoKey) {
        viewModel.progressVisibility.set(View.GONE);
        viewModel.mobileHintVisibility.set(View.GONE);
        viewModel.emailHintVisibility.set(View.GONE);
        viewModel.thirdPartyVisibility.set(View.GONE);
        viewModel.noticeVisibility.set(View.GONE);
        switch (infoKey) {
            case "person_head":
                title = getString(R.string.title_change_head);
                viewModel.progressVisibility.set(View.VISIBLE);
                break;
            case "person_nick":
                title = getString(R.string.title_change_nick);
                viewModel.mobileHintVisibility.set(View.VISIBLE);
                break;
            case "person_account":
                title = getString(R.string.title_change_account);
                viewModel.emailHintVisibility.set(View.VISIBLE);
                break;
            case "person_change_password":
                title = getString(R.string.title_change_password);
                viewModel.noticeVisibility.set(View.VISIBLE);
                break;
            case "person_account_bind":
                title = getString(R.string.title_account_setting);
                viewModel.thirdPartyVisibility.set(View.VISIBLE);
                break;
            default:
                break;
        }
        setTitleText(title);
    }

    public static void open(Context context, String infoKey) {
        Bundle bundle = new Bundle();
        bundle.putString("person_info", infoKey);
        Intent intent = new Intent(context, PersonInfoChildActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            infoKey = bundle.getString("person_info");
        }
        // A null key means the page stays without a title and with the view model's default
        // visibilities.
        if (infoKey != null) {
            setupPage(infoKey);
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.loadUserInfo();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_person_info_child;
    }
}
