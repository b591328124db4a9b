package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.airbox.fragment.AirBoxDetailFragment;
import com.ixdavo.smarthome.ui.device.airbox.viewmodel.AirBoxDetailViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.CircleView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for the air box detail screen. It holds both a fragment reference and a view model
 * reference, and both start null.
 */
public abstract class AirBoxDetailBinding extends ViewDataBinding {

    public final CProgressView progressView;

    public final CircleView circleView;

    public final SelectImageView selectImageView;

    public final MaterialHeader header;

    public final RecyclerListView recyclerListView;

    public final NestedScrollView scrollView;

    public final SmartRefreshLayout refreshLayout;

    public final TextView tvItem1;

    public final TextView tvItem10;

    public final TextView tvItem11;

    public final TextView tvItem2;

    public final TextView tvItem3;

    public final TextView tvItem4;

    public final TextView tvItem5;

    public final TextView tvItem6;

    public final TextView tvItem7;

    public final TextView tvItem8;

    public final TextView tvItem9;

    public final View view;

    protected AirBoxDetailFragment mFragment;

    protected AirBoxDetailViewModel mViewModel;

    /**
     * The text view parameters run tvItem1 through tvItem11 in numeric order, while the fields
     * list tvItem10 and tvItem11 right after tvItem1. Assignment is by name, so only the parameter
     * order matters to callers. Eleven same-typed parameters let a misplaced argument compile
     * without error.
     */
    protected AirBoxDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CProgressView progressView, CircleView circleView, SelectImageView selectImageView, MaterialHeader header, RecyclerListView recyclerListView, NestedScrollView scrollView, SmartRefreshLayout refreshLayout, TextView tvItem1, TextView tvItem2, TextView tvItem3, TextView tvItem4, TextView tvItem5, TextView tvItem6, TextView tvItem7, TextView tvItem8, TextView tvItem9, TextView tvItem10, TextView tvItem11, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.circleView = circleView;
        this.selectImageView = selectImageView;
        this.header = header;
        this.recyclerListView = recyclerListView;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.tvItem1 = tvItem1;
        this.tvItem2 = tvItem2;
        this.tvItem3 = tvItem3;
        this.tvItem4 = tvItem4;
        this.tvItem5 = tvItem5;
        this.tvItem6 = tvItem6;
        this.tvItem7 = tvItem7;
        this.tvItem8 = tvItem8;
        this.tvItem9 = tvItem9;
        this.tvItem10 = tvItem10;
        this.tvItem11 = tvItem11;
        this.view = view;
    }

    /**
     * Implementations store the fragment. The constructor never sets mFragment, so it is null
     * until this is called.
     */
    public abstract void setFragment(AirBoxDetailFragment fragment);
}
