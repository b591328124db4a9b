/*
 * Binds a nine-cell infrared key panel to a KooNoStateViewModel. Each ImageStatusTextView cell
 * gets a fixed integer tag and is refreshed through ImageStatusTextView.updateIrKeySelection from
 * the view model's key list, and three cells also get the learned map. The root's visibility
 * follows statusMode. setViewModel, invalidateAll and the observable slots (via onFieldChange)
 * record changes as bits in mDirtyFlags. requestRebind later runs executeBindings, which takes and
 * clears those bits and refreshes only the views whose inputs changed.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.widget.ImageStatusTextView;
import com.kookong.app.data.IrData;

import java.util.ArrayList;
import java.util.HashMap;

public class KooNoStateBindingImpl extends KooNoStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Pending-work bits: 0x1 learned map, 0x2 statusMode, 0x4 key list, 0x8 view model replaced,
     * 0x10 full refresh. It starts at -1 (every bit set) until the constructor's invalidateAll
     * narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public KooNoStateBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of views collected from the layout: the root at index 0 and the nine
        // cells at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private KooNoStateBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 3 is the number of observable slots, 0 to 2, that onFieldChange dispatches on.
        super(bindingComponent, root, 3
                , (ImageStatusTextView) bindings[6]
                , (ImageStatusTextView) bindings[4]
                , (ImageStatusTextView) bindings[5]
                , (ImageStatusTextView) bindings[9]
                , (ImageStatusTextView) bindings[2]
                , (ImageStatusTextView) bindings[1]
                , (ImageStatusTextView) bindings[8]
                , (ImageStatusTextView) bindings[7]
                , (ImageStatusTextView) bindings[3]
        );
        // Tags from the inflated layout are cleared here, and the first full refresh in
        // executeBindings sets the integer tags.
        this.cell1.setTag(null);
        this.cell2.setTag(null);
        this.cell3.setTag(null);
        this.cell4.setTag(null);
        this.cell5.setTag(null);
        this.cell6.setTag(null);
        this.cell7.setTag(null);
        this.cell8.setTag(null);
        this.cell9.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass tags every cell and registers the
        // observables.
        invalidateAll();
    }

    private boolean onChangeKeyMap(ObservableField<HashMap<String, Integer>> ObservableField, int fieldId) {
        // Only a whole-value change (field id 0) marks the map dirty; any other id returns false,
        // so no rebind is asked for.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, which executeBindings registers to viewModel.statusMode; bit 0x2 makes
     * visibility be recomputed.
     */
    private boolean onChangeKeyIndex(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeKeyList(ObservableField<ArrayList<IrData.IrKey>> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs, because 0x10 is in every mask executeBindings tests
                // and so already forces every block to run.
                this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeKeyMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeKeyIndex((ObservableInt) object, fieldId);
            case 2 :
                return onChangeKeyList((ObservableField<ArrayList<IrData.IrKey>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is accepted, and a value of another type throws ClassCastException.
        // Other ids return false so the caller knows nothing was set.
        if (22 == variableId) {
            setViewModel((KooNoStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable KooNoStateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is in the masks of the cell, map and visibility blocks, so a new view model
            // re-registers all three observables and refreshes every cell but not the fixed tags.
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving mid-binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        KooNoStateViewModel viewModel = this.viewModel;
        // 1 when viewModel.statusMode.get() == 4, else 0
        int statusModeGetCell5IndexBrokenCells4IndexBrokenCells8Index2 = 0;
        HashMap<String, Integer> keyMapGet = null;
        ArrayList<IrData.IrKey> keyListGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x1d covers map, list, view model or full refresh. With no view model, null is
            // registered in both slots, dropping the old listeners and leaving both values null.
            if ((dirtyFlags & 0x1dL) != 0) {
                ObservableField<HashMap<String, Integer>> keyMap = null;
                ObservableField<ArrayList<IrData.IrKey>> keyList = null;
                if (viewModel != null) {
                    keyMap = viewModel.learnedMap;
                    keyList = viewModel.keyList;
                }
                updateRegistration(0, keyMap);
                updateRegistration(2, keyList);

                if (keyMap != null) {
                    keyMapGet = keyMap.get();
                }
                if (keyList != null) {
                    keyListGetValue = keyList.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt statusMode = null;
                if (viewModel != null) {
                    statusMode = viewModel.statusMode;
                }
                updateRegistration(1, statusMode);

                // A missing statusMode counts as 0, so with no view model the flag stays 0.
                if ((statusMode != null ? statusMode.get() : 0) == 4) {
                    statusModeGetCell5IndexBrokenCells4IndexBrokenCells8Index2 = 1;
                }
                if (statusModeGetCell5IndexBrokenCells4IndexBrokenCells8Index2 != 0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {
                // tag each key view with its IR key code
                this.cell1.setTag(151);
                this.cell2.setTag(141);
                this.cell3.setTag(45);
                this.cell4.setTag(206);
                this.cell5.setTag(42);
                this.cell6.setTag(1);
                this.cell7.setTag(146);
                this.cell8.setTag(201);
                this.cell9.setTag(186);
        }

        // 0x1c leaves out the map bit. If only the learned map changes (dirtyFlags 0x1), 0x1 &
        // 0x1c is 0 and these six cells, which pass null for the map, are skipped, while the 0x1d
        // block below still refreshes cells 3, 5 and 9.
        if ((dirtyFlags & 0x1cL) != 0) {
                    ImageStatusTextView.updateIrKeySelection(this.cell1, 151, keyListGetValue, null);

                    ImageStatusTextView.updateIrKeySelection(this.cell2, 141, keyListGetValue, null);

                    ImageStatusTextView.updateIrKeySelection(this.cell4, 206, keyListGetValue, null);

                    ImageStatusTextView.updateIrKeySelection(this.cell6, 1, keyListGetValue, null);

                    ImageStatusTextView.updateIrKeySelection(this.cell7, 146, keyListGetValue, null);

                    ImageStatusTextView.updateIrKeySelection(this.cell8, 201, keyListGetValue, null);
        }

        if ((dirtyFlags & 0x1dL) != 0) {
            ImageStatusTextView.updateIrKeySelection(this.cell3, 45, keyListGetValue, keyMapGet);

            ImageStatusTextView.updateIrKeySelection(this.cell5, 42, keyListGetValue, keyMapGet);

            ImageStatusTextView.updateIrKeySelection(this.cell9, 186, keyListGetValue, keyMapGet);
        }

        if ((dirtyFlags & 0x1aL) != 0) {
                // Runs on the statusMode, view model or full-refresh bits and passes the 1 or 0
                // computed above for the root view.
                IrBaseViewModel.setViewVisible(this.mRoot, statusModeGetCell5IndexBrokenCells4IndexBrokenCells8Index2);
        }
    }
}
