/*
 * Routes clicks on the root layout, content layout and icon view to AddSmartDialog.onClick through
 * a single reused wrapper. Nothing observable is registered, so only setViewModel (bit 0x1) and
 * invalidateAll (bit 0x2) mark it dirty. Either bit makes executeBindings reattach the listener to
 * all three views.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.smart.dialog.AddSmartDialog;

public class SmartPageBindingImpl extends SmartPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no binding expression take slots 4 to 8. Slot 0 is the root and slots
        // 1 to 3 are the clickable views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_view, 4);
        sViewsWithIds.put(R.id.tv_scene, 5);
        sViewsWithIds.put(R.id.tv_scene_note, 6);
        sViewsWithIds.put(R.id.tv_auto_do, 7);
        sViewsWithIds.put(R.id.tv_linkage_note, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerWrapper mViewModelOnClickListener;

    public SmartPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size, one more than the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SmartPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says this binding registers no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the listener mask 0x3, so the first pass attaches the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted. It is the id passed to notifyPropertyChanged in setViewModel, and
        // anything else returns false.
        if (3 == variableId) {
            setViewModel((AddSmartDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddSmartDialog ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 also falls in mask 0x3, so a new dialog rewires all three click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so no change notification can mark this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setViewModel that runs during
        // binding triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerWrapper viewModelOnClickListener = null;
        AddSmartDialog viewModel = this.viewModel;
        // If the dialog is null, the listener stays null and all three views lose their click
        // handling.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onClick
                    viewModelOnClickListener = (((mViewModelOnClickListener == null) ? (mViewModelOnClickListener = new OnClickListenerWrapper()) : mViewModelOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setOnClickListener(viewModelOnClickListener);
            this.contentLayout.setOnClickListener(viewModelOnClickListener);
            this.iconView.setOnClickListener(viewModelOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerWrapper implements android.view.View.OnClickListener{
        private AddSmartDialog value;
        public OnClickListenerWrapper setValue(AddSmartDialog value) {
            this.value = value;
            // Returning null for a null dialog leaves the views with no listener rather than one
            // that forwards to null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // One onClick serves three views, and the dialog tells them apart by the view it
            // receives.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
