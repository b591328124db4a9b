/*
 * Binds four season rows of a layout to a FamilyInfoSeasonViewModel and shows seasonSummer,
 * seasonSpring, seasonWinter and seasonAutumn as each row's right-hand text. Each observable field
 * is registered under its own local id, and a change to it sets one bit in mDirtyFlags; a new view
 * model sets 0x10 and invalidateAll sets 0x20. executeBindings takes and clears the flags under
 * the lock and re-reads and re-registers only the fields whose masks match. It then updates only
 * the matching rows, so a change in one season touches just that row. The binding is one-way:
 * nothing here writes back to the view model.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.family.viewmodel.FamilyInfoSeasonViewModel;
import com.ixdavo.smarthome.widget.ItemViewBindings;

public class FamilyInfoSeasonBindingImpl extends FamilyInfoSeasonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts and no views found only by id, so mapBindings fills all
        // five slots, the root at 0 and the four rows at 1 to 4, from the layout's binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1;

    public FamilyInfoSeasonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FamilyInfoSeasonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 4 is the number of observable local fields, ids 0 to 3, that onFieldChange routes to the
        // four handlers below.
        super(bindingComponent, root, 4
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[3]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[1]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[2]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[4]
            );
        this.itemAutumn.setTag(null);
        this.itemSpring.setTag(null);
        this.itemSummer.setTag(null);
        this.itemWinter.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full pass with only bit 0x20 set, which every row mask contains.
        invalidateAll();
    }

    /**
     * The four handlers differ only in their bit: local id n sets 1 << n, so this one, for id 3
     * and seasonAutumn, sets 0x8 and onFieldChange0 sets 0x1. Only the fieldId 0 notification
     * counts.
     */
    private boolean onFieldChange3(ObservableField<String> viewModelSeasonAutumn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange1(ObservableField<String> viewModelSeasonSpring, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange0(ObservableField<String> viewModelSeasonSummer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange2(ObservableField<String> viewModelSeasonWinter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits instead of adding to them; 0x20 appears in every mask in
            // executeBindings, so it alone refreshes all four rows.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notification by local id to the handler for the field that executeBindings
        // registered under that id; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onFieldChange0((ObservableField<String>) object, fieldId);
            case 1 :
                return onFieldChange1((ObservableField<String>) object, fieldId);
            case 2 :
                return onFieldChange2((ObservableField<String>) object, fieldId);
            case 3 :
                return onFieldChange3((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 22 is the only one accepted; any other id leaves the view model unchanged
        // and returns false.
        if (22 == variableId) {
            setViewModel((FamilyInfoSeasonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FamilyInfoSeasonViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in all four row masks, so swapping the view model re-reads and
            // re-registers every season field.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String autumnRight = null;
        String summerRight = null;
        String springRight = null;
        String winterRight = null;
        ObservableField<String> viewModelSeasonSummer = null;
        FamilyInfoSeasonViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelSeasonSpring = null;
        ObservableField<String> viewModelSeasonWinter = null;
        ObservableField<String> viewModelSeasonAutumn = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is summer 0x1 | view model 0x10 | full 0x20; the spring, winter and autumn
            // masks 0x32, 0x34 and 0x38 follow the same pattern with their own low bit.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        viewModelSeasonSummer = viewModel.seasonSummer;
                    }
                    // Replaces the registration under id 0; with a null view model, null is
                    // registered, the old field stops notifying, and the summer row later gets
                    // null text.
                    updateRegistration(0, viewModelSeasonSummer);

                    if (viewModelSeasonSummer != null) {
                        // read viewModel.seasonSummer.get()
                        summerRight = viewModelSeasonSummer.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        viewModelSeasonSpring = viewModel.seasonSpring;
                    }
                    updateRegistration(1, viewModelSeasonSpring);

                    if (viewModelSeasonSpring != null) {
                        // read viewModel.seasonSpring.get()
                        springRight = viewModelSeasonSpring.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        viewModelSeasonWinter = viewModel.seasonWinter;
                    }
                    updateRegistration(2, viewModelSeasonWinter);

                    if (viewModelSeasonWinter != null) {
                        // read viewModel.seasonWinter.get()
                        winterRight = viewModelSeasonWinter.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        viewModelSeasonAutumn = viewModel.seasonAutumn;
                    }
                    updateRegistration(3, viewModelSeasonAutumn);

                    if (viewModelSeasonAutumn != null) {
                        // read viewModel.seasonAutumn.get()
                        autumnRight = viewModelSeasonAutumn.get();
                    }
            }
        }
        // Example: seasonWinter changes, onFieldChange2 sets 0x4, and 0x4 matches only 0x34, so
        // itemWinter is the only row rebound while the other three keep their text.
        if ((dirtyFlags & 0x38L) != 0) {

            ItemViewBindings.bindRightText(this.itemAutumn, autumnRight);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ItemViewBindings.bindRightText(this.itemSpring, springRight);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ItemViewBindings.bindRightText(this.itemSummer, summerRight);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ItemViewBindings.bindRightText(this.itemWinter, winterRight);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.seasonSummer.get()
        flag 1 (0x2L): viewModel.seasonSpring.get()
        flag 2 (0x4L): viewModel.seasonWinter.get()
        flag 3 (0x8L): viewModel.seasonAutumn.get()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
