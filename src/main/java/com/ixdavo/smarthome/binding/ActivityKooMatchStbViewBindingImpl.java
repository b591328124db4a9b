/*
 * Binds a set-top-box matching screen's root layout, two ImageTextImageView buttons and five
 * ImageStatusTextView labels to a KooNoStateViewModel. The view model's learnedMap, keyList and
 * statusMode observables are registered as local fields 0, 2 and 1. Their change callbacks set
 * dirty bits and the base class schedules executeBindings. executeBindings takes and clears the
 * bits under the lock, re-reads only the observables whose bits are set, and refreshes only the
 * views that depend on them. Replacing the view model sets a bit that every mask includes, so all
 * views are rebound.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.ixdavo.smarthome.widget.ImageStatusTextView;
import com.kookong.app.data.IrData;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityKooMatchStbViewBindingImpl extends ActivityKooMatchStbViewBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings fills the eight slots
     * from views carrying binding tags.
     */
    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    private final ConstraintLayout rootLayout;

    /**
     * Dirty bits are 0x1 for learnedMap (local field 0), 0x2 for statusMode (field 1), 0x4 for
     * keyList (field 2), 0x8 for the view model and 0x10 for a full rebind from invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ActivityKooMatchStbViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 8 is the size of the bindings array: the root at index 0 plus the seven bound views
        // at indexes 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes,
                viewsWithIds));
    }

    private ActivityKooMatchStbViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields (ids 0 to 2) that the base class tracks
        // and routes to onFieldChange.
        super(bindingComponent, root, 3, (ImageTextImageView) bindings[7],
                (ImageTextImageView) bindings[4], (ImageStatusTextView) bindings[6],
                (ImageStatusTextView) bindings[3], (ImageStatusTextView) bindings[5],
                (ImageStatusTextView) bindings[2], (ImageStatusTextView) bindings[1]);
        // Clearing the binding tags frees each view's tag, which executeBindings later sets to a
        // key number for the five status texts.
        imageTextFirst.setTag(null);
        imageTextSecond.setTag(null);
        statusText1.setTag(null);
        statusText2.setTag(null);
        statusText3.setTag(null);
        statusText4.setTag(null);
        statusText5.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // This sets the full-rebind bit 0x10 and requests the first bind, so the views are filled
        // as soon as the binding runs.
        invalidateAll();
    }

    /**
     * Only field id 0 (a change of the whole value) sets bit 0x4 and returns true, which makes the
     * base class request a rebind; any other id is ignored.
     */
    private boolean onChangeKeyList(ObservableField<ArrayList<IrData.IrKey>> keyList, int idx) {
        if (idx == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * This watches local field 1, which executeBindings fills from statusMode.
     */
    private boolean onChangeIndex(ObservableInt index, int idx) {
        if (idx == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeKeyMap(ObservableField<HashMap<String, Integer>> keyMap, int idx) {
        if (idx == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * The cases must match the ids passed to updateRegistration in executeBindings: 0 is
     * learnedMap, 1 is statusMode and 2 is keyList.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeKeyMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeIndex((ObservableInt) object, fieldId);
            case 2:
                return onChangeKeyList((ObservableField<ArrayList<IrData.IrKey>>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step, so a change that arrives during
        // binding sets fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        KooNoStateViewModel pViewModel = viewModel;
        HashMap<String, Integer> ViewModelLearnedMapGet = null;
        int ViewModelStatusModeGet = 0;
        ArrayList<IrData.IrKey> ViewModelKeyListGet = null;
        ObservableField<HashMap<String, Integer>> viewModelLearnedMap = null;
        boolean viewModelStatusModeEqualsInt1 = false;
        ObservableField<ArrayList<IrData.IrKey>> viewModelKeyList = null;
        ObservableInt viewModelStatusMode = null;


        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x1d covers learnedMap, keyList, the view model and a full rebind, and both
            // lists are read together. For example, a keyList change sets only 0x4: 0x4 & 0x1d is
            // non-zero, so both are read, while 0x4 & 0x1a is zero, so statusMode and visibility
            // are left alone.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (pViewModel != null) {
                    viewModelLearnedMap = pViewModel.learnedMap;
                    viewModelKeyList = pViewModel.keyList;
                }
                // updateRegistration moves the listener onto the current observable, or drops it
                // when there is no view model and the value is null.
                updateRegistration(0, viewModelLearnedMap);
                updateRegistration(2, viewModelKeyList);
                ViewModelLearnedMapGet = viewModelLearnedMap != null ? viewModelLearnedMap.get() : null;
                ViewModelKeyListGet = viewModelKeyList != null ? viewModelKeyList.get() : null;
            }
            // Mask 0x1a covers statusMode, the view model and a full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (pViewModel != null) {
                    viewModelStatusMode = pViewModel.statusMode;
                }
                updateRegistration(1, viewModelStatusMode);
                ViewModelStatusModeGet = viewModelStatusMode != null ? viewModelStatusMode.get() : 0;
                viewModelStatusModeEqualsInt1 = (ViewModelStatusModeGet) == (1);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelStatusModeEqualsInt1) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // These six views take both the key list and the learned map. Each numeric argument is the
        // same key number that the block below stores as that status text's tag.
        if ((dirtyFlags & 0x1dL) != 0) {
            ImageTextImageView.updateButtons(this.imageTextFirst, 43, 44, ViewModelKeyListGet, ViewModelLearnedMapGet);
            ImageTextImageView.updateButtons(this.imageTextSecond, 50, 51, ViewModelKeyListGet, ViewModelLearnedMapGet);
            ImageStatusTextView.updateIrKeySelection(this.statusText1, 116, ViewModelKeyListGet, ViewModelLearnedMapGet);
            ImageStatusTextView.updateIrKeySelection(this.statusText2, 45, ViewModelKeyListGet, ViewModelLearnedMapGet);
            ImageStatusTextView.updateIrKeySelection(this.statusText3, 106, ViewModelKeyListGet, ViewModelLearnedMapGet);
            ImageStatusTextView.updateIrKeySelection(this.statusText4, 42, ViewModelKeyListGet, ViewModelLearnedMapGet);
        }
        // The tags are constants, so they are written only on a full rebind and not on every field
        // change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.statusText1.setTag(116);
            this.statusText2.setTag(45);
            this.statusText3.setTag(106);
            this.statusText4.setTag(42);
            this.statusText5.setTag(1);
        }
        // Mask 0x1c leaves out learnedMap because statusText5 receives a null map, so a learnedMap
        // change alone does not touch it.
        if ((dirtyFlags & 0x1cL) != 0) {
            ImageStatusTextView.updateIrKeySelection(this.statusText5, 1, ViewModelKeyListGet, null);
        }
        // With no view model, statusMode reads as 0, so the argument is 0.
        if ((dirtyFlags & 0x1aL) != 0) {
            // 1 when the status mode equals 1, otherwise 0
            IrBaseViewModel.setViewVisible(this.rootLayout, viewModelStatusModeEqualsInt1 ? 1 : 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 22 is accepted, and it must be a KooNoStateViewModel. Any other id
        // returns false.
        boolean R = false;
        if (22 == variableId) {
            setViewModel((KooNoStateViewModel) value);
            R = true;
        }
        return R;
    }

    @Override
    public void setViewModel(KooNoStateViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

}
