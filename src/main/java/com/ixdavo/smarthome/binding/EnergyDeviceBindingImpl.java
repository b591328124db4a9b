/*
 * Binds the views of an energy device screen to an EnergyDeviceViewModel and an
 * EnergyDeviceFragment. Each of the eighteen observable view-model fields owns one bit of a dirty
 * mask. A change to a field sets its bit, setting either variable sets that variable's bit, and
 * invalidateAll sets a bit that selects every group. executeBindings takes and clears the mask
 * under the object lock, reads only the observables whose bits are set, re-registers listeners on
 * them, and then writes progress bars, selectable images, texts and the visibility of three
 * panels. Higher mask bits set during that pass carry results such as "air power on", so fault and
 * airMode are read only when they matter.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.energy.fragment.EnergyDeviceFragment;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyDeviceViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class EnergyDeviceBindingImpl extends EnergyDeviceBinding {


    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding-array indexes 22 to 35. mapBindings stores each view it finds
     * with one of these ids at its index, and the private constructor casts those entries to the
     * view types the superclass expects.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rg_tag, 22);
        sViewsWithIds.put(R.id.rb_temp_adjust, 23);
        sViewsWithIds.put(R.id.rb_air_fresh_adjust, 24);
        sViewsWithIds.put(R.id.rb_valve, 25);
        sViewsWithIds.put(R.id.v_center_air, 26);
        sViewsWithIds.put(R.id.temp_unit, 27);
        sViewsWithIds.put(R.id.ll_wind_speed, 28);
        sViewsWithIds.put(R.id.tv_wind_speed, 29);
        sViewsWithIds.put(R.id.rl_air_mode, 30);
        sViewsWithIds.put(R.id.rl_auto_wind, 31);
        sViewsWithIds.put(R.id.v_center_fresh, 32);
        sViewsWithIds.put(R.id.rl_fresh_space, 33);
        sViewsWithIds.put(R.id.rl_fresh_auto_heat, 34);
        sViewsWithIds.put(R.id.recycler_gate_valve, 35);
    }


    /**
     * These five views, at indexes 0, 1, 10, 13 and 21, are kept here rather than in the
     * superclass. The three constraint layouts are the panels that executeBindings shows one at a
     * time according to state.
     */
    private final ScrollView mRootScrollView;

    private final ConstraintLayout mLayoutTop;

    private final TextView mTextTitle;

    private final ConstraintLayout mLayoutMiddle;

    private final ConstraintLayout mLayoutBottom;


    /**
     * One bit per dirty input. Bits 0x1 to 0x20000 are the observables with local field ids 0 to
     * 17, 0x40000 is the fragment, 0x80000 is the view model and 0x100000 is a full rebind.
     * Starting at -1 marks everything dirty, and the constructor then replaces it with 0x100000
     * through invalidateAll. Every read and write of it happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Created on the first pass that has a non-null fragment, then reused and only pointed at the
     * current fragment. This keeps the same listener object on the views across passes.
     */
    private FragmentClickListener mFragmentListener;


    /**
     * mapBindings walks root and collects 36 views into one array; the indexes not listed in
     * sViewsWithIds are filled from the layout's binding tags.
     */
    public EnergyDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private EnergyDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 18 tells the superclass how many local observable slots to keep. It matches ids 0 to
        // 17 used by onFieldChange and updateRegistration. Each cast index must match the view
        // that mapBindings put at that position, or construction throws ClassCastException.
        super(bindingComponent, root, 18
                , (CProgressView) bindings[2]
                , (CProgressView) bindings[14]
                , (ImageView) bindings[5]
                , (SelectImageView) bindings[9]
                , (SelectImageView) bindings[19]
                , (SelectImageView) bindings[11]
                , (ImageView) bindings[4]
                , (SelectImageView) bindings[18]
                , (SelectImageView) bindings[17]
                , (SelectImageView) bindings[12]
                , (SelectImageView) bindings[20]
                , (LinearLayout) bindings[28]
                , (RadioButton) bindings[24]
                , (RadioButton) bindings[23]
                , (RadioButton) bindings[25]
                , (RecyclerListView) bindings[35]
                , (RadioGroup) bindings[22]
                , (RelativeLayout) bindings[30]
                , (RelativeLayout) bindings[31]
                , (RelativeLayout) bindings[34]
                , (View) bindings[33]
                , (ProgressView) bindings[7]
                , (TextView) bindings[27]
                , (TextView) bindings[6]
                , (TextView) bindings[16]
                , (TextView) bindings[15]
                , (TextView) bindings[3]
                , (TextView) bindings[29]
                , (TextView) bindings[8]
                , (View) bindings[26]
                , (View) bindings[32]
        );
        // Only views at indexes 0 to 21 have their tags cleared here. This frees the tags that
        // mapBindings used to locate them; the id-mapped views at 22 to 35 are left untouched.
        this.progressView1.setTag(null);
        this.progressView2.setTag(null);
        this.icon1.setTag(null);
        this.select1.setTag(null);
        this.select2.setTag(null);
        this.select3.setTag(null);
        this.icon2.setTag(null);
        this.select4.setTag(null);
        this.select5.setTag(null);
        this.select6.setTag(null);
        this.select7.setTag(null);
        mRootScrollView = (ScrollView) bindings[0];
        mRootScrollView.setTag(null);
        mLayoutTop = (ConstraintLayout) bindings[1];
        mLayoutTop.setTag(null);
        mTextTitle = (TextView) bindings[10];
        mTextTitle.setTag(null);
        mLayoutMiddle = (ConstraintLayout) bindings[13];
        mLayoutMiddle.setTag(null);
        mLayoutBottom = (ConstraintLayout) bindings[21];
        mLayoutBottom.setTag(null);
        this.progressView3.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.text5.setTag(null);
        this.text7.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // root.
        setRootTag(root);
        // Schedules the first pass with the full-rebind bit, so every view gets a value, including
        // the fixed 16 to 32 range of progressView1.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Before the first pass this is true because the mask starts at -1. After a pass it stays
        // false until an observable, a variable setter or invalidateAll sets a bit again.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is overwritten rather than ORed. 0x100000 appears in every group mask in
            // executeBindings, and the derived bits are recomputed in the same pass, so any bits
            // dropped here lose nothing.
            mDirtyFlags = 1048576L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several
        // invalidations made before the pass collapse into one.
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from the observable registered under localFieldId to its handler, which
        // sets bit 1 << localFieldId. Each cast matches the type registered under that id in
        // executeBindings. For example, id 11 is airSpeedText, so a change sets 0x800 and the next
        // pass updates only text7. An unknown id returns false and no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelN((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelQ((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelZ((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelK((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelL((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelU((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelA((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelW((ObservableInt) object, fieldId);
            case 8:
                return onChangeViewModelO((ObservableInt) object, fieldId);
            case 9:
                return onChangeViewModelR((ObservableInt) object, fieldId);
            case 10:
                return onChangeViewModelM((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeViewModelT((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeViewModelS((ObservableInt) object, fieldId);
            case 13:
                return onChangeViewModelV((ObservableBoolean) object, fieldId);
            case 14:
                return onChangeViewModelY((ObservableField<String>) object, fieldId);
            case 15:
                return onChangeViewModelB((ObservableBoolean) object, fieldId);
            case 16:
                return onChangeViewModelX((ObservableInt) object, fieldId);
            case 17:
                return onChangeViewModelP((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means that every property of the observable changed
    private boolean onChangeViewModelN(ObservableInt ViewModelN, int fieldId) {
        // Only a whole-object change marks the bit; any other fieldId returns false and the views
        // stay as they are. Returning true asks the superclass to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQ(ObservableInt ViewModelQ, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelZ(ObservableBoolean ViewModelZ, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * state's bit 0x8 selects the group that decides which of the three panels is visible.
     */
    private boolean onChangeViewModelK(ObservableInt ViewModelK, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * fault's bit 0x10 is in both power masks, 0x180610 and 0x182010. A fault change therefore
     * re-reads airPowerOn and freshPowerOn and recomputes both drag flags.
     */
    private boolean onChangeViewModelL(ObservableBoolean ViewModelL, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelU(ObservableBoolean ViewModelU, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelA(ObservableBoolean ViewModelA, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelW(ObservableInt ViewModelW, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelO(ObservableInt ViewModelO, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * airMode's bit 0x200 appears only in mask 0x180610. A change re-enters the airPowerOn group,
     * and that group decides whether airMode is read again.
     */
    private boolean onChangeViewModelR(ObservableInt ViewModelR, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * airPowerOn's bit 0x400 drives both the drag flags of progressView1 and progressView3 and the
     * selection of select6.
     */
    private boolean onChangeViewModelM(ObservableBoolean ViewModelM, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelT(ObservableField<String> ViewModelT, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelS(ObservableInt ViewModelS, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * freshPowerOn's bit 0x2000 drives the drag flag of progressView2 and the selection of
     * select7.
     */
    private boolean onChangeViewModelV(ObservableBoolean ViewModelV, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelY(ObservableField<String> ViewModelY, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelB(ObservableBoolean ViewModelB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelX(ObservableInt ViewModelX, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * freshStatusText's bit 0x20000 updates two views, the title text and text2.
     */
    private boolean onChangeViewModelP(ObservableField<String> ViewModelP, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 6 and 22, so the caller learns the variable does not
        // belong to this layout. The casts throw ClassCastException if the object has another
        // type.
        boolean variableSet = true;
        // 6 is the id of the fragment variable, 22 the id of the view model variable
        if (6 == variableId) {
            setEnergyDeviceFragment((EnergyDeviceFragment) variable);
        } else if (22 == variableId) {
            setViewModel((EnergyDeviceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnergyDeviceFragment(@Nullable EnergyDeviceFragment Fragment) {
        // The field is written before the bit is set, so the pass reads the new fragment. Bit
        // 0x40000 only reaches the click-listener group, through mask 0x140000; no observable is
        // read again.
        this.energyDeviceFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        // notifyPropertyChanged(6) tells observers of this binding that the fragment variable
        // changed, and requestRebind then schedules the pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setViewModel(@Nullable EnergyDeviceViewModel ViewModel) {
        // Bit 0x80000 is in every observable group mask, so the next pass reads each group from
        // the new model. updateRegistration then moves the listeners to the new observables. With
        // null, those groups read nothing and their values fall back to 0, false or null.
        this.energyDeviceViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step matters. A change that arrives during
        // this pass sets a fresh bit and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start at the values used when the view model or an observable is null. A
        // skipped group leaves its local at the default, but its views are not written either.
        // Each write is guarded by its read's mask or a subset of it.
        int ViewModelN = 0;
        boolean ViewModelM = false;
        String ViewModelT = null;
        int ViewModelO = 0;
        int ViewModelW = 0;
        boolean ViewModelU = false;
        int ViewModelQ = 0;
        int ViewModelS = 0;
        boolean ViewModelA = false;
        String ViewModelP = null;
        int ViewModelR = 0;
        boolean ViewModelL = false;
        boolean ViewModelZ = false;
        String ViewModelY = null;
        String resolvedString = null;
        String stringVal = null;
        // The variables are copied once, so the whole pass uses one fragment and one view model
        // even if a setter runs meanwhile.
        EnergyDeviceFragment Fragment = this.energyDeviceFragment;
        int ViewModelK = 0;
        int ViewModelKVISIBLEViewGONViewVISIBLE = 0;
        int ViewModelX = 0;
        String stringValX = null;
        int ViewModelKVISIBLEViewGONViewGON = 0;
        boolean ViewModelB = false;
        EnergyDeviceViewModel ViewModel = this.energyDeviceViewModel;
        int ViewModelKVISIBLEViewGONVISIBLEView = 0;
        boolean ViewModelV = false;
        boolean ViewModelMAndNotL = false;
        boolean ViewModelVAndNotL = false;
        boolean ViewModelRNot4 = false;
        boolean progressView3Drag = false;


        FragmentClickListener fragmentClickListener = null;
        // Runs on a full rebind or a fragment change, and only with a non-null fragment. With a
        // null fragment the listener stays null, and the views below lose their click listeners.
        if (((dirtyFlags & 0x140000L) != 0) && Fragment != null) {

            // read Fragment::onClick
            if (this.mFragmentListener == null) {
                this.mFragmentListener = new FragmentClickListener();
            }
            // setFragment returns the listener itself for a non-null fragment, so the same
            // instance serves every pass.
            fragmentClickListener = this.mFragmentListener.setFragment(Fragment);
        }
        // 0x1bffff covers every observable bit, the view-model bit and the full-rebind bit, and
        // leaves out only the fragment bit. A fragment-only change therefore skips every
        // observable read.
        if ((dirtyFlags & 0x1bffffL) != 0) {


            // Each group reads one observable when its own bit, the view-model bit or the
            // full-rebind bit is set. updateRegistration runs even when the view model is null, so
            // the listener on the old observable is dropped.
            if ((dirtyFlags & 0x180001L) != 0) {

                ObservableInt observableN = null;
                if (ViewModel != null) {
                    // read ViewModel.airTempTarget
                    observableN = ViewModel.airTempTarget;
                }
                updateRegistration(0, observableN);
                if (observableN != null) {
                    ViewModelN = observableN.get();
                }
            }
            if ((dirtyFlags & 0x180002L) != 0) {

                ObservableInt observableQ = null;
                if (ViewModel != null) {
                    // read ViewModel.modeIcon
                    observableQ = ViewModel.modeIcon;
                }
                updateRegistration(1, observableQ);
                if (observableQ != null) {
                    ViewModelQ = observableQ.get();
                }
            }
            if ((dirtyFlags & 0x180004L) != 0) {

                ObservableBoolean observableZ = null;
                if (ViewModel != null) {
                    // read ViewModel.freshPressure
                    observableZ = ViewModel.freshPressure;
                }
                updateRegistration(2, observableZ);
                if (observableZ != null) {
                    ViewModelZ = observableZ.get();
                }
            }
            if ((dirtyFlags & 0x180008L) != 0) {

                ObservableInt observableK = null;
                if (ViewModel != null) {
                    // read ViewModel.state
                    observableK = ViewModel.state;
                }
                updateRegistration(3, observableK);
                if (observableK != null) {
                    ViewModelK = observableK.get();
                }


                //        (ViewModel.state.get()) == (2)
                boolean ViewModelKEquals2 = ViewModelK == 2;
                //        (ViewModel.state.get()) == (0)
                boolean ViewModelKEquals0 = ViewModelK == 0;
                //        (ViewModel.state.get()) == (1)
                boolean ViewModelKEquals1 = ViewModelK == 1;
                if ((dirtyFlags & 0x180008L) != 0) {
                    if (ViewModelKEquals2) {
                        dirtyFlags |= 0x1_0000_0000L;
                    } else {
                        dirtyFlags |= 0x8000_0000L;
                    }
                }
                if ((dirtyFlags & 0x180008L) != 0) {
                    if (ViewModelKEquals0) {
                        dirtyFlags |= 0x400_0000L;
                    } else {
                        dirtyFlags |= 0x200_0000L;
                    }
                }
                if ((dirtyFlags & 0x180008L) != 0) {
                    if (ViewModelKEquals1) {
                        dirtyFlags |= 0x40_0000L;
                    } else {
                        dirtyFlags |= 0x20_0000L;
                    }
                }
                // tab 0 shows the top layout, tab 1 the middle one and tab 2 the bottom one
                ViewModelKVISIBLEViewGONViewGON = ViewModelKEquals2 ? View.VISIBLE : View.GONE;
                // For example, state 1 gives top GONE, middle VISIBLE and bottom GONE. Any other
                // value, such as 3 or a null model's 0, follows the same tests, so 3 hides all
                // three panels.
                ViewModelKVISIBLEViewGONViewVISIBLE = ViewModelKEquals0 ? View.VISIBLE : View.GONE;
                ViewModelKVISIBLEViewGONVISIBLEView = ViewModelKEquals1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x180020L) != 0) {

                ObservableBoolean observableU = null;
                if (ViewModel != null) {
                    // read ViewModel.freshHeat
                    observableU = ViewModel.freshHeat;
                }
                updateRegistration(5, observableU);
                if (observableU != null) {
                    ViewModelU = observableU.get();
                }
            }
            if ((dirtyFlags & 0x180040L) != 0) {

                ObservableBoolean observableA = null;
                if (ViewModel != null) {
                    // read ViewModel.airAutoSpeed
                    observableA = ViewModel.airAutoSpeed;
                }
                updateRegistration(6, observableA);
                if (observableA != null) {
                    ViewModelA = observableA.get();
                }
            }
            if ((dirtyFlags & 0x180080L) != 0) {

                ObservableInt observableW = null;
                if (ViewModel != null) {
                    // read ViewModel.freshSpeedSetting
                    observableW = ViewModel.freshSpeedSetting;
                }
                updateRegistration(7, observableW);
                if (observableW != null) {
                    ViewModelW = observableW.get();
                }
            }
            // airTempSetting becomes the text of text5. A value of 24 shows "24", and a null view
            // model shows "0".
            if ((dirtyFlags & 0x180100L) != 0) {

                ObservableInt observableO = null;
                if (ViewModel != null) {
                    // read ViewModel.airTempSetting
                    observableO = ViewModel.airTempSetting;
                }
                updateRegistration(8, observableO);
                if (observableO != null) {
                    ViewModelO = observableO.get();
                }


                //        String.valueOf(ViewModel.airTempSetting.get())
                stringVal = String.valueOf(ViewModelO);
            }
            // airPowerOn is read when airPowerOn, airMode or fault changes (0x400, 0x200, 0x10),
            // because all three feed the drag flags computed after this block.
            if ((dirtyFlags & 0x180610L) != 0) {

                ObservableBoolean observableM = null;
                if (ViewModel != null) {
                    // read ViewModel.airPowerOn
                    observableM = ViewModel.airPowerOn;
                }
                updateRegistration(10, observableM);
                if (observableM != null) {
                    ViewModelM = observableM.get();
                }
                // 0x10000000 records that air power is on and is one of the two bits that let the
                // fault block read fault. 0x8000000 marks the off case.
                if ((dirtyFlags & 0x180610L) != 0) {
                    if (ViewModelM) {
                        dirtyFlags |= 0x1000_0000L;
                    } else {
                        dirtyFlags |= 0x800_0000L;
                    }
                }
            }
            // String.valueOf below turns a null airSpeedText, including the null view-model case,
            // into the four-letter text null for text7.
            if ((dirtyFlags & 0x180800L) != 0) {

                ObservableField<String> observableT = null;
                if (ViewModel != null) {
                    // read ViewModel.airSpeedText
                    observableT = ViewModel.airSpeedText;
                }
                updateRegistration(11, observableT);
                if (observableT != null) {
                    ViewModelT = observableT.get();
                }


                //        String.valueOf(ViewModel.airSpeedText)
                ViewModelT = String.valueOf(ViewModelT);
            }
            if ((dirtyFlags & 0x181000L) != 0) {

                ObservableInt observableS = null;
                if (ViewModel != null) {
                    // read ViewModel.airSpeed
                    observableS = ViewModel.airSpeed;
                }
                updateRegistration(12, observableS);
                if (observableS != null) {
                    ViewModelS = observableS.get();
                }
            }
            // freshPowerOn is read when freshPowerOn or fault changes, because both feed the drag
            // flag of progressView2.
            if ((dirtyFlags & 0x182010L) != 0) {

                ObservableBoolean observableV = null;
                if (ViewModel != null) {
                    // read ViewModel.freshPowerOn
                    observableV = ViewModel.freshPowerOn;
                }
                updateRegistration(13, observableV);
                if (observableV != null) {
                    ViewModelV = observableV.get();
                }
                // 0x40000000 records that fresh power is on, the second condition under which
                // fault is read.
                if ((dirtyFlags & 0x182010L) != 0) {
                    if (ViewModelV) {
                        dirtyFlags |= 0x4000_0000L;
                    } else {
                        dirtyFlags |= 0x2000_0000L;
                    }
                }
            }
            // text3 gets a format string resolved from its own resources each time this group
            // runs, filled with the modeText value read here, or null.
            if ((dirtyFlags & 0x184000L) != 0) {

                ObservableField<String> observableY = null;
                if (ViewModel != null) {
                    // read ViewModel.modeText
                    observableY = ViewModel.modeText;
                }
                updateRegistration(14, observableY);
                if (observableY != null) {
                    ViewModelY = observableY.get();
                }
                // The format argument is the view model's currentModeName. The format string comes
                // from com.ixdavo.lib.bean.R, not the app's R.
                resolvedString = this.text3.getResources().getString(com.ixdavo.lib.bean.R.string.energy_current_mode_format, ViewModelY);
            }
            // freshAuxHeat sets only the selected state of select4.
            if ((dirtyFlags & 0x188000L) != 0) {

                ObservableBoolean observableB = null;
                if (ViewModel != null) {
                    // read ViewModel.freshAuxHeat
                    observableB = ViewModel.freshAuxHeat;
                }
                updateRegistration(15, observableB);
                if (observableB != null) {
                    ViewModelB = observableB.get();
                }
            }
            // freshSpeed becomes the text of text4, so a null view model shows "0".
            if ((dirtyFlags & 0x190000L) != 0) {

                ObservableInt observableX = null;
                if (ViewModel != null) {
                    // read ViewModel.freshSpeed
                    observableX = ViewModel.freshSpeed;
                }
                updateRegistration(16, observableX);
                if (observableX != null) {
                    ViewModelX = observableX.get();
                }


                //        String.valueOf(ViewModel.freshSpeed.get())
                stringValX = String.valueOf(ViewModelX);
            }
            // freshStatusText is passed through unchanged, so a null value clears both texts.
            if ((dirtyFlags & 0x1a0000L) != 0) {

                ObservableField<String> observableP = null;
                if (ViewModel != null) {
                    // read ViewModel.freshStatusText
                    observableP = ViewModel.freshStatusText;
                }
                updateRegistration(17, observableP);
                if (observableP != null) {
                    ViewModelP = observableP.get();
                }
            }
        }

        // 0x50000000 is the pair of power-on bits, so fault is read only while air power or fresh
        // power is on. With both off, neither drag flag depends on fault, and the read and
        // updateRegistration(4) are skipped.
        if ((dirtyFlags & 0x50000000L) != 0) {
            // read !ViewModel.fault.get()
            ObservableBoolean observableL = null;
            if (ViewModel != null) {
                // read ViewModel.fault
                observableL = ViewModel.fault;
            }
            updateRegistration(4, observableL);
            boolean lGet = false;
            if (observableL != null) {
                lGet = observableL.get();
            }

            // ViewModelL holds the negation and is true when there is no fault. A null view model
            // or null fault observable counts as no fault.
            ViewModelL = !lGet;
        }
        // Air drag is true only when air power is on and there is no fault; in every other case it
        // is false.
        if ((dirtyFlags & 0x180610L) != 0) {
            if (ViewModelM) {
                // read ViewModel.airPowerOn.get() && !ViewModel.fault.get()
                ViewModelMAndNotL = ViewModelL;
            } else {
                ViewModelMAndNotL = false;
            }
            if ((dirtyFlags & 0x180610L) != 0) {
                // 0x1000000 gates the airMode block below, so airMode is read and registered only
                // while air dragging is allowed.
                if (ViewModelMAndNotL) {
                    dirtyFlags |= 0x100_0000L;
                } else {
                    dirtyFlags |= 0x80_0000L;
                }
            }
        }
        // Fresh drag follows the same rule. For example, freshPowerOn true with fault false gives
        // true, and fault true gives false.
        if ((dirtyFlags & 0x182010L) != 0) {
            if (ViewModelV) {
                // read ViewModel.freshPowerOn.get() && !ViewModel.fault.get()
                ViewModelVAndNotL = ViewModelL;
            } else {
                ViewModelVAndNotL = false;
            }
        }
        // When this block is skipped, ViewModelRNot4 stays false. That is harmless, because
        // progressView3Drag is false whenever ViewModelMAndNotL is false.
        if ((dirtyFlags & 0x1000000L) != 0) {
            ObservableInt observableR = null;
            if (ViewModel != null) {
                // read ViewModel.airMode
                observableR = ViewModel.airMode;
            }
            updateRegistration(9, observableR);
            if (observableR != null) {
                ViewModelR = observableR.get();
            }
            ViewModelRNot4 = ViewModelR != 4;
        }
        // For example, airPowerOn true, fault false and airMode 2 gives true. airMode 4, fault
        // true or power off gives false.
        if ((dirtyFlags & 0x180610L) != 0) {
            // read ViewModel.airPowerOn.get() && !ViewModel.fault.get() && ViewModel.airMode.get() != 4
            progressView3Drag = ViewModelMAndNotL ? ViewModelRNot4 : false;
        }
        if ((dirtyFlags & 0x180410L) != 0) {
            // progressView1 can be dragged only while air power is on with no fault. Its mask
            // leaves out airMode, which affects only progressView3.
            CProgressView.applyDrag(this.progressView1, ViewModelMAndNotL);
        }
        if ((dirtyFlags & 0x100000L) != 0) {
            // The 16 to 32 range is set only on a full rebind, since these constants never change
            // between passes.
            CProgressView.applyMaxValue(this.progressView1, 32);
            CProgressView.applyMinValue(this.progressView1, 16);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            // progressView1 shows airTempTarget, and a null view model gives 0.
            CProgressView.applyProgress(this.progressView1, ViewModelN);
        }
        if ((dirtyFlags & 0x182010L) != 0) {
            // progressView2 can be dragged only while fresh power is on with no fault, and its
            // progress is freshSpeedSetting.
            CProgressView.applyDrag(this.progressView2, ViewModelVAndNotL);
        }
        if ((dirtyFlags & 0x180080L) != 0) {
            CProgressView.applyProgress(this.progressView2, ViewModelW);
        }
        // icon1, icon2, select1, select2, select3, select6 and select7 share one listener that
        // forwards to the fragment. select4 and select5 are given no listener here.
        if ((dirtyFlags & 0x140000L) != 0) {
            // read Fragment::onClick
            this.icon1.setOnClickListener(fragmentClickListener);
            this.select1.setOnClickListener(fragmentClickListener);
            this.select2.setOnClickListener(fragmentClickListener);
            this.select3.setOnClickListener(fragmentClickListener);
            this.icon2.setOnClickListener(fragmentClickListener);
            this.select6.setOnClickListener(fragmentClickListener);
            this.select7.setOnClickListener(fragmentClickListener);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            // select1's image follows the int in modeIcon through
            // SelectImageView.applySelectedSrc.
            SelectImageView.applySelectedSrc(select1, ViewModelQ);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            // select2 to select7 each mirror one boolean: airAutoSpeed, freshHeat, freshAuxHeat,
            // freshPressure, airPowerOn and freshPowerOn, in that order.
            this.select2.setSelected(ViewModelA);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            this.select3.setSelected(ViewModelU);
        }
        if ((dirtyFlags & 0x188000L) != 0) {
            this.select4.setSelected((ViewModelB));
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            select5.setSelected((ViewModelZ));
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            this.select6.setSelected((ViewModelM));
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            this.select7.setSelected((ViewModelV));
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            // For each state value, at most one of the three panels is VISIBLE, as computed in the
            // state group.
            this.mLayoutTop.setVisibility(ViewModelKVISIBLEViewGONViewVISIBLE);
            this.mLayoutMiddle.setVisibility(ViewModelKVISIBLEViewGONVISIBLEView);
            this.mLayoutBottom.setVisibility(ViewModelKVISIBLEViewGONViewGON);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            // The title and text2 always receive the same freshStatusText value.
            TextViewBindingAdapter.setText(this.mTextTitle, ViewModelP);
            TextViewBindingAdapter.setText(this.text2, ViewModelP);
        }
        if ((dirtyFlags & 0x180610L) != 0) {
            // progressView3 drag needs air power on, no fault and airMode other than 4. Its
            // progress is airSpeed.
            ProgressView.applyDrag(this.progressView3, progressView3Drag);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            ProgressView.applyProgress(this.progressView3, ViewModelS);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            // text3 shows the formatted mode text resolved in the modeText group.
            TextViewBindingAdapter.setText(this.text3, resolvedString);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            // text4 shows freshSpeed as decimal text.
            TextViewBindingAdapter.setText(this.text4, stringValX);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            // text5 shows airTempSetting as decimal text.
            TextViewBindingAdapter.setText(this.text5, stringVal);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            // text7 shows airSpeedText after String.valueOf, so it is never set to null.
            TextViewBindingAdapter.setText(this.text7, ViewModelT);
        }


    }


    // Listener Stub Implementations

    public static class FragmentClickListener implements View.OnClickListener {
        /**
         * value is replaced each time a pass sees a fragment change, while the views keep
         * referencing this one listener.
         */
        private EnergyDeviceFragment value;

        /**
         * Returns null for a null fragment, so the views get no listener, and onClick is not
         * reached with a null value.
         */
        public FragmentClickListener setFragment(EnergyDeviceFragment Fragment) {
            this.value = Fragment;
            return (Fragment == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view through unchanged, so the fragment can tell the buttons
            // apart by the view it receives.
            this.value.onClick(view);
        }
    }
}
