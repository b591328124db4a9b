/*
 * Number-pad page for the TV remote. Every button press arrives in onClick, and its view tag, an
 * integer key code, is sent through the host FeibiTVActivity's view model. initHelpers swaps that
 * view model in when arguments exist and the host matches.
 */
package com.ixdavo.smarthome.ui.device.ir.feibi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.FragmentFeibiNumBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.ir.feibi.FeibiTVActivity;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiTvViewModel;

public class FeibiTVNumFragment extends SmartBaseFragment<FragmentFeibiNumBinding, FeibiTvViewModel> {

    public static FeibiTVNumFragment newInstance(DeviceItemBean bean) {
        Bundle bundle = new Bundle();
        FeibiTVNumFragment myFragment = new FeibiTVNumFragment();
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", bean);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        binding.setFragment(this);
        if (getArguments() != null && getActivity() instanceof FeibiTVActivity) {
            viewModel = ((FeibiTVActivity) getActivity()).getViewModel();
        }
    }

    @Override
    public void initView() {
        // Nothing is set up here beyond the base class, because key presses reach this page only
        // through onClick.
        super.initView();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int tag = (int) view.getTag();
        // A null or non-Integer tag fails just above at unboxing or the cast, before anything is
        // sent.
        viewModel.sendKey(tag);

    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_feibi_num;
    }
}
