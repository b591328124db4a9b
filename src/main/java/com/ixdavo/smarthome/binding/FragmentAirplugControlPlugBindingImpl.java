/*
 * Keeps the plug controller views in step with a PlugControllerViewModel through a dirty-bit
 * cycle. setViewModel, invalidateAll and the twelve change handlers only set bits in mDirtyFlags
 * under the instance lock and ask for a rebind. executeBindings later takes the bits, re-registers
 * and reads each observable whose mask is hit, and then writes only the matching views.
 * onFieldChange routes a change by observable slot, so its slot numbers must match the
 * updateRegistration calls in executeBindings. The constructor captures every view and clears its
 * tag before invalidateAll schedules the first pass.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.view.ViewBinder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.plug.viewmodel.PlugControllerViewModel;
import com.ixdavo.smarthome.widget.CountTimeTextView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.SwitchButton;

/**
 * Binds the plug controller views to PlugControllerViewModel. Each of its twelve observables owns
 * one bit of mDirtyFlags, bit 0x1000 means a new view model was set, and bit 0x2000 means
 * everything was invalidated.
 */
public class FragmentAirplugControlPlugBindingImpl extends FragmentAirplugControlPlugBinding {

    /**
     * Null because this layout includes no other layouts; mapBindings receives it as is.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression. They take slots 14 to 19 of the bindings
     * array, after the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x800 belong to observable slots 0 to 11, so slot k sets bit 1 << k. This field
     * is read and written only inside synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Views the abstract superclass does not expose, filled by the constructor from array slots.
     * executeBindings writes all of them except mRootLayout.
     */
    private final RelativeLayout mRootLayout;
    private final RelativeLayout mContainerLayout;
    private final SelectImageView mSelectIconOne;
    private final SelectImageView mSelectIconTwo;
    private final RelativeLayout mRelativeLayoutOne;
    private final RelativeLayout mRelativeLayoutTwo;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are array slots, not view ids: mapBindings stores the view with each id in
        // the given slot, and the constructor reads it back by the same index.
        sViewsWithIds.put(R.id.iv_plug, 14);
        sViewsWithIds.put(R.id.tv_count_time, 15);
        sViewsWithIds.put(R.id.ll_func, 16);
        sViewsWithIds.put(R.id.tv_electricity, 17);
        sViewsWithIds.put(R.id.tv_power, 18);
        sViewsWithIds.put(R.id.tv_break_memory, 19);
    }

    /**
     * mapBindings walks the view tree once and fills the array that the private constructor
     * unpacks by index.
     */
    public FragmentAirplugControlPlugBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // 20 is the total number of views, so the array has indices 0 to 19.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters write under, so a bit set from another thread is
        // seen here.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2000 alone is enough, because every mask below includes 0x3000. A full
            // invalidation therefore refreshes every view.
            mDirtyFlags = 0x2000L;
        }
        // requestRebind schedules a later executeBindings pass instead of running it here, so
        // several changes made before that pass are handled together.
        requestRebind();
    }
    /**
     * fieldId 0 means the observable as a whole changed. Any other id returns false, which
     * schedules no rebind.
     */
    private boolean onChangeViewModelIconTwoSelected(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 3 owns bit 0x8, that is 1 << 3, and executeBindings tests it through mask
            // 0x3008.
            mDirtyFlags |= 8L;
        }
        return true;
    }
    private boolean onChangeViewModelThirdTextValue(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 11 owns bit 0x800, the highest observable bit, tested through mask 0x3800.
            mDirtyFlags |= 0x800L;
        }
        return true;
    }
    private boolean onChangeViewModelSwitchChecked(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 7 owns bit 0x80, which only the switchButton step reads.
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    private boolean onChangeViewModelInfoVisible(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 0 owns bit 0x1, which drives both relative layouts at once.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelContainerVisible(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 2 owns bit 0x4, the container layout's visibility.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelFirstLayoutVisible(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelSecondLayoutVisible(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }
    private boolean onChangeViewModelFourthLayoutVisible(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeViewModelFifthLayoutVisible(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    private boolean onChangeViewModelImageSelected(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeViewModelIconOneSelected(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }
    private boolean onChangeViewModelFifthTextValue(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the slot that was passed to updateRegistration and n2 the id of the changed
        // property. Each cast matches the type registered in that slot: slots 8 and 11 hold
        // ObservableField<String>, the others ObservableBoolean. A slot outside 0 to 11 returns
        // false.
        switch (n) {
            case 0: {
                return this.onChangeViewModelInfoVisible((ObservableBoolean)o, n2);
            }
            case 1: {
                return this.onChangeViewModelFirstLayoutVisible((ObservableBoolean)o, n2);
            }
            case 2: {
                return this.onChangeViewModelContainerVisible((ObservableBoolean)o, n2);
            }
            case 3: {
                return this.onChangeViewModelIconTwoSelected((ObservableBoolean)o, n2);
            }
            case 4: {
                return this.onChangeViewModelImageSelected((ObservableBoolean)o, n2);
            }
            case 5: {
                return this.onChangeViewModelFourthLayoutVisible((ObservableBoolean)o, n2);
            }
            case 6: {
                return this.onChangeViewModelFifthLayoutVisible((ObservableBoolean)o, n2);
            }
            case 7: {
                return this.onChangeViewModelSwitchChecked((ObservableBoolean)o, n2);
            }
            case 8: {
                return this.onChangeViewModelFifthTextValue((ObservableField<String>)o, n2);
            }
            case 9: {
                return this.onChangeViewModelIconOneSelected((ObservableBoolean)o, n2);
            }
            case 10: {
                return this.onChangeViewModelSecondLayoutVisible((ObservableBoolean)o, n2);
            }
            case 11: {
                return this.onChangeViewModelThirdTextValue((ObservableField<String>)o, n2);
            }
            default: {
                return false;
            }
        }
    }
    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b;
        // 22 is the BR id of the view model variable. Any other id returns false and changes
        // nothing, and a value of another type throws ClassCastException in the cast.
        if (22 == n) {
            this.setViewModel((PlugControllerViewModel)o);
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }

    /**
     * Sets 0x1000, which is part of every mask, so all twelve observables are read again and
     * re-registered on the new view model.
     */
    public void setViewModel(PlugControllerViewModel plugControllerViewModel) {
        // Stored before the dirty bit is set, so the pass that the bit triggers already reads the
        // new model.
        super.plugControllerViewModel = plugControllerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells property listeners on this binding that variable 22 changed; this is separate from
        // the rebind request that follows.
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the flags and zeroing them under the lock means a change that arrives during
            // this pass sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local, so every step of this pass works on the same view model even if
        // setViewModel runs meanwhile.
        PlugControllerViewModel viewModel = super.plugControllerViewModel;
        String thirdTextValue = null;
        // visibilities: 0 = VISIBLE, 8 = GONE
        int infoVisibility;
        int firstLayoutVisibility;
        boolean iconTwoSelected;
        int fourthLayoutVisibility;
        boolean iconOneSelected;
        String fifthTextValue;
        int secondLayoutVisibility;
        int fifthLayoutVisibility;
        boolean switchChecked;
        int containerVisibility;
        boolean imageSelected;
        // 0x3FFF covers the twelve observable bits plus 0x1000 and 0x2000. If none are set, no
        // apply step below fires either, because every mask lies inside 0x3FFF.
        if ((0x3FFFL & dirtyFlags) != 0x0L) {
            // Each mask is the observable's own bit OR 0x3000. For example, 0x3001 = 0x1
            // (infoVisible) | 0x1000 (view model) | 0x2000 (invalidate).
            if ((dirtyFlags & 0x3001L) != 0x0L) {
                ObservableBoolean infoVisible;
                if (viewModel != null) {
                    // Slot 0 observes the view model's statusValid, whose value decides the
                    // visibility of both relative layouts.
                    infoVisible = viewModel.statusValid;
                } else {
                    infoVisible = null;
                }
                // Registering null, when there is no view model or no field, drops the listener in
                // slot 0. The previous view model's observable then stops triggering rebinds.
                this.updateRegistration(0, infoVisible);
                boolean visible;
                // A missing view model or observable counts as false, so the view becomes GONE.
                if (infoVisible != null) {
                    visible = infoVisible.get();
                } else {
                    visible = false;
                }
                if ((dirtyFlags & 0x3001L) != 0x0L) {
                    dirtyFlags |= visible ? 33554432L : 16777216L;
                }
                if (!visible) {
                    infoVisibility = 8;
                } else {
                    infoVisibility = 0;
                }
            } else {
                // When the mask misses, this default is not applied, because the apply step below
                // tests the same mask.
                infoVisibility = 0;
            }
            if ((dirtyFlags & 0x3002L) != 0x0L) {
                ObservableBoolean firstLayoutVisible;
                if (viewModel != null) {
                    // Slot 1 observes switchAttrValid, which shows or hides firstLayout.
                    firstLayoutVisible = viewModel.switchAttrValid;
                } else {
                    firstLayoutVisible = null;
                }
                this.updateRegistration(1, firstLayoutVisible);
                boolean visible;
                if (firstLayoutVisible != null) {
                    visible = firstLayoutVisible.get();
                } else {
                    visible = false;
                }
                if ((dirtyFlags & 0x3002L) != 0x0L) {
                    dirtyFlags |= visible ? 131072L : 65536L;
                }
                if (!visible) {
                    firstLayoutVisibility = 8;
                } else {
                    firstLayoutVisibility = 0;
                }
            } else {
                firstLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x3004L) != 0x0L) {
                ObservableBoolean containerVisible;
                if (viewModel != null) {
                    // Slot 2 observes energyEnabled, which shows or hides mContainerLayout.
                    containerVisible = viewModel.energyEnabled;
                } else {
                    containerVisible = null;
                }
                this.updateRegistration(2, containerVisible);
                boolean visible;
                if (containerVisible != null) {
                    visible = containerVisible.get();
                } else {
                    visible = false;
                }
                if ((dirtyFlags & 0x3004L) != 0x0L) {
                    dirtyFlags |= visible ? 8388608L : 4194304L;
                }
                if (!visible) {
                    containerVisibility = 8;
                } else {
                    containerVisibility = 0;
                }
            } else {
                containerVisibility = 0;
            }
            if ((dirtyFlags & 0x3008L) != 0x0L) {
                ObservableBoolean iconTwo;
                if (viewModel != null) {
                    // Slot 3 observes indicatorOn, which sets the selected state of
                    // mSelectIconTwo.
                    iconTwo = viewModel.indicatorOn;
                } else {
                    iconTwo = null;
                }
                // Registration happens before the read, so a later change to iconTwoSelected
                // reaches onFieldChange case 3.
                this.updateRegistration(3, iconTwo);
                if (iconTwo != null) {
                    iconTwoSelected = iconTwo.get();
                } else {
                    iconTwoSelected = false;
                }
            } else {
                iconTwoSelected = false;
            }
            if ((dirtyFlags & 0x3010L) != 0x0L) {
                ObservableBoolean image;
                if (viewModel != null) {
                    // Slot 4 observes powerOn, whose value reaches selectImage through
                    // ViewBinder.applySelected.
                    image = viewModel.powerOn;
                } else {
                    image = null;
                }
                this.updateRegistration(4, image);
                if (image != null) {
                    imageSelected = image.get();
                } else {
                    imageSelected = false;
                }
            } else {
                imageSelected = false;
            }
            if ((dirtyFlags & 0x3020L) != 0x0L) {
                ObservableBoolean fourthLayoutVisible;
                if (viewModel != null) {
                    // Slot 5 observes indicatorAttrValid, which shows or hides fourthLayout.
                    fourthLayoutVisible = viewModel.indicatorAttrValid;
                } else {
                    fourthLayoutVisible = null;
                }
                this.updateRegistration(5, fourthLayoutVisible);
                boolean visible;
                if (fourthLayoutVisible != null) {
                    visible = fourthLayoutVisible.get();
                } else {
                    visible = false;
                }
                if ((dirtyFlags & 0x3020L) != 0x0L) {
                    dirtyFlags |= visible ? 524288L : 262144L;
                }
                if (!visible) {
                    fourthLayoutVisibility = 8;
                } else {
                    fourthLayoutVisibility = 0;
                }
            } else {
                fourthLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x3040L) != 0x0L) {
                ObservableBoolean fifthLayoutVisible;
                if (viewModel != null) {
                    // Slot 6 observes meterValid, which shows or hides fifthLayout.
                    fifthLayoutVisible = viewModel.meterValid;
                } else {
                    fifthLayoutVisible = null;
                }
                this.updateRegistration(6, fifthLayoutVisible);
                boolean visible;
                if (fifthLayoutVisible != null) {
                    visible = fifthLayoutVisible.get();
                } else {
                    visible = false;
                }
                if ((dirtyFlags & 0x3040L) != 0x0L) {
                    dirtyFlags |= visible ? 32768L : 16384L;
                }
                if (!visible) {
                    fifthLayoutVisibility = 8;
                } else {
                    fifthLayoutVisibility = 0;
                }
            } else {
                fifthLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x3080L) != 0x0L) {
                ObservableBoolean checked;
                if (viewModel != null) {
                    // Slot 7 observes switchOn. For example, when only 0x80 is dirty, this is the
                    // one block that reads a value, and the switchButton step is the one view
                    // write that follows.
                    checked = viewModel.switchOn;
                } else {
                    checked = null;
                }
                this.updateRegistration(7, checked);
                if (checked != null) {
                    switchChecked = checked.get();
                } else {
                    switchChecked = false;
                }
            } else {
                switchChecked = false;
            }
            if ((dirtyFlags & 0x3100L) != 0x0L) {
                ObservableField<String> fifthTextField;
                if (viewModel != null) {
                    // Slot 8 observes energyText, the text shown in fifthText.
                    fifthTextField = viewModel.energyText;
                } else {
                    fifthTextField = null;
                }
                this.updateRegistration(8, fifthTextField);
                // A null field leaves the text null, which clears fifthText.
                if (fifthTextField != null) {
                    fifthTextValue = fifthTextField.get();
                } else {
                    fifthTextValue = null;
                }
            } else {
                fifthTextValue = null;
            }
            if ((dirtyFlags & 0x3200L) != 0x0L) {
                ObservableBoolean iconOne;
                if (viewModel != null) {
                    // Slot 9 observes relayOn, which sets the selected state of mSelectIconOne.
                    iconOne = viewModel.relayOn;
                } else {
                    iconOne = null;
                }
                this.updateRegistration(9, iconOne);
                if (iconOne != null) {
                    iconOneSelected = iconOne.get();
                } else {
                    iconOneSelected = false;
                }
            } else {
                iconOneSelected = false;
            }
            if ((dirtyFlags & 0x3400L) != 0x0L) {
                ObservableBoolean secondLayoutVisible;
                if (viewModel != null) {
                    // Slot 10 observes relayAttrValid, which shows or hides secondLayout.
                    secondLayoutVisible = viewModel.relayAttrValid;
                } else {
                    secondLayoutVisible = null;
                }
                this.updateRegistration(10, secondLayoutVisible);
                boolean visible;
                if (secondLayoutVisible != null) {
                    visible = secondLayoutVisible.get();
                } else {
                    visible = false;
                }
                if ((dirtyFlags & 0x3400L) != 0x0L) {
                    dirtyFlags |= visible ? 2097152L : 1048576L;
                }
                // Same mapping as the if/else blocks above: true gives 0 (VISIBLE) and false gives
                // 8 (GONE).
                secondLayoutVisibility = visible ? 0 : 8;
            } else {
                secondLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x3800L) != 0x0L) {
                ObservableField<String> thirdTextField;
                if (viewModel != null) {
                    // Slot 11 observes powerText, the text shown in thirdText.
                    thirdTextField = viewModel.powerText;
                } else {
                    thirdTextField = null;
                }
                this.updateRegistration(11, thirdTextField);
                if (thirdTextField != null) {
                    // thirdTextValue keeps its initial null when the field is missing, which
                    // clears thirdText.
                    thirdTextValue = thirdTextField.get();
                }
            }
        }
        else {
            // These defaults are never applied. Every apply mask below falls inside 0x3FFF, which
            // was just found clear.
            thirdTextValue = null;
            fifthTextValue = null;
            secondLayoutVisibility = 0;
            fifthLayoutVisibility = 0;
            containerVisibility = 0;
            infoVisibility = 0;
            firstLayoutVisibility = 0;
            imageSelected = false;
            switchChecked = false;
            fourthLayoutVisibility = 0;
            iconOneSelected = false;
            iconTwoSelected = false;
        }
        // Views are written only after all values are read. Each view is touched only when its own
        // mask hits, so unrelated views are left alone.
        if ((dirtyFlags & 0x3010L) != 0x0L) {
            // selectImage goes through the ViewBinder.applySelected adapter, while the two private
            // SelectImageViews below use setSelected directly.
            ViewBinder.applySelected(this.selectImage, imageSelected);
        }
        if ((dirtyFlags & 0x3002L) != 0x0L) {
            this.firstLayout.setVisibility(firstLayoutVisibility);
        }
        if ((dirtyFlags & 0x3400L) != 0x0L) {
            this.secondLayout.setVisibility(secondLayoutVisibility);
        }
        if ((dirtyFlags & 0x3020L) != 0x0L) {
            this.fourthLayout.setVisibility(fourthLayoutVisibility);
        }
        if ((dirtyFlags & 0x3040L) != 0x0L) {
            this.fifthLayout.setVisibility(fifthLayoutVisibility);
        }
        if ((dirtyFlags & 0x3004L) != 0x0L) {
            this.mContainerLayout.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x3200L) != 0x0L) {
            // With no view model both icons are deselected, since their values fall back to false.
            this.mSelectIconOne.setSelected(iconOneSelected);
        }
        if ((dirtyFlags & 0x3008L) != 0x0L) {
            this.mSelectIconTwo.setSelected(iconTwoSelected);
        }
        // infoVisible drives both relative layouts with the same value.
        if ((dirtyFlags & 0x3001L) != 0x0L) {
            this.mRelativeLayoutOne.setVisibility(infoVisibility);
            this.mRelativeLayoutTwo.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x3080L) != 0x0L) {
            // The SwitchButton.bindChecked adapter sets the switch state; without a view model or
            // without switchOn the switch is set unchecked.
            SwitchButton.bindChecked(this.switchButton, switchChecked);
        }
        if ((dirtyFlags & 0x3800L) != 0x0L) {
            // The adapter leaves the view untouched when the new text equals the current one, so a
            // full rebind does not reset unchanged text.
            TextViewBindingAdapter.setText(this.thirdText, thirdTextValue);
        }
        if ((dirtyFlags & 0x3100L) != 0x0L) {
            TextViewBindingAdapter.setText(this.fifthText, fifthTextValue);
        }
    }
    /**
     * Array slot 0 is the root, 1 to 13 are bound views, and 14 to 19 are the id-only views. 12 is
     * the number of observable slots, 0 to 11.
     */
    private FragmentAirplugControlPlugBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slots 14 to 19 supply icon, thirdLayout, firstText, countTimeText, secondText and
        // fourthText, which no expression writes. Slots 1, 3, 5, 6, 8, 10, 12 and 13 supply the
        // bound superclass views, and the private fields take the remaining slots below.
        super(bindingComponent, view, 12, (ImageView)array[14], (SelectImageView)array[13], (LinearLayout)array[3], (LinearLayout)array[6], (LinearLayout)array[16], (LinearLayout)array[1], (LinearLayout)array[5], (SwitchButton)array[12], (TextView)array[19], (CountTimeTextView)array[15], (TextView)array[17], (TextView)array[8], (TextView)array[18], (TextView)array[10]);
        // invalidateAll below narrows this to 0x2000. Either way, the first executeBindings binds
        // every view.
        this.mDirtyFlags = -1L;
        // The tags were needed only for mapBindings to find the bound views, so they are cleared
        // once the views are captured.
        this.selectImage.setTag((Object)null);
        this.firstLayout.setTag((Object)null);
        this.secondLayout.setTag((Object)null);
        this.fourthLayout.setTag((Object)null);
        this.fifthLayout.setTag((Object)null);
        (this.mRootLayout = (RelativeLayout)array[0]).setTag((Object)null);
        (this.mContainerLayout = (RelativeLayout)array[11]).setTag((Object)null);
        (this.mSelectIconOne = (SelectImageView)array[2]).setTag((Object)null);
        (this.mSelectIconTwo = (SelectImageView)array[4]).setTag((Object)null);
        (this.mRelativeLayoutOne = (RelativeLayout)array[7]).setTag((Object)null);
        (this.mRelativeLayoutTwo = (RelativeLayout)array[9]).setTag((Object)null);
        // These are the bound views among the superclass fields; the views from slots 14 to 19
        // keep their tags.
        this.switchButton.setTag((Object)null);
        this.thirdText.setTag((Object)null);
        this.fifthText.setTag((Object)null);
        // Links the root view to this binding so the binding can be looked up from the view.
        this.setRootTag(view);
        // Runs last, after every view field is assigned, because the pass it schedules writes
        // those fields; hasPendingBindings reports true until that pass runs.
        this.invalidateAll();
    }
}
