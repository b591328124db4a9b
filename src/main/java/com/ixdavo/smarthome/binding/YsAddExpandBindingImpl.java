/*
 * Binds a two-step expanding guide screen to its view model. Each step has a header, a text, an
 * expand text and an expand icon, and a next button follows. The layout holds no binding
 * expressions, so no observable is registered and no view value is written. Binding only tracks
 * whether a pass is pending. The view model is stored but never read here.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class YsAddExpandBindingImpl extends YsAddExpandBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ten ids to slots 1–9. Slot 0 is the root ConstraintLayout, which has no entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_step1, 1);
        sViewsWithIds.put(R.id.tv_step1, 2);
        sViewsWithIds.put(R.id.tv_step1_expand, 3);
        sViewsWithIds.put(R.id.iv_step1_expand, 4);
        sViewsWithIds.put(R.id.layout_step2, 5);
        sViewsWithIds.put(R.id.tv_step2, 6);
        sViewsWithIds.put(R.id.tv_step2_expand, 7);
        sViewsWithIds.put(R.id.iv_step2_expand, 8);
        sViewsWithIds.put(R.id.tv_next, 9);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public YsAddExpandBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots match slot indices 0–9 used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private YsAddExpandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for invalidate all and is the only flag set by this binding.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted. Any other id returns false to show the variable is not part of
        // this layout.
        if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.yingshi.viewmodel.YsAddExpandViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing the view model does not mark the binding dirty or schedule a rebind.
     */
    public void setViewModel(@androidx.annotation.Nullable com.ixdavo.smarthome.ui.yingshi.viewmodel.YsAddExpandViewModel ViewModel) {
        this.viewModel = ViewModel;
    }


    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The field initializer runs before the constructor body, so invalidateAll's 0x2 replaces
     * these all-set bits.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

}
