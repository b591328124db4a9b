/*
 * Log tab that only supplies its layout; the binding and view model types come through the base
 * fragment's generic parameters.
 */
package com.ixdavo.smarthome.ui.smart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.PlainBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.smart.viewmodel.LogViewModel;

/**
 * 日志
 */
public class LogFragment extends SmartBaseFragment<PlainBinding, LogViewModel> {

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_log;
    }
}
