/*
 * Base activity that adds a click throttle, a press-back-twice-to-exit check, and the binding
 * variable id it shares with the fragment base. On finish it unregisters both itself and its view
 * model from DeviceMessage.
 */
package com.ixdavo.smarthome.ui.base;

import androidx.databinding.ViewDataBinding;

import app.util.ToastUtils;

import com.ixdavo.lib.base.BaseActivity;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

/**
 * @desc Activity 基类
 */

public abstract class SmartBaseActivity<V extends ViewDataBinding, VM extends SmartBaseViewModel>
        extends BaseActivity<V, VM> {
    /**
     * 用于在 log 中区分 Activity 类型
     */
    public final String className = getClass().getSimpleName();

    private long lastBackPressTime;

    /**
     * Starts at 0, so the first isClickAllowed call passes; it moves only when a click is allowed.
     */
    public long lastClickTime;

    /**
     * 距上次放行超过 duration 毫秒才允许点击，防止重复点击
     */
    public boolean isClickAllowed(long duration) {
        long currentTime = System.currentTimeMillis();
        // With duration 500, an allowed click at 1000 and a tap at 1400 gives a gap of 400, which
        // is not over 500, so the tap is refused and the window still counts from 1000.
        if (currentTime - lastClickTime > duration) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 检查双击返回键退出
     *
     * @return true: 退出; false: 取消退出
     */
    public boolean checkDoubleBackExit() {
        long currentTime = System.currentTimeMillis();
        //如果两次按键时间间隔大于2000毫秒，则不退出
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.showToast(R.string.home_exit_tip);
            //更新lastBackPressTime
            lastBackPressTime = currentTime;
            return false;
        }
        return true;
    }

    @Override
    public int getVariableId() {
        return 22;
    }

    @Override
    public void finish() {
        // This runs only through finish(), before super.finish(); it unregisters both the activity
        // and its viewModel.
        DeviceMessage.create().unregister(this);
        DeviceMessage.create().unregister(viewModel);
        super.finish();
    }
}
