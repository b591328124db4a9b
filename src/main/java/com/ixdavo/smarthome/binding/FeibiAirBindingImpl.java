/*
 * Binds a screen to a FeibiAirViewModel and embeds a child binding, deviceTitle, for the included
 * activity_koo_air_view layout. Changes are recorded as bits in mDirtyFlags: 1 for the included
 * binding, 2 for temperature, 4 for mode, 8 for a new view model and 16 for full invalidation.
 * executeBindings clears those bits and registers the temperature and mode observables again. It
 * passes their values to IrBaseViewModel.setViewVisible for the matching views, hands the view
 * model to the child, and then runs the child's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also reach the child, so parent and child stay in
 * step.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public class FeibiAirBindingImpl extends FeibiAirBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots. setIncludes says the view in slot 3 (layoutBottom) includes
        // activity_koo_air_view, whose binding goes into slot 5 and reaches the superclass as
        // deviceTitle.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3, new String[] {"activity_koo_air_view"}, new int[] {5}, new int[] {R.layout.activity_koo_air_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // view_circle_1 and tv_step1 have ids but no expressions, so they take slots 6 and 7.
        sViewsWithIds.put(R.id.view_circle_1, 6);
        sViewsWithIds.put(R.id.tv_step1, 7);
    }

    private final android.widget.LinearLayout layoutRoot;
    private final android.widget.RelativeLayout layoutTop;
    private final android.widget.RelativeLayout layoutBottom;
    private long mDirtyFlags = -1L;

    public FeibiAirBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FeibiAirBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable fields that onFieldChange dispatches.
        super(bindingComponent, root, 3
                , (DeviceInfoView) bindings[1]
                , (ActivityKooAirViewBinding) bindings[5]
                , (ShadowView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (View) bindings[6]
        );
        this.infoView.setTag(null);
        // Makes deviceTitle a child of this binding, so the child's rebind requests go through the
        // parent.
        setContainedBinding(this.deviceTitle);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutTop = (android.widget.RelativeLayout) bindings[2];
        this.layoutTop.setTag(null);
        this.layoutBottom = (android.widget.RelativeLayout) bindings[3];
        this.layoutBottom.setTag(null);
        this.shadowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 16 is in every mask executeBindings tests, so everything is read again. The
                // child is invalidated separately because these bits do not cover its views.
                mDirtyFlags = 0x10L;
        }
        deviceTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding also counts, because executeBindingsOn will
        // apply it.
        if (deviceTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((FeibiAirViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FeibiAirViewModel viewModel) {
        this.feibiAirViewModel = viewModel;
        synchronized(this) {
            // Bit 8 is in masks 0x1a, 0x1c and 0x18. A new view model therefore causes temperature
            // and mode to be read again and is also passed to deviceTitle.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding uses the same lifecycle owner as the parent.
        this.deviceTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, 1 is temperature and 2 is mode. Each handler acts
        // only on change id 0.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeViewState((ActivityKooAirViewBinding) object, fieldId);
            case 1 :
                return onChangeTempObservable((ObservableInt) object, fieldId);
            case 2 :
                return onChangeModeObservable((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 1 is in none of the masks in executeBindings. It still makes hasPendingBindings true and
     * leads to a pass that ends in executeBindingsOn(deviceTitle).
     */
    private boolean onChangeIncludeViewState(ActivityKooAirViewBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTempObservable(ObservableInt temp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeObservable(ObservableInt mode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeibiAirViewModel feibiAirViewModel = this.feibiAirViewModel;
        ObservableInt modeObservable = null;
        int modeObservableGet = 0;
        ObservableInt tempObservable = null;
        int tempObservableGet = 0;

        // 0x1e covers bits 2, 4, 8 and 16. When only bit 1 is set, no view model value is read.
        if ((dirtyFlags & 0x1eL) != 0) {
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (feibiAirViewModel != null) {
                        // read feibiAirViewModel.temperature
                        tempObservable = feibiAirViewModel.temperature;
                    }
                    // Registering local field 1 routes later temperature changes through
                    // onFieldChange. A missing observable leaves tempObservableGet at 0.
                    updateRegistration(1, tempObservable);
                    if (tempObservable != null) {
                        // read feibiAirViewModel.temperature.get()
                        tempObservableGet = tempObservable.get();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (feibiAirViewModel != null) {
                        // read feibiAirViewModel.mode
                        modeObservable = feibiAirViewModel.mode;
                    }
                    updateRegistration(2, modeObservable);
                    if (modeObservable != null) {
                        // read feibiAirViewModel.mode.get()
                        modeObservableGet = modeObservable.get();
                    }
                }
        }
        // Example: a temperature change sets bit 2. 2 & 0x1a is nonzero, so infoView and
        // shadowView are updated. 2 & 0x18 and 2 & 0x1c are zero, so deviceTitle and layoutTop are
        // left alone.
        if ((dirtyFlags & 0x1aL) != 0) {
            IrBaseViewModel.setViewVisible(this.infoView, tempObservableGet);
            IrBaseViewModel.setViewVisible(shadowView, tempObservableGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The child's view model is set before executeBindingsOn, so the child binds the new
            // model in the same pass.
            this.deviceTitle.setViewModel(feibiAirViewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            IrBaseViewModel.setViewVisible(layoutTop, modeObservableGet);
        }
        // Runs on every pass, so the included layout's pending changes are applied even when none
        // of this binding's own bits were set.
        executeBindingsOn(deviceTitle);
    }

}
