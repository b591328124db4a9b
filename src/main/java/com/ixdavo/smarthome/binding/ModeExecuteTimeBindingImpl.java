/*
 * Keeps a mode-execute-time screen in step with its view model: four LiveData values drive the
 * visibility of two swipe rows and the right-hand text of seven item rows. Every change source ORs
 * its own bit into mDirtyFlags under the object lock: LiveData callbacks via onFieldChange,
 * setViewModel with 0x20, invalidateAll with 0x40. executeBindings then takes and clears those
 * bits in one step, re-reads and re-registers only the groups whose masks match, and writes only
 * the matching views. It ends each pass by running the included SeekProgressBinding, which also
 * receives this binding's invalidation, lifecycle owner and pending-state checks.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.extra.ExtraAttrAcPartnerBean;
import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.ModeExecuteTimeViewModel;
import com.ixdavo.smarthome.widget.ItemViewBindings;

import java.util.List;

/**
 * Binds seven item rows and two swipe layouts to the view model. It also drives an included
 * SeekProgressBinding stored in includeBar.
 */
public class ModeExecuteTimeBindingImpl extends ModeExecuteTimeBinding {

    /**
     * Sized 14 to match the slot count passed to mapBindings, so include slots line up with the
     * bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The include sits under slot 0, the root layout, and its binding is placed in slot 10,
        // which the constructor casts to SeekProgressBinding for includeBar.
        sIncludes.setIncludes(0
            , new String[] {"layout_item_ac_partner_mode"}
            , new int[] {10}
            , new int[] {R.layout.layout_item_ac_partner_mode});
        // These three views have ids but no expressions, so they are found by id and given slots
        // 11 to 13 after the bound views; the constructor passes them to the superclass as the two
        // delete texts and the add button.
        sViewsWithIds.put(R.id.delete_execute_time_1, 11);
        sViewsWithIds.put(R.id.delete_execute_time_2, 12);
        sViewsWithIds.put(R.id.bt_add_execute_time, 13);
    }
    /**
     * Root LinearLayout from slot 0, kept only so its layout tag can be cleared.
     */
    @NonNull
    private final LinearLayout mRootLayout;

    public ModeExecuteTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the highest slot used (13) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes a fixed slot index, and the argument order must match the superclass
     * constructor, so a layout change that renumbers slots must be mirrored here.
     */
    private ModeExecuteTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable ids, 0 to 4, which onFieldChange switches on.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.ixdavo.smarthome.binding.SeekProgressBinding) bindings[10]
            , (com.ixdavo.smarthome.widget.EasySwipeMenuLayout) bindings[5]
            , (com.ixdavo.smarthome.widget.EasySwipeMenuLayout) bindings[7]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[1]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[2]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[3]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[4]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[6]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[8]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[9]
            );
        // Registers includeBar as a child of this binding, so rebind requests from the include are
        // routed through this binding.
        setContainedBinding(this.includeBar);
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to locate the view, leaving the
        // tag free for other use.
        this.mRootLayout.setTag(null);
        this.swipeOne.setTag(null);
        this.swipeTwo.setTag(null);
        this.itemOne.setTag(null);
        this.itemTwo.setTag(null);
        this.itemThree.setTag(null);
        this.itemFour.setTag(null);
        this.itemFive.setTag(null);
        this.itemSix.setTag(null);
        this.itemSeven.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Runs last, after every field is assigned, because invalidateAll touches includeBar and
        // schedules a pass that reads all views.
        invalidateAll();
    }
    /**
     * The initializer sets every bit, but it runs before the constructor body, so the
     * constructor's invalidateAll overwrites it with 0x40 before the first pass.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // The flag word is written by setters and LiveData callbacks and read by executeBindings,
        // so every read-modify-write holds this lock.
        synchronized(this) {
                // 0x40 is the full-refresh bit.
                mDirtyFlags = 0x40L;
        }
        // The included binding gets its own invalidateAll(), so a full refresh reaches it too.
        this.includeBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so hasPendingBindings is true if either binding has
        // flags set.
        if (this.includeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to dirty bits 0x1, 0x2, 0x4, 0x8 and 0x10. The ids passed to updateLiveDataRegistration in executeBindings() (0,
        // 2, 3, 4) must match these cases.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemovable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                // Bit 0x2 appears in no mask in executeBindings; setting it only triggers a pass,
                // and that pass always ends by running includeBar.
                return onChangeIncludedModeItem((com.ixdavo.smarthome.binding.SeekProgressBinding) object, fieldId);
            case 2 :
                return onChangeViewModelSleepList((androidx.lifecycle.MutableLiveData<java.util.List<com.ixdavo.lib.bean.extra.ExtraAttrAcPartnerBean.SleepBean>>) object, fieldId);
            case 3 :
                return onChangeViewModelEditable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSelectedTimeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, sets the bit; returning true makes the base
     * class schedule a rebind, while false ignores the event.
     */
    private boolean onChangeViewModelRemovable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRemovable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedModeItem(com.ixdavo.smarthome.binding.SeekProgressBinding IncludedModeItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSleepList(androidx.lifecycle.MutableLiveData<java.util.List<com.ixdavo.lib.bean.extra.ExtraAttrAcPartnerBean.SleepBean>> ViewModelSleepList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTimeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSelectedTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is also handed to the included binding.
        this.includeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than 22 returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // 22 is the variable id for viewModel.
        if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.device.acpartner.viewmodel.ModeExecuteTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in masks 0x61, 0x64, 0x68 and 0x70, so a new view model re-reads and
     * re-registers all four LiveData, and the old model's observers are replaced.
     */
    public void setViewModel(@Nullable com.ixdavo.smarthome.ui.device.acpartner.viewmodel.ModeExecuteTimeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of this binding that variable 22 changed; the rebind itself is
        // scheduled on the next line.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under one lock, so a change arriving during the pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSevenRightTextViewModelSelectedTimeTextValue = null;
        int swipeOneVisibilityEditableValueViewVISIBLEViewGONE = 0;
        java.lang.String itemFourRightTextViewModelSleepSleepBeanValueItemFourSleepTime = null;
        int swipeTwoVisibilityRemovableValueViewVISIBLEViewGONE = 0;
        java.lang.String itemSixRightTextViewModelSleepSleepBeanValueItemSixSleepTime = null;
        java.lang.String itemFiveRightTextViewModelSleepSleepBeanValueItemFiveSleepTime = null;
        // Read once into a local, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        ModeExecuteTimeViewModel viewModel = this.viewModel;
        java.lang.String itemThreeRightTextViewModelSleepSleepBeanValueItemThreeSleepTime = null;
        java.lang.String itemTwoRightTextViewModelSleepSleepBeanValueItemTwoSleepTime = null;
        java.lang.String itemOneRightTextViewModelSleepSleepBeanValueItemOneSleepTime = null;

        // 0x7d = 0x1|0x4|0x8|0x10|0x20|0x40. This is every bit except 0x2, which belongs to the
        // included binding.
        if ((dirtyFlags & 0x7dL) != 0) {

            // 0x61 = 0x1|0x20|0x40. Recomputed when removable changes, the view model is replaced,
            // or on a full refresh.
            if ((dirtyFlags & 0x61L) != 0) {
                    MutableLiveData<Boolean> viewModelRemovable = null;
                    if (viewModel != null) {
                        viewModelRemovable = viewModel.removableLive;
                    }

                    // Called even with null, so when the view model is cleared the old
                    // removableLive observer is dropped.
                    updateLiveDataRegistration(0, viewModelRemovable);

                    // safeUnbox maps a null Boolean to false; with no view model or no value yet,
                    // swipeTwo therefore becomes GONE.
                    boolean viewModelRemovableValue = safeUnbox(viewModelRemovable != null ? viewModelRemovable.getValue() : null);

                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewModelRemovableValue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                    // False hides swipeTwo with GONE, so it takes no layout space.
                    swipeTwoVisibilityRemovableValueViewVISIBLEViewGONE = ((viewModelRemovableValue) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x64 = 0x4|0x20|0x40.
            if ((dirtyFlags & 0x64L) != 0) {
                    MutableLiveData<List<ExtraAttrAcPartnerBean.SleepBean>> viewModelSleepList = null;
                    if (viewModel != null) {
                        viewModelSleepList = viewModel.sleepListLive;
                    }

                    // Id 2 here must match case 2 in onFieldChange, which sets bit 0x4 and so
                    // re-enters this block.
                    updateLiveDataRegistration(2, viewModelSleepList);

                    List<ExtraAttrAcPartnerBean.SleepBean> viewModelSleepListGetValue = null;
                    ExtraAttrAcPartnerBean.SleepBean sleepItemOne = null;
                    ExtraAttrAcPartnerBean.SleepBean sleepItemTwo = null;
                    ExtraAttrAcPartnerBean.SleepBean sleepItemThree = null;
                    ExtraAttrAcPartnerBean.SleepBean sleepItemFour = null;
                    ExtraAttrAcPartnerBean.SleepBean sleepItemFive = null;
                    ExtraAttrAcPartnerBean.SleepBean sleepItemSix = null;

                    // With no view model or no list value yet, every row text stays null.
                    if (viewModelSleepList != null) {
                        viewModelSleepListGetValue = viewModelSleepList.getValue();
                    }

                    // Whenever the list is non-null, indices 0 to 5 are read. The list must
                    // therefore hold at least six entries, or get throws.
                    if (viewModelSleepListGetValue != null) {
                        // All six entries are fetched before any is used, so one bad index stops
                        // the whole block before any row text is computed.
                        sleepItemFive = viewModelSleepListGetValue.get(4);
                        sleepItemFour = viewModelSleepListGetValue.get(3);
                        sleepItemSix = viewModelSleepListGetValue.get(5);
                        sleepItemThree = viewModelSleepListGetValue.get(2);
                        sleepItemTwo = viewModelSleepListGetValue.get(1);
                        sleepItemOne = viewModelSleepListGetValue.get(0);
                    }

                // A null entry leaves that row's text null.
                if (sleepItemFive != null) {
                    // A row shows the time string of the entry at its own index: itemOne gets
                    // index 0, up to itemSix at index 5.
                    itemFiveRightTextViewModelSleepSleepBeanValueItemFiveSleepTime = sleepItemFive.getTime();
                }
                if (sleepItemFour != null) {
                    itemFourRightTextViewModelSleepSleepBeanValueItemFourSleepTime = sleepItemFour.getTime();
                }
                if (sleepItemSix != null) {
                    itemSixRightTextViewModelSleepSleepBeanValueItemSixSleepTime = sleepItemSix.getTime();
                }
                if (sleepItemThree != null) {
                    itemThreeRightTextViewModelSleepSleepBeanValueItemThreeSleepTime = sleepItemThree.getTime();
                }
                if (sleepItemTwo != null) {
                    itemTwoRightTextViewModelSleepSleepBeanValueItemTwoSleepTime = sleepItemTwo.getTime();
                }
                if (sleepItemOne != null) {
                    itemOneRightTextViewModelSleepSleepBeanValueItemOneSleepTime = sleepItemOne.getTime();
                }
            }
            // 0x68 = 0x8|0x20|0x40.
            if ((dirtyFlags & 0x68L) != 0) {
                    MutableLiveData<Boolean> viewModelEditable = null;
                    if (viewModel != null) {
                        viewModelEditable = viewModel.editableLive;
                    }

                    // Id 3 pairs with case 3, bit 0x8, which selects this block through mask 0x68.
                    updateLiveDataRegistration(3, viewModelEditable);

                    // Example: editableLive holding Boolean.TRUE gives true and swipeOne VISIBLE;
                    // holding null gives false and GONE.
                    boolean viewModelEditableValue = safeUnbox(viewModelEditable != null ? viewModelEditable.getValue() : null);

                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelEditableValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    swipeOneVisibilityEditableValueViewVISIBLEViewGONE = ((viewModelEditableValue) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x70 = 0x10|0x20|0x40.
            if ((dirtyFlags & 0x70L) != 0) {
                    MutableLiveData<String> viewModelSelectedTimeText = null;
                    if (viewModel != null) {
                        viewModelSelectedTimeText = viewModel.selectedTimeText;
                    }

                    // Id 4 pairs with case 4, bit 0x10, which selects this block through mask
                    // 0x70.
                    updateLiveDataRegistration(4, viewModelSelectedTimeText);

                    if (viewModelSelectedTimeText != null) {
                        // itemSeven takes the text as stored; unlike rows one to six it does not
                        // come from the sleep list.
                        itemSevenRightTextViewModelSelectedTimeTextValue = viewModelSelectedTimeText.getValue();
                    }
            }
        }
        // Each view is written only when its own mask matches, so an unrelated change leaves it
        // untouched.
        if ((dirtyFlags & 0x68L) != 0) {
                // The value written here was computed under the same mask 0x68 above, so it is
                // never the local default of 0 when this runs.
                this.swipeOne.setVisibility(swipeOneVisibilityEditableValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                this.swipeTwo.setVisibility(swipeTwoVisibilityRemovableValueViewVISIBLEViewGONE);
        }
        // All six rows are rewritten together because they come from one list.
        if ((dirtyFlags & 0x64L) != 0) {
                // Row texts are passed through ItemViewBindings.bindRightText rather than set
                // directly, so that helper decides how a null time is shown.
                ItemViewBindings.bindRightText(this.itemOne, itemOneRightTextViewModelSleepSleepBeanValueItemOneSleepTime);
                ItemViewBindings.bindRightText(this.itemTwo, itemTwoRightTextViewModelSleepSleepBeanValueItemTwoSleepTime);
                ItemViewBindings.bindRightText(this.itemThree, itemThreeRightTextViewModelSleepSleepBeanValueItemThreeSleepTime);
                ItemViewBindings.bindRightText(this.itemFour, itemFourRightTextViewModelSleepSleepBeanValueItemFourSleepTime);
                ItemViewBindings.bindRightText(this.itemFive, itemFiveRightTextViewModelSleepSleepBeanValueItemFiveSleepTime);
                ItemViewBindings.bindRightText(this.itemSix, itemSixRightTextViewModelSleepSleepBeanValueItemSixSleepTime);
        }
        if ((dirtyFlags & 0x70L) != 0) {
                // Shares mask 0x70 with the block that read selectedTimeText, so a change to the
                // sleep list alone leaves itemSeven untouched.
                ItemViewBindings.bindRightText(this.itemSeven, itemSevenRightTextViewModelSelectedTimeTextValue);
        }
        // Runs on every pass, whatever the flags.
        executeBindingsOn(this.includeBar);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.removableLive
        flag 1 (0x2L): includeBar
        flag 2 (0x4L): viewModel.sleepList
        flag 3 (0x8L): viewModel.editableLive
        flag 4 (0x10L): viewModel.selectedTimeText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.editableLive.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.editableLive.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.removableLive.getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.removableLive.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
