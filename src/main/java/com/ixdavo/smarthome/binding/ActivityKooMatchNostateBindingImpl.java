/*
 * Keeps the views of a remote-matching screen in step with a KooNoStateViewModel and four included
 * layouts. Each change source sets its own bit in dirtyFlags: the view model, three ObservableInt
 * fields it exposes, the included bindings, and a full invalidation. executeBindings then takes a
 * snapshot of the bits, clears them, and refreshes only the views whose masks overlap.
 * setViewModel or a registered observable changing starts the cycle by marking bits and asking for
 * a rebind. Each pass also runs the nested bindings, so they refresh together with this one.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.widget.ImageStatusTextView;

public class ActivityKooMatchNostateBindingImpl extends ActivityKooMatchNostateBinding {
    @android.annotation.SuppressLint("RestrictedApi")
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @android.annotation.SuppressLint("RestrictedApi")
    private static final android.util.SparseIntArray viewIds;

    static {
        // Eight view slots in all: the root at 0 holds four includes, placed in slots 3 to 6 in
        // the order of the layout names.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0,
                new String[]{"include_ir_study_tip", "activity_koo_match_tv_view", "activity_koo_match_stb_view", "activity_koo_match_dvd_view"},
                new int[]{3, 4, 5, 6},
                new int[]{R.layout.include_ir_study_tip, R.layout.activity_koo_match_tv_view, R.layout.activity_koo_match_stb_view,
                        R.layout.activity_koo_match_dvd_view});
        viewIds = new android.util.SparseIntArray();
        // The save button is found by id and stored in slot 7. Slots 1 and 2 are the two
        // ImageStatusTextViews the constructor casts.
        viewIds.put(R.id.bt_save, 7);
    }

    private final RelativeLayout rootLayout;

    /**
     * All bits start set, but the constructor's invalidateAll replaces them with 0x100 before any
     * binding pass runs.
     */
    private long dirtyFlags = -1L;

    public ActivityKooMatchNostateBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // mapBindings fills an eight-entry array with the views and nested bindings that the
        // private constructor unpacks by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includedLayouts, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock. The nested bindings are asked
        // afterwards, each with its own state.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (wdgAux.hasPendingBindings()) {
            return true;
        }
        if (wdgMain.hasPendingBindings()) {
            return true;
        }
        if (ivStatusSecond.hasPendingBindings()) {
            return true;
        }
        return ivStatusFirst.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings, so the next pass re-reads all three
            // observables and rebinds every view.
            dirtyFlags = 0x100L;
        }
        wdgAux.invalidateAll();
        wdgMain.invalidateAll();
        ivStatusSecond.invalidateAll();
        ivStatusFirst.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // The slot numbers are the ids passed to updateRegistration. Slots 1, 3 and 6 are the view
        // model's stateB, remoteCount and libraryStep observables. Any other id is ignored and
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onTvChanged((ActivityKooMatchStbViewBinding) object, fieldId);
            case 1:
                return onPowerStateChanged((ObservableInt) object, fieldId);
            case 2:
                return onStbChanged((IncludeIrStudyTipBinding) object, fieldId);
            case 3:
                return onChannelChanged((ObservableInt) object, fieldId);
            case 4:
                return onDvdChanged((KooNoStateBinding) object, fieldId);
            case 5:
                return onIrTipChanged((ActivityKooMatchTvViewBinding) object, fieldId);
            case 6:
                return onVolumeChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onDvdChanged(
            KooNoStateBinding _dvd, int fieldId) {
        // A fieldId of 0 means the whole observed object changed. Only that case marks the bit, so
        // other property ids leave the pass untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onTvChanged(
            ActivityKooMatchStbViewBinding _tv, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStbChanged(
            IncludeIrStudyTipBinding _stb, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onIrTipChanged(
            ActivityKooMatchTvViewBinding _irTip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onPowerStateChanged(
            ObservableInt observable_stateB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onVolumeChanged(
            ObservableInt observable_volumeValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChannelChanged(
            ObservableInt observable_channelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        wdgAux.setLifecycleOwner(lifecycleOwner);
        wdgMain.setLifecycleOwner(lifecycleOwner);
        ivStatusSecond.setLifecycleOwner(lifecycleOwner);
        ivStatusFirst.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 22 is the only variable this binding accepts. Returning false for other ids lets the
        // caller know the value was not taken.
        if (22 == variableId) {
            setViewModel((KooNoStateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(
            KooNoStateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x80 is in every view-model mask, so a new view model re-reads all three
            // observables and is handed on to the nested bindings.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a copy of the flags and clearing them under the lock means a change that
            // arrives during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelStateB = 0;
        int viewModelRemoteCount = 0;
        int viewModelLibraryStep = 0;
        KooNoStateViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableInt observableViewModelStateB = null;
        androidx.databinding.ObservableInt observableViewModelRemoteCount = null;
        androidx.databinding.ObservableInt observableViewModelLibraryStep = null;

        // 0x1ca is the union of the three observable masks below. Each mask is 0x180, the view
        // model or full invalidation, plus that observable's own bit.
        if ((dirtyFlags & 0x1caL) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    observableViewModelStateB = viewModel.stateB;
                }
                // Re-registering at slot 1 moves the listener to the current view model's
                // observable, or drops it when the view model is null. In that case the value
                // falls back to 0.
                updateRegistration(1, observableViewModelStateB);

                viewModelStateB = observableViewModelStateB != null ? observableViewModelStateB.get() : 0;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    observableViewModelRemoteCount = viewModel.remoteCount;
                }
                updateRegistration(3, observableViewModelRemoteCount);

                viewModelRemoteCount = observableViewModelRemoteCount != null ? observableViewModelRemoteCount.get() : 0;
            }
            // Example: if only slot 6 reports a change, dirtyFlags is 0x40. 0x1ca & 0x40 and 0x1c0
            // & 0x40 are both nonzero, so libraryStep is read and passed to wdgAux. The stateB,
            // remoteCount and view-model branches are skipped.
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    observableViewModelLibraryStep = viewModel.libraryStep;
                }
                updateRegistration(6, observableViewModelLibraryStep);

                viewModelLibraryStep = observableViewModelLibraryStep != null ? observableViewModelLibraryStep.get() : 0;
            }
        }

        if ((dirtyFlags & 0x182L) != 0) {
            IrBaseViewModel.setViewVisible(this.tvStatusA, viewModelStateB);
            IrBaseViewModel.setViewVisible(this.tvStatusB, viewModelStateB);
        }
        // The view model is handed to the nested bindings only when it was replaced or everything
        // was invalidated, not when one of its values changed.
        if ((dirtyFlags & 0x180L) != 0) {
            this.ivStatusFirst.setViewModel(viewModel);
            this.ivStatusSecond.setViewModel(viewModel);
            this.wdgAux.setViewModel(viewModel);
            this.wdgMain.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.wdgAux.setFirstValue(viewModelLibraryStep);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.wdgAux.setSecondValue(viewModelRemoteCount);
        }

        // Nested bindings are run on every pass, so values just set on them take effect in the
        // same frame.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.wdgAux);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.wdgMain);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.ivStatusSecond);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.ivStatusFirst);
    }

    private ActivityKooMatchNostateBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] os) {
        // Slot 0, the root layout, is not passed up and is kept here.
        super(component, view, 7, (android.widget.Button) os[7], (ImageStatusTextView) os[2], (ImageStatusTextView) os[1], (KooNoStateBinding) os[6], (ActivityKooMatchStbViewBinding) os[5], (IncludeIrStudyTipBinding) os[3], (ActivityKooMatchTvViewBinding) os[4]);
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // use.
        this.tvStatusA.setTag(null);
        this.tvStatusB.setTag(null);

        // Linking each included binding makes it part of this binding, so it follows this
        // binding's rebinds.
        setContainedBinding(this.ivStatusFirst);
        setContainedBinding(this.ivStatusSecond);
        setContainedBinding(this.wdgAux);
        setContainedBinding(this.wdgMain);

        this.rootLayout = (RelativeLayout) os[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        // Schedules the first full binding pass, since no view model or observable has been bound
        // yet.
        invalidateAll();
    }

}
