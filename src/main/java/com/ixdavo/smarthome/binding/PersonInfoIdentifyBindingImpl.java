/*
 * Keeps an identity form in step with a PersonInfoIdentifyViewModel: a name edit, an id edit, a
 * tip text and a submit button under a LinearLayout root. Eight observable fields of the view
 * model are each watched at a fixed index. A change in one of them, or a new view model, ORs a bit
 * into mDirtyFlags and leads to a rebind. executeBindings takes and clears those bits, re-reads
 * and re-registers only the fields whose bits are set, and then writes to the matching views
 * alone. Two inverse listeners copy typed text back into accountInput and codeInput, so each edit
 * and its field stay two-way.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBinder;
import app.binding.ConditionalCallback;
import com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoIdentifyViewModel;
import com.ixdavo.smarthome.widget.ItemEditTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;

public class PersonInfoIdentifyBindingImpl extends  PersonInfoIdentifyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No resource ids are mapped, so every view is found through the tags that mapBindings reads.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mRootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mFirstInputCallback = new androidx.databinding.InverseBindingListener() {
        // Runs when the name edit's text changes. It reads the text and stores it in
        // viewModel.accountInput. If the view model or that field is null, the text is dropped.
        @Override
        public void onChange() {
            String text = ItemViewBindings.getEditTextValue(PersonInfoIdentifyBindingImpl.this.nameEdit);
            PersonInfoIdentifyViewModel viewModel = PersonInfoIdentifyBindingImpl.this.personInfoIdentifyViewModel;

            // change 'text' javaType String to attribute type ObservableField<java.lang.String> field type java.lang.String
            if ((viewModel != null) ? true : false) {
                // If the text differs from the stored value, set notifies the observer registered
                // at index 3. That marks bit 0x8 and schedules a pass that writes the text into
                // the name edit again.
                ObservableField<java.lang.String> accountInput = viewModel.accountInput;

                // Represents an expression a.b(), which is a chain of objects, ending with a setter.
                boolean accountInputNotNull = (accountInput != null) ? true : false;
                if (accountInputNotNull) {
                    accountInput.set(text);
                }
            }
        }
    };

    private androidx.databinding.InverseBindingListener mSecondInputCallback = new androidx.databinding.InverseBindingListener() {
        // Same pattern for the id edit. Its text goes to codeInput, whose observer at index 7
        // marks bit 0x80.
        @Override
        public void onChange() {
            String text = ItemViewBindings.getEditTextValue(PersonInfoIdentifyBindingImpl.this.idEdit);
            PersonInfoIdentifyViewModel viewModel = PersonInfoIdentifyBindingImpl.this.personInfoIdentifyViewModel;

            // change 'text' javaType String to attribute type ObservableField<java.lang.String> field type java.lang.String
            if ((viewModel != null) ? true : false) {
                ObservableField<java.lang.String> codeInput = viewModel.codeInput;

                // Represents an expression a.b(), which is a chain of objects, ending with a setter.
                boolean codeInputNotNull = (codeInput != null) ? true : false;
                if (codeInputNotNull) {
                    codeInput.set(text);
                }
            }
        }
    };

    // others
    private long mDirtyFlags = -1;

    public PersonInfoIdentifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, the name and id edits at 1 and 2, the tip text at 3 and the
        // submit button at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PersonInfoIdentifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local field observers, matching indices 0 to 7 used by
        // updateRegistration and onFieldChange. The base class takes the views in its own order,
        // so the button from slot 4 comes first.
        super(bindingComponent, root, 8, (Button) bindings[4], (ItemEditTextView) bindings[1], (ItemEditTextView) bindings[2], (TextView) bindings[3]);
        submitButton.setTag(null);
        nameEdit.setTag(null);
        idEdit.setTag(null);
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits 0x1 to 0x80 are the eight watched fields in onFieldChange index order, 0x100 is
            // a new view model and 0x200 is a full invalidate. The field starts at -1 with every
            // bit set, and this call leaves 0x200 alone. Every block mask below includes 0x200, so
            // that alone is enough to run them all.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is accepted and passed to setViewModel. Any other id returns false
        // and is ignored.
        if (22 == variableId) {
            setViewModel((PersonInfoIdentifyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean  onFieldChange(int index, Object object, int propId) {
        // The index is the slot given to updateRegistration in executeBindings, so each case casts
        // to the observable type registered at that slot. An index outside 0 to 7 returns false.
        switch (index) {
            case 0:
                return onChangeViewModelAccountEditable((ObservableBoolean) object, propId);
            case 1:
                return onChangeViewModelSubmitText((ObservableField<java.lang.String>) object, propId);
            case 2:
                return onChangeViewModelNameColor((ObservableInt) object, propId);
            case 3:
                return onChangeViewModelAccountInput((ObservableField<java.lang.String>) object, propId);
            case 4:
                return onChangeViewModelAccountHint((ObservableField<java.lang.String>) object, propId);
            case 5:
                return onChangeViewModelCodeText((ObservableField<java.lang.String>) object, propId);
            case 6:
                return onChangeViewModelCanRequestCode((ObservableBoolean) object, propId);
            case 7:
                return onChangeViewModelCodeInput((ObservableField<java.lang.String>) object, propId);
        }
        return false;
    }

    /**
     * Only field id 0 sets the bit and returns true, which tells the caller a rebind is needed.
     * Any other id leaves the flags unchanged. The seven handlers below follow the same rule, each
     * with its own bit from 0x2 to 0x80.
     */
    private boolean onChangeViewModelAccountEditable(ObservableBoolean localFieldObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // This lock is the one executeBindings takes when it swaps the flags out.
                        // A bit set at the same moment is either seen by the current pass or kept
                        // for the next.
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSubmitText(ObservableField<java.lang.String> localFieldObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelNameColor(ObservableInt localFieldObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAccountInput(ObservableField<java.lang.String> localFieldObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAccountHint(ObservableField<java.lang.String> localFieldObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCodeText(ObservableField<java.lang.String> localFieldObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCanRequestCode(ObservableBoolean localFieldObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCodeInput(ObservableField<java.lang.String> localFieldObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model, marks bit 0x100, notifies listeners of property 22 and requests a pass.
     * Every block mask includes 0x100, so that pass re-reads each field from the new model and
     * moves each registration onto it.
     */
    public void setViewModel(PersonInfoIdentifyViewModel ViewModel) {
        this.personInfoIdentifyViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock. A change that lands while the views
            // are being written sets a fresh bit and is kept for a later pass, not lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.accountHint
        ObservableField<java.lang.String> accountHintViewModel = null;
        // viewModel.accountHint.get()
        java.lang.String accountHintViewModelGet = null;
        // viewModel.nickNameCommand
        ConditionalCallback nickNameCommandViewModel = null;
        // viewModel.codeInput
        ObservableField<java.lang.String> codeInputViewModel = null;
        // viewModel.codeInput.get()
        java.lang.String codeInputViewModelGet = null;
        // viewModel.accountInput
        ObservableField<java.lang.String> accountInputViewModel = null;
        // viewModel.accountInput.get()
        java.lang.String accountInputViewModelGet = null;
        // viewModel.accountEditable
        ObservableBoolean accountEditableViewModel = null;
        // viewModel.accountEditable.get()
        boolean accountEditableViewModelGet = false;
        // viewModel.canRequestCode
        ObservableBoolean canRequestCodeViewModel = null;
        // viewModel.canRequestCode.get()
        boolean canRequestCodeViewModelGet = false;
        // viewModel.codeText
        ObservableField<java.lang.String> codeTextViewModel = null;
        // viewModel.codeText.get()
        java.lang.String codeTextViewModelGet = null;
        // viewModel.nameColor
        ObservableInt nameColorViewModel = null;
        // viewModel.nameColor.get()
        int nameColorViewModelGet = 0;
        // viewModel
        PersonInfoIdentifyViewModel viewModel = personInfoIdentifyViewModel;
        // viewModel.submitText
        ObservableField<java.lang.String> submitTextViewModel = null;
        // viewModel.submitText.get()
        java.lang.String submitTextViewModelGet = null;
        // viewModel.submitCommand
        ConditionalCallback submitCommandViewModel = null;

        // 0x3ff covers all ten bits. If none is set, nothing is read and every view write below is
        // skipped too. Example: a change to accountHint sets only 0x10, so only the 0x310 block
        // reads newAccountHint and only the name edit's hint is written again.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // The two commands are plain references, not observables. They are re-read only when
            // the view model is replaced (0x100) or everything is invalidated (0x200).
            if (((dirtyFlags & 0x300L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.nickNameCommand
                        nickNameCommandViewModel = viewModel.getCodeCommand;
                        // read viewModel.submitCommand
                        submitCommandViewModel = viewModel.submitCommand;
                    }
            }
            if (((dirtyFlags & 0x301L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.accountEditable
                        accountEditableViewModel = viewModel.inputEnabled;
                    }
                    // Registering at index 0 points the observer at this field, so later changes
                    // come in as onFieldChange index 0. When there is no view model the field is
                    // null, and the old registration is dropped.
                    updateRegistration(0, accountEditableViewModel);


                    // A null field leaves the default false, and that false is what
                    // bindEditEnabled receives.
                    if (accountEditableViewModel != null) {
                        // read viewModel.accountEditable.get()
                        accountEditableViewModelGet = accountEditableViewModel.get();
                    }
            }
            if (((dirtyFlags & 0x302L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.submitText
                        submitTextViewModel = viewModel.submitText;
                    }
                    updateRegistration(1, submitTextViewModel);


                    if (submitTextViewModel != null) {
                        // read viewModel.submitText.get()
                        submitTextViewModelGet = submitTextViewModel.get();
                    }
            }
            if (((dirtyFlags & 0x304L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.nameColor
                        nameColorViewModel = viewModel.getCodeTextColor;
                    }
                    updateRegistration(2, nameColorViewModel);


                    if (nameColorViewModel != null) {
                        // read viewModel.nameColor.get()
                        nameColorViewModelGet = nameColorViewModel.get();
                    }
            }
            if (((dirtyFlags & 0x308L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.accountInput
                        accountInputViewModel = viewModel.accountInput;
                    }
                    updateRegistration(3, accountInputViewModel);


                    if (accountInputViewModel != null) {
                        // read viewModel.accountInput.get()
                        accountInputViewModelGet = accountInputViewModel.get();
                    }
            }
            if (((dirtyFlags & 0x310L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.accountHint
                        accountHintViewModel = viewModel.newAccountHint;
                    }
                    updateRegistration(4, accountHintViewModel);


                    if (accountHintViewModel != null) {
                        // read viewModel.accountHint.get()
                        accountHintViewModelGet = accountHintViewModel.get();
                    }
            }
            if (((dirtyFlags & 0x320L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.codeText
                        codeTextViewModel = viewModel.getCodeText;
                    }
                    updateRegistration(5, codeTextViewModel);


                    if (codeTextViewModel != null) {
                        // read viewModel.codeText.get()
                        codeTextViewModelGet = codeTextViewModel.get();
                    }
            }
            if (((dirtyFlags & 0x340L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.canRequestCode
                        canRequestCodeViewModel = viewModel.canRequestCode;
                    }
                    updateRegistration(6, canRequestCodeViewModel);


                    if (canRequestCodeViewModel != null) {
                        // read viewModel.canRequestCode.get()
                        canRequestCodeViewModelGet = canRequestCodeViewModel.get();
                    }
            }
            if (((dirtyFlags & 0x380L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.codeInput
                        codeInputViewModel = viewModel.codeInput;
                    }
                    updateRegistration(7, codeInputViewModel);


                    if (codeInputViewModel != null) {
                        // read viewModel.codeInput.get()
                        codeInputViewModelGet = codeInputViewModel.get();
                    }
            }
        }
        // All view writes come after all reads. Each write is gated by the same mask as the read
        // that feeds it, so a view changes only when its source, the view model or the whole
        // binding is dirty.
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, submitTextViewModelGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // The submit button's click is bound to getCodeCommand and the tip text's click to
            // submitCommand, both ConditionalCallback values.
            ViewBinder.bindClick(this.submitButton, nickNameCommandViewModel);
            ViewBinder.bindClick(this.tipText, submitCommandViewModel);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            ItemViewBindings.bindEditHint(this.nameEdit, accountHintViewModelGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            ItemViewBindings.bindEditText(this.nameEdit, accountInputViewModelGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            ItemViewBindings.bindEditEnabled(this.nameEdit, accountEditableViewModelGet);
        }
        // Text watchers are attached only when bit 0x200 is set. Only the constructor's call and
        // any later invalidateAll set that bit.
        if ((dirtyFlags & 0x200L) != 0) {

            ItemViewBindings.bindTextChanged(this.nameEdit, null, mFirstInputCallback);
            ItemViewBindings.bindTextChanged(this.idEdit, null, mSecondInputCallback);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            ItemViewBindings.bindEditText(this.idEdit, codeInputViewModelGet);
        }
        // canRequestCode turns the tip text on or off. With no view model the value stays false,
        // so the text is disabled.
        if ((dirtyFlags & 0x340L) != 0) {

            this.tipText.setEnabled(canRequestCodeViewModelGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, codeTextViewModelGet);
        }
        // The colour comes from getCodeTextColor as an int. It is 0 when the model or the field is
        // null.
        if ((dirtyFlags & 0x304L) != 0) {

            this.tipText.setTextColor(nameColorViewModelGet);
        }
    }
}
