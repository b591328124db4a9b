/*
 * Binds an AcLinkAirViewModel to an air-conditioner screen made of a device info view, a recycler
 * list and two included child layouts. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes just the views whose masks match. The model's temperature, mode and studyFlag
 * observables are re-registered on each matching pass, so later changes reach onFieldChange. The
 * two child bindings share this binding's lifecycle owner, invalidation and pending state, and are
 * executed at the end of every pass.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.acpartner.ir.AcLinkAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;

public class AcLinkAirBindingImpl extends AcLinkAirBinding {

    /**
     * Seven binding slots; slot 3, the RelativeLayout, includes activity_koo_air_view into slot 4
     * and include_ir_recycler into slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            7);
    /**
     * Views found by id rather than by binding tag; only shadowView, placed in slot 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(3, new String[]{"activity_koo_air_view", "include_ir_recycler"}, new int[]{4, 5}
                , new int[]{R.layout.activity_koo_air_view, R.layout.include_ir_recycler});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadowView, 6);
    }

    // views
    private final LinearLayout mRootLayout;
    private final RelativeLayout mLayoutRelative;
    /**
     * Dirty bits are 0x1 first child, 0x2 temperature, 0x4 mode, 0x8 second child, 0x10 studyFlag,
     * 0x40 view model set and 0x80 full rebind. Starting at -1 marks everything until the
     * constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    public AcLinkAirBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AcLinkAirBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable fields, ids 0 to 4 as dispatched in onFieldChange; the casts must
        // follow the slot layout set up in sIncludes and sViewsWithIds.
        super(bindingComponent, root, 5
                , (com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView) bindings[1]
                , (ActivityKooAirViewBinding) bindings[4]
                , (IncludeIrRecyclerBinding) bindings[5]
                , (com.ixdavo.smarthome.widget.refresh.RecyclerListView) bindings[2]
                , (com.ixdavo.smarthome.widget.shadow.ShadowView) bindings[6]
        );
        this.deviceInfoView.setTag(null);
        // Attaches both included bindings to this one as their container.
        setContainedBinding(this.topPanel);
        setContainedBinding(this.modePanel);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLayoutRelative = (RelativeLayout) bindings[3];
        this.mLayoutRelative.setTag(null);
        this.recyclerListView.setTag(null);
        setRootTag(root);
        // Queues the first full pass; nothing from the model is shown until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any dirty bit, or if either included layout still has
            // its own pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topPanel.hasPendingBindings()) {
            return true;
        }
        if (modePanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds to the pending bits; 0x80 is part of every mask in
            // executeBindings, so every view is refreshed anyway.
            mDirtyFlags = 128L;
        }
        topPanel.invalidateAll();
        modePanel.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration slots: 1 temperature, 2 mode, 4 studyFlag; ids 0
        // and 3 carry the two included bindings. Unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return onKooAirViewChanged((ActivityKooAirViewBinding) object, fieldId);
            case 1:
                return onTemperatureChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onModeChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 3:
                return onIrRecyclerChanged((IncludeIrRecyclerBinding) object, fieldId);
            case 4:
                return onPowerStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onKooAirViewChanged(ActivityKooAirViewBinding m, int fieldId) {
        // Only a whole-object notification (field id 0) marks the bit; any other field id returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTemperatureChanged(androidx.databinding.ObservableInt m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onModeChanged(androidx.databinding.ObservableInt m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onIrRecyclerChanged(IncludeIrRecyclerBinding m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onPowerStateChanged(androidx.databinding.ObservableBoolean m, int fieldId) {
        // Local id 4 is registered on the model's studyFlag in executeBindings, so bit 0x10 drives
        // the swap of the two included panels.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so they follow the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.topPanel.setLifecycleOwner(lifecycleOwner);
        this.modePanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 7 stores the IR model and 22 the link view model; any other id returns
        // false, so the caller knows it was not accepted.
        if (7 == variableId) {
            setIrModel((IrAirViewModel) variable);
        } else if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.device.acpartner.ir.AcLinkAirViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixdavo.smarthome.ui.device.acpartner.ir.AcLinkAirViewModel ViewModel) {
        this.acLinkViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is in every mask in executeBindings, so a new model refreshes temperature,
            // mode, panel visibility and the children's model in one pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Stores the model only: it sets no dirty bit, requests no rebind, and executeBindings does
     * not read it.
     */
    public void setIrModel(@Nullable IrAirViewModel Model) {
        this.irAirViewModel = Model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int isStudyVisibleForLinkStudyFlag = 0;
        int getLinkVisibleLinkStudyFlag = 0;
        int temperatureValue = 0;
        int modeValue = 0;
        ObservableInt linkViewModel$Temperature = null;
        ObservableInt linkViewModel$Mode = null;
        ObservableBoolean linkViewModel$LinkStudyFlag = null;
        boolean linkViewModelLinkStudyFlagInt0 = false;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving while views are being
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses the same model even if setViewModel runs
        // meanwhile.
        AcLinkAirViewModel acLinkViewModel = this.acLinkViewModel;

        // 0xd6 joins the temperature, mode, studyFlag, model and full-rebind bits; the observables
        // are read only when one of these is set.
        if ((dirtyFlags & 0xd6L) != 0) {

            if ((dirtyFlags & 0xc2L) != 0) {
                if (acLinkViewModel != null) {
                    linkViewModel$Temperature = acLinkViewModel.temperature;
                }
                // Moves local field 1 onto the current temperature observable; with no model it
                // passes null and temperatureValue stays 0.
                updateRegistration(1, linkViewModel$Temperature);

                if (linkViewModel$Temperature != null) {
                    temperatureValue = linkViewModel$Temperature.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (acLinkViewModel != null) {
                    linkViewModel$Mode = acLinkViewModel.mode;
                }
                updateRegistration(2, linkViewModel$Mode);

                if (linkViewModel$Mode != null) {
                    modeValue = linkViewModel$Mode.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (acLinkViewModel != null) {
                    linkViewModel$LinkStudyFlag = acLinkViewModel.studyFlag;
                }
                updateRegistration(4, linkViewModel$LinkStudyFlag);

                if (linkViewModel$LinkStudyFlag != null) {
                    linkViewModelLinkStudyFlagInt0 = linkViewModel$LinkStudyFlag.get();
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (linkViewModelLinkStudyFlagInt0) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (linkViewModelLinkStudyFlagInt0) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // For example, studyFlag true gives topPanel VISIBLE and modePanel GONE, and false
                // swaps them, so exactly one of the two included panels shows.
                isStudyVisibleForLinkStudyFlag = ((linkViewModelLinkStudyFlagInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                getLinkVisibleLinkStudyFlag = ((linkViewModelLinkStudyFlagInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The mode value is handed to IrBaseViewModel.setViewVisible for deviceInfoView. For
        // example, a mode change alone (0x4) passes 0x4 & 0xc4 here but fails the 0xc2 and 0xd0
        // checks.
        if ((dirtyFlags & 0xc4L) != 0) {
            IrBaseViewModel.setViewVisible(this.deviceInfoView, modeValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.topPanel.getRoot().setVisibility(isStudyVisibleForLinkStudyFlag);
            this.modePanel.getRoot().setVisibility(getLinkVisibleLinkStudyFlag);
        }
        // Children get the model only when it was set or on a full rebind, not on observable
        // changes.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.topPanel.setViewModel(acLinkViewModel);
            this.modePanel.setViewModel(acLinkViewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Here the temperature value, not the mode, is what is passed to setViewVisible for
            // the recycler list.
            IrBaseViewModel.setViewVisible(this.recyclerListView, temperatureValue);
        }
        // Runs the children after their model was set above, so they bind with it in this same
        // pass rather than the next.
        ViewDataBinding.executeBindingsOn(topPanel);
        ViewDataBinding.executeBindingsOn(modePanel);
    }
}
