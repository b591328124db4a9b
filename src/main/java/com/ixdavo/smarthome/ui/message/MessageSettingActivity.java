/*
 * Shows four notification switches, fills them from the server configuration and sends each change
 * through MessageSettingViewModel. initView attaches a listener to every switch and then starts
 * one fetch whose result sets all four switches. A stored value of 1 turns a switch on and any
 * other value turns it off.
 */
package com.ixdavo.smarthome.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.NotifyConfigBean;
import com.ixdavo.smarthome.binding.MessageSettingBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.message.viewmodel.MessageSettingViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;

public class MessageSettingActivity extends SmartBaseActivity<MessageSettingBinding, MessageSettingViewModel> {

    // 获取通知消息配置
    private void observeNotifyConfig() {
        viewModel.fetchNotifyConfig().observe(this, new Observer<NotifyConfigBean>() {
            @Override
            public void onChanged(NotifyConfigBean bean) {
                // Switch order differs from field order: first is notify, second is SMS push,
                // third is voice and fourth is shock status.
                binding.firstSwitch.setChecked(bean.getNotifyStatus() == 1);
                binding.thirdSwitch.setChecked(bean.getVoiceStatus() == 1);
                binding.fourthSwitch.setChecked(bean.getShockStatus() == 1);
                binding.secondSwitch.setChecked(bean.getSmsPush() == 1);
            }
        });
    }


    /**
     * Takes no extras, so everything shown comes from the fetched configuration.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, MessageSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // Each listener passes only its own switch's state. The view model stores it and then
        // saves all four settings together.
        binding.firstSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                viewModel.setNotifyEnabled(isChecked);
            }
        });

        binding.thirdSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                viewModel.setVoiceEnabled(isChecked);
            }
        });

        binding.fourthSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                viewModel.setShockEnabled(isChecked);
            }
        });

        binding.secondSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                viewModel.setSmsPushEnabled(isChecked);
            }
        });

        // Each initView call starts a new fetch with a new observer bound to this activity's
        // lifecycle.
        observeNotifyConfig();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_message_setting;
    }


}
