/*
 * Binds the timing-edit screen to its view model. The task name fills the first item's right text,
 * the execute text becomes the switch item's name, the saving flag chooses the switch's label and
 * checked state, and the enabled flag chooses between showing the second item or the list. Each of
 * the four observables is registered as a local field (0 name, 1 enabled, 2 time, 3 saving), and
 * its change sets only its own dirty bit, so executeBindings re-reads and re-applies just that
 * part. Setting the model (0x10) or invalidating all (0x20) re-runs every part.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TimingAddViewModel;

public class TimingAddBindingImpl extends TimingAddBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.time_pick_view, 5);
        viewsWithIds.put(R.id.tv_item_name, 6);
        viewsWithIds.put(R.id.iv_edit, 7);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    public TimingAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private TimingAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields, matching local field ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[1]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.ixdavo.smarthome.widget.refresh.RecyclerListView) bindings[3]
            , (com.ixdavo.smarthome.widget.SwitchItemView) bindings[4]
            , (com.ixdavo.smarthome.widget.wheel.TimePickView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.itemTextFirst.setTag(null);
        this.itemTextSecond.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerList.setTag(null);
        this.switchItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough for a full pass because every group mask in executeBindings
                // includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cast for each id matches the observable registered under that id in executeBindings;
        // an id outside 0 to 3 returns false.
        switch (localFieldId) {
            case 0 :
                return onNameChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onTimeChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these four handlers marks only its own bit on a whole-object change (fieldId 0),
     * which is what set reports on these observables; any other fieldId leaves the flags alone and
     * returns false.
     */
    private boolean onNameChanged(androidx.databinding.ObservableField<String> ObjectName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitchChanged(androidx.databinding.ObservableBoolean ObjectSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTimeChanged(androidx.databinding.ObservableField<String> ObjectTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(androidx.databinding.ObservableBoolean ObjectState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setTimingViewModel((TimingAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Marks 0x10, which every group mask includes, so a new model re-reads and re-registers all
     * four observables on the next pass.
     */
    public void setTimingViewModel(@androidx.annotation.Nullable TimingAddViewModel TimingViewModel) {
        this.viewModel = TimingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so an observable that changes mid-pass marks a fresh
        // bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean objectObservableGetOO = false;
        java.lang.String viewModelSavingProgressViewGONEViewVISIBLEViewSwitchitemGetResourcesGetStringOOSwitchItemCloseSwitchItemOpen = null;
        int viewModelSavingProgressViewGONEViewVISIBLERecyclerListViewVISIBLEItemTextSecondGONE = 0;
        androidx.databinding.ObservableField<String> objectName = null;
        java.lang.String viewModelNameGet = null;
        com.ixdavo.smarthome.ui.device.triple.viewmodel.TimingAddViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean objectSwitch = null;
        androidx.databinding.ObservableField<String> objectTime = null;
        java.lang.String viewModelTimeGet = null;
        androidx.databinding.ObservableBoolean objectState = null;
        boolean viewModelStateGet = false;
        int viewModelSavingArrowViewVISIBLEViewModelSavingViewVISIBLEItemTextSecondVISIBLEViewModelSavingArrowViewVISIBLE = 0;

        // 0x3f is the union of bits 0x1 to 0x20, and each group below tests its own bit plus 0x10
        // and 0x20. Example: flipping the enabled flag sets only 0x2, so only the 0x32 group runs
        // and the name, time and saving views are left as they were.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        objectName = viewModel.taskName;
                    }
                    // With a null model this registers null, which moves the field-0 listener off
                    // any earlier name observable.
                    updateRegistration(0, objectName);


                    if (objectName != null) {
                        viewModelNameGet = objectName.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        objectSwitch = viewModel.enabled;
                    }
                    updateRegistration(1, objectSwitch);


                    if (objectSwitch != null) {
                        objectObservableGetOO = objectSwitch.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(objectObservableGetOO) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // A true enabled flag shows the list and hides the second item; false, or a
                    // null model or flag, does the opposite.
                    viewModelSavingProgressViewGONEViewVISIBLERecyclerListViewVISIBLEItemTextSecondGONE = ((objectObservableGetOO) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    viewModelSavingArrowViewVISIBLEViewModelSavingViewVISIBLEItemTextSecondVISIBLEViewModelSavingArrowViewVISIBLE = ((objectObservableGetOO) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    objectTime = viewModel.executeText;
                }
                updateRegistration(2, objectTime);


                if (objectTime != null) {
                    viewModelTimeGet = objectTime.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    objectState = viewModel.saving;
                }
                updateRegistration(3, objectState);


                if (objectState != null) {
                    viewModelStateGet = objectState.get();
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelStateGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // A true saving flag picks the open string, while false or a null model picks
                    // close; both come from the switch item's resources.
                    viewModelSavingProgressViewGONEViewVISIBLEViewSwitchitemGetResourcesGetStringOOSwitchItemCloseSwitchItemOpen = ((viewModelStateGet) ? (switchItem.getResources().getString(com.ixdavo.lib.bean.R.string.open)) : (switchItem.getResources().getString(com.ixdavo.lib.bean.R.string.close)));
            }
        }
        // Each apply block uses the same mask as its read block, so a view is written only when
        // its value was re-read; with a null model these calls receive null, false or the close
        // string.
        if ((dirtyFlags & 0x31L) != 0) {

            com.ixdavo.smarthome.widget.ItemViewBindings.bindRightText(this.itemTextFirst, viewModelNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.itemTextSecond.setVisibility(viewModelSavingArrowViewVISIBLEViewModelSavingViewVISIBLEItemTextSecondVISIBLEViewModelSavingArrowViewVISIBLE);
            this.recyclerList.setVisibility(viewModelSavingProgressViewGONEViewVISIBLERecyclerListViewVISIBLEItemTextSecondGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.ixdavo.smarthome.widget.SwitchItemView.bindItemName(this.switchItem, viewModelTimeGet);
        }
        // The label and checked state are written together so both follow the same reading of the
        // saving flag.
        if ((dirtyFlags & 0x38L) != 0) {

            com.ixdavo.smarthome.widget.SwitchItemView.bindSwitchName(this.switchItem, viewModelSavingProgressViewGONEViewVISIBLEViewSwitchitemGetResourcesGetStringOOSwitchItemCloseSwitchItemOpen);
            com.ixdavo.smarthome.widget.SwitchItemView.bindSwitched(this.switchItem, viewModelStateGet);
        }
    }
    // dirty flag: bit 0 name, bit 1 switchStatus, bit 2 time, bit 3 state, bit 4 view model, bit 5 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
