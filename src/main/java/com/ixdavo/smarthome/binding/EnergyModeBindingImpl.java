/*
 * Keeps nine selectable mode buttons in step with an integer mode held by the view model, and
 * sends their clicks to the fragment. Setting the fragment or view model, or a change in the
 * observed mode, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * those bits and redoes only the parts they cover: listeners for bits 0x2 and 0x8, selection for
 * bits 0x1, 0x4 and 0x8. A button is selected when the mode equals its value. modeFour answers to
 * 5 or 9, and modeNine gets a listener but never a selected state.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class EnergyModeBindingImpl extends EnergyModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no binding expression go into slots 10 to 20 of the array filled by
        // mapBindings. The bound buttons take slots 1 to 9 and the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_ai_smart, 10);
        sViewsWithIds.put(R.id.rl_ai_mode_1, 11);
        sViewsWithIds.put(R.id.rl_ai_mode_2, 12);
        sViewsWithIds.put(R.id.rl_ai_mode_3, 13);
        sViewsWithIds.put(R.id.tv_hand_mode, 14);
        sViewsWithIds.put(R.id.rl_hand_mode_1, 15);
        sViewsWithIds.put(R.id.rl_hand_mode_2, 16);
        sViewsWithIds.put(R.id.rl_hand_mode_3, 17);
        sViewsWithIds.put(R.id.rl_hand_mode_4, 18);
        sViewsWithIds.put(R.id.rl_hand_mode_5, 19);
        sViewsWithIds.put(R.id.rl_hand_mode_6, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerWrapper mOldListener;

    public EnergyModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 passed to mapBindings is the array size, so it must stay one more than the
        // highest slot used, which is 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private EnergyModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding can register; only slot 0, the view
        // model's mode, is used. The casts must follow the order of the superclass constructor's
        // parameters.
        super(bindingComponent, root, 1
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[1]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[2]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[3]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[4]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[5]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[6]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[7]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[8]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        // These views were found through their tags during mapping, and the tags are cleared once
        // each view is held in a field.
        this.modeOne.setTag(null);
        this.modeTwo.setTag(null);
        this.modeThree.setTag(null);
        this.modeFour.setTag(null);
        this.modeFive.setTag(null);
        this.modeSix.setTag(null);
        this.modeSeven.setTag(null);
        this.modeEight.setTag(null);
        this.modeNine.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up again from that view.
        setRootTag(root);
        // The first bind has to fill both listeners and selection; invalidateAll makes sure it
        // does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not ORed, and 0x8 lies in both masks: 0x8 & 0xa and 0x8 &
                // 0xd are both nonzero, so the next pass redoes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending. It is read under the same lock the setters
            // write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 and 22 are the same ids passed to notifyPropertyChanged for fragment and viewModel.
        // Any other id returns false to show it was not taken, and a value of the wrong type fails
        // at the cast.
        if (6 == variableId) {
            setFragment((com.ixdavo.smarthome.ui.device.energy.fragment.EnergyModeFragment) variable);
        }
        else if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.ixdavo.smarthome.ui.device.energy.fragment.EnergyModeFragment Fragment) {
        // Bit 0x2 lies in the listener mask 0xa but not in the selection mask 0xd. A new fragment
        // therefore rewires the clicks without rereading the mode.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyModeViewModel ViewModel) {
        // Bit 0x4 lies only in 0xd. A new view model makes executeBindings reread and re-register
        // its mode but leaves the listeners alone.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot filled by updateRegistration(0, mode). No other slot is
        // registered, so other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMode((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMode(androidx.databinding.ObservableInt ModelMode, int fieldId) {
        // fieldId 0 is what a whole-value set on an ObservableInt reports. Returning true asks for
        // a rebind, and bit 0x1 falls in mask 0xd, so only the selection states are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during binding
        // then sets fresh bits for another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modeTwoSelectedJavaLangIntegerModeModeGet1Int2 = false;
        boolean modeThreeSelectedJavaLangIntegerModeModeGet1Int3 = false;
        boolean modeSixSelectedJavaLangIntegerModeModeGet1Int7 = false;
        boolean modeFiveSelectedJavaLangIntegerModeModeGet1Int6int5 = false;
        com.ixdavo.smarthome.ui.device.energy.fragment.EnergyModeFragment fragment = this.fragment;
        OnClickListenerWrapper fragmentOnClickListener = null;
        androidx.databinding.ObservableInt mode = null;
        com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyModeViewModel viewModel = this.viewModel;
        boolean modeOneSelectedJavaLangIntegerModeModeGet1Int1 = false;
        int modeMode1 = 0;
        boolean modeFourSelectedJavaLangIntegerModeModeGet1Int4int5 = false;
        boolean modeEightSelectedJavaLangIntegerModeModeGet1Int4 = false;
        boolean modeSevenSelectedJavaLangIntegerModeModeGet1Int8 = false;

        // 0xa is fragment (0x2) or full invalidate (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
                // One wrapper is made on first use and reused afterwards. With a null fragment the
                // listener stays null, so every button's click handler is cleared.
                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickListener = (((mOldListener == null) ? (mOldListener = new OnClickListenerWrapper()) : mOldListener).setValue(fragment));
                }
        }
        // 0xd is mode change (0x1), new view model (0x4) or full invalidate (0x8).
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.mode
                    mode = viewModel.mode;
                }
            // Passing null drops any earlier observer. Passing a new ObservableInt moves the
            // observer to it, so a later set on it comes back through onFieldChange with local id
            // 0.
            updateRegistration(0, mode);


            if ((dirtyFlags & 0xdL) != 0) {
                // If the view model or its mode is null, modeMode1 stays 0. Zero matches no button
                // value, so all buttons are deselected.
                if (mode != null) {
                    // read viewModel.mode.get()
                    modeMode1 = mode.get();
                }


                // read viewModel.mode.get() == 2
                modeTwoSelectedJavaLangIntegerModeModeGet1Int2 = (modeMode1) == (2);
                // read viewModel.mode.get() == 1
                modeOneSelectedJavaLangIntegerModeModeGet1Int1 = (modeMode1) == (1);
                // read viewModel.mode.get() == 7
                modeSixSelectedJavaLangIntegerModeModeGet1Int7 = (modeMode1) == (7);
                // read viewModel.mode.get() == 6
                modeFiveSelectedJavaLangIntegerModeModeGet1Int6int5 = (modeMode1) == (6);
                // read viewModel.mode.get() == 4
                modeEightSelectedJavaLangIntegerModeModeGet1Int4 = (modeMode1) == (4);
                // read viewModel.mode.get() == 3
                modeThreeSelectedJavaLangIntegerModeModeGet1Int3 = (modeMode1) == (3);
                // read viewModel.mode.get() == 8
                modeSevenSelectedJavaLangIntegerModeModeGet1Int8 = (modeMode1) == (8);
            if((dirtyFlags & 0xdL) != 0) {
                // The outcome is kept only in the local copy as 0x20 (mode is 5) or 0x10 (mode is
                // not 5), and the modeFour expression below reads that bit. Example: mode 9 is not
                // 5, so 0x10 is set, the test against 9 passes and modeFour is selected. Mode 5
                // selects it directly.
                if((modeMode1) == (5)) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                    // read viewModel.mode.get() == 5 || viewModel.mode.get() == 9
                    modeFourSelectedJavaLangIntegerModeModeGet1Int4int5 = ((modeMode1) == (5)) ? true : ((((dirtyFlags & 0x10L) != 0) ? ((modeMode1) == (9)) ? true : false : false));
            }
        }
        // All nine buttons share one listener, and the fragment tells them apart by the view it
        // receives.
        if ((dirtyFlags & 0xaL) != 0) {

            this.modeOne.setOnClickListener(fragmentOnClickListener);
            this.modeTwo.setOnClickListener(fragmentOnClickListener);
            this.modeThree.setOnClickListener(fragmentOnClickListener);
            this.modeFour.setOnClickListener(fragmentOnClickListener);
            this.modeFive.setOnClickListener(fragmentOnClickListener);
            this.modeSix.setOnClickListener(fragmentOnClickListener);
            this.modeSeven.setOnClickListener(fragmentOnClickListener);
            this.modeEight.setOnClickListener(fragmentOnClickListener);
            this.modeNine.setOnClickListener(fragmentOnClickListener);
        }
        // Only eight buttons are updated here; modeNine's selected state is left as it is.
        if ((dirtyFlags & 0xdL) != 0) {

            this.modeOne.setSelected(modeOneSelectedJavaLangIntegerModeModeGet1Int1);
            this.modeTwo.setSelected(modeTwoSelectedJavaLangIntegerModeModeGet1Int2);
            this.modeThree.setSelected(modeThreeSelectedJavaLangIntegerModeModeGet1Int3);
            this.modeFour.setSelected(modeFourSelectedJavaLangIntegerModeModeGet1Int4int5);
            this.modeFive.setSelected(modeFiveSelectedJavaLangIntegerModeModeGet1Int6int5);
            this.modeSix.setSelected(modeSixSelectedJavaLangIntegerModeModeGet1Int7);
            this.modeSeven.setSelected(modeSevenSelectedJavaLangIntegerModeModeGet1Int8);
            this.modeEight.setSelected(modeEightSelectedJavaLangIntegerModeModeGet1Int4);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerWrapper implements android.view.View.OnClickListener{
        private com.ixdavo.smarthome.ui.device.energy.fragment.EnergyModeFragment value;
        /**
         * Returns null for a null fragment, so callers pass no listener at all rather than a
         * wrapper around null.
         */
        public OnClickListenerWrapper setValue(com.ixdavo.smarthome.ui.device.energy.fragment.EnergyModeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the fragment's onClick.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mode
        flag 1 (0x2L): fragment
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.mode.get() != 5
        flag 5 (0x20L): viewModel.mode.get() == 5
    flag mapping end*/
}
