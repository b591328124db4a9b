/*
 * Binds the light-adjust layout. The public constructor maps six view slots and hands two image
 * views, the seek bar container, the LightView and the ProgressView to the base class, then
 * invalidateAll schedules the first pass. executeBindings works from the dirty bits. A new
 * fragment or a full invalidation installs one shared click listener on both images and the light
 * view, and that listener forwards clicks to the fragment. Only a full invalidation applies the
 * progress maximum.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.light.fragment.AdjustLightFragment;
import com.ixdavo.smarthome.ui.device.light.view.LightView;
import com.ixdavo.smarthome.ui.device.light.viewmodel.AdjustLightViewModel;
import com.ixdavo.smarthome.widget.ProgressView;

public class AdjustLightBindingImpl extends AdjustLightBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the layout_seek_bar view in slot 5, cast to RelativeLayout; the other slots are the
        // root and the four views that executeBindings touches.
        sViewsWithIds.put(R.id.layout_seek_bar, 5);
    }

    private final LinearLayout rootLayout;
    /**
     * Created on first use and then reused; each rebind only swaps the fragment it forwards to, so
     * views already holding it follow the new fragment.
     */
    private AdjustLightFragmentClickListener clickListener;

    public AdjustLightBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdjustLightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[5]
            , (LightView) bindings[1]
            , (ProgressView) bindings[3]
        );
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.lightView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressView.setTag(null);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (6 == variableId) {
                setFragment((AdjustLightFragment) variable);
            }
            else if (22 == variableId) {
                setViewModel((AdjustLightViewModel) variable);
            }
            else {
                variableSet = false;
            }

        return variableSet;
    }

    @Override
    public void setFragment(AdjustLightFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // Bit 0x1 is inside the 0x5 mask in executeBindings, so the next pass rebuilds the
            // click listeners; setViewModel sets no bit, so a new view model alone starts no pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setViewModel(AdjustLightViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdjustLightFragment fragment = this.fragment;
        AdjustLightFragmentClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        // Example: after setFragment(null) the flags are 0x1, the listener stays null, and all
        // three views get a null click listener.
        if ((dirtyFlags & 0x5L) != 0) {
            if (fragment != null) {
                    fragmentOnClickAndroidViewViewOnClickListener = ((clickListener == null) ? (clickListener = new AdjustLightFragmentClickListener()) : clickListener).setFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.imageView1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.imageView2.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.lightView.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        // Only a full invalidation sets the progress maximum to 254; a fragment change alone
        // leaves it as it is.
        if ((dirtyFlags & 0x4L) != 0) {
            ProgressView.applyMax(this.progressView, 254);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x4 before
     * the first pass.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    public static class AdjustLightFragmentClickListener implements View.OnClickListener{
        private AdjustLightFragment value;
        public AdjustLightFragmentClickListener setFragment(AdjustLightFragment value) {
            this.value = value;
            // Returning null for a null fragment makes executeBindings give the views no listener
            // rather than one with nothing to call.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
