/*
 * Binds a DVD remote screen of sixteen key views to a fragment and a view model. Setting the
 * fragment wires one shared click listener that forwards each click to the fragment. Setting the
 * view model registers its learnedMap and keyList observables, whose changes set dirty bits so
 * that executeBindings refreshes each key through updateIrKeySelection or refreshState. A full
 * rebind, bit 0x10, also gives each key view an int tag equal to the key number passed in those
 * calls. Setters and observers only set bits and request a rebind; executeBindings clears the bits
 * and runs just the branches whose masks match.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooDVDFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;

public class KooDvdBindingImpl extends KooDvdBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Only these four image views, slots 17 to 20, are looked up by id; the binding passes
        // them to the base class and does nothing else with them.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_horizontal1, 17);
        viewsWithIds.put(R.id.iv_horizontal2, 18);
        viewsWithIds.put(R.id.iv_horizontal3, 19);
        viewsWithIds.put(R.id.iv_handel_shank, 20);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @androidx.annotation.NonNull
    private final com.ixdavo.smarthome.ui.device.ir.view.StatusTextView statusTextView;
    // listeners
    @androidx.annotation.Nullable
    private DvdClickListener fragmentClickListener;

    public KooDvdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 21 slots: the root at 0, the key views at 1 to 16 and the four image views at 17 to 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }
    private KooDvdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, matching the two cases of onFieldChange.
        super(bindingComponent, root, 2
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[9]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[8]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[3]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[4]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[11]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[1]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[6]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[5]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[10]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[7]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[2]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[16]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[13]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[15]
            , (com.ixdavo.smarthome.widget.ImageStatusTextView) bindings[14]
            );
        this.statusFirst.setTag(null);
        this.statusSecond.setTag(null);
        this.statusText3.setTag(null);
        this.statusText4.setTag(null);
        this.statusText5.setTag(null);
        this.statusText6.setTag(null);
        this.statusText7.setTag(null);
        this.statusText8.setTag(null);
        this.statusText9.setTag(null);
        this.statusText10.setTag(null);
        this.statusText11.setTag(null);
        this.statusText12.setTag(null);
        this.statusText13.setTag(null);
        this.statusText14.setTag(null);
        this.statusText15.setTag(null);
        // The root and slot 12 are held only in this class. Slot 12 is the key view refreshed
        // through StatusTextView.refreshState.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.statusTextView = (com.ixdavo.smarthome.ui.device.ir.view.StatusTextView) bindings[12];
        this.statusTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is the full-rebind bit. Every mask in executeBindings contains it, so
                // every branch runs, including the tags that only this bit sets.
                mDirtyFlags = 0x10L;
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
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot given to updateRegistration: 0 for learnedMap and 1 for
                // keyList.
                return onKeyMapChanged((androidx.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onKeyListChanged((androidx.databinding.ObservableField<java.util.ArrayList<com.kookong.app.data.IrData.IrKey>>) object, fieldId);
        }
        return false;
    }
    private boolean onKeyMapChanged(androidx.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ObjectKeyMap, int fieldId) {
        // fieldId 0 means the whole value of the field changed and sets 0x1. Any other id requests
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onKeyListChanged(androidx.databinding.ObservableField<java.util.ArrayList<com.kookong.app.data.IrData.IrKey>> ObjectKeyList, int fieldId) {
        // A new keyList value sets 0x2, which both key branches in executeBindings include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 6 sets the fragment and 22 the view model. An unknown id returns false, so the caller
        // knows the variable was not taken.
        if (6 == variableId) {
            setFragment((com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooDVDFragment) variable);
        }
        else if (22 == variableId) {
            setNoStateViewModel((com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setFragment(@androidx.annotation.Nullable com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooDVDFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // 0x4 reruns only the listener branch, mask 0x14; key selection is not recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setNoStateViewModel(@androidx.annotation.Nullable KooNoStateViewModel NoStateViewModel) {
        this.viewModel = NoStateViewModel;
        synchronized(this) {
            // 0x8 re-reads and re-registers both observables from the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so bits set during the pass wait for
            // the next pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooDVDFragment fragment = this.fragment;
        java.util.HashMap<java.lang.String, java.lang.Integer> objectKeyMapGet = null;
        com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> objectKeyMap = null;
        DvdClickListener fragmentDvdClickListener = null;
        java.util.ArrayList<com.kookong.app.data.IrData.IrKey> objectKeyListGet = null;
        androidx.databinding.ObservableField<java.util.ArrayList<com.kookong.app.data.IrData.IrKey>> objectKeyList = null;

        if ((dirtyFlags & 0x14L) != 0) {


                // A null fragment gives a null listener, which clears the click handler of every
                // key view below. Otherwise the single listener is pointed at the current
                // fragment.
                fragmentDvdClickListener = ((fragment)!=null)?(((fragmentClickListener == null) ? (fragmentClickListener = new DvdClickListener()) : fragmentClickListener).bindFragment(fragment)):null;
        }
        // 0x1b is keyMap, keyList, view model and full rebind, so both observables are read when
        // any of them is pending. Example: a new keyList sets 0x2, and 0x2 & 0x1b = 0x2.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (viewModel != null) {
                    objectKeyMap = viewModel.learnedMap;
                    objectKeyList = viewModel.keyList;
                }
                // With a null view model both registrations get null, so older observables are
                // dropped and the key views receive null data.
                updateRegistration(0, objectKeyMap);
                updateRegistration(1, objectKeyList);


                if (objectKeyMap != null) {
                    objectKeyMapGet = objectKeyMap.get();
                }
                if (objectKeyList != null) {
                    objectKeyListGet = objectKeyList.get();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.statusFirst.setOnClickListener(fragmentDvdClickListener);
            this.statusSecond.setOnClickListener(fragmentDvdClickListener);
            this.statusText3.setOnClickListener(fragmentDvdClickListener);
            this.statusText4.setOnClickListener(fragmentDvdClickListener);
            this.statusText5.setOnClickListener(fragmentDvdClickListener);
            this.statusText6.setOnClickListener(fragmentDvdClickListener);
            this.statusText7.setOnClickListener(fragmentDvdClickListener);
            this.statusText8.setOnClickListener(fragmentDvdClickListener);
            this.statusText9.setOnClickListener(fragmentDvdClickListener);
            this.statusText10.setOnClickListener(fragmentDvdClickListener);
            this.statusText11.setOnClickListener(fragmentDvdClickListener);
            this.statusText12.setOnClickListener(fragmentDvdClickListener);
            this.statusText13.setOnClickListener(fragmentDvdClickListener);
            this.statusText14.setOnClickListener(fragmentDvdClickListener);
            this.statusText15.setOnClickListener(fragmentDvdClickListener);
            this.statusTextView.setOnClickListener(fragmentDvdClickListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full rebind. Each tag equals the key number passed for the same view
            // further down.
            this.statusFirst.setTag(151);
            this.statusSecond.setTag(141);
            this.statusText3.setTag(45);
            this.statusText4.setTag(106);
            this.statusText5.setTag(206);
            this.statusText6.setTag(1);
            this.statusText7.setTag(166);
            this.statusText8.setTag(146);
            this.statusText9.setTag(201);
            this.statusText10.setTag(161);
            this.statusText11.setTag(186);
            this.statusText12.setTag(47);
            this.statusText13.setTag(48);
            this.statusText14.setTag(49);
            this.statusText15.setTag(46);
            this.statusTextView.setTag(42);
        }
        // 0x1a leaves out the keyMap bit, because these eight views are updated with a null map. A
        // change only to learnedMap sets 0x1, and 0x1 & 0x1a = 0, so they are skipped.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusFirst, 151, objectKeyListGet, (java.util.HashMap<java.lang.String,java.lang.Integer>) null);
            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusSecond, 141, objectKeyListGet, (java.util.HashMap<java.lang.String,java.lang.Integer>) null);
            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusText5, 206, objectKeyListGet, (java.util.HashMap<java.lang.String,java.lang.Integer>) null);
            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusText6, 1, objectKeyListGet, (java.util.HashMap<java.lang.String,java.lang.Integer>) null);
            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusText7, 166, objectKeyListGet, (java.util.HashMap<java.lang.String,java.lang.Integer>) null);
            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusText8, 146, objectKeyListGet, (java.util.HashMap<java.lang.String,java.lang.Integer>) null);
            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusText9, 201, objectKeyListGet, (java.util.HashMap<java.lang.String,java.lang.Integer>) null);
            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusText10, 161, objectKeyListGet, (java.util.HashMap<java.lang.String,java.lang.Integer>) null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // These views also take learnedMap, so they are refreshed on any of the four bits in
            // 0x1b.
            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusText3, 45, objectKeyListGet, objectKeyMapGet);
            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusText4, 106, objectKeyListGet, objectKeyMapGet);
            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusText11, 186, objectKeyListGet, objectKeyMapGet);
            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusText12, 47, objectKeyListGet, objectKeyMapGet);
            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusText13, 48, objectKeyListGet, objectKeyMapGet);
            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusText14, 49, objectKeyListGet, objectKeyMapGet);
            com.ixdavo.smarthome.widget.ImageStatusTextView.updateIrKeySelection(this.statusText15, 46, objectKeyListGet, objectKeyMapGet);
            // The view in slot 12 goes through StatusTextView.refreshState instead, with the same
            // list and map.
            com.ixdavo.smarthome.ui.device.ir.view.StatusTextView.refreshState(this.statusTextView, 42, objectKeyListGet, objectKeyMapGet);
        }
    }
    // Listener Stub Implementations
    public static class DvdClickListener implements android.view.View.OnClickListener{
        private KooDVDFragment value;
        /**
         * Returns null for a null fragment, so the result can go straight to setOnClickListener
         * and clear the handler.
         */
        public DvdClickListener bindFragment(KooDVDFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is forwarded unchanged to the fragment's onClick.
            this.value.onClick(arg0);
        }
    }
    // dirty flag: bit 0 keyMap, bit 1 keyList, bit 2 fragment, bit 3 view model, bit 4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
