/*
 * Binds a KooNoStateViewModel to a layout that embeds two included bindings, a tip panel and a
 * title panel, along with status views, a device info view and a shadow view. Setting the view
 * model, or a change in any of its four ObservableInt fields, records a bit in mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears those bits, re-reads only the
 * affected observables and re-registers listeners on them. It then pushes the values into view
 * visibility and into the first panel's variables. The view model is handed to both included
 * bindings, and their pending work runs at the end of each pass; invalidation, pending checks and
 * the lifecycle owner are forwarded to them too.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.ifationhome.R;

public class ActivityKooTvBindingImpl extends ActivityKooTvBinding {

    /**
     * Nine binding slots; slot 0, the root, includes the tip layout in slot 5 and the title layout
     * in slot 6, which the constructor casts to the two included binding types.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"include_ir_study_tip", "include_ir_study_title"}
            , new int[] {5, 6}
            , new int[] {R.layout.include_ir_study_tip,
                R.layout.include_ir_study_title});
    }
    /**
     * Views that have ids but no bound expressions, mapped to slots 7 and 8 so the constructor can
     * pass the view pager and point view to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.point_view, 8);
    }
    private final LinearLayout mboundView0;

    // dirty flags: 0x1 firstValue, 0x2 secondValue, 0x4 firstPanel, 0x8 remoteCount,
    // 0x10 secondPanel, 0x20 libraryStep, 0x40 view model, 0x80 initial values
    private long mDirtyFlags = -1L;
    public ActivityKooTvBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the nine slot objects that the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityKooTvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local field ids that onFieldChange can receive, 0 through 5.
        super(bindingComponent, root, 6
            , (com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView) bindings[1]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[4]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[3]
            , (IncludeIrStudyTipBinding) bindings[5]
            , (IncludeIrStudyTitleBinding) bindings[6]
            , (com.ixdavo.smarthome.widget.PointIndexView) bindings[8]
            , (com.ixdavo.smarthome.widget.shadow.ShadowView) bindings[2]
            , (com.ixdavo.smarthome.widget.SmartViewPager) bindings[7]
            );
        this.mDirtyFlags = -1L;
        // mapBindings located these views by their layout tags; once they are held in fields,
        // those tags are reset to null.
        this.deviceInfo.setTag(null);
        this.firstStatus.setTag(null);
        this.secondStatus.setTag(null);
        // Marks each included binding as contained in this one.
        setContainedBinding(this.firstPanel);
        setContainedBinding(this.secondPanel);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shadow.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; invalidateAll overwrites the -1 start value with just
        // the initial-values bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending field bits; 0x80 is in every mask
                // executeBindings tests, so the next pass re-reads and re-applies everything
                // anyway.
                mDirtyFlags = 0x80L;
        }
        // The included panels are invalidated too, so their own views are fully rebound on the
        // next pass.
        this.firstPanel.invalidateAll();
        this.secondPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or either included panel still has unflushed work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstPanel.hasPendingBindings()) {
            return true;
        }
        if (this.secondPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstPanel.setLifecycleOwner(lifecycleOwner);
        this.secondPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is accepted; any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable was not taken.
        if (22 == variableId) {
            setKooViewModel((com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKooViewModel(com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel KooViewModel) {
        this.kooNoStateViewModel = KooViewModel;
        synchronized(this) {
            // Bit 0x40 appears in every executeBindings mask, so a new view model causes all four
            // observables to be read again and their listeners to move from the old view model's
            // fields to the new one's.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case turns a change notice for one local field id into its own dirty bit; for
        // example, id 3, the remote count, becomes 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeKooViewModelFirstValue((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeKooViewModelSecondValue((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeFirstPanel((IncludeIrStudyTipBinding) object, fieldId);
            case 3 :
                return onChangeKooViewModelRemoteCount((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeSecondPanel((IncludeIrStudyTitleBinding) object, fieldId);
            case 5 :
                return onChangeKooViewModelLibraryStep((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKooViewModelFirstValue(androidx.databinding.ObservableInt KooViewModelFirstValue, int fieldId) {
        // Only field id 0 counts as a change here; any other field id returns false and sets no
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKooViewModelSecondValue(androidx.databinding.ObservableInt KooViewModelSecondValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstPanel(IncludeIrStudyTipBinding FirstPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKooViewModelRemoteCount(androidx.databinding.ObservableInt KooViewModelRemoteCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondPanel(IncludeIrStudyTitleBinding SecondPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKooViewModelLibraryStep(androidx.databinding.ObservableInt KooViewModelLibraryStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives while the views are
            // being updated sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model every value stays 0 and every registration is cleared, so the
        // views are set as for a zero state.
        androidx.databinding.ObservableInt kooViewModelFirstValue = null;
        int kooViewModelFirstValueGet = 0;
        androidx.databinding.ObservableInt kooViewModelSecondValue = null;
        com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel kooViewModel = kooNoStateViewModel;
        androidx.databinding.ObservableInt kooViewModelRemoteCount = null;
        int kooViewModelSecondValueGet = 0;
        int kooViewModelRemoteCountGet = 0;
        int kooViewModelLibraryStepGet = 0;
        androidx.databinding.ObservableInt kooViewModelLibraryStep = null;

        // 0xeb is the union of the four read masks (0x1, 0x2, 0x8, 0x20, 0x40, 0x80); a change
        // flagged only by 0x4 or 0x10 reads nothing here.
        if ((dirtyFlags & 0xebL) != 0) {


                // read kooViewModel.stateB
                if ((dirtyFlags & 0xc1L) != 0) {

                    if (kooViewModel != null) {
                        kooViewModelFirstValue = kooViewModel.stateB;
                    }
                    // Moves the listener for local id 0 to the observable just read, or removes it
                    // when that is null, so later stateB changes come back through onFieldChange
                    // case 0.
                    updateRegistration(0, kooViewModelFirstValue);
                    if (kooViewModelFirstValue != null) {
                        kooViewModelFirstValueGet = kooViewModelFirstValue.get();
                    }
                }
                // read kooViewModel.stateC
                if ((dirtyFlags & 0xc2L) != 0) {

                    if (kooViewModel != null) {
                        kooViewModelSecondValue = kooViewModel.stateC;
                    }
                    updateRegistration(1, kooViewModelSecondValue);
                    if (kooViewModelSecondValue != null) {
                        kooViewModelSecondValueGet = kooViewModelSecondValue.get();
                    }
                }
                // read kooViewModel.remoteCount
                if ((dirtyFlags & 0xc8L) != 0) {

                    if (kooViewModel != null) {
                        kooViewModelRemoteCount = kooViewModel.remoteCount;
                    }
                    updateRegistration(3, kooViewModelRemoteCount);
                    if (kooViewModelRemoteCount != null) {
                        kooViewModelRemoteCountGet = kooViewModelRemoteCount.get();
                    }
                }
                // read kooViewModel.libraryStep
                if ((dirtyFlags & 0xe0L) != 0) {

                    if (kooViewModel != null) {
                        kooViewModelLibraryStep = kooViewModel.libraryStep;
                    }
                    updateRegistration(5, kooViewModelLibraryStep);
                    if (kooViewModelLibraryStep != null) {
                        kooViewModelLibraryStepGet = kooViewModelLibraryStep.get();
                    }
                }
        }
        // Both panels get the view model only when it was replaced (0x40) or on the first pass
        // (0x80); they must receive it before executeBindingsOn runs them below.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.firstPanel.setViewModel(kooViewModel);
            this.secondPanel.setViewModel(kooViewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The same stateB value drives both status views, and stateC below drives the device
            // info and shadow views, each through IrBaseViewModel.setViewVisible.
            com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel.setViewVisible(this.firstStatus, kooViewModelFirstValueGet);
            com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel.setViewVisible(this.secondStatus, kooViewModelFirstValueGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel.setViewVisible(this.deviceInfo, kooViewModelSecondValueGet);
            com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel.setViewVisible(this.shadow, kooViewModelSecondValueGet);
        }
        // Example: a remoteCount change alone gives dirtyFlags 0x8; 0x8 & 0xc8 is nonzero, while
        // 0x8 & 0xc1, 0xc2, 0xc0 and 0xe0 are all zero, so only firstPanel.setSecondValue runs.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.firstPanel.setSecondValue(kooViewModelRemoteCountGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // libraryStep feeds the first panel's first value; the second panel only ever receives
            // the view model.
            this.firstPanel.setFirstValue(kooViewModelLibraryStepGet);
        }
        // Runs the included bindings last, so they bind with the values set on them earlier in
        // this pass.
        executeBindingsOn(firstPanel);
        executeBindingsOn(secondPanel);
    }
}
