/*
 * Shows the feedback page and adds a title-bar menu item, labelled with the my-feedback text, that
 * opens MyFeedbackActivity. initView adds the menu after calling the base initView.
 */
package com.ixdavo.smarthome.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.ActivityFeedbackBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.mine.viewmodel.FeedbackViewModel;

/**
 * 意见反馈
 */
public class FeedbackActivity extends SmartBaseActivity<ActivityFeedbackBinding, FeedbackViewModel> {

    private void initMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.info, getString(R.string.home_my_feedback)));
        // The listener is set on the title bar's menu as a whole and does not look at which view
        // was clicked, so the clicked view is never checked before MyFeedbackActivity opens.
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFeedbackActivity.open(FeedbackActivity.this);
            }
        });
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
    }

    @Override
    public void initView() {
        super.initView();
        initMenu();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_feedback;
    }
}
