/*
 * Binds the Wi-Fi configuration layout, with name and password rows holding EditTexts and icons, a
 * tip text and a next text, plus a view model passed as variable id 22. Construction maps nine
 * views and invalidates. No view reads the model, so executeBindings only clears mDirtyFlags, and
 * hasPendingBindings stays true from construction until that pass.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class YsWifiConfigBindingImpl extends YsWifiConfigBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its slot in the bindings array; slot 0, the root, is not listed and comes
     * from its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_wifi_name, 1);
        sViewsWithIds.put(R.id.et_wifi_name, 2);
        sViewsWithIds.put(R.id.iv_more_wifi, 3);
        sViewsWithIds.put(R.id.layout_password, 4);
        sViewsWithIds.put(R.id.et_password, 5);
        sViewsWithIds.put(R.id.iv_look, 6);
        sViewsWithIds.put(R.id.tv_wifi_tip, 7);
        sViewsWithIds.put(R.id.tv_next, 8);
    }

    // views
    private final ConstraintLayout mRootLayout;

    public YsWifiConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private YsWifiConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: et_password 5,
        // et_wifi_name 2, iv_look 6, iv_more_wifi 3, layout_password 4, layout_wifi_name 1,
        // tv_next 8, tv_wifi_tip 7.
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (EditText) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag after mapping.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pass runs and clears the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only id 22 is accepted and any other falls through to false; a value of another
            // class fails the cast with ClassCastException.
            case 22 :
                setViewModel((com.ixdavo.smarthome.ui.yingshi.viewmodel.YsWifiConfigViewModel) variable);
                return true;
            }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no change can mark this binding dirty.
        return false;
    }

    public void setViewModel(com.ixdavo.smarthome.ui.yingshi.viewmodel.YsWifiConfigViewModel ViewModel) {
        // Stores the model only; it sets no dirty bit and requests no rebind.
        this.viewModel = ViewModel;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
