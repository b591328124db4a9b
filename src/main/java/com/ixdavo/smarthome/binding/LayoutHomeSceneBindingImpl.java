/*
 * Wires two image views inside a ShadowView root to a HomeSceneView click handler. setFragment
 * stores the view, sets dirty bit 0x1 and requests a rebind. executeBindings then wraps the view
 * in a reused HomeSceneFragmentClickListener and installs that listener on both image views. When
 * the view is null it clears both listeners. The view pager is only looked up by id and receives
 * no bound values.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.home.view.HomeSceneView;
import com.ixdavo.smarthome.widget.SmartViewPager;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public class LayoutHomeSceneBindingImpl extends LayoutHomeSceneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view pager has no binding expression, so it is located by id and placed at bindings
        // index 3.
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    private final ShadowView shadowView;
    /**
     * Created on the first bind that has a non-null fragment, then reused, so later rebinds
     * allocate no new listener.
     */
    private HomeSceneFragmentClickListener clickListener;

    public LayoutHomeSceneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root ShadowView, 1 and 2 are the bound image views, and 3 is the
        // view pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutHomeSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (SmartViewPager) bindings[3]
        );
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.shadowView = (ShadowView) bindings[0];
        this.shadowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; the 0x3 mask in executeBindings covers it, so a full
            // invalidate reinstalls the listeners.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only setFragment or invalidateAll can mark this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (20 == variableId) {
                setFragment((HomeSceneView) variable);
            }
            else {
                variableSet = false;
            }

        return variableSet;
    }

    @Override
    public void setFragment(HomeSceneView fragment) {
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeSceneView fragment = this.fragment;
        HomeSceneFragmentClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        // 0x3 is the fragment bit 0x1 plus the invalidate-all bit 0x2; either one triggers the
        // listener update.
        if ((dirtyFlags & 0x3L) != 0) {
            if (fragment != null) {
                    // For a non-null view, setView returns the listener itself, so both image
                    // views share one listener instance.
                    fragmentOnClickAndroidViewViewOnClickListener = ((clickListener == null) ? (clickListener = new HomeSceneFragmentClickListener()) : clickListener).setView(fragment);
            }
        }
        // When fragment is null the local stays null, and both image views have their click
        // listeners removed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.imageView2.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    public static class HomeSceneFragmentClickListener implements android.view.View.OnClickListener{
        /**
         * The HomeSceneView that clicks are forwarded to; each setView call replaces it.
         */
        private HomeSceneView value;
        public HomeSceneFragmentClickListener setView(HomeSceneView value) {
            this.value = value;
            // Returning null for a null view lets the caller pass the result straight to
            // setOnClickListener to clear it.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, so the handler can tell imageView1 from imageView2
            // by the argument.
            this.value.onClick(arg0);
        }
    }
}
