/*
 * Keeps a password form's views in step with a SetPasswordViewModel: two text inputs, an agreement
 * check box, a submit button, two clickable text views and a section layout. Any change sets bits
 * in mDirtyFlags under the lock on this and asks for a rebind. A change can come from setModel,
 * from invalidateAll, or from a registered observable reporting through onFieldChange to one of
 * the onChange handlers. executeBindings then takes and clears those bits, reads only the model
 * fields whose masks match, and writes only the matching views. The two inverse listeners carry
 * user edits back into the model's observables, which sets bits again. The constructor ends with
 * invalidateAll, so the first pass binds every view.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.smarthome.ui.login.viewmodel.SetPasswordViewModel;
import com.ixdavo.smarthome.widget.ItemEditTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;

import app.binding.checkbox.CheckBoxBinder;
import app.binding.view.ViewBinder;
import app.binding.ConditionalCallback;

/**
 * The dirty bits are 1 confirmPassword, 2 agreementChecked, 4 submitEnabled, 8 strengthLevel, 16
 * passwordHint, 32 password, 64 view model and 128 full rebind. Each mask in executeBindings is
 * 192 (64|128) plus one field's bit; for example 193 = 192|1 for confirmPassword.
 */
public class SetPasswordBindingImpl extends SetPasswordBinding {
    /**
     * Both are null, so mapBindings finds all eight views by their binding tags and none by a
     * plain id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Writes the confirm input's text back into viewModel.confirmPassword. It does nothing when
     * there is no view model or the field is null.
     */
    private InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text currently in the confirm input, which is then stored into the model.
            String text = ItemViewBindings.getEditTextValue(SetPasswordBindingImpl.this.confirmPasswordInput);
            SetPasswordViewModel viewModel = SetPasswordBindingImpl.this.viewModel;
            boolean viewModelIsNotNull = false;
            if (viewModel != null) {
                viewModelIsNotNull = true;
            }
            if (viewModelIsNotNull) {
                // Setting this field notifies the registration made under local id 0, so
                // onChangeConfirmText sets bit 1. The next pass then runs the 193 mask and writes
                // the same text back into the confirm input.
                ObservableField<String> observableField = viewModel.confirmPassword;
                boolean z = false;
                if (observableField != null) {
                    z = true;
                }
                if (z) {
                    observableField.set(text);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 128 before
     * any pass runs. It is read and written only while holding the lock on this.
     */
    private long mDirtyFlags = -1;
    /**
     * Each of these views is taken from its binding slot in the constructor and keeps it for the
     * life of the binding.
     */
    private final LinearLayout layoutContainer;
    private final LinearLayout layoutSection;
    private final ItemEditTextView newPasswordInput;
    private final TextView titleView;
    private final TextView hintView;
    private final ItemEditTextView confirmPasswordInput;
    /**
     * Writes the new-password input's text back into viewModel.password, under the same null
     * checks as the confirm listener.
     */
    private InverseBindingListener newPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = ItemViewBindings.getEditTextValue(SetPasswordBindingImpl.this.newPasswordInput);
            // The model is read at edit time, not captured, so after setModel the listener writes
            // into the new model.
            SetPasswordViewModel viewModel = SetPasswordBindingImpl.this.viewModel;
            boolean viewModelIsNotNull = false;
            if (viewModel != null) {
                viewModelIsNotNull = true;
            }
            if (viewModelIsNotNull) {
                ObservableField<String> observableField = viewModel.password;
                // The same flag is reused for the second null check, so the set runs only when
                // both the model and its password field exist.
                if (observableField != null) {
                    viewModelIsNotNull = true;
                } else {
                    viewModelIsNotNull = false;
                }
                if (viewModelIsNotNull) {
                    observableField.set(text);
                }
            }
        }
    };

    public SetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots, 0 to 7, one for each tagged view, with the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local field ids (0 to 5). The button comes from slot 7 and the check
        // box from slot 4.
        super(bindingComponent, root, 6, (Button) bindings[7], (CheckBox) bindings[4]);
        // The binding tags are only needed by mapBindings to find the views, so each one is
        // cleared once the view is held.
        this.confirmButton.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.layoutContainer = (LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.newPasswordInput = (ItemEditTextView) bindings[1];
        this.newPasswordInput.setTag(null);
        this.confirmPasswordInput = (ItemEditTextView) bindings[2];
        this.confirmPasswordInput.setTag(null);
        this.layoutSection = (LinearLayout) bindings[3];
        this.layoutSection.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.hintView = (TextView) bindings[6];
        this.hintView.setTag(null);
        setRootTag(root);
        // Sets the dirty flags to 128, which is in every mask, so the first executeBindings writes
        // every view.
        invalidateAll();
    }

    /**
     * Each onChange handler sets its field's bit only for property id 0 and reports any other id
     * as unhandled.
     */
    private boolean onChangeChecked(ObservableBoolean model, int fieldId) {
        // Property id 0 is the whole-value notice that ObservableField, ObservableBoolean and
        // ObservableInt send from set(). Returning false for other ids leaves the flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Strength level uses bit 8, so its change reaches only the 200 mask (192|8).
     */
    private boolean onChangeType(ObservableInt model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Submit enabled uses bit 4, so its change reaches only the 196 mask.
     */
    private boolean onChangeEnabled(ObservableBoolean model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Password uses bit 32, so its change reaches only the 224 mask and the new-password input.
     */
    private boolean onChangeNewText(ObservableField<String> model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Confirm text uses bit 1, so its change reaches only the 193 mask.
     */
    private boolean onChangeConfirmText(ObservableField<String> model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Password hint uses bit 16, so its change reaches only the 208 mask.
     */
    private boolean onChangeHint(ObservableField<String> model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not yet applied a change. The read happens
            // under the same lock the writers use.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 128 alone already selects every block in
            // executeBindings.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These case numbers must match the updateRegistration ids in executeBindings: 0
        // confirmPassword, 1 agreementChecked, 2 submitEnabled, 3 strengthLevel, 4 passwordHint, 5
        // password.
        switch (localFieldId) {
            case 0:
                // The casts rely on each local id having been registered with the matching
                // observable type in executeBindings.
                return onChangeConfirmText((ObservableField) object, fieldId);
            case 1:
                return onChangeChecked((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeType((ObservableInt) object, fieldId);
            case 4:
                return onChangeHint((ObservableField) object, fieldId);
            case 5:
                return onChangeNewText((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only id 22 sets the model. Any other id is reported as unhandled by returning false.
        if (22 == variableId) {
            setModel((SetPasswordViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public void setModel(SetPasswordViewModel Model) {
        // The reference is stored before the bit is set, so the pass that the rebind schedules
        // reads the new model.
        this.viewModel = Model;
        synchronized (this) {
            // Bit 64 is part of every mask, so setting a model rebinds every view against it.
            this.mDirtyFlags |= 64;
        }
        // Tells listeners of this binding that property 22 changed, apart from the rebind that
        // refreshes its own views.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A change that arrives during
            // the pass then sets fresh bits for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass uses one model even if setModel
        // runs meanwhile.
        SetPasswordViewModel viewModel = this.viewModel;
        ConditionalCallback viewModelSubmitCommand;
        ConditionalCallback<String> viewModelPasswordChangeCommand;
        ConditionalCallback<Boolean> viewModelAgreementCheckedChangeCommand;
        ConditionalCallback viewModelAgreementCommand;
        ConditionalCallback viewModelPrivacyCommand;
        int viewModelStrengthLevelGet;
        String viewModelPasswordGet;
        boolean viewModelIsChecked;
        boolean viewModelSubmitEnabledGet;
        String viewModelConfirmPasswordGet;
        String viewModelPasswordHintGet;
        ConditionalCallback<String> viewModelConfirmPasswordChangeCommand;
        // 255 covers all eight bits. When none is set, every value falls back to null, false or 0.
        if ((255 & dirtyFlags) != 0) {
            // The commands are plain fields, not observables, so they are read again only when the
            // model itself changes or everything is invalidated (192).
            if ((dirtyFlags & 192) != 0 && viewModel != null) {
                viewModelSubmitCommand = viewModel.submitCommand;
                viewModelPasswordChangeCommand = viewModel.passwordChangeCommand;
                viewModelConfirmPasswordChangeCommand = viewModel.confirmPasswordChangeCommand;
                viewModelAgreementCheckedChangeCommand = viewModel.agreementCheckedChangeCommand;
                viewModelAgreementCommand = viewModel.agreementCommand;
                viewModelPrivacyCommand = viewModel.privacyCommand;
            } else {
                // These nulls never reach a view on a pass without bit 64 or 128, because the
                // commands are applied only under the same 192 mask. For example, dirtyFlags = 1
                // skips both this read and the block at 599.
                viewModelSubmitCommand = null;
                viewModelPasswordChangeCommand = null;
                viewModelAgreementCheckedChangeCommand = null;
                viewModelAgreementCommand = null;
                viewModelConfirmPasswordChangeCommand = null;
                viewModelPrivacyCommand = null;
            }
            // Each observable is registered again under its own local id, so a new model replaces
            // the old subscription. With no model, a string reads null, a flag reads false and the
            // level reads 0.
            if ((dirtyFlags & 193) != 0) {
                ObservableField<String> viewModelConfirmPassword;
                if (viewModel != null) {
                    viewModelConfirmPassword = viewModel.confirmPassword;
                } else {
                    viewModelConfirmPassword = null;
                }
                // Registering null under id 0 drops any earlier subscription, so with no model no
                // old field can set bit 1.
                updateRegistration(0, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                } else {
                    viewModelConfirmPasswordGet = null;
                }
            } else {
                viewModelConfirmPasswordGet = null;
            }
            // 194 = 192|2, so the agreement flag is read again when it changes or when the model
            // changes.
            if ((dirtyFlags & 194) != 0) {
                ObservableBoolean viewModelAgreementChecked;
                if (viewModel != null) {
                    viewModelAgreementChecked = viewModel.agreementChecked;
                } else {
                    viewModelAgreementChecked = null;
                }
                updateRegistration(1, viewModelAgreementChecked);
                if (viewModelAgreementChecked != null) {
                    viewModelIsChecked = viewModelAgreementChecked.get();
                } else {
                    viewModelIsChecked = false;
                }
            } else {
                viewModelIsChecked = false;
            }
            // 196 = 192|4. The enabled flag defaults to false when there is no model.
            if ((dirtyFlags & 196) != 0) {
                ObservableBoolean viewModelSubmitEnabled;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.submitEnabled;
                } else {
                    viewModelSubmitEnabled = null;
                }
                updateRegistration(2, viewModelSubmitEnabled);
                if (viewModelSubmitEnabled != null) {
                    viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                } else {
                    viewModelSubmitEnabledGet = false;
                }
            } else {
                viewModelSubmitEnabledGet = false;
            }
            // 200 = 192|8. The level defaults to 0 when there is no model or no field.
            if ((dirtyFlags & 200) != 0) {
                ObservableInt viewModelStrengthLevel;
                if (viewModel != null) {
                    viewModelStrengthLevel = viewModel.strengthLevel;
                } else {
                    viewModelStrengthLevel = null;
                }
                updateRegistration(3, viewModelStrengthLevel);
                if (viewModelStrengthLevel != null) {
                    viewModelStrengthLevelGet = viewModelStrengthLevel.get();
                } else {
                    viewModelStrengthLevelGet = 0;
                }
            } else {
                viewModelStrengthLevelGet = 0;
            }
            // 208 = 192|16. The hint is read and registered under local id 4.
            if ((dirtyFlags & 208) != 0) {
                ObservableField<String> viewModelPasswordHint;
                if (viewModel != null) {
                    viewModelPasswordHint = viewModel.passwordHint;
                } else {
                    viewModelPasswordHint = null;
                }
                updateRegistration(4, viewModelPasswordHint);
                if (viewModelPasswordHint != null) {
                    viewModelPasswordHintGet = viewModelPasswordHint.get();
                } else {
                    viewModelPasswordHintGet = null;
                }
            } else {
                viewModelPasswordHintGet = null;
            }
            // 224 = 192|32. The password is read and registered under local id 5.
            if ((dirtyFlags & 224) != 0) {
                ObservableField<String> viewModelPassword;
                if (viewModel != null) {
                    viewModelPassword = viewModel.password;
                } else {
                    viewModelPassword = null;
                }
                updateRegistration(5, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                } else {
                    viewModelPasswordGet = null;
                }
            } else {
                viewModelPasswordGet = null;
            }
        } else {
            // Reached only when no bit is set, and every write below is then skipped too, because
            // each write has its own mask.
            viewModelIsChecked = false;
            viewModelStrengthLevelGet = 0;
            viewModelConfirmPasswordChangeCommand = null;
            viewModelSubmitCommand = null;
            viewModelPasswordChangeCommand = null;
            viewModelAgreementCheckedChangeCommand = null;
            viewModelAgreementCommand = null;
            viewModelSubmitEnabledGet = false;
            viewModelPasswordHintGet = null;
            viewModelPrivacyCommand = null;
            viewModelPasswordGet = null;
            viewModelConfirmPasswordGet = null;
        }
        // Uses the same 196 mask as the read, so the button is enabled only from a value read in
        // this pass.
        if ((dirtyFlags & 196) != 0) {
            this.confirmButton.setEnabled(viewModelSubmitEnabledGet);
        }
        if ((dirtyFlags & 208) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, viewModelPasswordHintGet);
        }
        // Each input gets its command together with its inverse listener, so edits flow back into
        // the model. This happens only on a model change or a full rebind.
        if ((dirtyFlags & 192) != 0) {
            // Clicks on the button, title and hint views each run one of the model's commands. A
            // null model passes null to each binder.
            ViewBinder.bindClick(this.confirmButton, viewModelSubmitCommand);
            // The check box's change command is bound here, while its checked state is written
            // separately under 194.
            CheckBoxBinder.bindCheckedChange(this.agreeCheckBox, viewModelAgreementCheckedChangeCommand);
            ItemViewBindings.bindTextChanged(this.newPasswordInput, viewModelPasswordChangeCommand, this.newPasswordListener);
            ItemViewBindings.bindTextChanged(this.confirmPasswordInput, viewModelConfirmPasswordChangeCommand, this.confirmPasswordListener);
            ViewBinder.bindClick(this.titleView, viewModelAgreementCommand);
            ViewBinder.bindClick(this.hintView, viewModelPrivacyCommand);
        }
        // Writes the flag read under the same 194 mask, so a change to bit 2 alone refreshes just
        // the check box.
        if ((dirtyFlags & 194) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelIsChecked);
        }
        // Text that newPasswordListener writes back into password raises bit 32 and arrives here
        // with the same value. Each input is refreshed only by its own field's bit or by bits 64
        // and 128.
        if ((dirtyFlags & 224) != 0) {
            ItemViewBindings.bindEditText(this.newPasswordInput, viewModelPasswordGet);
        }
        // The 193 mask matches the read above, so the confirm input shows the value read in this
        // same pass.
        if ((dirtyFlags & 193) != 0) {
            ItemViewBindings.bindEditText(this.confirmPasswordInput, viewModelConfirmPasswordGet);
        }
        if ((dirtyFlags & 200) != 0) {
            this.layoutSection.setVisibility(viewModelStrengthLevelGet);
        }
    }
}
