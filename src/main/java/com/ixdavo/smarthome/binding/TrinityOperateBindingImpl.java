/*
 * Binds one three-part climate control screen to its view model and fragment, keeping the
 * selection state of thirteen buttons and two visibility-driven views in step with seven
 * observable values. Setting a variable or an observable change ORs a bit into dirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the lock and reruns only
 * the blocks whose masks they hit. Each observable is re-registered under a fixed slot number, and
 * onFieldChange maps that slot back to its dirty bit. The fragment is wrapped in one cached click
 * listener shared by every button.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.triple.fragment.TrinityOperateFragment;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TrinityOperateViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public class TrinityOperateBindingImpl extends TrinityOperateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of laid-out views that carry no binding expression to their fixed slots 16–19 in
     * the bindings array, so mapBindings can find them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_title_air_condition, 16);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_air_mode, 17);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_title_new_wind, 18);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_title_floor_heat, 19);
    }

    /**
     * Created lazily on the first bind with a fragment, then reused, so each rebind only swaps the
     * fragment inside it rather than making a new listener object.
     */
    private TrinityOperateFragmentClickListener clickListener;

    public TrinityOperateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 20 slots, so the bindings array holds indices 0–19, matching the highest index
        // cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private TrinityOperateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observable slots this binding may register, local field ids 0–6 as
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (SelectImageView) bindings[11]
            , (SelectImageView) bindings[12]
            , (SelectImageView) bindings[13]
            , (SelectImageView) bindings[14]
            , (SelectImageView) bindings[7]
            , (SelectImageView) bindings[15]
            , (SelectImageView) bindings[8]
            , (SelectImageView) bindings[1]
            , (SelectImageView) bindings[2]
            , (SelectImageView) bindings[3]
            , (SelectImageView) bindings[4]
            , (SelectImageView) bindings[5]
            , (SelectImageView) bindings[6]
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[17]
            , (ShadowView) bindings[10]
            , (ScrollView) bindings[0]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
        );
        // Clears the tags that mapBindings used to find these views, so the tags are free and the
        // views are not matched again.
        this.selectImage1.setTag(null);
        this.selectImage2.setTag(null);
        this.selectImage3.setTag(null);
        this.selectImage4.setTag(null);
        this.selectImage5.setTag(null);
        this.selectImage6.setTag(null);
        this.selectImage7.setTag(null);
        this.selectImage10.setTag(null);
        this.selectImage9.setTag(null);
        this.selectImage12.setTag(null);
        this.selectImage11.setTag(null);
        this.selectImage8.setTag(null);
        this.selectImage13.setTag(null);
        this.imageView.setTag(null);
        this.textView3.setTag(null);
        this.constraintLayout.setTag(null);
        // Links the root view to this binding so it can be looked up from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass reads every value and wires
        // every listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a change was recorded that executeBindings has not yet
            // applied.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x200 is part of every mask tested in executeBindings,
            // so this one bit reruns all blocks and the other bits are not needed.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered under in executeBindings, for
        // example slot 0 holds viewModel.heaterPowerOn and slot 6 holds viewModel.acMode. Each
        // handler sets the dirty bit whose blocks reread that slot. Unknown slots return false, so
        // no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangePowerFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeWindSpeed((ObservableInt) object, fieldId);
            case 2 :
                return onChangeTempMode((ObservableInt) object, fieldId);
            case 3 :
                return onChangeHeatFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeTempValue((ObservableInt) object, fieldId);
            case 5 :
                return onChangeSwingFlag((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModeValue((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModeValue(ObservableInt ModeValue, int fieldId) {
        // Only fieldId 0, the whole-value notification an ObservableInt or ObservableBoolean sends
        // when set, marks the value dirty. Any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTempMode(ObservableInt TempMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWindSpeed(ObservableInt WindSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwingFlag(ObservableBoolean SwingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePowerFlag(ObservableBoolean PowerFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeatFlag(ObservableBoolean HeatFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTempValue(ObservableInt TempValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 6 and 22 are the fragment and view model variables. Any other id returns false,
            // telling the caller this layout has no such variable.
            if (6 == variableId) {
                setFragment((TrinityOperateFragment) variable);
            }
            else if (22 == variableId) {
                setViewModel((TrinityOperateViewModel) variable);
            }
            else {
                variableSet = false;
            }

        return variableSet;
    }

    @Override
    public void setFragment(TrinityOperateFragment fragment) {
        this.fragment = fragment;
        // Bit 0x80 is in the 0x280 mask only, so a new fragment rewires click listeners without
        // rereading any view model value.
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        // Rebinding is scheduled, not run here, so several setters called in a row lead to one
        // executeBindings pass.
        super.requestRebind();
    }

    public void setViewModel(TrinityOperateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x100 is in every view model block's mask, so swapping the view model rereads
            // all seven observables and moves each registration to the new instance's fields.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while the views
        // are being updated sets a fresh bit and is handled on the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrinityOperateFragment fragment = this.fragment;
        TrinityOperateViewModel viewModel = this.viewModel;
        TrinityOperateFragmentClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        // Runs when the fragment changed or on invalidate all. With a null fragment the listener
        // stays null, and the views below get a null click listener, which removes any earlier
        // one.
        if ((dirtyFlags & 0x280L) != 0) {
            if (fragment != null) {
                    // setFragment returns the listener itself for a non-null fragment, so the same
                    // cached object is handed to all thirteen buttons.
                    fragmentOnClickAndroidViewViewOnClickListener = ((clickListener == null) ? (clickListener = new TrinityOperateFragmentClickListener()) : clickListener).setFragment(fragment);
            }
        }
        boolean viewModelHeaterPowerOn = false;
        int viewModelFreshAirIconVisibility = 0;
        boolean freshAirSpeed0 = false;
        boolean freshAirSpeed1 = false;
        boolean freshAirSpeed2 = false;
        boolean freshAirSpeed4 = false;
        boolean viewModelFreshAirPowerOn = false;
        int viewModelAcSpeed = 0;
        boolean viewModelAcPowerOn = false;
        boolean acMode0 = false;
        boolean acMode1 = false;
        boolean acMode2 = false;
        boolean acMode3 = false;
        boolean acMode4 = false;
        // 0x37f covers bits 0–6 plus the view model and invalidate-all bits, but not the fragment
        // bit 0x80, so a fragment-only change skips every view model read.
        if ((dirtyFlags & 0x37fL) != 0) {

                if ((dirtyFlags & 0x301L) != 0) {
                        ObservableBoolean heaterPowerOn = null;
                        if (viewModel != null) {
                            // read viewModel.heaterPowerOn
                            heaterPowerOn = viewModel.heaterPowerOn;
                        }
                        // Re-registering under the same slot drops the listener on any earlier
                        // observable and, when heaterPowerOn is null because the view model is
                        // null, leaves the slot empty.
                        updateRegistration(0, heaterPowerOn);

                        if (heaterPowerOn != null) {
                            viewModelHeaterPowerOn = heaterPowerOn.get();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                        ObservableInt freshAirIconVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.freshAirPowerIcon
                            freshAirIconVisibility = viewModel.freshAirPowerIcon;
                        }
                        updateRegistration(1, freshAirIconVisibility);

                        if (freshAirIconVisibility != null) {
                            viewModelFreshAirIconVisibility = freshAirIconVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {
                        ObservableInt freshAirSpeed = null;
                        if (viewModel != null) {
                            // read viewModel.freshAirSpeed
                            freshAirSpeed = viewModel.freshAirSpeed;
                        }
                        updateRegistration(2, freshAirSpeed);

                        int freshAirSpeedValue = 0;
                        if (freshAirSpeed != null) {
                            freshAirSpeedValue = freshAirSpeed.get();
                        }

                        // Exactly one of the four is true for speeds 0, 1, 2 or 4. For example, a
                        // speed of 3 makes all four false, so all four fresh-air speed buttons
                        // show unselected. A null field reads as 0 and selects selectImage1.
                        freshAirSpeed1 = freshAirSpeedValue == 1;
                        freshAirSpeed0 = freshAirSpeedValue == 0;
                        freshAirSpeed4 = freshAirSpeedValue == 4;
                        freshAirSpeed2 = freshAirSpeedValue == 2;
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        ObservableBoolean freshAirPowerOn = null;
                        if (viewModel != null) {
                            // read viewModel.freshAirPowerOn
                            freshAirPowerOn = viewModel.freshAirPowerOn;
                        }
                        updateRegistration(3, freshAirPowerOn);

                        if (freshAirPowerOn != null) {
                            viewModelFreshAirPowerOn = freshAirPowerOn.get();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                        ObservableInt acSpeed = null;
                        if (viewModel != null) {
                            // read viewModel.acSpeed
                            acSpeed = viewModel.acSpeed;
                        }
                        updateRegistration(4, acSpeed);

                        if (acSpeed != null) {
                            viewModelAcSpeed = acSpeed.get();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {
                        ObservableBoolean acPowerOn = null;
                        if (viewModel != null) {
                            // read viewModel.acPowerOn
                            acPowerOn = viewModel.acPowerOn;
                        }
                        updateRegistration(5, acPowerOn);

                        if (acPowerOn != null) {
                            viewModelAcPowerOn = acPowerOn.get();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {
                        ObservableInt acMode = null;
                        if (viewModel != null) {
                            // read viewModel.acMode
                            acMode = viewModel.acMode;
                        }
                        updateRegistration(6, acMode);

                        int acModeValue = 0;
                        if (acMode != null) {
                            acModeValue = acMode.get();
                        }

                        // Modes 0–4 each select one button. A null field reads as 0, selecting
                        // selectImage8, and values outside 0–4 select none.
                        acMode0 = acModeValue == 0;
                        acMode2 = acModeValue == 2;
                        acMode1 = acModeValue == 1;
                        acMode3 = acModeValue == 3;
                        acMode4 = acModeValue == 4;
                }
        }
        // The same listener, or null, goes to every button, so the fragment's onClick must tell
        // the buttons apart by the view it is passed.
        if ((dirtyFlags & 0x280L) != 0) {
            this.selectImage1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.selectImage2.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.selectImage3.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.selectImage4.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.selectImage5.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.selectImage6.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.selectImage7.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.selectImage10.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.selectImage9.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.selectImage12.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.selectImage11.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.selectImage8.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.selectImage13.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        // Each setter below runs only when its value's bit, the view model bit or invalidate all
        // was set, so unchanged views are not touched. For example, a change in slot 5 sets 0x20,
        // which matches only the 0x320 block and updates selectImage5 alone.
        if ((dirtyFlags & 0x304L) != 0) {
            this.selectImage1.setSelected(freshAirSpeed0);
            this.selectImage2.setSelected(freshAirSpeed1);
            this.selectImage3.setSelected(freshAirSpeed2);
            this.selectImage4.setSelected(freshAirSpeed4);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.selectImage5.setSelected(viewModelAcPowerOn);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.selectImage6.setSelected(viewModelHeaterPowerOn);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.selectImage7.setSelected(viewModelFreshAirPowerOn);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.selectImage10.setSelected(acMode2);
            this.selectImage9.setSelected(acMode1);
            this.selectImage12.setSelected(acMode4);
            this.selectImage11.setSelected(acMode3);
            this.selectImage8.setSelected(acMode0);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The raw acSpeed integer is passed to SelectImageView.applySelectedSrc, which decides
            // the image for selectImage13. Its value is not range-checked here, and a null field
            // passes 0.
            SelectImageView.applySelectedSrc(this.selectImage13, viewModelAcSpeed);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The int is handed straight to setVisibility, so the observable must hold one of
            // View.VISIBLE, INVISIBLE or GONE. With a null view model it is 0, which is
            // View.VISIBLE.
            this.imageView.setVisibility(viewModelFreshAirIconVisibility);
            this.textView3.setVisibility(viewModelFreshAirIconVisibility);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll then replaces this with
     * 0x200.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): heaterPowerOn
        flag 1 (0x2L): freshAirIconVisibility
        flag 2 (0x4L): freshAirSpeed
        flag 3 (0x8L): freshAirPowerOn
        flag 4 (0x10L): acSpeed
        flag 5 (0x20L): acPowerOn
        flag 6 (0x40L): acMode
        flag 7 (0x80L): fragment
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidate all
    flag mapping end*/
    public static class TrinityOperateFragmentClickListener implements android.view.View.OnClickListener{
        private TrinityOperateFragment value;
        /**
         * Returning null for a null fragment lets the caller pass the result directly to
         * setOnClickListener and so clear the click handling.
         */
        public TrinityOperateFragmentClickListener setFragment(TrinityOperateFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards every click on any bound button to the fragment held here.
            this.value.onClick(arg0);
        }
    }
}
