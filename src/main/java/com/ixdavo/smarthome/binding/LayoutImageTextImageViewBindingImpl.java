/*
 * Binding for a layout with a RelativeLayout root holding two image views around a text view, all
 * found by id. There are no variables or expressions: setVariable accepts every id without storing
 * anything, and executeBindings only clears the dirty flag, so the child views keep whatever is
 * set on them directly.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class LayoutImageTextImageViewBindingImpl extends LayoutImageTextImageViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the upper image, the text and the lower image to slots 1, 2 and 3 of the four-slot
        // bindings array; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.image_up, 1);
        sViewsWithIds.put(R.id.tv_char, 2);
        sViewsWithIds.put(R.id.image_down, 3);
    }

    public LayoutImageTextImageViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private LayoutImageTextImageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0,
                (ImageView) bindings[3], (ImageView) bindings[1],
                (TextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is the only view found by binding tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Bit 0x1 only marks a pending bind and is cleared by the next executeBindings without
            // any view being updated.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object data) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
