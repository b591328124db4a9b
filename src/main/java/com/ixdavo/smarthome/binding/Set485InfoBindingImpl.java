/*
 * Connects an inflated layout to the fields of Set485InfoBinding. sViewsWithIds assigns 26 view
 * ids to slots 1 to 26, and mapBindings fills a 27-slot array with the root at slot 0. The private
 * constructor casts each slot and passes them to the superclass. No binding expression is
 * evaluated, so mDirtyFlags only tracks whether the first executeBindings pass has run.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class Set485InfoBindingImpl extends Set485InfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Values are indices into the bindings array; slot 0 is reserved for the root LinearLayout,
     * which is why numbering starts at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_info, 1);
        sViewsWithIds.put(R.id.layout_rate, 2);
        sViewsWithIds.put(R.id.tv_rate, 3);
        sViewsWithIds.put(R.id.layout_data_bit, 4);
        sViewsWithIds.put(R.id.tv_data_bit, 5);
        sViewsWithIds.put(R.id.layout_stop_bit, 6);
        sViewsWithIds.put(R.id.tv_stop_bit, 7);
        sViewsWithIds.put(R.id.layout_check_bit, 8);
        sViewsWithIds.put(R.id.tv_parity, 9);
        sViewsWithIds.put(R.id.ll_dev_485, 10);
        sViewsWithIds.put(R.id.ll_code, 11);
        sViewsWithIds.put(R.id.tv_device_code, 12);
        sViewsWithIds.put(R.id.et_device_code, 13);
        sViewsWithIds.put(R.id.ll_out_code, 14);
        sViewsWithIds.put(R.id.et_out_code, 15);
        sViewsWithIds.put(R.id.view_out_code_line, 16);
        sViewsWithIds.put(R.id.ll_address, 17);
        sViewsWithIds.put(R.id.tv_address, 18);
        sViewsWithIds.put(R.id.et_address, 19);
        sViewsWithIds.put(R.id.ll_defence, 20);
        sViewsWithIds.put(R.id.ll_defence_area, 21);
        sViewsWithIds.put(R.id.tv_defence_area, 22);
        sViewsWithIds.put(R.id.et_defence_area, 23);
        sViewsWithIds.put(R.id.ll_defence_condition, 24);
        sViewsWithIds.put(R.id.tv_defence_condition, 25);
        sViewsWithIds.put(R.id.tv_save, 26);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout llRoot;

    public Set485InfoBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 27 is the array length, the root plus the 26 mapped views; it has to grow whenever a
        // slot is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private Set485InfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observable fields to watch. Arguments follow the superclass
        // constructor's parameter order, not slot order, so each cast index must match the slot of
        // the intended view in sViewsWithIds; for example the first argument, slot 19, is the view
        // with id et_address.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[16]
            );
        // Slot 0 always holds the root view that was passed to mapBindings.
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag associates this binding with root.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Marks the binding pending and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; no code here tests the particular bit 0x2.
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
        // Only variable id 22 is handled; a value that is not a Set485InfoViewModel under that id
        // throws ClassCastException, and any other id returns false.
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.device.add.viewmodel.Set485InfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable com.ixdavo.smarthome.ui.device.add.viewmodel.Set485InfoViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, because
        // executeBindings reads nothing from the view model.
        this.viewModel = ViewModel;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * This all-ones initializer runs after the superclass constructor returns and before the rest
     * of this class's constructor body, so invalidateAll in that body replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

}
