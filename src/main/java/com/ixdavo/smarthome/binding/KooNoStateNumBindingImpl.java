/*
 * Binds a layout of twelve number TextViews under a LinearLayout to a KooNoStateNumFragment so
 * that every number view forwards its clicks to that fragment. Setting the fragment sets dirty bit
 * 1, and invalidateAll sets bit 4. executeBindings uses those bits to attach one shared click
 * listener and, on a full refresh, fixed integer tags. The dirty-flag word is guarded by
 * synchronizing on the binding and is read and cleared in one step, so a change that arrives
 * during a rebind is kept for the next pass.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooNoStateNumFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;

public class KooNoStateNumBindingImpl extends KooNoStateNumBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = null;

    /**
     * Cached listener reused across rebinds; it is created lazily, the first time a non-null
     * fragment is bound.
     */
    private KooNoStateNumBindingImpl.FragmentClickListener clickListener;

    /**
     * Starting at -1 makes hasPendingBindings report work at once; the constructor's invalidateAll
     * then replaces it with bit 4.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public KooNoStateNumBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 13 is the number of mapped views: the root in slot 0 plus the twelve number views in
        // slots 1 to 12, with no included layouts and no id-only map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13,
                includes, viewIdMap));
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
            // Assigning 4 instead of ORing drops any pending bits, but 4 passes both the mask 5
            // and the mask 4 checks in executeBindings, so listeners and tags are all reapplied.
            dirtyFlags = 4;
        }
        requestRebind();
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 6 and 22 are accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (6 == variableId) {
            setFragment((KooNoStateNumFragment) variable);
        } else if (22 == variableId) {
            setViewModel((KooNoStateViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(KooNoStateNumFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Only stores the view model; unlike setFragment it sets no dirty bit and requests no rebind.
     */
    public void setViewModel(KooNoStateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        KooNoStateNumFragment fragment = this.fragment;
        KooNoStateNumBindingImpl.FragmentClickListener fragmentOnClickAndroidViewViewOnClickListener = null;

        // Mask 5 matches bit 1 (new fragment) or bit 4 (full refresh). With a null fragment the
        // local stays null, so the next block clears the click listeners on all twelve views.
        if ((dirtyFlags & 5L) != 0 && fragment != null) {

            if (this.clickListener == null) {
                this.clickListener = new KooNoStateNumBindingImpl.FragmentClickListener();
            }
            fragmentOnClickAndroidViewViewOnClickListener = this.clickListener.withFragment(fragment);
        }
        if ((dirtyFlags & 5L) != 0) {
            this.tvNum1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvNum2.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvNum3.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvNum4.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvNum5.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvNum6.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvNum7.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvNum8.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvNum9.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvNum10.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvNum11.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvNum12.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 4L) != 0) {
            // Tags are written only when bit 4 is set, so the first pass after construction always
            // applies them.
            this.tvNum1.setTag(56);
            this.tvNum2.setTag(61);
            this.tvNum3.setTag(66);
            this.tvNum4.setTag(71);
            this.tvNum5.setTag(76);
            this.tvNum6.setTag(81);
            this.tvNum7.setTag(86);
            this.tvNum8.setTag(91);
            this.tvNum9.setTag(96);
            this.tvNum10.setTag(101);
            this.tvNum11.setTag(116);
            this.tvNum12.setTag(42);
        }
    }

    private KooNoStateNumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered, which is why onFieldChange always
        // returns false. The binding slots are not passed in numeric order (11 first, then 12
        // before 10 at the end), so a layout change must keep this order in step with the
        // superclass parameters.
        super(bindingComponent, root,  0
                , (TextView) bindings[11]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views, leaving
        // the tag free for executeBindings to set.
        this.rootLayout.setTag(null);
        this.tvNum1.setTag(null);
        this.tvNum2.setTag(null);
        this.tvNum3.setTag(null);
        this.tvNum4.setTag(null);
        this.tvNum5.setTag(null);
        this.tvNum6.setTag(null);
        this.tvNum7.setTag(null);
        this.tvNum8.setTag(null);
        this.tvNum9.setTag(null);
        this.tvNum10.setTag(null);
        this.tvNum11.setTag(null);
        this.tvNum12.setTag(null);
        this.setRootTag(root);
        // Queues the first rebind with bit 4 so listeners and tags are applied before the views
        // are shown.
        this.invalidateAll();
    }

    /**
     * One instance is shared by all twelve views; a rebind swaps its fragment in place instead of
     * creating new listeners.
     */
    public static class FragmentClickListener implements View.OnClickListener {
        private KooNoStateNumFragment fragment;

        @Override
        public void onClick(View view) {
            // Passes the clicked view itself on to the fragment.
            this.fragment.onClick(view);
        }

        public KooNoStateNumBindingImpl.FragmentClickListener withFragment(KooNoStateNumFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
