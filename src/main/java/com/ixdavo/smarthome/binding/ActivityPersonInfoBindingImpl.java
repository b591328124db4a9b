/*
 * Binds a profile screen's views to a PersonInfoViewModel. The constructor maps ten views from the
 * layout, then invalidateAll schedules a first full pass. setVariable or setPersonViewModel stores
 * the view model and sets bit 0x8, and onFieldChange sets bit 0x1, 0x2 or 0x4 when one of three
 * observed string fields changes; each path leads to a rebind. executeBindings takes and clears
 * the dirty bits, re-reads only the values whose masks match, re-registers observers in slots 0 to
 * 2, and then writes texts and click handlers. The dirty field is written by change callbacks and
 * by the bind pass, so every access to it holds the instance lock.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.widget.ItemViewBindings;
import app.binding.view.ViewBinder;
import app.binding.ConditionalCallback;

/**
 * Binds three PersonInfoViewModel text fields and five click commands to the profile items.
 */
public class ActivityPersonInfoBindingImpl extends ActivityPersonInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views in this map are found by resource id rather than by binding tag, and each id is placed
     * in the given slot of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itv_person_head, 8);
        sViewsWithIds.put(R.id.ll_bind_content, 9);
    }
    /**
     * The root LinearLayout at slot 0. The abstract parent has no field for it, so it is kept
     * here.
     */
    private final android.widget.LinearLayout mboundView0;

    // dirty flags: 0x1 bindStatusText, 0x2 nicknameText, 0x4 accountText, 0x8 view model, 0x10 initial values
    private long mDirtyFlags = -1L;
    public ActivityPersonInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots, indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array is indexed by slot. Slots 8 and 9 were filled through sViewsWithIds,
     * which is why they reach the parent as fourthItem and firstLayout and are absent from the
     * setTag(null) calls below.
     */
    private ActivityPersonInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: bindStatusText, nicknameText and accountText at local ids 0 to 2,
        // which map to bits 0x1, 0x2 and 0x4.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[7]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[2]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[5]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[6]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[8]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Marks everything as pending until invalidateAll below replaces this with the single
        // first-pass bit.
        this.mDirtyFlags = -1L;
        // Each tag-found view has its lookup tag cleared after mapping.
        this.logoutButton.setTag(null);
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.fifthItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the scheduled pass finds all views in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any earlier bits are dropped. 0x10 appears in
                // every mask in executeBindings, so the next pass rewrites all texts and clicks.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the first-pass bit, counts as pending work.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 22 is the single variable id this binding accepts. For any other id, nothing is stored
        // and false is returned, so the caller can tell the variable was not taken.
        if (22 == variableId) {
            setPersonViewModel((com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value may be null. In that case the next pass registers nulls, binds null texts and
     * passes null commands to every click binding.
     */
    public void setPersonViewModel(com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoViewModel PersonViewModel) {
        this.personInfoViewModel = PersonViewModel;
        synchronized(this) {
            // 0x8 triggers every block in executeBindings, since each mask includes it.
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding learn that variable 22 changed, before the rebind is
        // requested.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot passed to updateRegistration in executeBindings. The cast
        // depends on each slot having been registered with an ObservableField of String.
        switch (localFieldId) {
            case 0 :
                return onChangePersonViewModelBindStatusText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePersonViewModelNicknameText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangePersonViewModelAccountText((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePersonViewModelBindStatusText(androidx.databinding.ObservableField<String> PersonViewModelBindStatusText, int fieldId) {
        // Only field id 0, a change of the whole value, marks the text dirty. Returning true asks
        // the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePersonViewModelNicknameText(androidx.databinding.ObservableField<String> PersonViewModelNicknameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePersonViewModelAccountText(androidx.databinding.ObservableField<String> PersonViewModelAccountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Working from a local copy lets callbacks that arrive during this pass set fresh bits for
        // the next pass without being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<String> personViewModelBindStatusText = null;
        // Reads the view model field once, so the whole pass uses the same instance even if it is
        // replaced meanwhile.
        com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoViewModel personViewModel = personInfoViewModel;
        ConditionalCallback personViewModelRegisterCommand = null;
        java.lang.String personViewModelBindStatusTextGet = null;
        androidx.databinding.ObservableField<String> personViewModelNicknameText = null;
        ConditionalCallback personViewModelAccountBindCommand = null;
        java.lang.String personViewModelNicknameTextGet = null;
        androidx.databinding.ObservableField<String> personViewModelAccountText = null;
        ConditionalCallback personViewModelDeleteAccountCommand = null;
        java.lang.String personViewModelAccountTextGet = null;
        ConditionalCallback personViewModelPlaceholderCommand = null;
        ConditionalCallback personViewModelNicknameCommand = null;

        // 0x1f covers every flag this binding sets.
        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x18 is the view-model bit or the first-pass bit. A change in one of the text
                // fields alone (0x1, 0x2 or 0x4) skips the command reads.
                if ((dirtyFlags & 0x18L) != 0) {

                        // The commands are plain fields, not observables. They are read only when
                        // the view model is set or on the first pass (0x18), so replacing a
                        // command on the same view model is not seen until setPersonViewModel runs
                        // again.
                        if (personViewModel != null) {
                            // read personViewModel.registerCommand
                            personViewModelRegisterCommand = personViewModel.registerCommand;
                            // read personViewModel.placeholderCommand
                            personViewModelPlaceholderCommand = personViewModel.placeholderCommand;
                            // read personViewModel.nicknameCommand
                            personViewModelNicknameCommand = personViewModel.nicknameCommand;
                            // read personViewModel.deleteAccountCommand
                            personViewModelDeleteAccountCommand = personViewModel.deleteAccountCommand;
                            // read personViewModel.accountBindCommand
                            personViewModelAccountBindCommand = personViewModel.accountBindCommand;
                        }
                }


                // read personViewModel.bindStatusText
                if ((dirtyFlags & 0x19L) != 0) {

                    // The mask 0x19 is this text's own bit, the view-model bit or the first-pass
                    // bit. nicknameText uses 0x1a and accountText uses 0x1c in the same way.
                    if (personViewModel != null) {
                        personViewModelBindStatusText = personViewModel.bindStatusText;
                    }
                    // Registering a null drops the listener left on the previous view model's
                    // field.
                    updateRegistration(0, personViewModelBindStatusText);


                    // With no view model or field, the text stays null and is bound as null.
                    if (personViewModelBindStatusText != null) {
                        // read personViewModel.bindStatusText.get()
                        personViewModelBindStatusTextGet = personViewModelBindStatusText.get();
                    }
                }
                // read personViewModel.nicknameText
                if ((dirtyFlags & 0x1aL) != 0) {

                    if (personViewModel != null) {
                        personViewModelNicknameText = personViewModel.nicknameText;
                    }
                    // Slot 1 must match case 1 in onFieldChange, which routes its changes to bit
                    // 0x2.
                    updateRegistration(1, personViewModelNicknameText);


                    if (personViewModelNicknameText != null) {
                        // read personViewModel.nicknameText.get()
                        personViewModelNicknameTextGet = personViewModelNicknameText.get();
                    }
                }
                // read personViewModel.accountText
                if ((dirtyFlags & 0x1cL) != 0) {

                    if (personViewModel != null) {
                        personViewModelAccountText = personViewModel.accountText;
                    }
                    // Slot 2 pairs with case 2 in onFieldChange and bit 0x4.
                    updateRegistration(2, personViewModelAccountText);


                    if (personViewModelAccountText != null) {
                        // read personViewModel.accountText.get()
                        personViewModelAccountTextGet = personViewModelAccountText.get();
                    }
                }
        }
        // secondItem and secondLayout both fire accountBindCommand.
        if ((dirtyFlags & 0x18L) != 0) {

            // firstItem's click goes to placeholderCommand while its text shows accountText.
            // fifthItem pairs nicknameCommand with nicknameText.
            ViewBinder.bindClick(this.firstItem, personViewModelPlaceholderCommand);
            // When the view model is null, each command local stays null and is passed to
            // bindClick as null.
            ViewBinder.bindClick(this.fifthItem, personViewModelNicknameCommand);
            ViewBinder.bindClick(this.logoutButton, personViewModelDeleteAccountCommand);
            ViewBinder.bindClick(this.secondItem, personViewModelAccountBindCommand);
            ViewBinder.bindClick(this.secondLayout, personViewModelAccountBindCommand);
            // thirdItem is wired to registerCommand. No text on thirdItem is bound by this pass.
            ViewBinder.bindClick(this.thirdItem, personViewModelRegisterCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: a new accountText value sets only 0x4. Since 0x4 & 0x1c is nonzero while
            // 0x4 & 0x1a, 0x4 & 0x19 and 0x4 & 0x18 are all zero, only this call runs, and the
            // firstItem text is the only view rewritten.
            ItemViewBindings.bindRightText(this.firstItem, personViewModelAccountTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ItemViewBindings.bindRightText(this.fifthItem, personViewModelNicknameTextGet);
        }
        // bindStatusText drives both nameText and the right text of secondItem.
        if ((dirtyFlags & 0x19L) != 0) {

            // When the mask matches but the text could not be read, both views receive null,
            // because the local starts as null.
            TextViewBindingAdapter.setText(this.nameText, personViewModelBindStatusTextGet);
            ItemViewBindings.bindRightText(this.secondItem, personViewModelBindStatusTextGet);
        }
    }
}
