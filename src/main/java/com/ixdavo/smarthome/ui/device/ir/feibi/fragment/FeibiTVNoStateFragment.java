/*
 * A page of extra TV keys laid out as a four-column grid. Its entries come from
 * IrConstant.getExtendKeyValues; tapping a cell sends that entry's key, and tagged buttons in the
 * layout send their tag through onClick. Both paths go through viewModel, which initHelpers
 * replaces with the host FeibiTVActivity's view model so keys use its channel and study flag.
 */
package com.ixdavo.smarthome.ui.device.ir.feibi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.ir.IkeyValueBean;
import com.ixdavo.smarthome.binding.FragmentFeibiNostateBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.ir.feibi.FeibiTVActivity;
import com.ixdavo.smarthome.ui.device.ir.feibi.adapter.KeyValueAdapter;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiTvViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrConstant;
import com.ixdavo.smarthome.widget.GridSpacingItemDecoration;

import java.util.List;

public class FeibiTVNoStateFragment extends SmartBaseFragment<FragmentFeibiNostateBinding, FeibiTvViewModel> {

    public static FeibiTVNoStateFragment newInstance(DeviceItemBean bean) {
        Bundle bundle = new Bundle();
        FeibiTVNoStateFragment myFragment = new FeibiTVNoStateFragment();
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", bean);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        binding.setFragment(this);
        // The swap needs both arguments and a FeibiTVActivity host. Otherwise the fragment keeps
        // its own view model, on which loadInfo is never called here, so its channel and study
        // flag keep their defaults.
        if (getArguments() != null && getActivity() instanceof FeibiTVActivity) {
            viewModel = ((FeibiTVActivity) getActivity()).getViewModel();
        }
    }

    private KeyValueAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        // The span count and the spacing decoration both use four columns.
        binding.irBase.recyclerListView.setSpanCount(4);
        binding.irBase.recyclerListView.setLayoutManager(2);
        binding.irBase.recyclerListView.addItemDecoration(new GridSpacingItemDecoration(4, 0, true));
        adapter = new KeyValueAdapter();
        binding.irBase.recyclerListView.setAdapter(adapter);

        List<IkeyValueBean> list = IrConstant.getExtendKeyValues();
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads through the field rather than the wildcard-typed callback parameter, so
                // the item comes back as IkeyValueBean without a cast.
                IkeyValueBean bean = FeibiTVNoStateFragment.this.adapter.getItem(position);
                viewModel.sendKey(bean.getKey());
            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Same rule as FeibiTVFragment: each clickable view needs an Integer tag.
        int tag = (int) view.getTag();
        viewModel.sendKey(tag);

    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_feibi_nostate;
    }
}
