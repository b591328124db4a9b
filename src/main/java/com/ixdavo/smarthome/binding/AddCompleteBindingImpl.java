/*
 * Builds the binding for the add-complete screen by mapping the inflated tree into a five-slot
 * array and casting the slots into the parent's image and text fields. A single dirty-flag word,
 * read and written under the instance lock, tracks whether a rebind is pending: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it. No view
 * is written during a rebind.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.add.viewmodel.AddCompleteViewModel;

/**
 * Concrete binding for the add-complete layout. executeBindings() only clears the flags, so the stored view
 * model never updates any view.
 */
public class AddCompleteBindingImpl extends AddCompleteBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    private long mDirtyFlags;

    public AddCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-element array where slot 0 is the root and slots 1 to 4 come
        // from the id table in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AddCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 1 is the image,
        // then slots 3, 4 and 2 fill the three text views.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[2]);
        // -1 sets every bit, so the binding reads as dirty until invalidateAll() replaces the flags with 2.
        mDirtyFlags = -1L;
        mRoot = (ConstraintLayout)bindings[0];
        // Clears the root's tag now that mapBindings has read it.
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 22 is the one variable accepted; any other id changes nothing and returns false so
        // the caller knows the value was not taken.
        if (22 == variableId) {
            setViewModel((AddCompleteViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * No dirty bit is set and no rebind is requested here, so a new model schedules no update.
     */
    public void setViewModel(final AddCompleteViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock that hasPendingBindings uses keeps the two from seeing a
        // half-updated word.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // Maps each layout view id to its slot in the bindings array; sIncludes is null because no
        // included layouts are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_success, 1);
        sViewsWithIds.put(R.id.tv_look_device, 2);
        sViewsWithIds.put(R.id.tv_complete, 3);
        sViewsWithIds.put(R.id.tv_continue, 4);
    }
}
