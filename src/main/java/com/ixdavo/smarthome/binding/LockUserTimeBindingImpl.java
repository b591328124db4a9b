/*
 * Shows or hides the time-range section of the lock user time layout and sets its mode label from
 * one ObservableBoolean, enabled, on a LockUserTimeViewModel. The field is watched in local slot
 * 0. A change to it, a new model through setModel, or invalidateAll each set one dirty bit.
 * executeBindings takes and clears the bits and reads enabled. When it is true, it hides
 * layoutRoot and shows the forever-effective text; otherwise it shows the section with the
 * zone-effective text.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockUserTimeViewModel;
import com.ixdavo.smarthome.widget.wheel.TimePickView;

public class LockUserTimeBindingImpl extends LockUserTimeBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slots 3 to 11 come from view ids. Slots 1 and 2, textLabel5 and layoutRoot, are filled from
     * the layout's binding tags, giving 12 slots with the root at 0.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tv_mode, 3);
        viewsWithIds.put(R.id.iv_arrow, 4);
        viewsWithIds.put(R.id.tv_select_week, 5);
        viewsWithIds.put(R.id.tv_week, 6);
        viewsWithIds.put(R.id.iv_week_arrow, 7);
        viewsWithIds.put(R.id.tv_start, 8);
        viewsWithIds.put(R.id.start_time_pick, 9);
        viewsWithIds.put(R.id.tv_end, 10);
        viewsWithIds.put(R.id.end_time_pick, 11);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Dirty bits are 0x1 for enabled (local field 0), 0x2 for the view model and 0x4 for a full
     * rebind from invalidateAll.
     */
    private long dirtyFlags = -1L;

    public LockUserTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes,
                viewsWithIds));
    }

    private LockUserTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single updateRegistration(0, ...)
        // in executeBindings.
        super(bindingComponent, root, 1, (TimePickView) bindings[11],
                (ImageView) bindings[4], (ImageView) bindings[7],
                (ConstraintLayout) bindings[2], (TimePickView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[8], (TextView) bindings[1], (TextView) bindings[6]);
        layoutRoot.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        textLabel5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Watches the field that executeBindings reads from enabled. Only field id 0 marks it dirty.
     */
    private boolean onChangeForever(ObservableBoolean forever, int idx) {
        if (idx == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
            // Replaces the initial all-ones value with 0x4. The 0x7 mask in executeBindings
            // includes it, so the first pass writes both views.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered. Every other slot returns false and schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeForever((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a change that arrives during binding set fresh bits
            // that this pass leaves in place.
            this.dirtyFlags = 0;
        }
        ObservableBoolean forever = null;
        String textLabel5Resources1554GetStringLockUserTimeError = null;
        int layoutRootVisibility = 0;
        boolean ForeverGet = false;
        LockUserTimeViewModel pViewModel = viewModel;


        // 0x7 covers all three input bits, so any change recomputes everything. With a null model
        // or field, enabled reads false, which gives the zone text and a visible section.
        if ((dirtyFlags & 0x7L) != 0) {
            if (pViewModel != null) {
                forever = pViewModel.enabled;
            }
            // Moves the slot 0 listener to the current model's field, or drops it when there is
            // none.
            updateRegistration(0, forever);
            ForeverGet = forever != null ? forever.get() : false;
            if ((dirtyFlags & 0x7L) != 0) {
                if (ForeverGet) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            textLabel5Resources1554GetStringLockUserTimeError = ForeverGet ? this.textLabel5.getResources().getString(com.ixdavo.lib.bean.R.string.lock_user_time_forever_effective)
                    : this.textLabel5.getResources().getString(com.ixdavo.lib.bean.R.string.lock_user_time_zone_effective);
            // For example, enabled true yields GONE for layoutRoot and the forever text; false
            // yields VISIBLE and the zone text.
            layoutRootVisibility = ForeverGet ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.layoutRoot.setVisibility(layoutRootVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel5, textLabel5Resources1554GetStringLockUserTimeError);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean R = false;
        // 22 is the only variable id this binding accepts; any other id returns false.
        if (22 == variableId) {
            setModel((LockUserTimeViewModel) value);
            R = true;
        }
        return R;
    }

    /**
     * Sets 0x2 so the next pass rereads enabled from the new model and re-registers slot 0 on it.
     * It then notifies property listeners with id 22 and schedules executeBindings.
     */
    public void setModel(LockUserTimeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

}
