/*
 * A TV remote page that turns taps into IR key codes. It reads the device bean from its arguments
 * into its own view model, but sends every key through the view model of the host FeibiTVActivity,
 * so the activity's pages share one sender. Plain buttons carry their key code as the view tag,
 * and two up/down controls map each direction to a fixed code.
 */
package com.ixdavo.smarthome.ui.device.ir.feibi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.FragmentFeibiTvBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.ir.feibi.FeibiTVActivity;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiTvViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;

public class FeibiTVFragment extends SmartBaseFragment<FragmentFeibiTvBinding, FeibiTvViewModel> {
    /*拥有状态*/

    private DeviceItemBean deviceItemBean;
    /**
     * Set only when the host is a FeibiTVActivity. Every key handler here dereferences it, so the
     * fragment needs that host.
     */
    FeibiTvViewModel activityViewModel;

    /**
     * Stores the bean under the key that initHelpers reads back, and the other two TV fragments
     * use the same key.
     */
    public static FeibiTVFragment newInstance(DeviceItemBean bean) {
        Bundle bundle = new Bundle();
        FeibiTVFragment myFragment = new FeibiTVFragment();
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", bean);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        binding.setFragment(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceItemBean = bundle.getParcelable("KEY_DEVICE_ITEM_BEAN");
            // Only this fragment's own view model receives the bean. The activity's view model,
            // which actually sends keys, is not given it here.
            viewModel.setBean(deviceItemBean);
        }
        /*获取FeibiTVActivity中的viewModel*/

        if (getActivity() instanceof FeibiTVActivity) {
            activityViewModel = ((FeibiTVActivity) getActivity()).getViewModel();
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.imageText2.setOnTouchEnable(false);
        binding.imageText1.setOnTouchEnable(false);
        // Up sends 17 and down sends 18; imageText1 below uses 24 and 25 in the same way.
        binding.imageText2.setOnImgClickListener(new ImageTextImageView.ImageClickListener() {
            @Override
            public void onImageClick(boolean isUp) {
                if (isUp) {
                    activityViewModel.sendKey(17);
                } else {//down
                    activityViewModel.sendKey(18);
                }
            }
        });

        binding.imageText1.setOnImgClickListener(new ImageTextImageView.ImageClickListener() {
            @Override
            public void onImageClick(boolean isUp) {
                if (isUp) {
                    activityViewModel.sendKey(24);
                } else {//down
                    activityViewModel.sendKey(25);
                }
            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clicked views must carry an Integer tag. A missing tag fails on unboxing, and a tag of
        // any other type throws ClassCastException.
        int tag = (int) view.getTag();
        activityViewModel.sendKey(tag);

    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_feibi_tv;
    }
}
