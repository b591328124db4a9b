/*
 * Builds the DVD remote screen, whose buttons send their tag as a key id through the host
 * activity's view model. A factory puts the device and either a match/study mode or a ready key
 * list into the arguments. initHelpers reads them back, hands the device to the fragment's own
 * view model, and then either fills that model's key list or, for mode 0, restores learned keys.
 * Taps go through onClick to the activity's model, not to the fragment's own.
 */
package com.ixdavo.smarthome.ui.device.ir.koo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.KooDvdBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.KooDVDActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.kookong.app.data.IrData;

import java.util.ArrayList;

public class KooDVDFragment extends SmartBaseFragment<KooDvdBinding, KooNoStateViewModel> {
    private DeviceItemBean deviceItem;
    KooNoStateViewModel activityModel;

    /**
     * initHelpers acts only on mode 0; any other mode just sets the device.
     */
    public static KooDVDFragment newInstanceForMatch(DeviceItemBean device, KooNoStateViewModel viewModel, int matchOrStudy) {
        Bundle bundle = new Bundle();
        KooDVDFragment fragment = new KooDVDFragment();
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", device);
        bundle.putInt("IR_KOO_MATCH_STUDY",matchOrStudy);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The list goes under the list key, which initHelpers checks before the mode key.
     */
    public static KooDVDFragment newInstanceForList(DeviceItemBean device, KooNoStateViewModel viewModel, ArrayList<IrData.IrKey> keys) {
        Bundle bundle = new Bundle();
        KooDVDFragment fragment = new KooDVDFragment();
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", device);
        bundle.putSerializable("IR_KOO_lIST",keys);

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_koo_dvd;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        binding.setFragment(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceItem = bundle.getParcelable("KEY_DEVICE_ITEM_BEAN");
            viewModel.setBean(deviceItem);
            // A fragment built for matching has no list, so it falls through to the mode check.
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

        // activityModel is set only when the host is a KooDVDActivity, and onClick depends on it.
        if(getActivity() instanceof KooDVDActivity)
            activityModel = (( KooDVDActivity) getActivity()).getViewModel();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The tag must be an Integer key id; a button tagged 12 sends key 12.
        int id = (int) view.getTag();
        activityModel.sendKey(id);
    }
}
