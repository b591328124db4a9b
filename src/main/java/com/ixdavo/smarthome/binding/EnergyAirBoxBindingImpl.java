/*
 * Binds a fragment and an EnergyAirBoxViewModel to a scrolling layout of text views, a progress
 * view, a circle view, a button and a list. Thirteen observable fields of the model each occupy a
 * registration slot from 0 to 12. When one changes, onFieldChange ORs its bit into mDirtyFlags and
 * the base class schedules executeBindings. setFragment sets bit 13, setViewModel bit 14 and
 * invalidateAll bit 15. executeBindings snapshots and clears the bits, rereads only the fields
 * whose own bit, bit 14 or bit 15 is set, re-registers their listeners and writes each result into
 * its view. The fragment supplies the click listeners of three views.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.energy.fragment.EnergyAirBoxFragment;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyAirBoxViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.CircleView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class EnergyAirBoxBindingImpl extends EnergyAirBoxBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 16 to 24 come from this id map. mapBindings fills slots 1 to 15 from the layout's
     * binding tags, and slot 0 is the root NestedScrollView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_outdoor_title, 16);
        sViewsWithIds.put(R.id.v_division_1, 17);
        sViewsWithIds.put(R.id.circle_view, 18);
        sViewsWithIds.put(R.id.tv_indoor_co2, 19);
        sViewsWithIds.put(R.id.tv_indoor_co2_unit, 20);
        sViewsWithIds.put(R.id.tv_current_mode_note, 21);
        sViewsWithIds.put(R.id.v_division_2, 22);
        sViewsWithIds.put(R.id.tv_indoor_title, 23);
        sViewsWithIds.put(R.id.recycler_view_air_box, 24);
    }

    // listeners
    private FragmentClickListener mFragmentClickListener;

    public EnergyAirBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 25 slots are index 0 for the root plus 24 child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private EnergyAirBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 passed here is the number of observable registration slots, matching ids 0 to 12
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 13
            , (CProgressView) bindings[4]
            , (CircleView) bindings[18]
            , (Button) bindings[15]
            , (LinearLayout) bindings[9]
            , (RecyclerListView) bindings[24]
            , (NestedScrollView) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[21]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[5]
            , (TextView) bindings[23]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (View) bindings[17]
            , (View) bindings[22]
            );
        // These views carried binding tags that mapBindings used to find them. Each tag is cleared
        // once the view is held in a field.
        this.progressView.setTag(null);
        this.actionButton.setTag(null);
        this.layoutRoot.setTag(null);
        this.scrollView.setTag(null);
        this.valueText1.setTag(null);
        this.valueText2.setTag(null);
        this.valueText3.setTag(null);
        this.valueText4.setTag(null);
        this.valueText5.setTag(null);
        this.valueText6.setTag(null);
        this.valueText7.setTag(null);
        this.valueText11.setTag(null);
        this.valueText13.setTag(null);
        this.valueText14.setTag(null);
        this.valueText15.setTag(null);
        this.valueText17.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set even though it is declared at the end of the
        // class. This call replaces it with 0x8000, so the first pass is a full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 15 (0x8000) is the full-refresh bit. Every mask in executeBindings includes
                // it, so the next pass reads the fragment and all thirteen fields and writes every
                // bound view.
                mDirtyFlags = 0x8000L;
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
        // Id 6 routes to setFragment and id 22 to setViewModel, and both return true. Any other id
        // returns false.
        switch(variableId) {
            case 6 :
                setFragment((com.ixdavo.smarthome.ui.device.energy.fragment.EnergyAirBoxFragment) variable);
                return true;
            case 22 :
                setViewModel((com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyAirBoxViewModel) variable);
                return true;
            }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so each case
        // casts to the observable type registered in that slot. A true return makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCo2Progress((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelModeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFaultCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPm25Level((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCo2Max((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelPm25((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelHasFault((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelPowerOn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelQuality((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCo2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelFaultText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelTemperature((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelCo2Percent((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, which is what these observables report when their
     * whole value is set, and ORs exactly one bit: slot n sets bit n. For example, co2Progress in
     * slot 0 sets 0x1 and co2Percent in slot 12 sets 0x1000. Any other fieldId returns false and
     * triggers no rebind.
     */
    private boolean onChangeViewModelCo2Progress(androidx.databinding.ObservableInt ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelModeName(androidx.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFaultCode(androidx.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPm25Level(androidx.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCo2Max(androidx.databinding.ObservableInt ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPm25(androidx.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) feeds both visibility results, so one change to hasFault updates layoutRoot and
     * valueText6 together.
     */
    private boolean onChangeViewModelHasFault(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) affects only the selected state of actionButton.
     */
    private boolean onChangeViewModelPowerOn(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuality(androidx.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCo2(androidx.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFaultText(androidx.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTemperature(androidx.databinding.ObservableField<java.lang.String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCo2Percent(androidx.databinding.ObservableInt ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(com.ixdavo.smarthome.ui.device.energy.fragment.EnergyAirBoxFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyAirBoxViewModel ViewModel) {
        // Bit 14 (0x4000) is in every view-model mask, so a new model causes all thirteen fields
        // to be reread, each slot to be re-registered on the new observables and their views to be
        // rewritten. The bit is not in 0xa000, so the click listeners are left as they were.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock keeps bits that observers set while this
            // pass runs for the next pass.
            mDirtyFlags = 0;
        }
        EnergyAirBoxFragment fragment = this.fragment;
        EnergyAirBoxViewModel viewModel = this.viewModel;
        FragmentClickListener fragmentOnClick = null;
        java.lang.String viewModelCo2ProgressToString = null;
        java.lang.String viewModelModeNameGet = null;
        java.lang.String viewModelFaultCodeGet = null;
        java.lang.String viewModelPm25LevelGet = null;
        java.lang.String viewModelCo2MaxToString = null;
        java.lang.String viewModelPm25Text = null;
        int viewModelHasFaultViewVISIBLEViewINVISIBLE = 0;
        int viewModelHasFaultViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelPowerOnGet = false;
        java.lang.String viewModelQualityGet = null;
        java.lang.String viewModelCo2Get = null;
        java.lang.String viewModelFaultTextGet = null;
        java.lang.String viewModelTemperatureGet = null;
        int viewModelCo2PercentGet = 0;

        // For example, after setFragment the flags are 0x2000, and 0x2000 & 0xa000 is nonzero, so
        // a non-null fragment is bound into the shared listener. With a null fragment,
        // fragmentOnClick stays null and the three views lose their listener below.
        if ((dirtyFlags & 0xa000L) != 0 && fragment != null) {
                // read fragment::onClick
                fragmentOnClick = (((mFragmentClickListener == null) ? (mFragmentClickListener = new FragmentClickListener()) : mFragmentClickListener).setValue(fragment));
        }
        // 0xdfff covers every bit from 0 to 15 except bit 13, so only a fragment-only change skips
        // the reads.
        if ((dirtyFlags & 0xdfffL) != 0) {


            // Each mask joins one field bit with bits 14 and 15; for example, 0xc001 is
            // co2Progress (0x1) plus 0x4000 plus 0x8000.
            if ((dirtyFlags & 0xc001L) != 0) {
                        ObservableInt viewModelCo2Progress = null;
                        if (viewModel != null) {
                            // read viewModel.co2Progress
                            viewModelCo2Progress = viewModel.co2Progress;
                        }
                        // Registering slot 0 replaces any listener on a previous model's
                        // co2Progress. A null observable only removes the old registration, so the
                        // old model's changes stop reaching onFieldChange.
                        updateRegistration(0, viewModelCo2Progress);


                        // read String.valueOf(viewModel.co2Progress.get())
                        viewModelCo2ProgressToString = String.valueOf(viewModelCo2Progress != null ? viewModelCo2Progress.get() : 0);
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                        ObservableField<java.lang.String> viewModelModeName = null;
                        if (viewModel != null) {
                            // read viewModel.modeName
                            viewModelModeName = viewModel.modeName;
                        }
                        updateRegistration(1, viewModelModeName);
                        // When the model or field is absent, the text stays null and setText
                        // receives null.
                        if (viewModelModeName != null) {
                            viewModelModeNameGet = viewModelModeName.get();
                        }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                        ObservableField<java.lang.String> viewModelFaultCode = null;
                        if (viewModel != null) {
                            // read viewModel.faultCode
                            viewModelFaultCode = viewModel.faultCode;
                        }
                        updateRegistration(2, viewModelFaultCode);
                        if (viewModelFaultCode != null) {
                            viewModelFaultCodeGet = viewModelFaultCode.get();
                        }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                        ObservableField<java.lang.String> viewModelPm25Level = null;
                        if (viewModel != null) {
                            // read viewModel.pm25Level
                            viewModelPm25Level = viewModel.pm25Level;
                        }
                        updateRegistration(3, viewModelPm25Level);
                        if (viewModelPm25Level != null) {
                            viewModelPm25LevelGet = viewModelPm25Level.get();
                        }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                        ObservableInt viewModelCo2Max = null;
                        if (viewModel != null) {
                            // read viewModel.co2Max
                            viewModelCo2Max = viewModel.co2Max;
                        }
                        updateRegistration(4, viewModelCo2Max);


                        // read String.valueOf(viewModel.co2Max.get())
                        viewModelCo2MaxToString = String.valueOf(viewModelCo2Max != null ? viewModelCo2Max.get() : 0);
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                        ObservableField<java.lang.String> viewModelPm25 = null;
                        if (viewModel != null) {
                            // read viewModel.pm25
                            viewModelPm25 = viewModel.pm25;
                        }
                        updateRegistration(5, viewModelPm25);
                        java.lang.String viewModelPm25Get = viewModelPm25 != null ? viewModelPm25.get() : null;


                        // read getString(air_box_pm25_value, viewModel.pm25.get())
                        viewModelPm25Text = this.valueText14.getResources().getString(com.ixdavo.lib.bean.R.string.air_box_pm25_value, viewModelPm25Get);
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                        ObservableBoolean viewModelHasFault = null;
                        boolean viewModelHasFaultGet = false;
                        if (viewModel != null) {
                            // read viewModel.hasFault
                            viewModelHasFault = viewModel.hasFault;
                        }
                        updateRegistration(6, viewModelHasFault);
                        if (viewModelHasFault != null) {
                            viewModelHasFaultGet = viewModelHasFault.get();
                        }
                // Marks bits 17 and 19 in the local copy when hasFault is true, and bits 16 and 18
                // when it is false, as listed in the flag map.
                if((dirtyFlags & 0xc040L) != 0) {
                    if(viewModelHasFaultGet) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    } else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                        // read viewModel.hasFault ? View.VISIBLE : View.INVISIBLE
                        viewModelHasFaultViewVISIBLEViewINVISIBLE = viewModelHasFaultGet ? View.VISIBLE : View.INVISIBLE;


                        // read viewModel.hasFault ? View.INVISIBLE : View.VISIBLE
                        viewModelHasFaultViewINVISIBLEViewVISIBLE = viewModelHasFaultGet ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                        ObservableBoolean viewModelPowerOn = null;
                        if (viewModel != null) {
                            // read viewModel.powerOn
                            viewModelPowerOn = viewModel.powerOn;
                        }
                        updateRegistration(7, viewModelPowerOn);
                        if (viewModelPowerOn != null) {
                            viewModelPowerOnGet = viewModelPowerOn.get();
                        }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                        ObservableField<java.lang.String> viewModelQuality = null;
                        if (viewModel != null) {
                            // read viewModel.quality
                            viewModelQuality = viewModel.quality;
                        }
                        updateRegistration(8, viewModelQuality);
                        if (viewModelQuality != null) {
                            viewModelQualityGet = viewModelQuality.get();
                        }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                        ObservableField<java.lang.String> viewModelCo2 = null;
                        if (viewModel != null) {
                            // read viewModel.co2
                            viewModelCo2 = viewModel.co2;
                        }
                        updateRegistration(9, viewModelCo2);
                        if (viewModelCo2 != null) {
                            viewModelCo2Get = viewModelCo2.get();
                        }
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                        ObservableField<java.lang.String> viewModelFaultText = null;
                        if (viewModel != null) {
                            // read viewModel.faultText
                            viewModelFaultText = viewModel.faultText;
                        }
                        updateRegistration(10, viewModelFaultText);
                        if (viewModelFaultText != null) {
                            viewModelFaultTextGet = viewModelFaultText.get();
                        }
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                        ObservableField<java.lang.String> viewModelTemperature = null;
                        if (viewModel != null) {
                            // read viewModel.temperature
                            viewModelTemperature = viewModel.temperature;
                        }
                        updateRegistration(11, viewModelTemperature);
                        if (viewModelTemperature != null) {
                            viewModelTemperatureGet = viewModelTemperature.get();
                        }
            }
            // 0xd000 pairs co2Percent (0x1000) with bits 14 and 15. A null model or field leaves
            // the progress value at 0.
            if ((dirtyFlags & 0xd000L) != 0) {
                        ObservableInt viewModelCo2Percent = null;
                        if (viewModel != null) {
                            // read viewModel.co2Percent
                            viewModelCo2Percent = viewModel.co2Percent;
                        }
                        updateRegistration(12, viewModelCo2Percent);
                        if (viewModelCo2Percent != null) {
                            viewModelCo2PercentGet = viewModelCo2Percent.get();
                        }
            }
        }

        // All view writes happen after all reads, each guarded by the same mask that computed its
        // value, so a view is touched only when its source may have changed.
        if ((dirtyFlags & 0xd000L) != 0) {
            CProgressView.applyProgress(this.progressView, viewModelCo2PercentGet);
        }
        if ((dirtyFlags & 0xa000L) != 0) {

            // The button, valueText3 and valueText17 share one listener that forwards to
            // fragment.onClick with the clicked view.
            this.actionButton.setOnClickListener(fragmentOnClick);
            this.valueText3.setOnClickListener(fragmentOnClick);
            this.valueText17.setOnClickListener(fragmentOnClick);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            // The selected state follows powerOn and is false when the model or field is null.
            this.actionButton.setSelected(viewModelPowerOnGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            this.layoutRoot.setVisibility(viewModelHasFaultViewVISIBLEViewINVISIBLE);
            this.valueText6.setVisibility(viewModelHasFaultViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            // TextViewBindingAdapter.setText compares against the current text and skips equal
            // values, so repeated full refreshes do not reset unchanged text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText1, viewModelFaultCodeGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText2, viewModelFaultTextGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText4, viewModelCo2MaxToString);
        }
        // valueText5 shows co2Progress and valueText4 shows co2Max, both as decimal strings built
        // above.
        if ((dirtyFlags & 0xc001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText5, viewModelCo2ProgressToString);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            // valueText6 takes the quality text here while its visibility follows hasFault in the
            // block above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText6, viewModelQualityGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText7, viewModelModeNameGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText11, viewModelCo2Get);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText13, viewModelTemperatureGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText14, viewModelPm25Text);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText15, viewModelPm25LevelGet);
        }
    }

    /* Listener Stub Implementations */
    public static class FragmentClickListener implements android.view.View.OnClickListener{
        private com.ixdavo.smarthome.ui.device.energy.fragment.EnergyAirBoxFragment fragment;
        /**
         * Returns null for a null fragment so that no listener is set, and otherwise returns this
         * instance. The instance is shared, so rebinding it changes the target for every view
         * already holding it.
         */
        public FragmentClickListener setValue(com.ixdavo.smarthome.ui.device.energy.fragment.EnergyAirBoxFragment value) {
            this.fragment = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The fragment is non-null whenever this listener is attached, because executeBindings
            // calls setValue only with a non-null fragment.
            this.fragment.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.co2Progress
        flag 1 (0x2L): viewModel.modeName
        flag 2 (0x4L): viewModel.faultCode
        flag 3 (0x8L): viewModel.pm25Level
        flag 4 (0x10L): viewModel.co2Max
        flag 5 (0x20L): viewModel.pm25
        flag 6 (0x40L): viewModel.hasFault
        flag 7 (0x80L): viewModel.powerOn
        flag 8 (0x100L): viewModel.quality
        flag 9 (0x200L): viewModel.co2
        flag 10 (0x400L): viewModel.faultText
        flag 11 (0x800L): viewModel.temperature
        flag 12 (0x1000L): viewModel.co2Percent
        flag 13 (0x2000L): fragment
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
        flag 16 (0x10000L): !viewModel.hasFault
        flag 17 (0x20000L): viewModel.hasFault
        flag 18 (0x40000L): !viewModel.hasFault
        flag 19 (0x80000L): viewModel.hasFault
    flag mapping end*/
}
