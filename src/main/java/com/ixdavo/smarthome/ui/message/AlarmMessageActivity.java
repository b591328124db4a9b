package com.ixdavo.smarthome.ui.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.SysCountBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.AlarmMessageBinding;
import com.ixdavo.smarthome.compoment.bus.event.CountEvent;
import com.ixdavo.smarthome.compoment.bus.event.SelectedIndexEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.message.viewmodel.AlarmMessageViewModel;
import com.ixdavo.smarthome.ui.yingshi.YsAlarmListActivity;
import com.ixdavo.smarthome.util.AlarmPlayer;

/**
 * Overlay that slides in over the current screen to announce an alarm. Sound and vibration run
 * only while it is resumed.
 */
public class AlarmMessageActivity extends SmartBaseActivity<AlarmMessageBinding, AlarmMessageViewModel> {

    private String title;
    private boolean hasEzDeviceInfo;
    private String ezDeviceInfo;
    private DeviceItemBean deviceItem;
    private boolean exiting = false;

    private TranslateAnimation slideOutAnimation;
    private TranslateAnimation slideInAnimation;

    // 获取未读消息总数
    private void observeUnreadCount() {
        viewModel.fetchUnreadCount().observe(this, new Observer<SysCountBean>() {
            @Override
            public void onChanged(SysCountBean sysCountBean) {
                int countCount = sysCountBean.getAlarmUnreadCount();
                // A count of zero or less hides the badge and posts no event. A count above 99
                // shows "···", so 150 appears as "···".
                if (countCount <= 0) {
                    binding.contentText.setVisibility(View.INVISIBLE);
                } else {
                    String value = countCount > 99 ? "···" : String.valueOf(countCount);
                    binding.contentText.setText(value);
                    liveBus.post(SelectedIndexEvent.TAG, new SelectedIndexEvent(countCount));
                }
            }
        });
    }


    public static void open(Context context, String title, DeviceItemBean bean) {
        Intent intent = new Intent(context, AlarmMessageActivity.class);
        // NEW_TASK lets a non-Activity context start this screen. NO_ANIMATION is set because the
        // screen runs its own slide-in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("KEY_STRING", title);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(intent);
    }


    public void applyAlertSettings() {
        // Stop any current playback first so a repeated resume does not stack sounds. Nothing
        // plays when no user info is stored, and a status of 1 enables each effect.
        AlarmPlayer.getInstance().stopPlayback();
        UserInfoBean bean = appManager.getUserInfo();
        if (bean != null) {
            if (bean.getVoiceStatus() == 1) {
                // Devices of this type get the doorbell tone instead of the alarm.
                if (deviceItem != null && DeviceTypeUtils.isCode4D0B(deviceItem.getDeviceType())) {
                    AlarmPlayer.getInstance().playDoorBell(getApplication());
                } else {
                    AlarmPlayer.getInstance().playAlarm(getApplication());
                }
            }
            if (bean.getShockStatus() == 1) {
                AlarmPlayer.getInstance().vibrate(getApplication());
            }
        }
    }

    @Override
    public void finish() {
        // Closing takes two passes. The first call only starts the slide-out, and its end sets
        // exiting and calls finish again. initView must have run first, since the animation is
        // created there.
        if (exiting) {
            super.finish();
            // Drop the system exit transition because the slide-out has already played.
            overridePendingTransition(0, 0);
        } else {
            binding.contentLayout.clearAnimation();
            binding.contentLayout.setAnimation(slideOutAnimation);
            slideOutAnimation.start();
        }
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        title = getIntent().getStringExtra("KEY_STRING");
        deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        ezDeviceInfo = getIntent().getStringExtra("KEY_EZ_DEVICE_INFO");
        // A non-empty EZ device info string puts the screen in that mode for its whole life.
        hasEzDeviceInfo = !TextUtils.isEmpty(ezDeviceInfo);
    }

    @Override
    public void initView() {
        super.initView();
        Log.i("fang", "AlarmMessageActivity initView: ");
        setStatusBarColorWithMode(ContextCompat.getColor(this, com.ixdavo.lib.bean.R.color.color_black_292929), false);
        // The root is transparent so the screen below stays visible around the panel.
        rootLayout.setBackgroundColor(Color.TRANSPARENT);
        binding.timeText.setText(title);


        slideInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, com.ixdavo.lib.bean.R.anim.anim_top_in);
        slideOutAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, com.ixdavo.lib.bean.R.anim.anim_top_out);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                exiting = true;
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        binding.contentLayout.clearAnimation();
        binding.contentLayout.startAnimation(slideInAnimation);

        // In EZ mode no count is fetched and the badge stays hidden.
        if (!hasEzDeviceInfo) {
            observeUnreadCount();
        } else {
            binding.contentText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == com.ixdavo.ifationhome.R.id.alpha_view) {
            finish();
        } else if (id == com.ixdavo.ifationhome.R.id.layout_alarm) {
            if (hasEzDeviceInfo) {
                // 打开萤石云告警列表
                YsAlarmListActivity.open(this, ezDeviceInfo, true);
            } else {
                // Without EZ info, the tap is forwarded as a CountEvent instead of opening a
                // screen here.
                liveBus.post(CountEvent.TAG, new CountEvent(2));
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlarmPlayer.getInstance().stopPlayback();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the title is refreshed. The device item and EZ info keep the first intent's values,
        // and each call adds another observer.
        title = intent.getStringExtra("KEY_STRING");
        binding.timeText.setText(title);
        observeUnreadCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the alert stops while hidden and plays again on each return.
        AlarmPlayer.getInstance().stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyAlertSettings();
    }

    // 打开
    public static void open(Context context, String title, String ezDeviceInfo) {
        Intent intent = new Intent(context, AlarmMessageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("KEY_STRING", title);
        intent.putExtra("KEY_EZ_DEVICE_INFO", ezDeviceInfo);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_alarm_message;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isTransitionEnabled() {
        return false;
    }
}
