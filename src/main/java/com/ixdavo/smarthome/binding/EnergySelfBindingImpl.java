/*
 * Binds twenty observable fields of a view model to twenty text views in a linear layout, pairing
 * each field with a view by array position. The constructor maps the inflated layout into an array
 * of views, passes them to the base class and queues a full bind. setViewModel, onFieldChange and
 * invalidateAll set bits in a shared dirty mask under the object's lock. executeBindings takes and
 * clears that mask, then re-registers every field and writes its text into the matching view, so
 * views() and fields() must keep the same order.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergySelfViewModel;

/**
 * Binding of activity_energy_self: each value the custom mode screen picks (air mode, CO2
 * thresholds, fresh air speeds and times, the PM judgement and both power states) is a text view
 * found by the id that EnergySelfActivity.onClick switches on, showing its view model field.
 */
public class EnergySelfBindingImpl extends EnergySelfBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to its index in the bindings array. Index 0 is the root, and index 12
        // (the divider) is handed on as a plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.air_mode, 1);
        sViewsWithIds.put(R.id.co_1_2, 2);
        sViewsWithIds.put(R.id.co_2_1, 3);
        sViewsWithIds.put(R.id.co_2_2, 4);
        sViewsWithIds.put(R.id.co_3_1, 5);
        sViewsWithIds.put(R.id.co_3_2, 6);
        sViewsWithIds.put(R.id.co_4_1, 7);
        sViewsWithIds.put(R.id.out_1, 8);
        sViewsWithIds.put(R.id.out_2, 9);
        sViewsWithIds.put(R.id.out_3, 10);
        sViewsWithIds.put(R.id.out_4, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.out_time_1, 13);
        sViewsWithIds.put(R.id.out_time_2, 14);
        sViewsWithIds.put(R.id.out_time_3, 15);
        sViewsWithIds.put(R.id.out_time_4, 16);
        sViewsWithIds.put(R.id.inner_time_1, 17);
        sViewsWithIds.put(R.id.judge_pm, 18);
        sViewsWithIds.put(R.id.inner_time_2, 19);
        sViewsWithIds.put(R.id.power_1, 20);
        sViewsWithIds.put(R.id.power_2, 21);
        sViewsWithIds.put(R.id.tv_mode_title, 22);
    }

    /**
     * The view model and full-rebind bits are derived from this count, as bits 20 and 21, so
     * changing it moves them too.
     */
    private static final int FIELD_COUNT = 20;

    private final LinearLayout mRoot;
    // bits 0-19: the observed fields in the order of fields(), bit 20: view model, bit 21: full rebind
    private long mDirtyFlags = -1L;

    public EnergySelfBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 23 covers the root at index 0 plus indexes 1 to 22 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private EnergySelfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, FIELD_COUNT,
                (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8],
                (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (View) bindings[12],
                (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16],
                (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20],
                (TextView) bindings[21], (TextView) bindings[22]);
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        // This ties the root view to this binding.
        setRootTag(root);
        // This queues the first full bind.
        invalidateAll();
    }

    /**
     * The text views in the order of fields().
     */
    private TextView[] views() {
        return new TextView[] {titleText, valueText, unitText, labelText, energyText, totalText,
                selfText, priceText, dateText, tipText, noteText, summaryText, firstText, secondText,
                thirdText, fourthText, fifthText, sixthText, seventhText, eighthText};
    }

    private static ObservableField<?>[] fields(EnergySelfViewModel vm) {
        return new ObservableField<?>[] {vm.airMode, vm.condition0HighThreshold,
                vm.condition1LowThreshold, vm.condition1HighThreshold, vm.condition2LowThreshold,
                vm.condition2HighThreshold, vm.condition3LowThreshold, vm.condition0Speed,
                vm.condition1Speed, vm.condition2Speed, vm.condition3Speed, vm.condition0Time,
                vm.condition1Time, vm.condition2Time, vm.condition3Time, vm.condition0OffTime,
                vm.condition1OffThreshold, vm.condition1OffTime, vm.condition0Power,
                vm.condition1Power};
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 1L << 21 instead of OR-ing it, which replaces any bits already pending
            // with the single full-rebind bit.
            mDirtyFlags = 1L << (FIELD_COUNT + 1);
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 22 is the view model. Any other id returns false, telling the caller this
        // binding has no such variable.
        if (22 == variableId) {
            setViewModel((EnergySelfViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(EnergySelfViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L << FIELD_COUNT;
        }
        // Listeners of property 22 hear about the swap before the rebind is requested.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 is handled. Other property ids, and slots outside 0 to 19, mark nothing
        // and return false. For example, a change in slot 5 (condition2HighThreshold) sets bit
        // 0x20.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < FIELD_COUNT) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The mask is cleared inside the lock, so a change that arrives while the views are
            // being written sets fresh bits and gets another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        EnergySelfViewModel viewModel = this.viewModel;
        // With no view model, an array of nulls drops every registration and clears every view.
        ObservableField<?>[] fields = viewModel != null ? fields(viewModel) : new ObservableField<?>[FIELD_COUNT];
        TextView[] views = views();
        // All twenty views are rewritten whichever bit was set, so a change in one field rebinds
        // them all.
        for (int i = 0; i < FIELD_COUNT; i++) {
            // This moves slot i's listener to the current field, or removes it when the field is
            // null.
            updateRegistration(i, fields[i]);
            Object value = fields[i] != null ? fields[i].get() : null;
            // A null value gives null text, and any other value is shown through toString().
            TextViewBindingAdapter.setText(views[i], value != null ? value.toString() : null);
        }
    }
}
