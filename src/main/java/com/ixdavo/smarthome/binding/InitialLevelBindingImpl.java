/*
 * Binds an InitialLevelViewModel to a level-setting layout, where its observable
 * initialLevelEnabled flag shows or hides a row and a level text. A progress view gets a fixed
 * range and position on the first pass. Setting the view model, or a change of the observable,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads the flag,
 * re-registers its listener and applies the visibility.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.widget.ProgressView;

public class InitialLevelBindingImpl extends InitialLevelBinding {

    /**
     * No included layouts; there are seven binding slots, of which 4 to 6 are id-only views mapped
     * here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_fix_level, 4);
        sViewsWithIds.put(R.id.iv_cut, 5);
        sViewsWithIds.put(R.id.iv_add, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final LinearLayout mboundView2;

    // dirty flags: 0x1 enabled observable, 0x2 view model, 0x4 initial values
    private long mDirtyFlags = -1L;
    public InitialLevelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InitialLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id, 0, for the observable enabled flag.
        super(bindingComponent, root, 1
            , (com.ixdavo.smarthome.widget.SwitchItemView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.ixdavo.smarthome.widget.ProgressView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.levelProgress.setTag(null);
        this.levelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial bit 0x4 is left; it is in the 0x7 mask, so the next pass
                // re-reads the flag, and it is the only bit that triggers the progress setup.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 22 is the only one handled; other ids return false and change nothing.
        if (22 == variableId) {
            setLevelViewModel((com.ixdavo.smarthome.ui.device.light.viewmodel.InitialLevelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLevelViewModel(com.ixdavo.smarthome.ui.device.light.viewmodel.InitialLevelViewModel LevelViewModel) {
        this.initialLevelViewModel = LevelViewModel;
        synchronized(this) {
            // 0x2 is in the 0x7 mask, so a new view model re-reads initialLevelEnabled and moves
            // the listener to the new view model's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLevelViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLevelViewModelEnabled(androidx.databinding.ObservableBoolean LevelViewModelEnabled, int fieldId) {
        // Only field id 0 marks the flag dirty; other field ids return false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change during this pass sets a new bit and
            // causes another pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean levelViewModelEnabled = null;
        com.ixdavo.smarthome.ui.device.light.viewmodel.InitialLevelViewModel levelViewModel = initialLevelViewModel;
        boolean levelViewModelEnabledGet = false;
        int viewModelLevelViewModelEnabledViewVISIBLEViewGONE = 0;
        int levelViewModelEnabledGetViewVISIBLEViewGONE = 0;

        // Every stored bit is in 0x7, so any pending change re-reads the flag; a null view model
        // or null observable leaves it false, which hides both views.
        if ((dirtyFlags & 0x7L) != 0) {



                if (levelViewModel != null) {
                    // read levelViewModel.initialLevelEnabled
                    levelViewModelEnabled = levelViewModel.initialLevelEnabled;
                }
                // Moves the local id 0 listener to the current observable, or drops it when that
                // is null.
                updateRegistration(0, levelViewModelEnabled);


                if (levelViewModelEnabled != null) {
                    // read levelViewModel.initialLevelEnabled.get()
                    levelViewModelEnabledGet = levelViewModelEnabled.get();
                }
            // These bits are set only on the local copy and record which side of the condition was
            // taken.
            if((dirtyFlags & 0x7L) != 0) {
                if(levelViewModelEnabledGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read levelViewModel.initialLevelEnabled.get() ? VISIBLE : GONE
                levelViewModelEnabledGetViewVISIBLEViewGONE = ((levelViewModelEnabledGet) ? (View.VISIBLE) : (View.GONE));
                // read levelViewModel.initialLevelEnabled.get() ? VISIBLE : GONE
                viewModelLevelViewModelEnabledViewVISIBLEViewGONE = ((levelViewModelEnabledGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: initialLevelEnabled set to false flags 0x1; 0x1 & 0x7 is nonzero, so both
            // the row and the level text become GONE, while 0x1 & 0x4 is zero and the progress
            // view is left alone.
            this.mboundView2.setVisibility(levelViewModelEnabledGetViewVISIBLEViewGONE);
            this.levelText.setVisibility(viewModelLevelViewModelEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only with the initial bit, on the first pass or after invalidateAll, so
            // replacing the view model does not reset the progress view.
            ProgressView.applyMax(this.levelProgress, 254);
            ProgressView.applyProgress(this.levelProgress, 127);
        }
    }
}
