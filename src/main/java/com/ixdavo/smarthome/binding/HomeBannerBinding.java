/*
 * Abstract binding that exposes one BannerView and declares a setter that subclasses implement to
 * store a HomeBannerView as the binding variable.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.home.view.HomeBannerView;
import com.ixdavo.smarthome.widget.BannerView;

public abstract class HomeBannerBinding extends ViewDataBinding {

    public final BannerView bannerView;

    protected HomeBannerBinding(Object bindingComponent, View rootView, int localFieldCount
            , BannerView bannerView
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.bannerView = bannerView;
    }

    protected HomeBannerView viewModel;

    /**
     * A subclass stores the value in viewModel and normally requests a rebind so expressions pick
     * it up.
     */
    public abstract void setViewModel(HomeBannerView viewModel);
}
