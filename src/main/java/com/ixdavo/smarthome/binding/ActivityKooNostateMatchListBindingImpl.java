/*
 * Keeps the views of a match-list screen in step with a KooNoStateViewModel by tracking three
 * ObservableInt fields of the view model and two included layouts in one bit mask of dirty flags.
 * Setting the view model, or a change in a watched field, sets a bit and requests a rebind.
 * executeBindings later takes and clears the mask under the lock and reapplies only the values
 * whose bits are set. stateB drives the visibility of both status views, libraryStep and
 * remoteCount feed irBase3's first and second values, and the view model itself is handed to both
 * included bindings.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;

public class ActivityKooNostateMatchListBindingImpl extends ActivityKooNostateMatchListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are seven binding slots: the root at 0, its RelativeLayout child at 1, the two
        // status views at 2 and 3, the included layouts at 4 and 5, and the shadow view at 6. Slot
        // 4 is included inside the root and slot 5 inside slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"include_ir_study_tip"}
            , new int[] {4}
            , new int[] {R.layout.include_ir_study_tip});
        sIncludes.setIncludes(1
            , new String[] {"include_ir_recycler"}
            , new int[] {5}
            , new int[] {R.layout.include_ir_recycler});
        sViewsWithIds = new SparseIntArray();
        // shadowView is located by its id rather than by a tag and lands in slot 6.
        sViewsWithIds.put(R.id.shadowView, 6);
    }

    private final LinearLayout mboundView0;
    private final RelativeLayout mboundView1;
    // dirty flag
    private  long dirtyFlags = -1;

    public ActivityKooNostateMatchListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills the seven-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityKooNostateMatchListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 5 is the number of observable local fields, matching cases 0 to 4 of onFieldChange.
        super(bindingComponent, root, 5
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[3]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[2]
            , (com.ixdavo.smarthome.binding.IncludeIrRecyclerBinding) bindings[5]
            , (com.ixdavo.smarthome.binding.IncludeIrStudyTipBinding) bindings[4]
            , (com.ixdavo.smarthome.widget.shadow.ShadowView) bindings[6]
            );
        this.statusFirst.setTag(null);
        this.statusSecond.setTag(null);
        // Registering both includes as contained bindings routes their rebind requests through
        // this binding.
        setContainedBinding(this.irBase2);
        setContainedBinding(this.irBase3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every value.
        invalidateAll();
    }

    /**
     * Only field id 0, the whole-object change, is acted on. It sets this include's bit and
     * returns true so the base class schedules a rebind. Any other id is ignored.
     */
    private boolean onRecyclerChanged(IncludeIrRecyclerBinding Recycler, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStudyTipChanged(IncludeIrStudyTipBinding StudyTip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the same pattern for stateB, setting bit 0x1. The two handlers below set 0x10 for
     * libraryStep and 0x8 for remoteCount.
     */
    private boolean onChangeField1(ObservableInt viewModelStateB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField4(ObservableInt viewModelLibraryStep, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField3(ObservableInt viewModelRemoteCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means work is pending. Otherwise the answer depends on whether either
            // include has pending work of its own.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (irBase3.hasPendingBindings()) {
            return true;
        }
        if (irBase2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 0x40 is enough, because every mask tested in
            // executeBindings contains it.
            dirtyFlags = 0x40L;
        }
        irBase3.invalidateAll();
        irBase2.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is stateB, 3 is remoteCount and
        // 4 is libraryStep. Slots 1 and 2 are the included bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeField1((ObservableInt) object, fieldId);
            case 1 :
                return onRecyclerChanged((IncludeIrRecyclerBinding) object, fieldId);
            case 2 :
                return onStudyTipChanged((IncludeIrStudyTipBinding) object, fieldId);
            case 3 :
                return onChangeField3((ObservableInt) object, fieldId);
            case 4 :
                return onChangeField4((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down makes the included bindings observe with the same lifecycle as
        // this one.
        irBase3.setLifecycleOwner(lifecycleOwner);
        irBase2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is accepted. Any other id returns false so the caller can tell this
        // layout has no such variable.
        if (22 == variableId) {
            setViewModel((KooNoStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable KooNoStateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 appears in every field mask, so a new view model causes all three fields to
            // be reread and the view model to be passed to both includes.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared under the lock. A change that arrives while binding
            // runs sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelLibraryStepGet = 0;
        int viewModelRemoteCountGet = 0;
        int stateBInt = 0;
        ObservableInt viewModelStateB = null;
        KooNoStateViewModel viewModel = this.viewModel;
        ObservableInt viewModelLibraryStep = null;
        ObservableInt viewModelRemoteCount = null;

        // 0x79 is the union of the three field masks. For example, after setViewModel the flags
        // are 0x20, and 0x20 meets 0x61, 0x68 and 0x70, so all fields are read. If only
        // remoteCount changed, the flags are 0x8 and only 0x68 matches.
        if ((dirtyFlags & 0x79L) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        viewModelStateB = viewModel.stateB;
                    }
                    // This moves slot 0's listener onto the current stateB, or drops it when there
                    // is none, so a replaced view model's field stops triggering rebinds. With a
                    // null view model, stateBInt stays 0.
                    updateRegistration(0, viewModelStateB);


                if (viewModelStateB != null) {
                    // read viewModel.stateB.get()
                    stateBInt = viewModelStateB.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        viewModelRemoteCount = viewModel.remoteCount;
                    }
                    updateRegistration(3, viewModelRemoteCount);


                if (viewModelRemoteCount != null) {
                    // read viewModel.remoteCount.get()
                    viewModelRemoteCountGet = viewModelRemoteCount.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        viewModelLibraryStep = viewModel.libraryStep;
                    }
                    updateRegistration(4, viewModelLibraryStep);


                if (viewModelLibraryStep != null) {
                    // read viewModel.libraryStep.get()
                    viewModelLibraryStepGet = viewModelLibraryStep.get();
                }
            }
        }
        // The same masks gate the view updates, so views are touched only when their inputs were
        // reread. A null stateB reaches setViewVisible as 0.
        if ((dirtyFlags & 0x61L) != 0) {

            IrBaseViewModel.setViewVisible(this.statusFirst, stateBInt);
            IrBaseViewModel.setViewVisible(this.statusSecond, stateBInt);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.irBase2.setViewModel(viewModel);
            this.irBase3.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // libraryStep's value is used here, or 0 when the view model or the field is null.
            this.irBase3.setFirstValue(viewModelLibraryStepGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.irBase3.setSecondValue(viewModelRemoteCountGet);
        }
        // Both includes are bound on every pass, whatever bits were set, after their variables
        // were updated above.
        executeBindingsOn(irBase3);
        executeBindingsOn(irBase2);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.stateB
        flag 1 (0x2L): Recycler
        flag 2 (0x4L): StudyTip
        flag 3 (0x8L): viewModel.remoteCount
        flag 4 (0x10L): viewModel.libraryStep
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
