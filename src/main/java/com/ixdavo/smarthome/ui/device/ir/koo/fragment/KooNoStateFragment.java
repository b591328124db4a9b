/*
 * Shows a four-column grid of IR keys and sends the fid of a tapped key through the host
 * activity's view model. newInstance packs the device and key list into the arguments. initHelpers
 * switches the fragment to the view model of a DVD, STB or TV host and reads the list, and
 * initView then builds the grid from it. Grid taps and tagged layout buttons both end in the same
 * sendKey call.
 */
package com.ixdavo.smarthome.ui.device.ir.koo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.KooNoStateFragmentBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.KooDVDActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooSTBActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.KooTVActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.adapter.IrKeyRectAdapter;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.widget.GridSpacingItemDecoration;
import com.kookong.app.data.IrData;

import java.util.ArrayList;

/*
  按键列表界面，点击按键用所在Activity的ViewModel发送
 */
public class KooNoStateFragment extends SmartBaseFragment<KooNoStateFragmentBinding, KooNoStateViewModel> {
    private DeviceItemBean deviceItem;
    private IrKeyRectAdapter keyAdapter;
    /**
     * Starts empty so the adapter has a list even if the arguments are missing; initHelpers
     * replaces it with the list that was passed in.
     */
    private ArrayList<IrData.IrKey> keyList=new ArrayList<>();
    public static KooNoStateFragment newInstance(DeviceItemBean device,ArrayList<IrData.IrKey> keys) {
        Bundle bundle = new Bundle();
        KooNoStateFragment fragment = new KooNoStateFragment();
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", device);
        bundle.putSerializable("IR_KOO_lIST",keys);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_koo_nostate;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        binding.setFragment(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceItem = bundle.getParcelable("KEY_DEVICE_ITEM_BEAN");
            // Each branch replaces the fragment's own view model with the host's; for any other
            // host the fragment keeps its own. setBean below then writes the device into whichever
            // model was chosen.
            if(getActivity() instanceof KooDVDActivity)
                viewModel = (( KooDVDActivity) getActivity()).getViewModel();
            else if(getActivity() instanceof KooSTBActivity)
                viewModel = (( KooSTBActivity) getActivity()).getViewModel();
            else if (getActivity() instanceof KooTVActivity)
                viewModel = (( KooTVActivity) getActivity()).getViewModel();
            keyList = (ArrayList<IrData.IrKey>) bundle.getSerializable("IR_KOO_lIST");
            viewModel.setBean(deviceItem);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The span count of 4 matches the 4 given to the spacing decoration, so the gaps line up
        // with the columns.
        binding.includedLayout.recyclerListView.setSpanCount(4);
        binding.includedLayout.recyclerListView.setLayoutManager(2);
        binding.includedLayout.recyclerListView.addItemDecoration(new GridSpacingItemDecoration(4, 0, true));
        keyAdapter = new IrKeyRectAdapter();
        binding.includedLayout.recyclerListView.setAdapter(keyAdapter);
        // The adapter takes whatever keyList holds at this point: the passed list if initHelpers
        // has read it, otherwise the empty initial list.
        keyAdapter.setList(keyList);
        keyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's list, so cur is the key shown in that cell and
                // its fid is the id sent.
                IrData.IrKey cur = keyAdapter.getItem(position);
                viewModel.sendKey(cur.fid);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Views wired to onClick must carry an Integer tag, which is sent unchanged as the key id.
        int id = (int) view.getTag();
        viewModel.sendKey(id);
    }

}
