/*
 * Binds a brand-linking screen made of two recycler lists, a side letter bar, a text view and an
 * included search layout. The view model's searchText observable is tracked in slot 0, and the
 * included binding in slot 1. executeBindings hands the view model and that observable to the
 * include, then runs the include's own bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each cover the include as well, so the two layouts refresh and report
 * together.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.ifationhome.R;

public class LinkBrandBindingImpl extends LinkBrandBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) contains one include named include_search, placed at slot 1 of the
        // six-entry view array and inflated from R.layout.include_search.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_search"}, new int[]{1}, new int[]{R.layout.include_search});
        // The views with ids fill slots 2 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_common, 2);
        sViewsWithIds.put(R.id.recycler_brand, 3);
        sViewsWithIds.put(R.id.dialog, 4);
        sViewsWithIds.put(R.id.side_letter, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LinkBrandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LinkBrandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 for the searchText field and slot 1 for the included
        // binding.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (BaseControllerBinding) bindings[1]
            , (com.ixdavo.smarthome.widget.refresh.RecyclerListView) bindings[3]
            , (com.ixdavo.smarthome.widget.refresh.RecyclerListView) bindings[2]
            , (com.ixdavo.smarthome.ui.device.ir.view.SideBar) bindings[5]
        );
        // Links the included binding to this one, so the include's rebind requests are handled
        // through this binding.
        setContainedBinding(contentBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets flag 3 (0x8) and also invalidates the include, so both layouts recompute on the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the include has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same lifecycle owner to the include, so both observe under one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 22 is handled, and it is forwarded to setViewModel. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkBrandViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 2 (0x4), which is in both masks of executeBindings, so the include gets the new
     * view model and the text observable is re-read.
     */
    public void setViewModel(@Nullable com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkBrandViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Slot 0 carries viewModel.searchText despite its handler's name, and slot 1 carries the
     * included binding. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBrandNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onIncludeSearchChanged((BaseControllerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBrandNameChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIncludeSearchChanged(BaseControllerBinding IncludeSearch, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock before reading, so changes made during the
        // pass schedule another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelBrandName = null;
        com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkBrandViewModel viewModel = this.viewModel;
        java.lang.String viewModelBrandNameGet = null;

        // 0xd is flags 0, 2 and 3: the text changed, the view model was replaced, or a full
        // refresh was requested. A null view model leaves a null observable, which clears slot 0's
        // listener.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelBrandName = viewModel.searchText;
                }
                updateRegistration(0, viewModelBrandName);


                if (viewModelBrandName != null) {
                    // read viewModel.searchText.get()
                    viewModelBrandNameGet = viewModelBrandName.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // 0xc is flags 2 and 3 only, so a plain text change does not re-send the view model to
            // the include.
            this.contentBinding.setBaseViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The include receives the observable itself as titleField, not its current value.
            this.contentBinding.setTitleField(viewModelBrandName);
        }
        // Runs the include's pending bindings after its new inputs are set, so they take effect
        // within this same pass.
        executeBindingsOn(contentBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchText
        flag 1 (0x2L): includeSearch
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
