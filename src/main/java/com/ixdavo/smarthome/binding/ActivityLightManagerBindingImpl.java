/*
 * Shows or hides three ItemTextView rows according to three ObservableBoolean states on a
 * LightManagerViewModel: powerState drives tvItem1, delayState drives tvItem2, and timerState
 * drives tvItem3. Each state is registered in its own observer slot (0, 1 or 2), and a change in
 * that state sets the slot's dirty bit. setViewModel sets bit 3 and invalidateAll sets bit 4.
 * executeBindings takes the bits and recomputes and applies only the rows whose state bit, bit 3
 * or bit 4 is set. A true state gives View.VISIBLE; a false or missing state gives View.GONE.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.light.viewmodel.LightManagerViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;

public class ActivityLightManagerBindingImpl extends ActivityLightManagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts and no id-only views, so every view in the array is found
        // through a binding tag in the layout.
        sIncludes = null;
        sViewsWithIds = null;
    }

    private ActivityLightManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observer slots, one for each state field; the rows come from slots 1, 2 and 3, and the
        // root is slot 0.
        super(
                bindingComponent,
                root,
                3,
                (ItemTextView) bindings[1],
                (ItemTextView) bindings[2],
                (ItemTextView) bindings[3]);
        // Clears the tags that were used to locate these views during mapping.
        this.tvItem2.setTag(null);
        this.tvItem1.setTag(null);
        this.tvItem3.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves only bit 4 set, so the first pass recomputes all three rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 appears in all three masks (0x19, 0x1a, 0x1c), so on its own it forces every
            // row to be recomputed.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Slot 0 holds powerState, slot 1 holds delayState and slot 2 holds timerState, registered
        // in that order by executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeFirstItem(
                        (ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSecondItem(
                        (ObservableBoolean) object, fieldId);
            case 2:
                return onChangeThirdItem(
                        (ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstItem(ObservableBoolean FirstItem, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the row dirty; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondItem(ObservableBoolean SecondItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdItem(ObservableBoolean ThirdItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 22 is the viewModel variable id; any other id is refused with false.
        if (22 == variableId) {
            setViewModel((LightManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(LightManagerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Bit 3 is part of all three row masks, so a new view model re-reads all three states on
        // the next pass.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes that land during this pass
            // set fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean viewModelFirstItem = null;
        boolean viewModelFirstItemGet = false;
        ObservableBoolean viewModelSecondItem = null;
        boolean viewModelSecondItemGet = false;
        ObservableBoolean viewModelThirdItem = null;
        boolean viewModelThirdItemGet = false;
        int firstItemVisibility = 0;
        int secondItemVisibility = 0;
        int thirdItemVisibility = 0;
        LightManagerViewModel viewModel = this.viewModel;

        // 0x1f is the union of every source bit; when none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is bit 0 (powerState), bit 3 (viewModel) and bit 4 (invalidateAll). Example:
            // only delayState changed, so the flags are 0x2; 0x2 & 0x19 is zero, so powerState is
            // neither re-read nor re-registered and tvItem1 keeps its visibility.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstItem
                        viewModelFirstItem = viewModel.powerState;
                    }
                    // Moves slot 0's listener to the current powerState object, or drops it when
                    // there is none.
                    updateRegistration(0, viewModelFirstItem);


                    // If the view model or its powerState is null, the value stays false and
                    // tvItem1 is hidden.
                    if (viewModelFirstItem != null) {
                        // read viewModel.firstItem.get()
                        viewModelFirstItemGet = viewModelFirstItem.get();
                    }
                // Records in the local flag copy which way the value went: 0x40 for true, 0x20 for
                // false.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelFirstItemGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.firstItem.get() ? View.VISIBLE : View.GONE
                    firstItemVisibility = viewModelFirstItemGet ? View.VISIBLE : View.GONE;
            }
            // 0x1a is bit 1 (delayState) plus the viewModel and invalidateAll bits.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondItem
                        viewModelSecondItem = viewModel.delayState;
                    }
                    updateRegistration(1, viewModelSecondItem);


                    if (viewModelSecondItem != null) {
                        // read viewModel.secondItem.get()
                        viewModelSecondItemGet = viewModelSecondItem.get();
                    }
                // Records the branch taken: 0x400 for true, 0x200 for false.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelSecondItemGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.secondItem.get() ? View.VISIBLE : View.GONE
                    secondItemVisibility = viewModelSecondItemGet ? View.VISIBLE : View.GONE;
            }
            // 0x1c is bit 2 (timerState) plus the viewModel and invalidateAll bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thirdItem
                        viewModelThirdItem = viewModel.timerState;
                    }
                    updateRegistration(2, viewModelThirdItem);


                    if (viewModelThirdItem != null) {
                        // read viewModel.thirdItem.get()
                        viewModelThirdItemGet = viewModelThirdItem.get();
                    }
                // Records the branch taken: 0x100 for true, 0x80 for false.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelThirdItemGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.thirdItem.get() ? View.VISIBLE : View.GONE
                    thirdItemVisibility = viewModelThirdItemGet ? View.VISIBLE : View.GONE;
            }
        }
        // Each setter uses the same mask as its read, so a row is written only when it was
        // recomputed. Otherwise the local default of 0, which is View.VISIBLE, would show a row
        // that should stay hidden.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.tvItem2.setVisibility(secondItemVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.tvItem1.setVisibility(firstItemVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.tvItem3.setVisibility(thirdItemVisibility);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.firstItem
        flag 1 (0x2L): viewModel.secondItem
        flag 2 (0x4L): viewModel.thirdItem
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): viewModel.firstItem.get() is false
        flag 6 (0x40L): viewModel.firstItem.get() is true
        flag 7 (0x80L): viewModel.thirdItem.get() is false
        flag 8 (0x100L): viewModel.thirdItem.get() is true
        flag 9 (0x200L): viewModel.secondItem.get() is false
        flag 10 (0x400L): viewModel.secondItem.get() is true
    flag mapping end*/

    public ActivityLightManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            // Four slots: the root at 0 and the three rows at 1 to 3.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        }
    private final LinearLayout rootLayout;
}
