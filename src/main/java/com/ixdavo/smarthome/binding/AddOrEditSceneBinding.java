/*
 * Binds a name input, a content layout and two label views to three ObservableBoolean fields of an
 * AddOrEditSceneViewModel: loading, visible and enabled. A change to one of them reaches
 * onFieldChange, which sets that field's bit in mDirtyFlags; setViewModel and invalidateAll set
 * their own bits and request a rebind. executeBindings takes and clears the flags under the lock,
 * re-reads only the fields whose masks match, and updates only the views that depend on them.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBinder;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.smart.viewmodel.AddOrEditSceneViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class AddOrEditSceneBinding extends AbstractAddOrEditSceneBinding {

    private final NestedScrollView scrollView;
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of five views found by id, placed in slots 5–9 of the bindings array; executeBindings
     * writes to none of them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass. Bits: 0x1
     * loading changed, 0x2 enabled changed, 0x4 visible changed, 0x8 new view model, 0x10 full
     * invalidation.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_set_name, 5);
        sViewsWithIds.put(R.id.iv_add, 6);
        sViewsWithIds.put(R.id.tv_add_tip, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.tv_delete, 9);
    }

    public AddOrEditSceneBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root scroll view at 0, the four expression-bound views at 1–4, and the
        // id-mapped views at 5–9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AddOrEditSceneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, matching cases 0–2 of onFieldChange and the three updateRegistration
        // calls in executeBindings.
        super(bindingComponent, root, 3,
                (EditText) bindings[1], (ImageView) bindings[6], (ConstraintLayout) bindings[2], (RecyclerListView) bindings[8], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        this.nameInput.setTag(null);
        this.contentLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvLabel3.setTag(null);
        this.tvLabel4.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing because 0x10 falls inside every mask tested in
            // executeBindings (0x19, 0x1e, 0x1c), so it alone forces every read and every view
            // update.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is viewModel.loading (bit 0x1),
        // 1 is viewModel.enabled (0x2), 2 is viewModel.visible (0x4). Returning true makes the
        // library schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
            case 1:
                return onVisibleChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
            case 2:
                return onSwitchChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSwitchChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 22 is accepted; any other id returns false. A value of another type
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((AddOrEditSceneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AddOrEditSceneViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing happen in one locked step, so a change that arrives while views are
        // being written sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean hideExtraViews = null;
        boolean hideExtraViewsGet = false;
        ObservableBoolean showAddLayout = null;
        boolean showAddLayoutGet = false;
        ObservableBoolean nameEditable = null;
        boolean nameEditableGet = false;
        AddOrEditSceneViewModel viewModel = this.viewModel;
        int addIconViewVisibility = 0;
        int tipViewVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 covers a loading change, a new view model and invalidateAll. A null view model
            // reads as false, so both labels are shown.
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.hideExtraViews
                if (viewModel != null) {
                    hideExtraViews = viewModel.loading;
                } else {
                    hideExtraViews = null;
                }
                // Moves the slot 0 listener onto the current loading observable, so its later
                // changes come back through onFieldChange case 0.
                updateRegistration(0, hideExtraViews);

                hideExtraViewsGet = (hideExtraViews != null) ? hideExtraViews.get() : false;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (hideExtraViewsGet) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                tipViewVisibility = (hideExtraViewsGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // 0x1e includes 0x2 because the name input's enabled state needs both values, so an
            // enabled change re-reads visible too.
            if ((dirtyFlags & 0x1eL) != 0) {
                // read viewModel.showAddLayout
                if (viewModel != null) {
                    showAddLayout = viewModel.visible;
                } else {
                    showAddLayout = null;
                }
                updateRegistration(2, showAddLayout);

                showAddLayoutGet = (showAddLayout != null) ? showAddLayout.get() : false;
                if ((dirtyFlags & 0x1eL) != 0) {
                    if (showAddLayoutGet) {
                        // For this pass only, 0x100 records that visible is true; it is the gate
                        // tested before enabled is read.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                if ((dirtyFlags & 0x1cL) != 0) {
                    if (!showAddLayoutGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                    addIconViewVisibility = (!showAddLayoutGet) ? android.view.View.GONE : android.view.View.VISIBLE;
                }
            }
        }
        // viewModel.nameEditable is only read while viewModel.showAddLayout is true
        if ((dirtyFlags & 0x100L) != 0) {
            // read viewModel.nameEditable
            if (viewModel != null) {
                nameEditable = viewModel.enabled;
            } else {
                nameEditable = null;
            }
            updateRegistration(1, nameEditable);

            nameEditableGet = (nameEditable != null) ? nameEditable.get() : false;
        }
        // Example: visible true and enabled false give false; visible false gives false without
        // reading enabled; both true give true.
        boolean nameInputEnabled = ((dirtyFlags & 0x1eL) != 0) && showAddLayoutGet && nameEditableGet;
        if ((dirtyFlags & 0x1eL) != 0) {
            this.nameInput.setEnabled(nameInputEnabled);
        }
        // 0x1c excludes 0x2, so an enabled change alone leaves contentLayout alone; otherwise it
        // is GONE when visible is false, and the same flag goes to ViewBinder.applyEnabled.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.contentLayout.setVisibility(addIconViewVisibility);
            ViewBinder.applyEnabled(this.contentLayout, showAddLayoutGet);
        }
        // Both labels share one value: GONE while loading is true, VISIBLE otherwise.
        if ((dirtyFlags & 0x19L) != 0) {
            this.tvLabel3.setVisibility(tipViewVisibility);
            this.tvLabel4.setVisibility(tipViewVisibility);
        }
    }
}
