/*
 * Binds the link air-conditioner screen's layout to a LinkAirViewModel: it maps the root, device
 * info view, recycler list and bottom container plus two included panel bindings, then keeps them
 * in step with the view model's stateB, stateC and basicMode observables. setLinkViewModel and the
 * observable callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later
 * reads and clears those bits in one pass and touches just the views whose masks match. basicMode
 * decides which of the two included panels is shown, while stateB and stateC feed the visibility
 * helper for the recycler list and the device info view. The included bindings share this
 * binding's lifecycle owner, invalidation and pending state, and run their own bindings at the end
 * of each parent pass.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkAirViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

/**
 * 空调界面使用
 */
public class IrLinkAirBindingImpl extends IrLinkAirBinding {

    /**
     * Sized for all seven binding slots; slot 3 (the bottom layout) is the parent of the two
     * included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        // The two included layouts are placed in binding slots 4 and 5 under the container in slot
        // 3.
        includes.setIncludes(3, new String[]{"activity_koo_air_view", "include_ir_recycler"}, new int[]{4, 5}, new int[]{R.layout.activity_koo_air_view, R.layout.include_ir_recycler});
        // The shadow view has only an id, so mapBindings finds it by id and stores it in slot 6.
        viewIdsMap.put(R.id.shadowView, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Container of both included panels, kept so its generated tag can be cleared.
     */
    @NonNull
    private final RelativeLayout bottomLayout;

    // All flags stay dirty until the first binding pass.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IrLinkAirBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: root 0, device info 1, recycler 2, bottom layout 3, the two includes 4 and
        // 5, shadow view 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdsMap));
    }
    private IrLinkAirBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // 5 is the number of local observable slots, matching the onFieldChange ids 0 to 4.
        super(bindingComponent, root, 5
                , (DeviceInfoView) bindings[1]
                , (ActivityKooAirViewBinding) bindings[4]
                , (IncludeIrRecyclerBinding) bindings[5]
                , (RecyclerListView) bindings[2]
                , (ShadowView) bindings[6]
        );
        // Bound views carry generated tags so mapBindings can find them; each tag is cleared once
        // the view is mapped.
        this.deviceInfoView.setTag(null);
        // Registers both included bindings as contained, so a rebind they request is routed
        // through this binding.
        setContainedBinding(this.topPanel);
        setContainedBinding(this.modePanel);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (RelativeLayout) bindings[3];
        this.bottomLayout.setTag(null);
        this.recyclerListView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports the status of pending bindings, including those of the included layouts.
     *
     * @return {@code true} if pending bindings need to be processed by calling {@link #executePendingBindings()}.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The included panels keep their own dirty flags, so they are asked only after this
        // binding's flags are found clear.
        if (this.topPanel.hasPendingBindings()) {
            return true;
        }
        if (this.modePanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks all bindings dirty, including those of the included layouts, and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings, so it forces every view to be
            // recomputed on the next pass.
            this.mDirtyFlags = 0x80L;
        }
        // The included panels are invalidated as well, since their flags are separate from these.
        this.topPanel.invalidateAll();
        this.modePanel.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @NonNull final Object object, final int fieldId) {
        // Local ids follow the updateRegistration calls: 1 stateB, 2 stateC, 4 basicMode; 0 and 3
        // take the included panel types.
        switch (localFieldId) {
            case 0 :
                return onChangeAirInfo((com.ixdavo.smarthome.binding.ActivityKooAirViewBinding) object, fieldId);
            case 1 :
                return onChangeStateB((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateC((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeIrRecycler((com.ixdavo.smarthome.binding.IncludeIrRecyclerBinding) object, fieldId);
            case 4 :
                return onChangeBasicMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Ids outside 0 to 4 report no change, so no rebind is requested.
        return false;
    }
    // Field id 0 means "all properties changed".
    private boolean onChangeAirInfo(final com.ixdavo.smarthome.binding.ActivityKooAirViewBinding binding, final int fieldId) {
        // Each handler ORs its own bit (0x1, 0x2, 0x4, 0x8, 0x10 in slot order) and returns true,
        // which makes the library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStateB(final androidx.databinding.ObservableInt stateB, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStateC(final androidx.databinding.ObservableInt stateC, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIrRecycler(final com.ixdavo.smarthome.binding.IncludeIrRecyclerBinding binding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBasicMode(final androidx.databinding.ObservableBoolean basicMode, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Set the lifecycle owner.
     *
     * @param lifecycleOwner is a reference to the LifecycleOwner to be used by LiveData objects in this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // The included panels get the same owner so any LiveData in them follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.topPanel.setLifecycleOwner(lifecycleOwner);
        this.modePanel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets a variable value by the variable ID.
     *
     * @param variableId the BR identification of the variable
     * @param value the new value of the variable
     * @return {@code true} if the value was set or {@code false} if the variable is not in the layout
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        // 7 and 22 are the generated BR ids of the two view model variables
        if (7 == variableId) {
            setIrViewModel((com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrAirViewModel) value);
        } else if (22 == variableId) {
            setLinkViewModel((com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkAirViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the irAirViewModel.
     *
     * @param IrAirViewModel
     */
    public void setIrViewModel(@Nullable final IrAirViewModel IrAirViewModel) {
        this.irAirViewModel = IrAirViewModel;
    }

    /**
     * Sets the linkAirViewModel.
     *
     * @param LinkAirViewModel
     */
    public void setLinkViewModel(@Nullable final LinkAirViewModel LinkAirViewModel) {
        this.linkAirViewModel = LinkAirViewModel;
        synchronized (this) {
            // 0x40 is in every mask of executeBindings, so a new view model re-reads all three
            // observables and re-binds both panels.
            this.mDirtyFlags |= 0x40L;
        }
        // Tells listeners on this binding that BR id 22 changed, then schedules executeBindings.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Applies the pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a flag set while binding runs triggers another
            // pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkAirViewModel linkAirViewModel = this.linkAirViewModel;
        int stateBValue;
        int visibilityTop;
        int stateCValue;
        int visibilityMode;
        // Example: a stateB change sets only 0x2, so this block reads stateB, the stateC and
        // basicMode branches fall to their defaults, and later only the recycler list visibility
        // is updated.
        if ((dirtyFlags & 0xd6L) != 0) {
            androidx.databinding.ObservableBoolean basicMode = null;
            if ((dirtyFlags & 0xc2L) != 0) {
                // A null view model gives a null field; updateRegistration then drops the old
                // listener in slot 1 and the value falls back to 0.
                androidx.databinding.ObservableInt stateB = ((linkAirViewModel) != (null)) ? linkAirViewModel.stateB : (null);
                this.updateRegistration(1, stateB);
                stateBValue = ((stateB) != (null)) ? stateB.get() : (0);
            } else {
                stateBValue = 0;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.databinding.ObservableInt stateC = ((linkAirViewModel) != (null)) ? linkAirViewModel.stateC : (null);
                this.updateRegistration(2, stateC);
                stateCValue = ((stateC) != (null)) ? stateC.get() : (0);
            } else {
                stateCValue = 0;
            }
            // 0xd0 covers invalidate (0x80), the view model (0x40) and basicMode (0x10).
            long powerOnFlags = dirtyFlags & 0xd0L;
            if (powerOnFlags != 0) {
                if (linkAirViewModel != null) {
                    basicMode = linkAirViewModel.basicMode;
                }
                // Re-registering on each pass keeps slot 4 listening to the current view model's
                // basicMode, or to nothing when it is null.
                this.updateRegistration(4, basicMode);
                boolean stateA = ((basicMode) != (null)) ? basicMode.get() : (false);
                if (powerOnFlags != 0) {
                    if (stateA) {
                        dirtyFlags |= 0x200;
                    } else {
                        dirtyFlags |= 0x100;
                    }
                    dirtyFlags |= stateA ? 0x800 : 0x400;
                }
                // 0 is View.VISIBLE and 8 is View.GONE: basicMode true shows the top panel and
                // hides the mode panel, false does the reverse, and null counts as false.
                visibilityTop = (((stateA)) ? (0) : (8));
                visibilityMode = (((stateA)) ? (8) : (0));
            } else {
                visibilityTop = 0;
                visibilityMode = 0;
            }
        } else {
            visibilityTop = 0;
            visibilityMode = 0;
            stateBValue = 0;
            stateCValue = 0;
        }
        // Each mask is invalidate plus the view model bit plus the bit of the value it uses, so a
        // view is touched only when its input may have changed.
        if ((dirtyFlags & 0xc4L) != 0) {
            com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel.setViewVisible(this.deviceInfoView, stateCValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // With basicMode true, visibilityTop is 0 and visibilityMode is 8, so exactly one
            // panel is shown.
            this.topPanel.getRoot().setVisibility(visibilityTop);
            this.modePanel.getRoot().setVisibility(visibilityMode);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Both panels get the same view model whenever it or the whole binding changes; a null
            // one is passed on as is.
            this.topPanel.setViewModel(linkAirViewModel);
            this.modePanel.setViewModel(linkAirViewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel.setViewVisible(this.recyclerListView, stateBValue);
        }
        // Included bindings run last so they bind with the view model just set on them in this
        // pass.
        ViewDataBinding.executeBindingsOn(this.topPanel);
        ViewDataBinding.executeBindingsOn(this.modePanel);
    }
}
