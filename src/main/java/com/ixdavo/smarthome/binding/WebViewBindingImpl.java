/*
 * Binds a layout whose ConstraintLayout root holds one WebView, with a WebViewModel as its only
 * variable. The constructor maps the root to slot 0 and the web view to slot 1, then calls
 * invalidateAll to schedule a pass. setViewModel only stores the model on the inherited field: it
 * sets no dirty bit and requests no rebind. executeBindings writes nothing to the views, so the
 * stored model is there for other code to read.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.h5.viewmodel.WebViewModel;

public class WebViewBindingImpl extends  WebViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The web view goes in slot 1, since slot 0 is the root.
        sViewsWithIds.put(R.id.webView, 1);
    }
    // views
    private final ConstraintLayout mRootView;
    // others
    private long mDirtyFlags = -1;

    public WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are two slots, the root and the web view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            );
        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only one set here. Any nonzero value makes hasPendingBindings return
            // true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is accepted. Any other id returns false so the caller knows it was
        // ignored.
        if (22 == variableId) {
            setViewModel((WebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean  onFieldChange(int index, Object object, int propId) {
        return false;
    }

    public void setViewModel(WebViewModel ViewModel) {
        this.webViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags so hasPendingBindings returns false; no view is changed.
            mDirtyFlags = 0;
        }
    }
}
