/*
 * Binds an EditText to an ObservableField<String> both ways: the field's value is written into the
 * EditText, and text typed there is written back into the field. A dirtyFlags mask, guarded by
 * synchronized(this), records what changed. Setters and field callbacks set bits and request a
 * rebind, and executeBindings then takes and clears the mask and updates only what the set bits
 * cover. The BaseControllerViewModel variable is stored but never read here.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

public class BaseControllerBindingImpl extends BaseControllerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots of the array mapBindings fills: slot 0 is the root layout, slot 1 the
     * EditText found by its binding tag, and slots 2 and 3 the ImageViews found by id, hence 4
     * slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private androidx.databinding.InverseBindingListener textWatcher;
    /**
     * Bit 0x1 marks a changed title field or value; bit 0x4 marks a full rebind, which also
     * installs the text watcher.
     */
    private long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.img_search, 2);
        sViewsWithIds.put(R.id.img_clear, 3);
    }

    public BaseControllerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BaseControllerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (EditText)bindings[1], (ImageView)bindings[3], (ImageView)bindings[2]);
        // Called when the EditText's text changes; it copies the text into the current title
        // field, or drops it when no field is set.
        textWatcher = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String nameValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(BaseControllerBindingImpl.this.inputEdit);
                androidx.databinding.ObservableField<String> baseViewModelName = BaseControllerBindingImpl.this.titleField;
                boolean baseViewModelNameJavaLangObjectNull = false;
                if (baseViewModelName != null) {
                    baseViewModelNameJavaLangObjectNull = true;
                }
                if (baseViewModelNameJavaLangObjectNull) {
                    baseViewModelName.set(nameValue);
                }
            }
        };
        this.dirtyFlags = -1L;
        this.inputEdit.setTag(null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0, the id sent when the field's whole value changes, marks the title dirty; any
     * other id returns false.
     */
    private boolean onSearchFieldChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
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
        // Assigns rather than ORs; a pending 0x1 is not lost, because 0x4 also passes the 0x5 mask
        // that rebinds the text.
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onSearchFieldChanged((ObservableField<String>)object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 22 routes to setBaseViewModel and id 15 to setTitleField. Any other id returns false so the
        // caller knows it was not handled.
        if (22 == variableId) {
            this.setBaseViewModel((BaseControllerViewModel) variable);
        } else {
            if (15 != variableId) {
                variableSet = false;
            } else {
                this.setTitleField((androidx.databinding.ObservableField<java.lang.String>) variable);
            }
        }
        return variableSet;
    }

    @Override
    public void setTitleField(@Nullable androidx.databinding.ObservableField<java.lang.String> name) {
        // Moves the slot-0 listener from the old field to the new one, so later set calls on the
        // new field reach onFieldChange.
        this.updateRegistration(0, name);
        this.titleField = name;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setBaseViewModel(@Nullable BaseControllerViewModel baseViewModel) {
        // Only stored: no dirty bit is set, no rebind is requested, and executeBindings never
        // reads it.
        this.baseViewModel = baseViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        androidx.databinding.ObservableField<java.lang.String> titleFieldGet = this.titleField;
        java.lang.String titleFieldGetJavaLangObject = null;
        // 0x5 covers both bits. After setTitleField alone the flags are 0x1, so the text is set,
        // but 0x1 & 0x4 is zero and the watcher is not reinstalled. After invalidateAll the flags
        // are 0x4 and both steps run.
        if ((dirtyFlags & 0x5L) != 0) {
            if (titleFieldGet != null) {
                titleFieldGetJavaLangObject = titleFieldGet.get();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, titleFieldGetJavaLangObject);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, this.textWatcher);
        }
    }
}
