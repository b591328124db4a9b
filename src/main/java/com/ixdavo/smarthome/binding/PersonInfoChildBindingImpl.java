/*
 * Keeps a person-info layout in step with a PersonInfoChildViewModel. Eight observables on the
 * model feed the edit text, right-hand labels and view visibility, four command fields become
 * click handlers, and text typed into nameEdit is written back to the model's nickname. Observable
 * changes reach onFieldChange, whose per-slot handlers OR a dirty bit into mDirtyFlags, while
 * setViewModel and invalidateAll set 0x100 and 0x200 and request a rebind. executeBindings then
 * snapshots and clears the flags, re-reads and re-registers only the observables whose masks
 * match, and writes only the matching views. The slot numbers in updateRegistration, the cases in
 * onFieldChange and the bit each handler sets must stay aligned.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoChildViewModel;
import com.ixdavo.smarthome.widget.ItemViewBindings;

/**
 * Binds eight observable view-model fields to bits 0x1 through 0x80. 0x100 marks a new view model
 * and 0x200 a full refresh. The nickname is two-way through nameEdit.
 */
public class PersonInfoChildBindingImpl extends PersonInfoChildBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 10 is the only view picked up by id alone. The constructor passes it as the third
        // LinearLayout.
        sViewsWithIds.put(R.id.ll_person_info_change_password, 10);
    }
    /**
     * Slot 0 of the mapped views, which is the layout's root; it is used only so its tag can be
     * cleared in the constructor.
     */
    @NonNull
    private final RelativeLayout mRootLayout;
    // writes the edited text back into viewModel.nickname
    private androidx.databinding.InverseBindingListener mEditTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of nameEdit once executeBindings has attached this
            // listener, and reads the current text back as a String.
            String nickname = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(PersonInfoChildBindingImpl.this.nameEdit);
            PersonInfoChildViewModel viewModel = PersonInfoChildBindingImpl.this.viewModel;
            // If the view model or its nickname field is null, the typed text is dropped.
            if (viewModel != null) {
                ObservableField<String> viewModelNickname = viewModel.nickname;
                if (viewModelNickname != null) {
                    // Setting the observable fires onChangeViewModelNickname, which sets 0x80, so
                    // the next pass reads this same string and passes it back to nameEdit.
                    viewModelNickname.set(nickname);
                }
            }
        }
    };

    public PersonInfoChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest slot used (10) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes a view by its mapBindings slot, so a change to the layout's slot numbering
     * needs matching indices here.
     */
    private PersonInfoChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observable fields, matching cases 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[4]
            , (com.ixdavo.smarthome.widget.MyEditText) bindings[3]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[8]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[7]
            , (com.ixdavo.smarthome.widget.ItemTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Views that were located by binding tags have those tags cleared; the slot-10 layout,
        // found by id, is not touched here.
        this.saveButton.setTag(null);
        this.nameEdit.setTag(null);
        this.itemNickname.setTag(null);
        this.itemPhone.setTag(null);
        this.itemAddress.setTag(null);
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutFour.setTag(null);
        this.layoutFive.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Sets 0x200 and schedules the first pass, which reads every field and attaches the
        // nickname text watcher.
        invalidateAll();
    }
    /**
     * Field initializers run right after the super call, so this -1, with every bit set, is in
     * place before the constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit. It replaces any earlier bits, and every mask in
                // executeBindings() includes it.
                mDirtyFlags = 0x200L;
        }
        // Asks the framework to run executeBindings, which consumes every bit set so far in one
        // pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including one set by an observable between passes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Slots 0 to 7 map to bits 0x1
        // through 0x80 in the same order, and any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailHintVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelThirdPartyStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMobileHintVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelProgressVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelMobileStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelThirdPartyVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelNickname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelEmailStatus, int fieldId) {
        // Field id 0 means the whole observable changed; any other id returns false and leaves the
        // flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, which is tested only by the 0x302 masks that feed layoutOne.
     */
    private boolean onChangeViewModelEmailHintVisibility(androidx.databinding.ObservableInt ViewModelEmailHintVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4, which reaches itemAddress through the 0x304 masks.
     */
    private boolean onChangeViewModelThirdPartyStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelThirdPartyStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8, which only the 0x308 masks test, so it refreshes layoutFive alone.
     */
    private boolean onChangeViewModelMobileHintVisibility(androidx.databinding.ObservableInt ViewModelMobileHintVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, which feeds layoutFour.
     */
    private boolean onChangeViewModelProgressVisibility(androidx.databinding.ObservableInt ViewModelProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20, which feeds itemPhone's right text.
     */
    private boolean onChangeViewModelMobileStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelMobileStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40, which feeds layoutTwo.
     */
    private boolean onChangeViewModelThirdPartyVisibility(androidx.databinding.ObservableInt ViewModelThirdPartyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80, which rewrites nameEdit through the 0x380 mask.
     */
    private boolean onChangeViewModelNickname(androidx.databinding.ObservableField<java.lang.String> ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 22 is the variable id for viewModel.
        if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returning false tells the caller this binding has no variable with that id.
            return variableSet;
    }

    /**
     * Bit 0x100 is in every 0x3xx mask, so the next pass re-reads the four commands and all eight
     * observables from the new model and moves each registration to its fields. A null model
     * leaves every value null or 0.
     */
    public void setViewModel(@Nullable com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoChildViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners of the binding object itself that property 22 changed, separately
        // from the view rebind requested next.
        notifyPropertyChanged(22);
        // Schedules the pass that consumes bit 0x100.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps changes that arrive mid-update for the
            // next pass.
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass uses the same model; a setViewModel call
        // meanwhile sets 0x100 again for the next pass.
        PersonInfoChildViewModel viewModel = this.viewModel;
        // These defaults remain when a block is skipped, but each view write uses the same mask as
        // its read, so a skipped default is never written to a view.
        app.binding.ConditionalCallback bindThirdPartyCommand = null;
        app.binding.ConditionalCallback bindEmailCommand = null;
        app.binding.ConditionalCallback bindMobileCommand = null;
        app.binding.ConditionalCallback changeNickCommand = null;
        java.lang.String viewModelEmailStatusGet = null;
        int viewModelEmailHintVisibilityGet = 0;
        java.lang.String viewModelThirdPartyStatusGet = null;
        int viewModelMobileHintVisibilityGet = 0;
        int viewModelProgressVisibilityGet = 0;
        java.lang.String viewModelMobileStatusGet = null;
        int viewModelThirdPartyVisibilityGet = 0;
        java.lang.String viewModelNicknameGet = null;

        // 0x3ff covers all ten bits.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // The commands are plain fields, not observables. They are re-read only when the view
            // model is replaced or on a full refresh (0x100|0x200).
            if ((dirtyFlags & 0x300L) != 0) {

                    // With a null model, all four commands stay null and are passed to bindClick
                    // as null.
                    if (viewModel != null) {
                        bindThirdPartyCommand = viewModel.bindThirdPartyCommand;
                        bindEmailCommand = viewModel.bindEmailCommand;
                        bindMobileCommand = viewModel.bindMobileCommand;
                        changeNickCommand = viewModel.changeNickCommand;
                    }
            }
            // Every field block uses 0x300 plus its own bit. For example, 0x301 re-reads
            // emailStatus on bit 0x1, a new view model, or a full refresh.
            if ((dirtyFlags & 0x301L) != 0) {
                    ObservableField<String> viewModelEmailStatus = null;
                    if (viewModel != null) {
                        viewModelEmailStatus = viewModel.emailStatus;
                    }

                    // Slot 0 pairs with case 0 in onFieldChange. Passing the new model's field, or
                    // null, moves the listener off whatever observable this slot held before.
                    updateRegistration(0, viewModelEmailStatus);

                    if (viewModelEmailStatus != null) {
                        viewModelEmailStatusGet = viewModelEmailStatus.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    ObservableInt viewModelEmailHintVisibility = null;
                    if (viewModel != null) {
                        viewModelEmailHintVisibility = viewModel.emailHintVisibility;
                    }

                    updateRegistration(1, viewModelEmailHintVisibility);

                    if (viewModelEmailHintVisibility != null) {
                        viewModelEmailHintVisibilityGet = viewModelEmailHintVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    ObservableField<String> viewModelThirdPartyStatus = null;
                    if (viewModel != null) {
                        viewModelThirdPartyStatus = viewModel.thirdPartyStatus;
                    }

                    updateRegistration(2, viewModelThirdPartyStatus);

                    if (viewModelThirdPartyStatus != null) {
                        viewModelThirdPartyStatusGet = viewModelThirdPartyStatus.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    ObservableInt viewModelMobileHintVisibility = null;
                    if (viewModel != null) {
                        viewModelMobileHintVisibility = viewModel.mobileHintVisibility;
                    }

                    updateRegistration(3, viewModelMobileHintVisibility);

                    if (viewModelMobileHintVisibility != null) {
                        viewModelMobileHintVisibilityGet = viewModelMobileHintVisibility.get();
                    }
            }
            // Example: progressVisibility changes and its handler sets 0x10. 0x10 & 0x310 is
            // nonzero while 0x10 & every other mask here is zero, so only this field is read and
            // only layoutFour is written.
            if ((dirtyFlags & 0x310L) != 0) {
                    ObservableInt viewModelProgressVisibility = null;
                    if (viewModel != null) {
                        viewModelProgressVisibility = viewModel.progressVisibility;
                    }

                    updateRegistration(4, viewModelProgressVisibility);

                    if (viewModelProgressVisibility != null) {
                        viewModelProgressVisibilityGet = viewModelProgressVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    ObservableField<String> viewModelMobileStatus = null;
                    if (viewModel != null) {
                        viewModelMobileStatus = viewModel.mobileStatus;
                    }

                    updateRegistration(5, viewModelMobileStatus);

                    if (viewModelMobileStatus != null) {
                        viewModelMobileStatusGet = viewModelMobileStatus.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    ObservableInt viewModelThirdPartyVisibility = null;
                    if (viewModel != null) {
                        viewModelThirdPartyVisibility = viewModel.thirdPartyVisibility;
                    }

                    updateRegistration(6, viewModelThirdPartyVisibility);

                    if (viewModelThirdPartyVisibility != null) {
                        viewModelThirdPartyVisibilityGet = viewModelThirdPartyVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    ObservableField<String> viewModelNickname = null;
                    if (viewModel != null) {
                        viewModelNickname = viewModel.nickname;
                    }

                    // Slot 7 is also the field the text watcher writes to, so a keystroke comes
                    // back through this registration as bit 0x80.
                    updateRegistration(7, viewModelNickname);

                    if (viewModelNickname != null) {
                        viewModelNicknameGet = viewModelNickname.get();
                    }
            }
        }
        // itemNickname is wired to the email command, itemPhone to the mobile command, and
        // itemAddress to the third-party command.
        if ((dirtyFlags & 0x300L) != 0) {
                app.binding.view.ViewBinder.bindClick(this.saveButton, changeNickCommand);
                app.binding.view.ViewBinder.bindClick(this.itemNickname, bindEmailCommand);
                app.binding.view.ViewBinder.bindClick(this.itemPhone, bindMobileCommand);
                app.binding.view.ViewBinder.bindClick(this.itemAddress, bindThirdPartyCommand);
        }
        if ((dirtyFlags & 0x380L) != 0) {
                // The text is pushed only when the nickname or the view model changed, so typing
                // alone does not rewrite nameEdit here.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, viewModelNicknameGet);
        }
        // The listener is attached only on a full refresh. A new view model does not reattach it,
        // but the listener reads this.viewModel each time, so it follows the current model.
        if ((dirtyFlags & 0x200L) != 0) {
                // The three nulls leave the before, on and after text callbacks empty, so only
                // mEditTextAttrChanged reacts to edits.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, mEditTextAttrChanged);
        }
        if ((dirtyFlags & 0x301L) != 0) {
                // itemNickname shows emailStatus, matching the email command bound above.
                ItemViewBindings.bindRightText(this.itemNickname, viewModelEmailStatusGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
                // Uses 0x320 like the mobileStatus read, so only a mobileStatus change, a new
                // model or a full refresh rewrites itemPhone.
                ItemViewBindings.bindRightText(this.itemPhone, viewModelMobileStatusGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
                // itemAddress shows thirdPartyStatus, matching the third-party command bound
                // above.
                ItemViewBindings.bindRightText(this.itemAddress, viewModelThirdPartyStatusGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
                // Each visibility int goes straight to setVisibility. With a null view model or
                // field it stays 0, which is View.VISIBLE.
                this.layoutOne.setVisibility(viewModelEmailHintVisibilityGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
                // Bit 0x40 from slot 6 reaches this write and no other.
                this.layoutTwo.setVisibility(viewModelThirdPartyVisibilityGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
                this.layoutFour.setVisibility(viewModelProgressVisibilityGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
                // layoutFive takes mobileHintVisibility from slot 3.
                this.layoutFive.setVisibility(viewModelMobileHintVisibilityGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.emailStatus
        flag 1 (0x2L): viewModel.emailHintVisibility
        flag 2 (0x4L): viewModel.thirdPartyStatus
        flag 3 (0x8L): viewModel.mobileHintVisibility
        flag 4 (0x10L): viewModel.progressVisibility
        flag 5 (0x20L): viewModel.mobileStatus
        flag 6 (0x40L): viewModel.thirdPartyVisibility
        flag 7 (0x80L): viewModel.nickname
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
