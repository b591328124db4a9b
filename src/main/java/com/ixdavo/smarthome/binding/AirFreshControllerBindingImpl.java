/*
 * Binds an air-fresh controller screen to its view model. Observable values for PM2.5 readings,
 * fan speed, mode, power and two flags drive text views, a progress view, the selected state of
 * image views and the visibility of two layouts. Each observable gets a numbered listener slot
 * (0–8). A change sets one bit in mDirtyFlags, and executeBindings later reads the view model and
 * rewrites only the views whose bits are set. A new view model or invalidateAll sets a bit that
 * every section checks, so everything refreshes. The dirty word is touched only under a lock on
 * this object, while view updates run outside it.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.view.ViewBinder;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.hvac.viewmodel.AirFreshControllerViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.CircleView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fills in the view fields declared by AirFreshControllerBinding and supplies the logic that keeps
 * them in step with an AirFreshControllerViewModel.
 */
public class AirFreshControllerBindingImpl extends AirFreshControllerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids of views that carry no bound expression to their slots 18–38 in the
     * bindings array, so mapBindings can place them by id; the views in slots 0–17 are located
     * through their layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.device_info_view, 18);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.materialHeader, 19);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_pm_title, 20);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.circle_view, 21);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_indoor_pm_unit, 22);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.v_divide_line1, 23);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_mode_title, 24);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.rl_mode_fresh, 25);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.rl_mode_smart, 26);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.rl_mode_strong, 27);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.rl_mode_save, 28);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.v_divide_line2, 29);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_speed_title, 30);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.rl_speed_low, 31);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.rl_speed_high, 32);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.rl_speed_auto, 33);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_wind_speed, 34);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_level, 35);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_level1, 36);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_level2, 37);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_level3, 38);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout2;

    public AirFreshControllerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the size of the bindings array, one entry for each slot 0–38 used in the cast list
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private AirFreshControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable listener slots the base class allocates, matching cases
        // 0–8 in onFieldChange. Each array index is tied by position to a field of the parent
        // class, so reordering either side attaches views to the wrong fields.
        super(bindingComponent, root, 9
            , (CProgressView) bindings[2]
            , (CircleView) bindings[21]
            , (DeviceInfoView) bindings[18]
            , (SelectImageView) bindings[14]
            , (SelectImageView) bindings[15]
            , (SelectImageView) bindings[16]
            , (SelectImageView) bindings[6]
            , (SelectImageView) bindings[9]
            , (SelectImageView) bindings[7]
            , (SelectImageView) bindings[8]
            , (SelectImageView) bindings[12]
            , (SelectImageView) bindings[11]
            , (SelectImageView) bindings[10]
            , (SelectImageView) bindings[17]
            , (LinearLayout) bindings[35]
            , (MaterialHeader) bindings[19]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[28]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[27]
            , (RelativeLayout) bindings[33]
            , (RelativeLayout) bindings[32]
            , (RelativeLayout) bindings[31]
            , (SmartRefreshLayout) bindings[1]
            , (TextView) bindings[22]
            , (TextView) bindings[3]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[24]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[20]
            , (TextView) bindings[30]
            , (TextView) bindings[34]
            , (View) bindings[23]
            , (View) bindings[29]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, leaving the
        // tag free on each view.
        this.progressView.setTag(null);
        this.selectImage1.setTag(null);
        this.selectImage2.setTag(null);
        this.selectImage3.setTag(null);
        this.selectImage4.setTag(null);
        this.selectImage5.setTag(null);
        this.selectImage6.setTag(null);
        this.selectImage7.setTag(null);
        this.selectImage8.setTag(null);
        this.selectImage9.setTag(null);
        this.selectImage10.setTag(null);
        this.selectImage11.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout2 = (ConstraintLayout) bindings[13];
        this.contentLayout2.setTag(null);
        this.refreshLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        // The root view is tagged with this binding so it can be found from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 pm25Level, 0x2 fanSpeed, 0x4 pm25Max, 0x8 powerOn, 0x10 pm25Mode, 0x20 totalOne,
     * 0x40 pm25Percent, 0x80 pm25Text, 0x100 mode, 0x200 view model replaced, 0x400 full
     * invalidate. It starts with all bits set, so hasPendingBindings reports true until the first
     * pass clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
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
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x400 is part of every section mask in
                // executeBindings, so this single bit refreshes all views.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Slot 2, registered on pm25Max; sets 0x4 so the next pass rewrites textView6. Only field id
     * 0, the whole-value change an observable reports on set(), counts; any other id marks nothing
     * and returns false.
     */
    private boolean onLevelChanged(ObservableInt observableInt, int id) {
        if (id == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0, registered on pm25Level; sets 0x1 so textView7 is rewritten.
     */
    private boolean onIndoorPmChanged(ObservableInt observableInt, int id) {
        if (id == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, registered on pm25Percent; sets 0x40 so the progress view is updated.
     */
    private boolean onPmProgressChanged(ObservableInt observableInt, int id) {
        if (id == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, registered on fanSpeed; sets 0x2 so selectImage4–7 get new selected states.
     */
    private boolean onSpeedChanged(ObservableInt observableInt, int id) {
        if (id == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, registered on pm25Mode; 0x10 falls inside the 0x630 mask, so both layout
     * visibilities are recomputed.
     */
    private boolean onExpandedChanged(ObservableBoolean observableBoolean, int id) {
        if (id == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, registered on totalOne; 0x20 is also inside 0x630, so a change re-runs the pm25Mode
     * read as well as the totalOne read.
     */
    private boolean onEnabledChanged(ObservableBoolean observableBoolean, int id) {
        if (id == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, registered on powerOn; sets 0x8 so selectImage11 is updated.
     */
    private boolean onPowerChanged(ObservableBoolean observableBoolean, int id) {
        if (id == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, registered on pm25Text; sets 0x80 so textView1 is rewritten.
     */
    private boolean onStatusChanged(ObservableField<String> observableField, int id) {
        if (id == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, registered on mode; sets 0x100 so the six mode images are updated.
     */
    private boolean onModeChanged(ObservableInt observableInt, int id) {
        if (id == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot number passed to updateRegistration in executeBindings. Each cast
     * relies on that slot always holding the same observable type. A true result tells the base
     * class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIndoorPmChanged((ObservableInt) object, fieldId);
            case 1 :
                return onSpeedChanged((ObservableInt) object, fieldId);
            case 2 :
                return onLevelChanged((ObservableInt) object, fieldId);
            case 3 :
                return onPowerChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onExpandedChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onPmProgressChanged((ObservableInt) object, fieldId);
            case 7 :
                return onStatusChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onModeChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the only variable id this layout accepts; any other id returns false so the caller
        // knows nothing was applied.
        if (22 == variableId) {
            setViewModel((AirFreshControllerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x200, which every section mask includes, so the next pass reads all fields from the
     * new model and re-registers all nine listeners. A null model yields defaults: 0, false, "0"
     * texts and null status text.
     */
    public void setViewModel(@Nullable AirFreshControllerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Observers of this binding are told variable 22 changed, then a rebind is scheduled to
        // apply the new model.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change arriving while views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AirFreshControllerViewModel viewModel = this.viewModel;
        boolean modeEQValue4 = false;
        boolean powerGet = false;
        boolean speedEQValue1 = false;
        boolean speedEQValue3 = false;
        boolean speedEQValue2 = false;
        boolean speedEQValue0 = false;
        int pmProgressGet = 0;
        boolean modeEQValue1 = false;
        java.lang.String statusGet = null;
        boolean expandedGet = false;
        java.lang.String javaLangStringValueOfViewModelIndoorPmGet = null;
        java.lang.String javaLangStringValueOfViewModelLevelGet = null;
        boolean modeEQValue2 = false;
        boolean modeEQValue0 = false;

        if ((dirtyFlags & 0x7ffL) != 0) {

                // Every section mask joins its field's own bit with 0x200 and 0x400, so it runs on
                // its own change, a new model or a full invalidate: 0x601 = 0x400 | 0x200 | 0x1.
                if ((dirtyFlags & 0x601L) != 0) {
                        ObservableInt viewModelIndoorPm = null;
                        if (viewModel != null) {
                            // read viewModel.pm25Level
                            viewModelIndoorPm = viewModel.pm25Level;
                        }
                        // Attaches the slot-0 listener to the current pm25Level, or to nothing
                        // when it is null, so later set() calls reach onIndoorPmChanged. A missing
                        // value prints as "0".
                        updateRegistration(0, viewModelIndoorPm);

                        // read String.valueOf(viewModel.pm25Level.get())
                        javaLangStringValueOfViewModelIndoorPmGet = java.lang.String.valueOf(viewModelIndoorPm != null ? viewModelIndoorPm.get() : 0);
                }

                if ((dirtyFlags & 0x602L) != 0) {
                        ObservableInt viewModelSpeed = null;
                        if (viewModel != null) {
                            // read viewModel.fanSpeed
                            viewModelSpeed = viewModel.fanSpeed;
                        }
                        updateRegistration(1, viewModelSpeed);
                        // A null fanSpeed reads as 0, so speedEQValue0 becomes true. With fanSpeed
                        // 3, only speedEQValue3 is true; a value outside 0–3 leaves all four
                        // false.
                        int viewModelSpeedGet = 0;
                        if (viewModelSpeed != null) {
                            viewModelSpeedGet = viewModelSpeed.get();
                        }

                        // read viewModel.fanSpeed == 1
                        speedEQValue1 = (viewModelSpeedGet) == (1);
                        // read viewModel.fanSpeed == 2
                        speedEQValue2 = (viewModelSpeedGet) == (2);
                        // read viewModel.fanSpeed == 3
                        speedEQValue3 = (viewModelSpeedGet) == (3);
                        // read viewModel.fanSpeed == 0
                        speedEQValue0 = (viewModelSpeedGet) == (0);
                }

                if ((dirtyFlags & 0x604L) != 0) {
                        ObservableInt viewModelLevel = null;
                        if (viewModel != null) {
                            // read viewModel.pm25Max
                            viewModelLevel = viewModel.pm25Max;
                        }
                        // Slot 2 follows pm25Max; a null model makes textView6 show "0".
                        updateRegistration(2, viewModelLevel);

                        // read String.valueOf(viewModel.pm25Max.get())
                        javaLangStringValueOfViewModelLevelGet = java.lang.String.valueOf(viewModelLevel != null ? viewModelLevel.get() : 0);
                }

                if ((dirtyFlags & 0x608L) != 0) {
                        ObservableBoolean viewModelPower = null;
                        if (viewModel != null) {
                            // read viewModel.powerOn
                            viewModelPower = viewModel.powerOn;
                        }
                        updateRegistration(3, viewModelPower);
                        // powerGet stays false when powerOn or the model is null.
                        if (viewModelPower != null) {
                            // read viewModel.powerOn.get()
                            powerGet = viewModelPower.get();
                        }
                }

                // 0x630 = 0x400 | 0x200 | 0x20 | 0x10, so this also runs when only totalOne
                // changed, because both visibilities depend on pm25Mode and totalOne together.
                if ((dirtyFlags & 0x630L) != 0) {
                        ObservableBoolean viewModelExpanded = null;
                        if (viewModel != null) {
                            // read viewModel.pm25Mode
                            viewModelExpanded = viewModel.pm25Mode;
                        }
                        updateRegistration(4, viewModelExpanded);
                        if (viewModelExpanded != null) {
                            // read viewModel.pm25Mode.get()
                            expandedGet = viewModelExpanded.get();
                        }
                    if((dirtyFlags & 0x630L) != 0) {
                        // These branch bits exist only in the local copy. True adds 0x1000 and
                        // 0x10000, false adds 0x800 and 0x8000. Either 0x800 or 0x10000 lets the
                        // totalOne block below run, and only 0x10000 computes notEnabledGet.
                        if(expandedGet) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x8000L;
                        }
                    }
                }

                if ((dirtyFlags & 0x640L) != 0) {
                        ObservableInt viewModelPmProgress = null;
                        if (viewModel != null) {
                            // read viewModel.pm25Percent
                            viewModelPmProgress = viewModel.pm25Percent;
                        }
                        // Slot 6 follows pm25Percent; pmProgressGet stays 0 when it or the model
                        // is null.
                        updateRegistration(6, viewModelPmProgress);
                        if (viewModelPmProgress != null) {
                            pmProgressGet = viewModelPmProgress.get();
                        }
                }

                if ((dirtyFlags & 0x680L) != 0) {
                        ObservableField<String> viewModelStatus = null;
                        if (viewModel != null) {
                            // read viewModel.pm25Text
                            viewModelStatus = viewModel.pm25Text;
                        }
                        updateRegistration(7, viewModelStatus);
                        if (viewModelStatus != null) {
                            // statusGet stays null when pm25Text or the model is null and is
                            // passed on unchanged.
                            statusGet = viewModelStatus.get();
                        }
                }

                if ((dirtyFlags & 0x700L) != 0) {
                        ObservableInt viewModelMode = null;
                        if (viewModel != null) {
                            // read viewModel.mode
                            viewModelMode = viewModel.mode;
                        }
                        // Slot 8 follows mode; a null reads as 0, so the mode-0 images show
                        // selected.
                        updateRegistration(8, viewModelMode);
                        int viewModelModeGet = 0;
                        if (viewModelMode != null) {
                            viewModelModeGet = viewModelMode.get();
                        }

                        // read viewModel.mode == 0
                        modeEQValue0 = (viewModelModeGet) == (0);
                        // read viewModel.mode == 4
                        modeEQValue4 = (viewModelModeGet) == (4);
                        // read viewModel.mode == 1
                        modeEQValue1 = (viewModelModeGet) == (1);
                        // read viewModel.mode == 2
                        modeEQValue2 = (viewModelModeGet) == (2);
                }
        }
        boolean enabledGet = false;
        boolean notEnabledGet = false;
        if ((dirtyFlags & 0x10800L) != 0) {
                ObservableBoolean viewModelEnabled = null;
                if (viewModel != null) {
                    // read viewModel.totalOne
                    viewModelEnabled = viewModel.totalOne;
                }

                // Slot 5 is re-registered only when this block runs, which needs one of the branch
                // bits set by the pm25Mode section.
                updateRegistration(5, viewModelEnabled);

                if (viewModelEnabled != null) {
                    // read viewModel.totalOne.get()
                    enabledGet = viewModelEnabled.get();
                }
            if((dirtyFlags & 0x10000L) != 0) {
                        // read !viewModel.totalOne.get()
                        notEnabledGet = !enabledGet;
            }
        }
        // Traces: pm25Mode true, totalOne false gives content GONE, refresh VISIBLE. pm25Mode
        // true, totalOne true gives both GONE. pm25Mode false, totalOne true gives both GONE. Both
        // false gives content VISIBLE, refresh GONE.
        int contentVisibility = 0;
        int refreshVisibility = 0;
        if ((dirtyFlags & 0x630L) != 0) {
                // content hides when expanded or enabled; refresh shows only when expanded and not enabled
                if (expandedGet) {
                    enabledGet = true;
                }
                if (!expandedGet) {
                    notEnabledGet = false;
                }
                dirtyFlags |= enabledGet ? 0x4000L : 0x2000L;
                dirtyFlags |= notEnabledGet ? 0x40000L : 0x20000L;
                contentVisibility = (enabledGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                refreshVisibility = (notEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // The progress view receives pm25Percent, or 0 when the field or model is null.
            CProgressView.applyProgress(this.progressView, pmProgressGet);
        }
        // With mode 2, selectImage3 and selectImage9 are selected. Mode 0 selects selectImage1 and
        // selectImage10, mode 1 selects selectImage2 and mode 4 selects selectImage8. Three go
        // through ViewBinder.applySelected, three call setSelected directly.
        if ((dirtyFlags & 0x700L) != 0) {
            ViewBinder.applySelected(this.selectImage1, modeEQValue0);
            ViewBinder.applySelected(this.selectImage2, modeEQValue1);
            ViewBinder.applySelected(this.selectImage3, modeEQValue2);
            this.selectImage8.setSelected(modeEQValue4);
            this.selectImage9.setSelected(modeEQValue2);
            this.selectImage10.setSelected(modeEQValue0);
        }
        // With fanSpeed 1, only selectImage6 is selected and selectImage4, 5 and 7 are cleared.
        if ((dirtyFlags & 0x602L) != 0) {
            this.selectImage4.setSelected(speedEQValue0);
            this.selectImage5.setSelected(speedEQValue3);
            this.selectImage6.setSelected(speedEQValue1);
            this.selectImage7.setSelected(speedEQValue2);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // powerOn false, or a missing model, leaves selectImage11 unselected.
            ViewBinder.applySelected(this.selectImage11, powerGet);
        }
        // The values come from the block above, which uses the same 0x630 mask, so they are never
        // the 0 defaults here.
        if ((dirtyFlags & 0x630L) != 0) {
            this.contentLayout2.setVisibility(contentVisibility);
            this.refreshLayout.setVisibility(refreshVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // textView1 shows pm25Text as is, including null.
            TextViewBindingAdapter.setText(this.textView1, statusGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // textView6 shows pm25Max in decimal, e.g. 75 becomes "75".
            TextViewBindingAdapter.setText(this.textView6, javaLangStringValueOfViewModelLevelGet);
        }
        // textView7 shows pm25Level the same way, e.g. 12 becomes "12".
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.textView7, javaLangStringValueOfViewModelIndoorPmGet);
        }
    }

}
