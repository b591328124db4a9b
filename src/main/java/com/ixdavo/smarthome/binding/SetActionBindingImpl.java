/*
 * Drives the visibility and text of an action-settings layout from a SetActionViewModel. Nine
 * observables on the model are registered under local ids 0 to 8, and a change to any of them sets
 * dirty bit 1 << id; setModel adds 0x200 and invalidateAll sets 0x400. executeBindings takes and
 * clears the flags under the lock. Then, for each observable whose own bit or either of 0x200 and
 * 0x400 is set, it re-reads the model field, re-registers it, derives a View visibility or a
 * string, and finally writes those values to the matching views. Every later read and write of the
 * dirtyFlags field happens inside synchronized (this).
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.smart.viewmodel.SetActionViewModel;

public class SetActionBindingImpl extends SetActionBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps nine view ids to slots 14 to 22 of the bindings array; slots 1 to 13, which the
        // constructor also reads, are filled by mapBindings from the inflated layout rather than
        // from this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_action, 14);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_status, 15);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_arrow, 16);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.colorPickView, 17);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.seekBar, 18);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.seekbar_color_temp, 19);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_air_mode, 20);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_right_now, 21);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_delay, 22);
    }

    /**
     * Views held only by this class, taken from the bindings array in the constructor; every one
     * except rootLayout, which is slot 0, has its visibility set in executeBindings.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView ivActionIcon;
    @NonNull
    private final ImageView ivStatusIcon;
    @NonNull
    private final View viewDivider;
    @NonNull
    private final RelativeLayout layoutSeekBar;
    @NonNull
    private final LinearLayout layoutColorTemp;
    @NonNull
    private final LinearLayout layoutTimePick;

    @NonNull
    private final View viewSpacer;

    public SetActionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the bindings array length, one more than the highest slot, 22, that the
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private SetActionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                              @Nullable Object[] bindings) {
        // 9 is the number of observable fields this binding can register, matching local ids 0 to
        // 8 in onFieldChange. The casts follow the superclass constructor's parameter order, so
        // the indices here must agree with sViewsWithIds and the layout.
        super(bindingComponent, root, 9
                , (com.ixdavo.smarthome.ui.device.light.view.ColorPickView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[7]
                , (com.ixdavo.smarthome.widget.ProgressView) bindings[18]
                , (com.ixdavo.smarthome.widget.ProgressView) bindings[19]
                , (com.ixdavo.smarthome.widget.wheel.TimePickView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[15]
        );
        // panelLayout, actionLayout, timePicker and the three text views are superclass fields
        // filled by the call above; each bound view's tag is cleared before setRootTag.
        this.panelLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivActionIcon = (ImageView) bindings[10];
        this.ivActionIcon.setTag(null);
        this.ivStatusIcon = (ImageView) bindings[11];
        this.ivStatusIcon.setTag(null);
        this.viewDivider = (View) bindings[12];
        this.viewDivider.setTag(null);
        this.layoutSeekBar = (RelativeLayout) bindings[2];
        this.layoutSeekBar.setTag(null);
        this.layoutColorTemp = (LinearLayout) bindings[3];
        this.layoutColorTemp.setTag(null);
        this.layoutTimePick = (LinearLayout) bindings[6];
        this.layoutTimePick.setTag(null);
        this.viewSpacer = (View) bindings[9];
        this.viewSpacer.setTag(null);
        this.timePicker.setTag(null);
        this.endText.setTag(null);
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        // invalidateAll sets only 0x400, which lies inside every section mask (each of the form
        // 0x6xx), so the first pass reads all nine observables and sets every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces earlier bits, including the all-ones initial value, rather
            // than OR-ing; 0x400 alone already makes every section of executeBindings run.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, from a field change, setModel or invalidateAll, means a pass is
            // still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is handled, through setModel; a value that is not a
        // SetActionViewModel throws ClassCastException from the cast, and any other id returns
        // false.
        if (22 == variableId) {
            setModel((SetActionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable SetActionViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // OR keeps bits already pending from field changes. Bit 0x200 is in every section
            // mask, so the next pass re-reads all nine observables from the new model and moves
            // the registrations to them; with a null model each observable resolves to null and
            // its registration is dropped.
            dirtyFlags |= 0x200L;
        }
        // Notifies listeners on this binding that variable 22 changed, then schedules the pass.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 valueEnabled, 1
        // hidePanel, 2 colorEnabled, 3 delayLabel, 4 delayMode, 5 colorTempEnabled, 6
        // brightnessEnabled, 7 powerEnabled, 8 valueLabel. Any other id returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeBoolean0((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeBoolean1((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeBoolean2((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeField3((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeBoolean4((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeBoolean5((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeBoolean6((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeBoolean7((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeField8((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler reacts only to fieldId 0, the id an observable reports when its whole value
     * changes, and sets just its own bit, 1 << localFieldId (0x8 here for delayLabel); returning
     * true makes the base class request a rebind.
     */
    private boolean onChangeField3(ObservableField<String> viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * valueLabel, local id 8, bit 0x100.
     */
    private boolean onChangeField8(ObservableField<String> viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * powerEnabled, local id 7, bit 0x80.
     */
    private boolean onChangeBoolean7(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * brightnessEnabled, local id 6, bit 0x40.
     */
    private boolean onChangeBoolean6(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * colorEnabled, local id 2, bit 0x4.
     */
    private boolean onChangeBoolean2(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * hidePanel, local id 1, bit 0x2.
     */
    private boolean onChangeBoolean1(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * delayMode, local id 4, bit 0x10.
     */
    private boolean onChangeBoolean4(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * valueEnabled, local id 0, bit 0x1.
     */
    private boolean onChangeBoolean0(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * colorTempEnabled, local id 5, bit 0x20.
     */
    private boolean onChangeBoolean5(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving during the pass sets a fresh bit
        // and triggers another pass instead of being lost; bits added below go only to this local
        // copy.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int timePickLayoutVisibility = 0;
        int panelVisibility = 0;
        java.lang.String nameTextValue = null;
        java.lang.String viewModelEndTextGet = null;
        int statusViewsVisibility = 0;
        int actionIconVisibility = 0;
        int colorTempVisibility = 0;
        int seekBarVisibility = 0;
        int actionLayoutVisibility = 0;
        java.lang.String viewModelValueTextGet = null;
        androidx.databinding.ObservableBoolean viewModelShowTimePickLayout = null;
        boolean viewModelShowTimePickLayoutGet = false;
        androidx.databinding.ObservableBoolean viewModelHidePanel = null;
        boolean viewModelHidePanelGet = false;
        androidx.databinding.ObservableBoolean viewModelDimmerLight = null;
        boolean viewModelDimmerLightGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelEndText = null;
        androidx.databinding.ObservableBoolean viewModelShowTimePicker = null;
        boolean viewModelShowTimePickerGet = false;
        androidx.databinding.ObservableBoolean viewModelShowColorTemp = null;
        boolean viewModelShowColorTempGet = false;
        androidx.databinding.ObservableBoolean viewModelShowSeekBar = null;
        boolean viewModelShowSeekBarGet = false;
        androidx.databinding.ObservableBoolean viewModelShowActionLayout = null;
        boolean viewModelShowActionLayoutGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelValueText = null;
        // Read once so every section uses the same model even if setModel runs meanwhile; when it
        // is null every observable stays null and each get value keeps its false default.
        com.ixdavo.smarthome.ui.smart.viewmodel.SetActionViewModel viewModel = this.viewModel;


        // 0x7ff covers all eleven bits from 0x1 to 0x400; with none set nothing is read, and since
        // the apply blocks test the same masks, nothing is written.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is valueEnabled's bit 0x1 plus the setModel and invalidateAll bits; every
            // section mask below has this shape.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.valueEnabled
                        viewModelShowTimePickLayout = viewModel.valueEnabled;
                    }
                    // Registration comes before the read so that later changes to valueEnabled
                    // reach onFieldChange as local id 0; passing null drops any earlier
                    // registration under that id.
                    updateRegistration(0, viewModelShowTimePickLayout);


                    if (viewModelShowTimePickLayout != null) {
                        // read viewModel.valueEnabled.get()
                        viewModelShowTimePickLayoutGet = viewModelShowTimePickLayout.get();
                    }
                if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModelShowTimePickLayoutGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // Example: valueEnabled true gives VISIBLE for layoutTimePick; false, or a
                    // null model, gives GONE.
                    timePickLayoutVisibility = ((viewModelShowTimePickLayoutGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hidePanel
                        viewModelHidePanel = viewModel.hidePanel;
                    }
                    updateRegistration(1, viewModelHidePanel);


                    if (viewModelHidePanel != null) {
                        // read viewModel.hidePanel.get()
                        viewModelHidePanelGet = viewModelHidePanel.get();
                    }
                if ((dirtyFlags & 0x602L) != 0) {
                    if (viewModelHidePanelGet)
                            dirtyFlags |= 0x10000L;
                    else
                            dirtyFlags |= 0x8000L;
                }
                    // Inverted: hidePanel true gives GONE, so a null model, read as false, leaves
                    // the panel VISIBLE.
                    panelVisibility = ((viewModelHidePanelGet) ? (View.GONE) : (View.VISIBLE));
            }
            // colorEnabled chooses between two string resources looked up through nameText's own
            // Resources; a null model yields smart_curtain_motor_set.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.colorEnabled
                        viewModelDimmerLight = viewModel.colorEnabled;
                    }
                    updateRegistration(2, viewModelDimmerLight);


                    if (viewModelDimmerLight != null) {
                        // read viewModel.colorEnabled.get()
                        viewModelDimmerLightGet = viewModelDimmerLight.get();
                    }
                if ((dirtyFlags & 0x604L) != 0) {
                    if (viewModelDimmerLightGet)
                            dirtyFlags |= 0x4000000L;
                    else
                            dirtyFlags |= 0x2000000L;
                }
                    // read viewModel.colorEnabled ? @string/smart_dimmer_light_set : @string/smart_curtain_motor_set
                    nameTextValue = ((viewModelDimmerLightGet) ? (this.nameText.getResources().getString(com.ixdavo.lib.bean.R.string.smart_dimmer_light_set)) : (this.nameText.getResources().getString(com.ixdavo.lib.bean.R.string.smart_curtain_motor_set)));
            }
            // delayLabel's value goes straight to endText; a null model or null observable leaves
            // the text null.
            if (((dirtyFlags & 0x608L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.delayLabel
                        viewModelEndText = viewModel.delayLabel;
                    }
                    updateRegistration(3, viewModelEndText);


                    if (viewModelEndText != null) {
                        // read viewModel.delayLabel.get()
                        viewModelEndTextGet = viewModelEndText.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.delayMode
                        viewModelShowTimePicker = viewModel.delayMode;
                    }
                    updateRegistration(4, viewModelShowTimePicker);


                    if (viewModelShowTimePicker != null) {
                        // read viewModel.delayMode.get()
                        viewModelShowTimePickerGet = viewModelShowTimePicker.get();
                    }
                if ((dirtyFlags & 0x610L) != 0) {
                    if (viewModelShowTimePickerGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // delayMode drives two opposite values: true makes ivStatusIcon, viewDivider
                    // and timePicker VISIBLE and ivActionIcon GONE, and false does the reverse.
                    statusViewsVisibility = ((viewModelShowTimePickerGet) ? (View.VISIBLE) : (View.GONE));
                    actionIconVisibility = ((viewModelShowTimePickerGet) ? (View.GONE) : (View.VISIBLE));
            }
            // colorTempEnabled controls layoutColorTemp.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.colorTempEnabled
                        viewModelShowColorTemp = viewModel.colorTempEnabled;
                    }
                    updateRegistration(5, viewModelShowColorTemp);


                    if (viewModelShowColorTemp != null) {
                        // read viewModel.colorTempEnabled.get()
                        viewModelShowColorTempGet = viewModelShowColorTemp.get();
                    }
                if ((dirtyFlags & 0x620L) != 0) {
                    if (viewModelShowColorTempGet)
                            dirtyFlags |= 0x400000L;
                    else
                            dirtyFlags |= 0x200000L;
                }
                    colorTempVisibility = ((viewModelShowColorTempGet) ? (View.VISIBLE) : (View.GONE));
            }
            // brightnessEnabled controls layoutSeekBar.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brightnessEnabled
                        viewModelShowSeekBar = viewModel.brightnessEnabled;
                    }
                    updateRegistration(6, viewModelShowSeekBar);


                    if (viewModelShowSeekBar != null) {
                        // read viewModel.brightnessEnabled.get()
                        viewModelShowSeekBarGet = viewModelShowSeekBar.get();
                    }
                if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModelShowSeekBarGet)
                            dirtyFlags |= 0x1000000L;
                    else
                            dirtyFlags |= 0x800000L;
                }
                    seekBarVisibility = ((viewModelShowSeekBarGet) ? (View.VISIBLE) : (View.GONE));
            }
            // powerEnabled controls actionLayout.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.powerEnabled
                        viewModelShowActionLayout = viewModel.powerEnabled;
                    }
                    updateRegistration(7, viewModelShowActionLayout);


                    if (viewModelShowActionLayout != null) {
                        // read viewModel.powerEnabled.get()
                        viewModelShowActionLayoutGet = viewModelShowActionLayout.get();
                    }
                if ((dirtyFlags & 0x680L) != 0) {
                    if (viewModelShowActionLayoutGet)
                            dirtyFlags |= 0x40000L;
                    else
                            dirtyFlags |= 0x20000L;
                }
                    actionLayoutVisibility = ((viewModelShowActionLayoutGet) ? (View.VISIBLE) : (View.GONE));
            }
            // valueLabel's value goes to valueText, null when the model is null.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.valueLabel
                        viewModelValueText = viewModel.valueLabel;
                    }
                    updateRegistration(8, viewModelValueText);


                    if (viewModelValueText != null) {
                        // read viewModel.valueLabel.get()
                        viewModelValueTextGet = viewModelValueText.get();
                    }
            }
        }
        // Each apply block repeats its section's mask, so a view is written only when its own
        // observable changed, the model was replaced or everything was invalidated. Example: a
        // hidePanel change sets 0x2, which passes 0x602 and no other mask, so only panelLayout and
        // viewSpacer are touched.
        if ((dirtyFlags & 0x602L) != 0) {

            this.panelLayout.setVisibility(panelVisibility);
            // viewSpacer always shares the panel's visibility.
            this.viewSpacer.setVisibility(panelVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.actionLayout.setVisibility(actionLayoutVisibility);
        }
        // All four views depend on delayMode alone, with ivActionIcon taking the opposite value.
        if ((dirtyFlags & 0x610L) != 0) {

            this.ivActionIcon.setVisibility(actionIconVisibility);
            this.ivStatusIcon.setVisibility(statusViewsVisibility);
            this.viewDivider.setVisibility(statusViewsVisibility);
            this.timePicker.setVisibility(statusViewsVisibility);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.layoutSeekBar.setVisibility(seekBarVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.layoutColorTemp.setVisibility(colorTempVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.layoutTimePick.setVisibility(timePickLayoutVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endText, viewModelEndTextGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelValueTextGet);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
