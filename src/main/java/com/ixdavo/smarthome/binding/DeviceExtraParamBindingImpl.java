/*
 * Keeps the device extra parameter screen's option rows in step with a view model. The constructor
 * collects the views and calls invalidateAll. After that, setViewModel and onFieldChange add dirty
 * bits and request a rebind. executeBindings clears the flags under the lock, re-registers all ten
 * observables of the current view model and recomputes every row's visibility and selection in one
 * pass. Which bits are set does not narrow the work, since any nonzero flag value redoes
 * everything. A missing view model or field reads as false, null or -1, so every row is hidden.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.smart.viewmodel.DeviceExtraParamViewModel;

/**
 * Binding of activity_device_extra_param: twenty option rows, found by the ids that
 * DeviceExtraParamActivity.onClick switches on. Only the rows of the view model's device type are
 * shown (0 action, 1 temperature and humidity sensor, 2 air box, 3 lock, 4 door sensor, 5 fresh
 * air, 6 human sensor); the chosen option is shown selected, and the lock user and unlock type
 * texts follow lockUserName and lockTypeName.
 */
public class DeviceExtraParamBindingImpl extends DeviceExtraParamBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_close, 1);
        sViewsWithIds.put(R.id.ll_open, 2);
        sViewsWithIds.put(R.id.ll_temp_hum_temp, 3);
        sViewsWithIds.put(R.id.ll_temp_hum_hum, 4);
        sViewsWithIds.put(R.id.ll_air_box_temp, 5);
        sViewsWithIds.put(R.id.ll_air_box_hum, 6);
        sViewsWithIds.put(R.id.ll_air_box_pm25, 7);
        sViewsWithIds.put(R.id.ll_air_box_co2, 8);
        sViewsWithIds.put(R.id.ll_air_box_pm1, 9);
        sViewsWithIds.put(R.id.ll_air_box_hcho, 10);
        sViewsWithIds.put(R.id.ll_air_box_pm10, 11);
        sViewsWithIds.put(R.id.ll_lock_username, 12);
        sViewsWithIds.put(R.id.ll_unlock_type, 13);
        sViewsWithIds.put(R.id.ll_fresh_close, 14);
        sViewsWithIds.put(R.id.ll_fresh_wind_low, 15);
        sViewsWithIds.put(R.id.ll_fresh_wind_middle, 16);
        sViewsWithIds.put(R.id.ll_fresh_wind_high, 17);
        sViewsWithIds.put(R.id.ll_has_people, 18);
        sViewsWithIds.put(R.id.ll_no_people, 19);
        sViewsWithIds.put(R.id.ll_door_sensor, 20);
    }

    /**
     * Ten observables use local ids 0 to 9. This count sizes the registration slots and puts the
     * view model and full-rebind bits just above them.
     */
    private static final int FIELD_COUNT = 10;

    private final LinearLayout mRoot;
    private final TextView mboundView21;
    private final TextView mboundView22;
    // bits 0-9: the observed fields in the order of executeBindings, bit 10: view model, bit 11: full rebind
    private long mDirtyFlags = -1L;

    public DeviceExtraParamBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 23 slots: 0 is the root, 1 to 20 are the option rows from the id table, and 21
        // and 22 are the two text views, which are not in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private DeviceExtraParamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, FIELD_COUNT,
                (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3],
                (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6],
                (LinearLayout) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9],
                (LinearLayout) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[12],
                (LinearLayout) bindings[13], (LinearLayout) bindings[14], (LinearLayout) bindings[15],
                (LinearLayout) bindings[16], (LinearLayout) bindings[17], (LinearLayout) bindings[18],
                (LinearLayout) bindings[19], (LinearLayout) bindings[20]);
        mRoot = (LinearLayout) bindings[0];
        // Tags on the root and the two text views are cleared once the views are collected.
        mRoot.setTag(null);
        mboundView21 = (TextView) bindings[21];
        mboundView21.setTag(null);
        mboundView22 = (TextView) bindings[22];
        mboundView22.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1L << 11 is 2048. Assigning it as the only bit drops earlier pending bits, which
            // changes nothing because executeBindings redoes all work for any nonzero value.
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
        if (22 == variableId) {
            setViewModel((DeviceExtraParamViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(DeviceExtraParamViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 1L << 10 is 1024. It is ORed in so that pending field bits stay set.
            mDirtyFlags |= 1L << FIELD_COUNT;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value notification (fieldId 0) for one of the ten slots counts. For
        // example, a hasPeople change arrives as slot 3 and sets 1L << 3 = 8. Anything else
        // returns false and triggers no rebind.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < FIELD_COUNT) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    private static void show(View view, boolean visible) {
        // GONE rather than INVISIBLE, so hidden rows take no space in the list.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private boolean observe(int localFieldId, ObservableBoolean field) {
        // Each observe helper registers the field in its slot before reading it, so a later change
        // to that field reaches onFieldChange with the same slot id.
        updateRegistration(localFieldId, field);
        return field != null && field.get();
    }

    private String observe(int localFieldId, ObservableField<String> field) {
        updateRegistration(localFieldId, field);
        return field != null ? field.get() : null;
    }

    private int observe(int localFieldId, ObservableInt field, int absent) {
        updateRegistration(localFieldId, (Observable) field);
        // A null field yields the caller's absent value. Callers pass -1, which matches no device
        // type and no fresh air level.
        return field != null ? field.get() : absent;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            // Returns early when another pass has already consumed the flags.
            return;
        }
        DeviceExtraParamViewModel vm = this.viewModel;
        // The slot numbers here must match the bits onFieldChange sets; reordering them would mark
        // the wrong field dirty.
        int type = observe(0, vm != null ? vm.deviceType : null, -1);
        boolean open = observe(1, vm != null ? vm.isOpen : null);
        int level = observe(2, vm != null ? vm.selectedIndex : null, -1);
        boolean people = observe(3, vm != null ? vm.hasPeople : null);
        boolean co2 = observe(4, vm != null ? vm.hasCo2 : null);
        boolean pm1 = observe(5, vm != null ? vm.hasPm1 : null);
        boolean pm10 = observe(6, vm != null ? vm.hasPm10 : null);
        boolean hcho = observe(7, vm != null ? vm.hasHcho : null);
        String userName = observe(8, vm != null ? vm.lockUserName : null);
        String lockType = observe(9, vm != null ? vm.lockTypeName : null);

        show(llItem1, type == 0);
        show(llItem2, type == 0);
        // Selection is set even on hidden rows. With no view model, open is false, so the close
        // row is marked selected.
        llItem1.setSelected(!open);
        llItem2.setSelected(open);
        show(llItem3, type == 1);
        show(llItem4, type == 1);
        show(llItem5, type == 2);
        show(llItem6, type == 2);
        show(llItem7, type == 2);
        // The last four air box rows also need their reading flag, so an air box shows three to
        // seven rows.
        show(llItem8, type == 2 && co2);
        show(llItem9, type == 2 && pm1);
        show(llItem10, type == 2 && hcho);
        show(llItem11, type == 2 && pm10);
        show(llItem12, type == 3);
        show(llItem13, type == 3);
        show(mboundView21, type == 3);
        show(mboundView22, type == 3);
        // The texts are written even when the rows are hidden; a null name is passed through as
        // is.
        TextViewBindingAdapter.setText(mboundView21, userName);
        TextViewBindingAdapter.setText(mboundView22, lockType);
        LinearLayout[] freshRows = {llItem14, llItem15, llItem16, llItem17};
        for (int i = 0; i < freshRows.length; i++) {
            show(freshRows[i], type == 5);
            // Rows 14 to 17 stand for levels 0 to 3. For example, level 2 selects only llItem16,
            // and level -1 selects none.
            freshRows[i].setSelected(level == i);
        }
        show(llItem18, type == 6);
        show(llItem19, type == 6);
        // Exactly one of the two human sensor rows is selected, and with no value it is the
        // no-people row.
        llItem18.setSelected(people);
        llItem19.setSelected(!people);
        show(llItem20, type == 4);
    }
}
