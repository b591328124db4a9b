/*
 * Drives a time-schedule form from a view model. timeTypeIndex chooses which pickers show,
 * timeTypeLabel sets the end label's text, and timeRangeText sets the repeat item's right text.
 * The three observables take registration slots 0, 1 and 2 with dirty bits 0x1, 0x2 and 0x4. A new
 * view model sets 0x8 and a full invalidate sets 0x10. executeBindings rebinds each view group
 * only when its mask (0x19, 0x1a or 0x1c) overlaps the bits taken, so one changed observable
 * updates just its own views.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.smart.viewmodel.SpecificTimesViewModel;
import com.ixdavo.smarthome.widget.ItemViewBindings;

public class SpecificTimesBindingImpl extends SpecificTimesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the next-day text view has an id without a binding expression; it takes slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_next_day, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public SpecificTimesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SpecificTimesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching updateRegistration ids 0 to 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (com.ixdavo.smarthome.widget.wheel.TimePickView) bindings[7]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ixdavo.smarthome.widget.wheel.TimePickView) bindings[6]
            , (com.ixdavo.smarthome.widget.wheel.TimePickView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.startPicker.setTag(null);
        this.repeatItem.setTag(null);
        this.timeLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.endPicker.setTag(null);
        this.intervalPicker.setTag(null);
        this.endLabel.setTag(null);
        this.startDivider.setTag(null);
        this.endDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in all three masks (0x19, 0x1a, 0x1c), so the first pass binds every
                // view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted; anything else returns false.
        if (22 == variableId) {
            setViewModel((SpecificTimesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SpecificTimesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 also lies in every mask, so swapping the view model rereads and re-registers all
            // three observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds timeTypeLabel, slot 1 timeRangeText and slot 2 timeTypeIndex, each as
        // registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStartTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelEndTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelMode((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStartTime(androidx.databinding.ObservableField<java.lang.String> ModelStartTime, int fieldId) {
        // Bit 0x1 only meets mask 0x19, so a label change rewrites just the end label's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEndTime(androidx.databinding.ObservableField<java.lang.String> ModelEndTime, int fieldId) {
        // Bit 0x2 only meets mask 0x1a, so only the repeat item's right text is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMode(androidx.databinding.ObservableInt ModelMode, int fieldId) {
        // Bit 0x4 only meets mask 0x1c, so only the visibility of the six mode-dependent views is
        // recomputed.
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
        // Copying and zeroing under the lock means an observable change during this pass sets new
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEndTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStartTime = null;
        androidx.databinding.ObservableInt viewModelMode = null;
        com.ixdavo.smarthome.ui.smart.viewmodel.SpecificTimesViewModel viewModel = this.viewModel;
        java.lang.String viewModelStartTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEndTime = null;
        boolean viewModelModeGetB = false;
        int viewModelModeGet = 0;
        int viewModelModeGetViewGONEViewVISIBLE = 0;
        int viewModelModeGetBViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is label change, new view model or full invalidate. The value read is
            // timeTypeLabel.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.startTime
                    viewModelStartTime = viewModel.timeTypeLabel;
                }
                // Moves the slot-0 observer to the current observable, or removes it when that is
                // null.
                updateRegistration(0, viewModelStartTime);

                // With no view model or observable the text stays null, and null is passed on to
                // the end label.
                if (viewModelStartTime != null) {
                    // read viewModel.startTime.get()
                    viewModelStartTimeGet = viewModelStartTime.get();
                }
            }
            // 0x1a covers timeRangeText changes (0x2) together with 0x8 and 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.endTime
                    viewModelEndTime = viewModel.timeRangeText;
                }
                updateRegistration(1, viewModelEndTime);

                if (viewModelEndTime != null) {
                    // read viewModel.endTime.get()
                    viewModelEndTimeGet = viewModelEndTime.get();
                }
            }
            // 0x1c covers timeTypeIndex changes (0x4). A null view model or observable leaves the
            // mode at 0, which is handled like any other value that is not 2.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.mode
                    viewModelMode = viewModel.timeTypeIndex;
                }
                updateRegistration(2, viewModelMode);

                if (viewModelMode != null) {
                    // read viewModel.mode.get()
                    viewModelModeGet = viewModelMode.get();
                }


                // read viewModel.mode.get() == 2
                viewModelModeGetB = (viewModelModeGet) == (2);
            // Bits 0x40 and 0x100 (mode 2) or 0x20 and 0x80 (other modes) are set only in the
            // local copy; mDirtyFlags is not touched.
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelModeGetB) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.mode.get() == 2 ? View.VISIBLE : View.GONE
                viewModelModeGetBViewVISIBLEViewGONE = ((viewModelModeGetB) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.mode.get() == 2 ? View.GONE : View.VISIBLE
                viewModelModeGetViewGONEViewVISIBLE = ((viewModelModeGetB) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The two values are always opposites. Example: mode 2 shows intervalPicker and
        // startDivider and hides startPicker, timeLayout, endPicker and endDivider. Mode 1 or 0
        // does the reverse.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.startPicker.setVisibility(viewModelModeGetViewGONEViewVISIBLE);
            this.timeLayout.setVisibility(viewModelModeGetViewGONEViewVISIBLE);
            this.endPicker.setVisibility(viewModelModeGetViewGONEViewVISIBLE);
            this.intervalPicker.setVisibility(viewModelModeGetBViewVISIBLEViewGONE);
            this.startDivider.setVisibility(viewModelModeGetBViewVISIBLEViewGONE);
            this.endDivider.setVisibility(viewModelModeGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Hands the timeRangeText value, which may be null, to the repeat item's right-text
            // binding.
            ItemViewBindings.bindRightText(this.repeatItem, viewModelEndTimeGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The end label shows the value read from timeTypeLabel.
            TextViewBindingAdapter.setText(this.endLabel, viewModelStartTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.startTime
        flag 1 (0x2L): viewModel.endTime
        flag 2 (0x4L): viewModel.mode
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.mode.get() != 2
        flag 6 (0x40L): viewModel.mode.get() == 2
        flag 7 (0x80L): viewModel.mode.get() != 2
        flag 8 (0x100L): viewModel.mode.get() == 2
    flag mapping end*/
}
