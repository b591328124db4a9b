/*
 * Binds a LinearLayout with three ItemTextView rows to a FamilyInfoViewModel. setViewModel and
 * invalidateAll set dirty bits and request a rebind, while each change of one of the three
 * observed string fields reaches onFieldChange, which ORs in that field's bit. executeBindings
 * then takes and clears the bits under the lock, re-reads and re-registers only the fields whose
 * masks match, and writes right texts and click commands to the rows. All flag writes are
 * synchronized on the instance, so a change that arrives during a pass sets bits for the next
 * pass.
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

import app.binding.view.ViewBinder;
import app.binding.ConditionalCallback;

import com.ixdavo.smarthome.ui.family.viewmodel.FamilyInfoViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;

/**
 * The dirty bits are 0x1 sunTimeText, 0x2 seasonText, 0x4 areaText, 0x8 view model replaced and
 * 0x10 full rebind.
 */
public class FamilyInfoBindingImpl extends FamilyInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; all four slots come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ItemTextView itemFirst;
    @NonNull
    private final ItemTextView itemSecond;
    @NonNull
    private final ItemTextView itemThird;

    public FamilyInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of view slots, the root plus three rows, which the private
        // constructor casts from the returned array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FamilyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 is sunTimeText, 1 is seasonText and 2 is areaText.
        super(bindingComponent, root, 3);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each binding tag is cleared once its view is mapped.
        this.rootLayout.setTag(null);
        this.itemFirst = (ItemTextView) bindings[1];
        this.itemFirst.setTag(null);
        this.itemSecond = (ItemTextView) bindings[2];
        this.itemSecond.setTag(null);
        this.itemThird = (ItemTextView) bindings[3];
        this.itemThird.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only the full-rebind bit set.
        invalidateAll();
    }
    /**
     * This all-ones start value is overwritten by invalidateAll in the constructor body, so it is
     * never read by a pass; either value makes hasPendingBindings true until the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x10 is part of every mask in executeBindings,
                // so earlier bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Only field id 0, a whole-object change, marks the text dirty; other ids return false.
     */
    private boolean onAreaTextChanged(ObservableField<String> observableField, int id) {
        if (id == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSeasonTextChanged(ObservableField<String> observableField, int id) {
        if (id == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSunTimeTextChanged(ObservableField<String> observableField, int id) {
        if (id == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot given to updateRegistration; ids outside 0 to 2 return false and
     * set no bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSunTimeTextChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onSeasonTextChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onAreaTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the view model variable id; any other id leaves the binding unchanged and returns
        // false.
        if (22 == variableId) {
            setViewModel((FamilyInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FamilyInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask, so a new view model re-reads all three fields and all six
            // commands.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps a concurrent field change from being lost
        // between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSunTimeTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> androidxDatabindingOservableFieldsObservableStringsViewModelSunTimeText = null;
        FamilyInfoViewModel viewModel = this.viewModel;
        java.lang.String viewModelSeasonTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> androidxDatabindingOservableFieldsObservableStringsViewModelSeasonText = null;
        androidx.databinding.ObservableField<java.lang.String> androidxDatabindingOservableFieldsObservableStringsViewModelAreaText = null;
        java.lang.String viewModelAreaTextGet = null;
        ConditionalCallback viewModelAddressCommand = null;
        ConditionalCallback viewModelAddressUpdateCommand = null;
        ConditionalCallback viewModelSunTimeCommand = null;
        ConditionalCallback viewModelAreaCommand = null;
        ConditionalCallback viewModelSeasonCommand = null;
        ConditionalCallback viewModelSeasonUpdateCommand = null;

        // 0x1f is the union of all five bits; with none set, no field is read and no view is
        // written.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is 0x1 | 0x8 | 0x10. For example, a sunTimeText change alone sets 0x1, so this
            // block runs while the 0x1a and 0x1c blocks skip, and only itemSecond is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sunTimeText
                    androidxDatabindingOservableFieldsObservableStringsViewModelSunTimeText = viewModel.sunTimeText;
                }

                // Passing a null field drops the listener left on the previous view model.
                updateRegistration(0, androidxDatabindingOservableFieldsObservableStringsViewModelSunTimeText);

                if (androidxDatabindingOservableFieldsObservableStringsViewModelSunTimeText != null) {
                    // read viewModel.sunTimeText.get()
                    viewModelSunTimeTextGet = androidxDatabindingOservableFieldsObservableStringsViewModelSunTimeText.get();
                }
            }

            // 0x1a is 0x2 | 0x8 | 0x10: seasonText is re-read on its own change, a new view model
            // or a full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.seasonText
                    androidxDatabindingOservableFieldsObservableStringsViewModelSeasonText = viewModel.seasonText;
                }

                updateRegistration(1, androidxDatabindingOservableFieldsObservableStringsViewModelSeasonText);

                if (androidxDatabindingOservableFieldsObservableStringsViewModelSeasonText != null) {
                    // read viewModel.seasonText.get()
                    viewModelSeasonTextGet = androidxDatabindingOservableFieldsObservableStringsViewModelSeasonText.get();
                }
            }

            // Commands are plain fields, not observables, so they are read only when the view
            // model is replaced or on a full rebind (0x18). Assigning a new command on the same
            // view model does not reach the views. With a null view model all six stay null and
            // are bound as null.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                viewModelSeasonCommand = viewModel.seasonCommand;
                viewModelSunTimeCommand = viewModel.sunTimeCommand;
                viewModelAreaCommand = viewModel.areaCommand;
                viewModelAddressUpdateCommand = viewModel.addressUpdateCommand;
                viewModelSeasonUpdateCommand = viewModel.seasonUpdateCommand;
                viewModelAddressCommand = viewModel.addressCommand;
            }

            // 0x1c is 0x4 | 0x8 | 0x10, the areaText counterpart of the two masks above.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.areaText
                    androidxDatabindingOservableFieldsObservableStringsViewModelAreaText = viewModel.areaText;
                }

                updateRegistration(2, androidxDatabindingOservableFieldsObservableStringsViewModelAreaText);

                if (androidxDatabindingOservableFieldsObservableStringsViewModelAreaText != null) {
                    // read viewModel.areaText.get()
                    viewModelAreaTextGet = androidxDatabindingOservableFieldsObservableStringsViewModelAreaText.get();
                }
            }
        }
        // itemFirst shows areaText, itemSecond shows sunTimeText and itemThird shows seasonText,
        // each under its own dirty mask.
        if ((dirtyFlags & 0x1cL) != 0) {
            // The text is null when the view model or its areaText field is null.
            ItemViewBindings.bindRightText(this.itemFirst, viewModelAreaTextGet);
        }
        // itemFirst gets addressCommand and addressUpdateCommand, itemSecond gets sunTimeCommand
        // and areaCommand, and itemThird gets seasonCommand and seasonUpdateCommand. The first of
        // each pair goes through ViewBinder.bindClick, the second through
        // ItemViewBindings.bindItemCommand.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBinder.bindClick(this.itemFirst, viewModelAddressCommand);
            // The second command of each pair is bound with ItemViewBindings.bindRightImageClick.
            ItemViewBindings.bindRightImageClick(this.itemFirst, viewModelAddressUpdateCommand);
            ViewBinder.bindClick(this.itemSecond, viewModelSunTimeCommand);
            ItemViewBindings.bindRightImageClick(this.itemSecond, viewModelAreaCommand);
            ViewBinder.bindClick(this.itemThird, viewModelSeasonCommand);
            ItemViewBindings.bindRightImageClick(this.itemThird, viewModelSeasonUpdateCommand);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Uses the same 0x19 mask as the read, so the value written here is always the one
            // read in this pass.
            ItemViewBindings.bindRightText(this.itemSecond, viewModelSunTimeTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ItemViewBindings.bindRightText(this.itemThird, viewModelSeasonTextGet);
        }
    }

}
