/*
 * Wraps an included ActivityIrTvViewBinding and keeps a KooNoStateViewModel and a KooTVFragment
 * for subclasses to use.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooTVFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;

public abstract class KooTvBinding extends ViewDataBinding {

    protected KooNoStateViewModel kooNoStateViewModel;

    protected KooTVFragment kooTvFragment;

    /**
     * A nested binding, so callers reach its views through includedView rather than through this
     * class.
     */
    public final ActivityIrTvViewBinding includedView;

    protected KooTvBinding(Object _bindingComponent, View _root, int _localFieldCount, ActivityIrTvViewBinding includedView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedView = includedView;
    }

    /**
     * Abstract, so each subclass decides how the fragment is stored and used.
     */
    public abstract void setFragment(KooTVFragment fragment);
}
