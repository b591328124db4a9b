/*
 * Binds the smart-tab header: a back button, an add button and four title tabs, with the tab
 * container and view pager held as plain references. The fragment becomes one shared click
 * listener for all six clickable views, and the view model's enabled flag decides whether the back
 * button shows. That flag is an ObservableBoolean registered as local field 0, so flipping it
 * re-runs the bindings without the model being set again. Dirty bits: 0x1 enabled value, 0x2
 * fragment, 0x4 view model, 0x8 invalidate all.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBinder;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.ui.home.fragment.SmartFragment;
import com.ixdavo.smarthome.ui.home.viewmodel.SmartFragmentViewModel;
import com.ixdavo.smarthome.ui.smart.view.SmartTitleTabView;
import com.ixdavo.smarthome.widget.SmartViewPager;

public class SmartFragmentBindingImpl extends SmartFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 7 and 8 come from ids, slots 1 to 6 are the buttons and tabs, and slot 0 is the root,
     * so mapBindings needs 9 slots.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_tab, 7);
        viewsWithIds.put(com.ixdavo.ifationhome.R.id.viewPager, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;
    private FragmentClickListener clickListener;

    public SmartFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewsWithIds));
    }

    private SmartFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // The 1 reserves one observable-field slot, the enabled flag later registered with
        // updateRegistration(0, ...).
        super(bindingComponent, view, 1
                , (ImageView) bindings[6], (ImageView) bindings[5], (ConstraintLayout) bindings[7], (SmartTitleTabView) bindings[2]
                , (SmartTitleTabView) bindings[4], (SmartTitleTabView) bindings[1]
                , (SmartTitleTabView) bindings[3], (SmartViewPager) bindings[8] );
        // All bits stay set until invalidateAll, the last constructor step, narrows them to 0x8.
        this.dirtyFlags = -1L;
        this.backButton.setTag(null);
        this.addButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabFirst.setTag(null);
        this.tabSecond.setTag(null);
        this.tabThird.setTag(null);
        this.tabFourth.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so any other id is not this binding's.
        if (localFieldId != 0) {
            return false;
        }
        return onEnabledChanged((ObservableBoolean) object, fieldId);
    }

    private boolean onEnabledChanged(ObservableBoolean enabled, int fieldId) {
        // fieldId 0 is a whole-object change, which is what an ObservableBoolean reports when set;
        // marking 0x1 makes the next pass re-read the value.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 6: fragment, 22: viewModel
        if (6 == variableId) {
            setFragment((SmartFragment) variable);
        }
        else if (22 == variableId) {
            setViewModel((SmartFragmentViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }


    @Override
    public void setFragment(@Nullable SmartFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SmartFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelEnabledViewVISIBLEViewGONE = 0;
        com.ixdavo.smarthome.ui.home.fragment.SmartFragment fragment = this.mFragment;

        com.ixdavo.smarthome.ui.home.viewmodel.SmartFragmentViewModel viewModel = this.mViewModel;
        FragmentClickListener androidxDatabindingViewDataBindingSafeUnboxFragmentViewModel = null;

        ObservableBoolean viewModelEnabled = null;

        // 0xa is fragment (0x2) or invalidate-all (0x8). One FragmentClickListener is created
        // lazily and then reused; with a null fragment the listener variable stays null and the
        // six views below lose their click handlers.
        if ((dirtyFlags & 0xa) != 0) {
            if (fragment != null) {
                if (clickListener == null) {
                    clickListener = new FragmentClickListener();
                }
                androidxDatabindingViewDataBindingSafeUnboxFragmentViewModel = clickListener.setFragment(fragment);
            }
        }
        boolean viewModelEnabledGet = false;
        // 0xd is enabled value (0x1), view model (0x4) or invalidate-all (0x8). updateRegistration
        // runs even when the model or its flag is null, so the listener moves off any earlier flag
        // when the model is replaced or cleared.
        if ((dirtyFlags & 0xd) != 0) {
            if (viewModel != null) {
                viewModelEnabled = viewModel.enabled;
            }
            updateRegistration(0, viewModelEnabled);


            if (viewModelEnabled != null) {
                // read viewModel.enabled.get()
                viewModelEnabledGet = viewModelEnabled.get();
            }
            if ((dirtyFlags & 0xd) != 0) {
                if (viewModelEnabledGet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a false flag, a null flag or a null model
            // hides the back button.
            if (viewModelEnabledGet) {
                viewModelEnabledViewVISIBLEViewGONE = 0;
            } else {
                viewModelEnabledViewVISIBLEViewGONE = 8;
            }
        }
        if ((dirtyFlags & 0xa) != 0) {
            this.backButton.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxFragmentViewModel);
            this.addButton.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxFragmentViewModel);
            this.tabFirst.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxFragmentViewModel);
            this.tabSecond.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxFragmentViewModel);
            this.tabThird.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxFragmentViewModel);
            this.tabFourth.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxFragmentViewModel);
        }
        if ((dirtyFlags & 0xd) != 0) {
            this.backButton.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
        }
        // Tab selection is set only on a full invalidate, with the third tab selected and the
        // other three not, so setting the fragment or view model again does not reset it.
        if ((dirtyFlags & 0x8) != 0) {
            ViewBinder.applySelected(this.tabFirst, false);
            ViewBinder.applySelected(this.tabSecond, false);
            ViewBinder.applySelected(this.tabThird, true);
            ViewBinder.applySelected(this.tabFourth, false);
        }
    }
    // Listener Stub Implementations
    public static class FragmentClickListener implements android.view.View.OnClickListener{
        private SmartFragment fragment;

        public FragmentClickListener setFragment(SmartFragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment gives the caller a listener value that clears the
            // views' handlers.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            fragment.onClick(view);
        }
    }
}
