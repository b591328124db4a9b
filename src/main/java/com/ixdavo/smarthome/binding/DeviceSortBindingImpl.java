/*
 * Binds a layout with a LinearLayout root. Three RecyclerListViews, an EditText and an ImageView
 * go to DeviceSortBinding, while this class keeps the root and a second ImageView, ivSearchIcon,
 * whose click comes from the view model. setViewModel stores the model, sets bit 0 and requests a
 * rebind, and invalidateAll sets bit 1. executeBindings snapshots and clears those bits under the
 * lock. When either bit was set, it reads refreshCommand and passes it with ivSearchIcon to
 * ViewBinder.bindClick.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBinder;
import app.binding.ConditionalCallback;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.add.viewmodel.DeviceSortViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class DeviceSortBindingImpl extends DeviceSortBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 6 come from this id map and slot 0 is the root. ivSearchIcon in slot 1 has no
        // entry here, so mapBindings fills that slot from the view's layout tag.
        sViewsWithIds.put(R.id.et_keyword, 2);
        sViewsWithIds.put(R.id.tv_clear, 3);
        sViewsWithIds.put(R.id.titleRecyclerView, 4);
        sViewsWithIds.put(R.id.categoryRecyclerView, 5);
        sViewsWithIds.put(R.id.searchRecyclerView, 6);
    }

    private final android.widget.LinearLayout layoutRoot;
    private final ImageView ivSearchIcon;
    private long mDirtyFlags = -1L;

    public DeviceSortBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DeviceSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerListView) bindings[5]
                , (EditText) bindings[2]
                , (RecyclerListView) bindings[6]
                , (RecyclerListView) bindings[4]
                , (ImageView) bindings[3]
        );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.ivSearchIcon = (ImageView) bindings[1];
        // Clears the tag that let mapBindings place this view in slot 1.
        this.ivSearchIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((DeviceSortViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0 (0x1) records that the model changed. notifyPropertyChanged(22) informs property
     * listeners, and requestRebind schedules executeBindings to rebind the click.
     */
    public void setViewModel(DeviceSortViewModel viewModel) {
        this.deviceSortViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means any bit set while this pass runs survives
            // for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConditionalCallback refreshCommand = null;
        DeviceSortViewModel deviceSortViewModel = this.deviceSortViewModel;

        // Mask 0x3 covers bit 0 from setViewModel and bit 1 from invalidateAll, so the flags 0x2
        // left by construction pass this test. A null model leaves refreshCommand null, and that
        // null is what bindClick receives.
        if ((dirtyFlags & 0x3L) != 0) {
            if (deviceSortViewModel != null) {
                // read deviceSortViewModel.refreshCommand
                refreshCommand = deviceSortViewModel.refreshCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBinder.bindClick(this.ivSearchIcon, refreshCommand);
        }
    }
}
