/*
 * Binds a registration form (a submit button, a phone edit item, a code edit item and a tip text)
 * to a RegisterViewModel in both directions. executeBindings reads the view model's observable
 * fields, registers this binding on them in slots 0 to 5 and pushes their values into the views. A
 * later change to any of those fields arrives through onFieldChange, which turns the slot into a
 * dirty bit, so the next pass touches only the views that depend on it. In the other direction,
 * two inverse listeners handed to the edit items through ItemViewBindings.bindTextChanged copy
 * their text back into verifyCode and account. Replacing the view model sets bit 0x40, which every
 * mask includes, so all fields are re-read and re-registered.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.login.viewmodel.RegisterViewModel;
import com.ixdavo.smarthome.widget.ItemEditTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;

public class RegisterBindingImpl extends RegisterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // Writes the text of itemEdit back into viewModel.verifyCode.
    private InverseBindingListener phoneTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = com.ixdavo.smarthome.widget.ItemViewBindings.getEditTextValue(itemEdit);
            // The view model is read when the text changes, not when the listener is created, so
            // the write goes to whichever model is current; with no model or a null field the text
            // is dropped.
            RegisterViewModel viewModel = RegisterBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelVerifyCode = viewModel.verifyCode;
                if (viewModelVerifyCode != null) {
                    viewModelVerifyCode.set(callbackArg_0);
                }
            }
        }
    };
    // Writes the text of etPhone back into viewModel.account.
    private InverseBindingListener codeTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = com.ixdavo.smarthome.widget.ItemViewBindings.getEditTextValue(etPhone);
            RegisterViewModel viewModel = RegisterBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelAccount = viewModel.account;
                if (viewModelAccount != null) {
                    viewModelAccount.set(callbackArg_0);
                }
            }
        }
    };

    static {
        // Only the phone row layout is located by id. It lands in slot 5, while the other five
        // views are found by their layout tags.
        sViewsWithIds.put(R.id.ll_register_phone, 5);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout llRoot;
    @androidx.annotation.NonNull
    private final ItemEditTextView etPhone;

    public RegisterBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable fields watched, matching slots 0 to 5 used by
        // updateRegistration. Bindings 4, 2, 5 and 3 become the superclass's submit button, code
        // edit item, phone row and tip text, while slots 0 and 1 stay private here.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[4]
            , (com.ixdavo.smarthome.widget.ItemEditTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.submitButton.setTag(null);
        this.itemEdit.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.etPhone = (com.ixdavo.smarthome.widget.ItemEditTextView) bindings[1];
        this.etPhone.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit, and every mask tested in executeBindings contains
                // it, so every view is refreshed.
                mDirtyFlags = 0x80L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 nextEnabled, 1
        // verifyCodeText, 2 verifyCodeEnabled, 3 verifyCodeColor, 4 account and 5 verifyCode. Each
        // handler sets the one bit executeBindings tests for that field.
        switch (localFieldId) {
            case 0 :
                return onBooleanFieldDirty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onFieldDirtyPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onBooleanFieldDirtyAlt((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onIntFieldDirty((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onFieldDirtyLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onFieldDirtyPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanFieldDirty(androidx.databinding.ObservableBoolean object, int fieldId) {
        // fieldId 0 is the whole-object change that set() on an observable reports. Any other id
        // is ignored and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanFieldDirtyAlt(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntFieldDirty(androidx.databinding.ObservableInt object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldDirtyLabel(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldDirtyPassword(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldDirtyPhone(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        // Serves slot 1, verifyCodeText; its bit 0x2 reaches only the tip text's setText call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.login.viewmodel.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable com.ixdavo.smarthome.ui.login.viewmodel.RegisterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings, so a new view model, or null, makes
            // the next pass re-read every field and move each registration from the old model's
            // observables to the new ones.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterViewModel viewModel = this.viewModel;
        app.binding.ConditionalCallback<String> viewModelAccountChangeCommand = null;
        app.binding.ConditionalCallback<String> viewModelVerifyCodeChangeCommand = null;
        String viewModelVerifyCodeText = null;
        String viewModelAccount = null;
        String viewModelVerifyCode = null;
        boolean viewModelNextEnabled = false;
        boolean viewModelVerifyCodeEnabled = false;
        int viewModelVerifyCodeColor = 0;

        // 0xff is the union of all eight bits, so this block is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean viewModelNextEnabled1 = null;
                if (viewModel != null) {
                    viewModelNextEnabled1 = viewModel.nextEnabled;
                }
                // Registration happens even when the field is null, which clears whatever listener
                // slot 0 held for an earlier view model.
                updateRegistration(0, viewModelNextEnabled1);
                if (viewModelNextEnabled1 != null) {
                    viewModelNextEnabled = viewModelNextEnabled1.get();
                }
            }
            // Example: when only verifyCodeText changes, the flags are 0x2, and only the 0xff and
            // 0xc2 tests match, so just the tip text's string is read and reapplied.
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<String> viewModelVerifyCodeText1 = null;
                if (viewModel != null) {
                    viewModelVerifyCodeText1 = viewModel.verifyCodeText;
                }
                updateRegistration(1, viewModelVerifyCodeText1);
                if (viewModelVerifyCodeText1 != null) {
                    viewModelVerifyCodeText = viewModelVerifyCodeText1.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableBoolean viewModelVerifyCodeEnabled1 = null;
                if (viewModel != null) {
                    viewModelVerifyCodeEnabled1 = viewModel.verifyCodeEnabled;
                }
                updateRegistration(2, viewModelVerifyCodeEnabled1);
                if (viewModelVerifyCodeEnabled1 != null) {
                    viewModelVerifyCodeEnabled = viewModelVerifyCodeEnabled1.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableInt viewModelVerifyCodeColor1 = null;
                if (viewModel != null) {
                    viewModelVerifyCodeColor1 = viewModel.verifyCodeColor;
                }
                updateRegistration(3, viewModelVerifyCodeColor1);
                if (viewModelVerifyCodeColor1 != null) {
                    viewModelVerifyCodeColor = viewModelVerifyCodeColor1.get();
                }
            }
            // The two commands are plain fields, not observables, so they are re-read only for a
            // new view model or a full rebind (0xc0) and are never registered.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                viewModelAccountChangeCommand = viewModel.accountChangeCommand;
                viewModelVerifyCodeChangeCommand = viewModel.verifyCodeChangeCommand;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> viewModelAccount1 = null;
                if (viewModel != null) {
                    viewModelAccount1 = viewModel.account;
                }
                updateRegistration(4, viewModelAccount1);
                if (viewModelAccount1 != null) {
                    viewModelAccount = viewModelAccount1.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<String> viewModelVerifyCode1 = null;
                if (viewModel != null) {
                    viewModelVerifyCode1 = viewModel.verifyCode;
                }
                updateRegistration(5, viewModelVerifyCode1);
                if (viewModelVerifyCode1 != null) {
                    viewModelVerifyCode = viewModelVerifyCode1.get();
                }
            }
        }
        // With no view model every local keeps its default, so the button and tip text end up
        // disabled, the texts null and the tip color 0, which is fully transparent.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.submitButton.setEnabled(viewModelNextEnabled);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ItemViewBindings.bindEditText(this.itemEdit, viewModelVerifyCode);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Rebound only when the commands are re-read (0xc0); each edit item gets its own
            // command and its own inverse listener.
            ItemViewBindings.bindTextChanged(this.itemEdit, viewModelVerifyCodeChangeCommand, phoneTextWatcher);
            ItemViewBindings.bindTextChanged(this.etPhone, viewModelAccountChangeCommand, codeTextWatcher);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ItemViewBindings.bindEditText(this.etPhone, viewModelAccount);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.tipText.setEnabled(viewModelVerifyCodeEnabled);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, viewModelVerifyCodeText);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.tipText.setTextColor(viewModelVerifyCodeColor);
        }
    }
    // bits 0x1-0x20: observed view model fields, 0x40: viewModel, 0x80: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

}
