/*
 * Binds a KooTVFragment and a KooNoStateViewModel to a screen of IR remote buttons. The view
 * model's learnedMap and keyList observables are handed, together with a fixed constant per view,
 * to static helpers on ImageTextImageView, ImageStatusTextView and StatusTextView, which update
 * each button from them. The fragment receives clicks on the eleven status views through one
 * reused FragmentClickListener. Each of those views also gets its constant as a tag on a full
 * refresh. Setters, observable changes and invalidateAll only set bits in mDirtyFlags and request
 * a rebind, and executeBindings applies whatever those bits cover.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooTVFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.ixdavo.smarthome.ui.device.ir.view.StatusTextView;
import com.ixdavo.smarthome.widget.ImageStatusTextView;
import com.kookong.app.data.IrData;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityIrTvViewBindingImpl extends ActivityIrTvViewBinding {

    /**
     * Only the handle image has an id without a binding expression. It lands in slot 14, after the
     * root in slot 0 and the thirteen bound views in slots 1 to 13.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_handel_shank, 14);
    }

    /**
     * Created on the first bind that has a fragment and reused afterwards; withFragment only
     * changes the fragment it forwards to.
     */
    private FragmentClickListener fragmentClickListener;
    /**
     * Pending updates as bits: 0x1 learnedMap, 0x2 keyList, 0x4 fragment, 0x8 a new view model,
     * 0x10 a full refresh. -1 leaves every bit set until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final StatusTextView statusView;

    public ActivityIrTvViewBindingImpl(
            androidx.databinding.DataBindingComponent component, View view) {
        this(
                component,
                view,
                ViewDataBinding.mapBindings(
                        component,
                        view,
                        15,
                        sIncludes,
                        sViewsWithIds));
    }

    private ActivityIrTvViewBindingImpl(
            androidx.databinding.DataBindingComponent component,
            View view,
            Object[] bindings) {
        // 2 is the number of observable registration slots: slot 0 for learnedMap and slot 1 for
        // keyList.
        super(
                component,
                view,
                2,
                (ImageTextImageView) bindings[6],
                (ImageTextImageView) bindings[4],
                (ImageStatusTextView) bindings[8],
                (ImageView) bindings[14],
                (ImageStatusTextView) bindings[2],
                (ImageStatusTextView) bindings[7],
                (ImageStatusTextView) bindings[5],
                (ImageStatusTextView) bindings[1],
                (ImageStatusTextView) bindings[3],
                (ImageStatusTextView) bindings[13],
                (ImageStatusTextView) bindings[10],
                (ImageStatusTextView) bindings[12],
                (ImageStatusTextView) bindings[11]);
        // Clears the layout tags used by mapBindings. The status views receive integer tags in
        // executeBindings on a full refresh.
        this.topImage.setTag(null);
        this.bottomImage.setTag(null);
        this.statusOne.setTag(null);
        this.statusTwo.setTag(null);
        this.statusThree.setTag(null);
        this.statusFour.setTag(null);
        this.statusFive.setTag(null);
        this.statusSix.setTag(null);
        this.statusSeven.setTag(null);
        this.statusEight.setTag(null);
        this.statusNine.setTag(null);
        this.statusTen.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusView = (StatusTextView) bindings[9];
        this.statusView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x10 suffices, because every mask checked in executeBindings contains
            // it.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int index, Object object, int fieldId) {
        // The index is the updateRegistration slot: 0 is learnedMap and 1 is keyList.
        switch (index) {
            case 0:
                return onChangeModelKeyMap((androidx.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1:
                return onChangeModelKeyList((androidx.databinding.ObservableField<java.util.ArrayList<com.kookong.app.data.IrData.IrKey>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelKeyMap(
            ObservableField<HashMap<String, Integer>> modelField,
            int fieldId) {
        // fieldId 0 is what ObservableField reports when set. Other ids return false and mark
        // nothing.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeModelKeyList(
            ObservableField<ArrayList<IrData.IrKey>> modelField,
            int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 6 is the fragment variable and 22 the view model; any other id returns false.
        switch (variableId) {
            case 6:
                setFragment((KooTVFragment) variable);
                return true;
            case 22:
                setViewModel((KooNoStateViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setFragment(KooTVFragment Fragment) {
        this.fragment = Fragment;
        // Bit 0x4 appears only in mask 0x14, so a new fragment rewires click listeners without
        // recomputing any button state.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(KooNoStateViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x8 is in masks 0x1b and 0x1a but not in 0x14. A new view model therefore refreshes
        // every button's state and leaves the click listeners untouched.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during this pass set new bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentClickListener fragmentOnClickFragmentClickListenerValue = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> viewModelKeyMap0 = null;
        java.util.ArrayList<com.kookong.app.data.IrData.IrKey> viewModelKeyList0 = null;

        KooTVFragment fragment = this.fragment;

        KooNoStateViewModel model = viewModel;

        // When the fragment is null, the listener value stays null. The click block below then
        // sets a null listener on all eleven status views, replacing the previous fragment's.
        if (((dirtyFlags & 0x14L) != 0) && (fragment != null)) {

            if (fragmentClickListener == null) {
                fragmentClickListener = new FragmentClickListener();
            }
            // Returns the shared listener itself, since the fragment was checked to be non-null.
            fragmentOnClickFragmentClickListenerValue = fragmentClickListener.withFragment(fragment);
        }

        if ((dirtyFlags & 0x1bL) != 0) {

            androidx.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> viewModelKeyMap = null;
            androidx.databinding.ObservableField<java.util.ArrayList<com.kookong.app.data.IrData.IrKey>> viewModelKeyList = null;
            // Example: a set on keyList alone marks 0x2. Mask 0x1b matches, so both fields are
            // read again, both registrations are refreshed, and every button in the next block is
            // updated, plus statusFive through mask 0x1a.
            if (model != null) {
                viewModelKeyMap = model.learnedMap;
                viewModelKeyList = model.keyList;
            }
            // A null observable here unregisters its slot, so without a view model no further
            // change callbacks arrive.
            updateRegistration(0, viewModelKeyMap);
            updateRegistration(1, viewModelKeyList);
            if (viewModelKeyMap != null) {
                viewModelKeyMap0 = viewModelKeyMap.get();
            }
            if (viewModelKeyList != null) {
                viewModelKeyList0 = viewModelKeyList.get();
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Each call passes that view's own constants along with the current list and map;
            // topImage and bottomImage take two constants each. The value a status view gets here
            // is also set as its tag on a full refresh; for example, statusOne uses 116 in both
            // places.
            ImageTextImageView.updateButtons(this.topImage, 43, 44, viewModelKeyList0, viewModelKeyMap0);
            ImageTextImageView.updateButtons(this.bottomImage, 50, 51, viewModelKeyList0, viewModelKeyMap0);
            ImageStatusTextView.updateIrKeySelection(this.statusOne, 116, viewModelKeyList0, viewModelKeyMap0);
            ImageStatusTextView.updateIrKeySelection(this.statusTwo, 136, viewModelKeyList0, viewModelKeyMap0);
            ImageStatusTextView.updateIrKeySelection(this.statusThree, 45, viewModelKeyList0, viewModelKeyMap0);
            ImageStatusTextView.updateIrKeySelection(this.statusFour, 106, viewModelKeyList0, viewModelKeyMap0);
            ImageStatusTextView.updateIrKeySelection(this.statusSix, 111, viewModelKeyList0, viewModelKeyMap0);
            ImageStatusTextView.updateIrKeySelection(this.statusSeven, 47, viewModelKeyList0, viewModelKeyMap0);
            ImageStatusTextView.updateIrKeySelection(this.statusEight, 48, viewModelKeyList0, viewModelKeyMap0);
            ImageStatusTextView.updateIrKeySelection(this.statusNine, 49, viewModelKeyList0, viewModelKeyMap0);
            ImageStatusTextView.updateIrKeySelection(this.statusTen, 46, viewModelKeyList0, viewModelKeyMap0);
            StatusTextView.refreshState(this.statusView, 42, viewModelKeyList0, viewModelKeyMap0);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // All eleven views share one listener instance, which passes the clicked view on to
            // the fragment.
            this.statusOne.setOnClickListener(fragmentOnClickFragmentClickListenerValue);
            this.statusTwo.setOnClickListener(fragmentOnClickFragmentClickListenerValue);
            this.statusThree.setOnClickListener(fragmentOnClickFragmentClickListenerValue);
            this.statusFour.setOnClickListener(fragmentOnClickFragmentClickListenerValue);
            this.statusFive.setOnClickListener(fragmentOnClickFragmentClickListenerValue);
            this.statusSix.setOnClickListener(fragmentOnClickFragmentClickListenerValue);
            this.statusSeven.setOnClickListener(fragmentOnClickFragmentClickListenerValue);
            this.statusEight.setOnClickListener(fragmentOnClickFragmentClickListenerValue);
            this.statusNine.setOnClickListener(fragmentOnClickFragmentClickListenerValue);
            this.statusTen.setOnClickListener(fragmentOnClickFragmentClickListenerValue);
            this.statusView.setOnClickListener(fragmentOnClickFragmentClickListenerValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // the tag carries the IR key code sent when the view is clicked
            this.statusOne.setTag(Integer.valueOf(116));
            this.statusTwo.setTag(Integer.valueOf(136));
            this.statusThree.setTag(Integer.valueOf(45));
            this.statusFour.setTag(Integer.valueOf(106));
            this.statusFive.setTag(Integer.valueOf(1));
            this.statusSix.setTag(Integer.valueOf(111));
            this.statusSeven.setTag(Integer.valueOf(47));
            this.statusEight.setTag(Integer.valueOf(48));
            this.statusNine.setTag(Integer.valueOf(49));
            this.statusTen.setTag(Integer.valueOf(46));
            this.statusView.setTag(Integer.valueOf(42));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // statusFive is bound apart from the others. It receives a null map instead of
            // learnedMap, and its mask 0x1a leaves out bit 0x1, so a change to learnedMap alone
            // does not update it.
            ImageStatusTextView.updateIrKeySelection(this.statusFive, 1, viewModelKeyList0, null);
        }
    }

    /**
     * withFragment stores the target and returns null for a null fragment, so its result can go
     * straight to setOnClickListener.
     */
    public static class FragmentClickListener implements android.view.View.OnClickListener {
        private KooTVFragment fragment;

        public ActivityIrTvViewBindingImpl.FragmentClickListener withFragment(KooTVFragment value) {
            this.fragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the fragment set by the latest withFragment call.
            fragment.onClick(arg0);
        }
    }
}
