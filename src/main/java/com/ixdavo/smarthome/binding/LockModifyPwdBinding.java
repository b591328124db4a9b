/*
 * Binds a lock password-change screen to a LockModifyPwdViewModel in both directions. The model's
 * enabled ObservableBoolean decides whether btnSave is enabled, and its newPassword
 * ObservableField<String> is pushed into the inputPassword edit view; each of these sits in its
 * own observer slot. In the other direction, passwordWatcher is attached to inputPassword on full
 * passes and writes the edited text back into newPassword. That write marks the field dirty, so a
 * following pass hands the text to the view again.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockModifyPwdViewModel;
import com.ixdavo.smarthome.widget.ItemEditTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;

public class LockModifyPwdBinding extends LockModifyPwdBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private LockModifyPwdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observer slots (enabled and newPassword); btnSave comes from slot 2 and inputPassword
        // from slot 1.
        super(
                bindingComponent,
                root,
                2,
                (Button) bindings[2],
                (ItemEditTextView) bindings[1]);
        this.btnSave.setTag(null);
        this.inputPassword.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets only bit 3, which is the bit that attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 is in both value masks (0xd and 0xe) and is the only bit tested before the
            // watcher is attached, so a full invalidate redoes every step.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Slot 0 holds viewModel.enabled and slot 1 holds viewModel.newPassword, matching the
        // updateRegistration calls.
        switch (localFieldId) {
            case 0:
                return onChangeEnabled(
                        (ObservableBoolean) object, fieldId);
            case 1:
                return onChangePassword(
                        (ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the field dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePassword(ObservableField<String> Password, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 22 is the viewModel variable id; any other id is refused with false.
        if (22 == variableId) {
            setViewModel((LockModifyPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(LockModifyPwdViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies observers of the viewModel property and schedules a pass that re-reads both
        // fields through bit 2.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so writes made during this pass, such as
            // from the watcher, set fresh bits.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean viewModelEnabled = null;
        String viewModelPasswordGet = null;
        ObservableField<String> viewModelPassword = null;
        LockModifyPwdViewModel viewModel = this.viewModel;
        boolean viewModelEnabledGet = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is enabled, viewModel and invalidateAll. Example: the user types, newPassword
            // fires, and the flags become 0x2; 0x2 & 0xd is zero so the button is left alone,
            // while 0x2 & 0xe re-reads the text.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.enabled;
                    }
                    // Moves slot 0's listener to the current enabled object, or drops it when
                    // there is no view model.
                    updateRegistration(0, viewModelEnabled);


                    // With no view model or no enabled field the value stays false, so btnSave is
                    // disabled.
                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
            }
            // 0xe is newPassword, viewModel and invalidateAll.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.newPassword;
                    }
                    updateRegistration(1, viewModelPassword);


                    // With no view model or no field, null is passed to bindEditText.
                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnSave.setEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ItemViewBindings.bindEditText(this.inputPassword, viewModelPasswordGet);
        }
        // Bit 3 comes only from invalidateAll, so the watcher is attached on the first pass and
        // after each full invalidate, not on every text change.
        if ((dirtyFlags & 0x8L) != 0) {

            ItemViewBindings.bindTextChanged(this.inputPassword, null, passwordWatcher);
        }
    }
    // writes the edited text back into viewModel.password
    private androidx.databinding.InverseBindingListener passwordWatcher = new androidx.databinding.InverseBindingListener() {
        // Runs when inputPassword reports a text change through the listener attached in
        // executeBindings. If there is no view model or no newPassword field, the edited text is
        // not stored anywhere.
        @Override
        public void onChange() {
            String value = ItemViewBindings.getEditTextValue(inputPassword);

            LockModifyPwdViewModel viewModel = LockModifyPwdBinding.this.viewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                ObservableField<String> viewModelPasswordObservableField = viewModel.newPassword;
                boolean viewModelPasswordObservableFieldNotNull = viewModelPasswordObservableField != null;
                if (viewModelPasswordObservableFieldNotNull) {
                    // When the value differs, setting it fires slot 1's callback, which sets bit
                    // 0x2 and schedules a pass that hands the same text back to bindEditText.
                    viewModelPasswordObservableField.set(value);
                }
            }
        }
    };
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enabled
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/

    public LockModifyPwdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            // Three slots: the root at 0, the edit view at 1 and the button at 2.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        }
    private final LinearLayout rootLayout;
}
