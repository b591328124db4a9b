/*
 * Binds a layout holding a progress view, a speed row and a speed label to a LightCurveViewModel
 * through the Android data binding runtime. The constructor collects the views with mapBindings,
 * and a dirty bit field tracks pending work. executeBindings only clears that field and writes
 * nothing to the views, so the view model is stored here but drives no view.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.light.viewmodel.LightCurveViewModel;
import com.ixdavo.smarthome.widget.ProgressView;

public class LightCurveBindingImpl extends LightCurveBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to their slot in the array mapBindings returns; slot 0 is the root, which
     * needs no id entry.
     */
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.progress_view, 1);
        viewIdMap.put(R.id.ll_speed, 2);
        viewIdMap.put(R.id.tv_speed, 3);
    }

    public LightCurveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the slot count: the root plus the three ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private LightCurveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up is the number of observable fields this binding watches, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (ProgressView) bindings[1], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only bit this class sets, and executeBindings clears it again.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 22 is the view model's variable id; any other id returns false so the caller knows it
        // was not handled.
        if (22 == variableId) {
            setViewModel((LightCurveViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(LightCurveViewModel lightCurveViewModel) {
        // No dirty bit is set and no rebind is requested, so storing a model does not by itself
        // schedule executeBindings.
        this.viewModel = lightCurveViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
