/*
 * Binds the share-family screen: the title text and the icon take click handlers from the view
 * model's refresh and share-house commands. Setting the model raises bit 0x1, notifies property 22
 * and requests a rebind, while invalidateAll raises bit 0x2. executeBindings takes the bits, reads
 * both commands when either bit is set, and hands them to ViewBinder.bindClick. No observable
 * fields are tracked, so a command replaced inside the model reaches the views only after the
 * model is set again or everything is invalidated.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ConditionalCallback;
import app.binding.view.ViewBinder;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.family.viewmodel.ShareFamilyViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

public class ShareFamilyBindingImpl extends ShareFamilyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 come from view ids, slots 1 and 2 are the title and icon, and slot 0 is the
     * root, giving 8 slots in all.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top_layout, 3);
        sViewsWithIds.put(R.id.radio_group, 4);
        sViewsWithIds.put(R.id.rb_share, 5);
        sViewsWithIds.put(R.id.rb_apply, 6);
        sViewsWithIds.put(R.id.recycler_view_share_family, 7);
    }

    // views
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ShareFamilyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ShareFamilyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, which matches onFieldChange never claiming a
        // change.
        super(bindingComponent, root, 0
                , (RadioGroup) bindings[4]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[5]
                , (RefreshListView) bindings[7]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root, title and icon have their tags cleared once they have been picked out of the
        // tree.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.ivIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setModel((com.ixdavo.smarthome.ui.family.viewmodel.ShareFamilyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(ShareFamilyViewModel Model) {
        this.mViewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a setModel that runs during this pass marks a
        // fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConditionalCallback modelRefreshCommand = null;
        ConditionalCallback modelShareHouseCommand = null;
        ShareFamilyViewModel model = this.mViewModel;

        // 0x3 covers both the model bit and the invalidate-all bit, so either one re-reads the
        // commands; with a null model both commands stay null and bindClick receives null for each
        // view.
        if ((dirtyFlags & 0x3L) != 0) {
            
            if ((dirtyFlags & 0x3L) != 0) {
                // read model.refreshCommand
                modelRefreshCommand = (model != null) ? model.refreshCommand : null;
                // read model.shareHouseCommand
                modelShareHouseCommand = (model != null) ? model.shareHouseCommand : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBinder.bindClick(this.tvTitle, modelRefreshCommand);
            ViewBinder.bindClick(this.ivIcon, modelShareHouseCommand);
        }
    }
}
