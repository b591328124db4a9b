/*
 * Television remote screen: tagged buttons and two up/down image controls send key ids through the
 * host KooTVActivity's view model. The two factories store the device with either a match/study
 * mode or a prepared key list. initHelpers hands the device to the fragment's own model and then
 * fills its key list or, for mode 0, restores learned keys. initView disables the built-in touch
 * handling of the included view's top and bottom images so that their listeners pick the key ids.
 */
package com.ixdavo.smarthome.ui.device.ir.koo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.Logger;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.KooTvBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.KooTVActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.kookong.app.data.IrData;

import java.util.ArrayList;

/*
   TV
 */
public class KooTVFragment extends SmartBaseFragment<KooTvBinding, KooNoStateViewModel> {

    private DeviceItemBean deviceItem;
    /**
     * Filled only when the host is a KooTVActivity; onClick and both image listeners send through
     * it.
     */
    KooNoStateViewModel activityModel;

    /**
     * initHelpers treats mode 0 as the case that restores learned keys and does nothing more for
     * other values.
     */
    public static KooTVFragment newInstanceForMatch(DeviceItemBean device, int matchOrStudy) {
        Bundle bundle = new Bundle();
        KooTVFragment fragment = new KooTVFragment();
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", device);
        bundle.putInt("IR_KOO_MATCH_STUDY", matchOrStudy);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The list key is checked before the mode key, so a fragment built here never reaches the mode
     * branch.
     */
    public static KooTVFragment newInstanceForList(DeviceItemBean device, ArrayList<IrData.IrKey> keys) {
        Bundle bundle = new Bundle();
        KooTVFragment fragment = new KooTVFragment();
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", device);
        bundle.putSerializable("IR_KOO_lIST", keys);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_koo_tv;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        binding.setFragment(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceItem = bundle.getParcelable("KEY_DEVICE_ITEM_BEAN");
            // The device goes to the fragment's own model, while keys are sent through
            // activityModel.
            viewModel.setBean(deviceItem);
            // Without a list, only the mode key can trigger any work beyond setBean.
            if (bundle.containsKey("IR_KOO_lIST")) {
                ArrayList<IrData.IrKey> keys = (ArrayList<IrData.IrKey>) bundle.getSerializable("IR_KOO_lIST");
                viewModel.keyList.set(keys);
            } else if (bundle.containsKey("IR_KOO_MATCH_STUDY")) {
                int match = bundle.getInt("IR_KOO_MATCH_STUDY");
                if (match == 0) {
                    //恢复本地存储的学习按键
                    viewModel.restoreLearnedKeys();
                }
            }
        }

        if (getActivity() instanceof KooTVActivity)
            activityModel = ((KooTVActivity) getActivity()).getViewModel();
    }

    @Override
    public void initView() {
        super.initView();
        //ImageTextImageView直接绑定显示，但是点击检测改用监听器。通过activity的viewmodel发送按键
        binding.includedView.bottomImage.setOnTouchEnable(false);    //禁用内部自带的touch，改用监听器

        // As with the second control, the built-in touch handling is off, so taps reach the
        // listener below.
        binding.includedView.topImage.setOnTouchEnable(false);

        // isUp tells which half of the bottom image was tapped; no view tag is read.
        binding.includedView.bottomImage.setOnImgClickListener(new ImageTextImageView.ImageClickListener() {
            /*
             * isUp
             * true:	up image
             * false:	down image
             * */
            @Override
            public void onImageClick(boolean isUp) {
                // The up image sends key id 50 and the down image sends 51.
                int currentTag = isUp ? 50 : 51;
                // The chosen id is logged at error level before sending.
                Logger.logError("current Tag " + currentTag);
                activityModel.sendKey(currentTag);
            }
        });

        // The top image follows the bottom image's pattern but uses its own pair of ids.
        binding.includedView.topImage.setOnImgClickListener(new ImageTextImageView.ImageClickListener() {
            @Override
            public void onImageClick(boolean isUp) {
                // The up image sends 43 and the down image sends 44.
                int currentTag = isUp ? 43 : 44;

                Logger.logError("current Tag " + currentTag);
                activityModel.sendKey(currentTag);

            }
        });


    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The tag must be an Integer key id, e.g. a button tagged 9 sends key 9; a missing tag
        // fails when it is unboxed.
        int id = (int) view.getTag();
        activityModel.sendKey(id);
    }

}
