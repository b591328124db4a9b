/*
 * Base fragment that uses the same binding variable id as the activity base. In onDestroy it
 * unregisters itself and its view model from DeviceMessage, after the superclass teardown has run.
 */
package com.ixdavo.smarthome.ui.base;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.lib.base.BaseFragment;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public abstract class SmartBaseFragment<V extends ViewDataBinding, VM extends SmartBaseViewModel>
        extends BaseFragment<V, VM> {
    /**
     * 用于在 log 中区分 Fragment 类型
     */
    public final String className = getClass().getSimpleName();

    @Override
    public int getVariableId() {
        return 22;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销消息监听
        DeviceMessage.create().unregister(this);
        DeviceMessage.create().unregister(viewModel);
    }
}
