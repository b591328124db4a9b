/*
 * Concrete binding for a device-adding layout whose only data-bound work is capping the length of
 * the EditText input. mapBindings collects eleven views into an array, and the constructor hands
 * them to the DeviceAddBinding parent by index. executeBindings applies the cap whenever the
 * single dirty bit is set. The binding registers no observed fields and keeps no variables.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.widget.SelectImageView;

public class DeviceAddBindingImpl extends DeviceAddBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to array slots 2 through 10; slot 0 is the root ConstraintLayout and slot 1 the
     * EditText found by its binding tag, so mapBindings is asked for 11 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_test_title, 2);
        sViewsWithIds.put(R.id.iv_open, 3);
        sViewsWithIds.put(R.id.iv_stop, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.tv_name_title, 6);
        sViewsWithIds.put(R.id.iv_device, 7);
        sViewsWithIds.put(R.id.tv_zone_title, 8);
        sViewsWithIds.put(R.id.layout_select_zone, 9);
        sViewsWithIds.put(R.id.tv_zone, 10);
    }

    public DeviceAddBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DeviceAddBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The casts pick views by slot index, so changing an index in the static map requires
        // changing the matching cast here. localFieldCount is 0 because no observable fields are
        // registered.
        super(bindingComponent, root, 0, (EditText)bindings[1], (SelectImageView)bindings[5], (ImageView)bindings[7], (SelectImageView)bindings[3], (SelectImageView)bindings[4], (LinearLayout)bindings[9], (TextView)bindings[6], (TextView)bindings[2], (TextView)bindings[10], (TextView)bindings[8]);
        this.dirtyFlags = -1L;
        this.etKeyword.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag: it is set here and cleared by executeBindings, so the length
            // cap is applied on the first bind and again after each invalidateAll.
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x1L) != 0L) {
            // 设置编辑板中值最大长度
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etKeyword, 10);
        }
    }
}
