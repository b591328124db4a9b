/*
 * Binds the login screen to a LoginViewModel: two-way for four text inputs, and one-way for the
 * login mode, the checkboxes and the verify-button state. Nine observable fields of the view model
 * are registered in slots 0 to 8. A change in one of them, a new view model or a full invalidation
 * sets its own bit in mDirtyFlags and schedules a rebind. executeBindings snapshots the bits,
 * reads only the groups whose mask matches and pushes the values into views. In the other
 * direction, four InverseBindingListeners, attached on a full pass, copy edited text back into the
 * view model's string fields.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.login.viewmodel.LoginViewModel;
import com.ixdavo.smarthome.widget.ItemEditTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;

public class LoginBindingImpl extends LoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 12 to 28 are views found by id; slots 0 to 11 are the views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_login_top, 12);
        sViewsWithIds.put(R.id.tv_login_password, 13);
        sViewsWithIds.put(R.id.tv_login_phone, 14);
        sViewsWithIds.put(R.id.ll_mark, 15);
        sViewsWithIds.put(R.id.v_3, 16);
        sViewsWithIds.put(R.id.v_4, 17);
        sViewsWithIds.put(R.id.ll_remember_password, 18);
        sViewsWithIds.put(R.id.btn_login_password, 19);
        sViewsWithIds.put(R.id.tv_password_register, 20);
        sViewsWithIds.put(R.id.tv_forget_password, 21);
        sViewsWithIds.put(R.id.btn_login_phone, 22);
        sViewsWithIds.put(R.id.tv_phone_register, 23);
        sViewsWithIds.put(R.id.ll_third_login_type, 24);
        sViewsWithIds.put(R.id.iv_wechat, 25);
        sViewsWithIds.put(R.id.iv_qq, 26);
        sViewsWithIds.put(R.id.ll_clause, 27);
        sViewsWithIds.put(R.id.tv_agreement, 28);
    }

    // views
    private final LinearLayout mBoundView3;
    private final LinearLayout mBoundView7;
    // Inverse Binding Event Handlers

    private InverseBindingListener firstFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String verifyCode = ItemViewBindings.getEditTextValue(itemPassword);
            LoginViewModel loginViewModel = viewModel;
            boolean vmNonNull = loginViewModel != null;
            if (vmNonNull) {
                ObservableField<String> code = loginViewModel.password;
                boolean codeNonNull = code != null;
                if (codeNonNull) {
                    code.set(verifyCode);
                }
            }
        }
    };
    /**
     * Same as the password listener, but copies itemAccount's text into viewModel.account.
     */
    private InverseBindingListener secondFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String verifyCode = ItemViewBindings.getEditTextValue(itemAccount);
            LoginViewModel loginViewModel = viewModel;
            boolean vmNonNull = loginViewModel != null;
            if (vmNonNull) {
                ObservableField<String> code = loginViewModel.account;
                boolean codeNonNull = code != null;
                if (codeNonNull) {
                    code.set(verifyCode);
                }
            }
        }
    };
    /**
     * Copies itemConfirm's text into viewModel.account, the same field the account listener fills
     * and that executeBindings pushes into both itemAccount and itemConfirm.
     */
    private InverseBindingListener thirdFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String verifyCode = ItemViewBindings.getEditTextValue(itemConfirm);
            LoginViewModel loginViewModel = viewModel;
            boolean vmNonNull = loginViewModel != null;
            if (vmNonNull) {
                ObservableField<String> code = loginViewModel.account;
                boolean codeNonNull = code != null;
                if (codeNonNull) {
                    code.set(verifyCode);
                }
            }
        }
    };
    /**
     * Copies itemCode's text into viewModel.inputVerifyCode.
     */
    private InverseBindingListener fourthFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String verifyCode = ItemViewBindings.getEditTextValue(itemCode);
            LoginViewModel loginViewModel = viewModel;
            boolean vmNonNull = loginViewModel != null;
            if (vmNonNull) {
                ObservableField<String> code = loginViewModel.inputVerifyCode;
                boolean codeNonNull = code != null;
                if (codeNonNull) {
                    code.set(verifyCode);
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x100 mark a change in observable slots 0 to 8, 0x200 marks a new view model and
     * 0x400 a full invalidation. Bits 0x800 to 0x4000 appear only in the local copy inside
     * executeBindings. The all-ones start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 29 is one more than the highest slot index used below, 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observable slots, matching the cases in onFieldChange and the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 9
                , (Button) bindings[19]
                , (Button) bindings[22]
                , (CheckBox) bindings[11]
                , (CheckBox) bindings[6]
                , (ItemEditTextView) bindings[5]
                , (ItemEditTextView) bindings[4]
                , (ItemEditTextView) bindings[8]
                , (ItemEditTextView) bindings[9]
                , (View) bindings[2]
                , (View) bindings[1]
                , (ImageView) bindings[26]
                , (ImageView) bindings[25]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[24]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[28]
                , (TextView) bindings[21]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[20]
                , (TextView) bindings[23]
                , (View) bindings[16]
                , (View) bindings[17]
            );
        // mapBindings located these views by tag. The tags are cleared here so the views carry no
        // binding marker afterwards.
        this.itemPassword.setTag(null);
        this.itemAccount.setTag(null);
        this.itemConfirm.setTag(null);
        this.itemCode.setTag(null);
        this.viewDividerTwo.setTag(null);
        this.viewDividerOne.setTag(null);
        this.mBoundView3 = (LinearLayout) bindings[3];
        this.mBoundView3.setTag(null);
        this.mBoundView7 = (LinearLayout) bindings[7];
        this.mBoundView7.setTag(null);
        this.rlTop.setTag(null);
        this.tvThree.setTag(null);
        this.cbRemember.setTag(null);
        this.cbAgreement.setTag(null);
        setRootTag(root);
        // Sets bit 0x400, so the first executeBindings reads every group and attaches the four
        // text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1024 is 0x400. Every mask in executeBindings includes it, so one full pass refreshes
            // everything, and only this bit attaches the text listeners.
            mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the gap between setViewModel and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 22 is the view model; any other id returns false. A value of another type throws
        // ClassCastException at the cast.
        if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.ixdavo.smarthome.ui.login.viewmodel.LoginViewModel ViewModel) {
        // The reference is stored before the bit is set, so the requested rebind reads the new
        // model. Bit 0x200 is in every read mask, so all nine fields are re-read and
        // re-registered. It does not re-attach the text listeners, which look up this.viewModel
        // each time they fire.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case casts to the type
        // registered in that slot. An unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeModelTextColor((ObservableInt) object, fieldId);
            case 1:
                return onChangeModelPhoneLogin((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeModelAgreed((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeModelButtonText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeModelAccount((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeModelPassword((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeModelCode((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeModelRemember((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeModelEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds verifyButtonColor. Only a whole-object notification, fieldId 0, sets bit 0x1,
     * and the true return lets the base class schedule a rebind; other fieldIds are ignored. The
     * handlers below follow the same rule for their own bits.
     */
    private boolean onChangeModelTextColor(ObservableInt ModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds isPhoneLogin; bit 0x2 re-evaluates the four mode visibilities.
     */
    private boolean onChangeModelPhoneLogin(ObservableBoolean ModelPhoneLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds agreementChecked; bit 0x4 refreshes cbAgreement.
     */
    private boolean onChangeModelAgreed(ObservableBoolean ModelAgreed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds verifyButtonText; bit 0x8 refreshes tvThree's text.
     */
    private boolean onChangeModelButtonText(ObservableField<String> ModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds account; bit 0x10 rewrites both itemAccount and itemConfirm.
     */
    private boolean onChangeModelAccount(ObservableField<String> ModelAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds password; bit 0x20 rewrites itemPassword.
     */
    private boolean onChangeModelPassword(ObservableField<String> ModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds inputVerifyCode; bit 0x40 rewrites itemCode.
     */
    private boolean onChangeModelCode(ObservableField<String> ModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds rememberPassword; bit 0x80 refreshes cbRemember.
     */
    private boolean onChangeModelRemember(ObservableBoolean ModelRemember, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds verifyButtonEnabled; bit 0x100 toggles tvThree's enabled state.
     */
    private boolean onChangeModelEnabled(ObservableBoolean ModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives while views are
        // being updated then sets a fresh bit and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or a field is null: colour 0, false for
        // booleans, null for text and callbacks.
        int viewModelTextColorGet = 0;
        boolean viewModelPhoneLogin = false;
        int viewModelPhoneLoginVfalsemVtrueGone = 0;
        int viewModelPhoneLoginVfalseGoneVtrue = 0;
        boolean viewModelAgreedGet = false;
        java.lang.String viewModelAccountGet = null;
        app.binding.ConditionalCallback<Boolean> agreementCallback = null;
        app.binding.ConditionalCallback<Boolean> rememberPasswordCallback = null;
        java.lang.String viewModelVerifyButtonTextGet = null;
        java.lang.String viewModelCodeGet = null;
        java.lang.String viewModelPasswordGet = null;
        boolean viewModelRememberGet = false;
        boolean viewModelEnabledGet = false;
        com.ixdavo.smarthome.ui.login.viewmodel.LoginViewModel viewModel = this.viewModel;

        // Each read block tests its field bit plus 0x200 and 0x400. Example: a verifyButtonColor
        // change gives bits 0x1. 0x1 & 0x601 is nonzero, so the colour is read, while 0x1 & 0x602
        // is zero, so the mode block is skipped.
        if ((dirtyFlags & 0x601L) != 0) {
                ObservableInt viewModelVerifyButtonColor = viewModel != null ? viewModel.verifyButtonColor : null;
                // Re-registering slot 0 with the current object moves the listener to the new
                // model's field, or drops it when that field is null.
                updateRegistration(0, viewModelVerifyButtonColor);
                if (viewModelVerifyButtonColor != null) {
                    // read viewModel.verifyButtonColor
                    viewModelTextColorGet = viewModelVerifyButtonColor.get();
                }
        }
        if ((dirtyFlags & 0x602L) != 0) {
                ObservableBoolean viewModelIsPhoneLogin = viewModel != null ? viewModel.isPhoneLogin : null;
                updateRegistration(1, viewModelIsPhoneLogin);
                if (viewModelIsPhoneLogin != null) {
                    // read viewModel.isPhoneLogin
                    viewModelPhoneLogin = viewModelIsPhoneLogin.get();
                }
            // The branch bits 0x800 to 0x4000 are written only into this local copy; nothing later
            // in the method tests them.
            if((dirtyFlags & 0x602L) != 0) {
                if(viewModelPhoneLogin) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
            // Example: with isPhoneLogin true, viewDividerTwo and mBoundView7 become VISIBLE,
            // while viewDividerOne and mBoundView3 become GONE. False swaps them. A null view
            // model or field reads as false, which gives password mode.
            viewModelPhoneLoginVfalsemVtrueGone = ((viewModelPhoneLogin) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            viewModelPhoneLoginVfalseGoneVtrue = ((viewModelPhoneLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x604L) != 0) {
                ObservableBoolean viewModelAgreementChecked = viewModel != null ? viewModel.agreementChecked : null;
                updateRegistration(2, viewModelAgreementChecked);
                if (viewModelAgreementChecked != null) {
                    // read viewModel.agreementChecked
                    viewModelAgreedGet = viewModelAgreementChecked.get();
                }
        }
        // The two callbacks are plain fields, not observables, so they are refreshed only for a
        // new view model or a full invalidation.
        if ((dirtyFlags & 0x600L) != 0) {
                if (viewModel != null) {
                    // read viewModel.agreementCallback
                    agreementCallback = viewModel.agreementCallback;
                    // read viewModel.rememberPasswordCallback
                    rememberPasswordCallback = viewModel.rememberPasswordCallback;
                }
        }
        if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<String> viewModelVerifyButtonText = viewModel != null ? viewModel.verifyButtonText : null;
                updateRegistration(3, viewModelVerifyButtonText);
                if (viewModelVerifyButtonText != null) {
                    // read viewModel.verifyButtonText
                    viewModelVerifyButtonTextGet = viewModelVerifyButtonText.get();
                }
        }
        if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<String> viewModelAccount = viewModel != null ? viewModel.account : null;
                updateRegistration(4, viewModelAccount);
                if (viewModelAccount != null) {
                    // read viewModel.account
                    viewModelAccountGet = viewModelAccount.get();
                }
        }
        if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<String> viewModelPassword = viewModel != null ? viewModel.password : null;
                updateRegistration(5, viewModelPassword);
                if (viewModelPassword != null) {
                    // read viewModel.password
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }
        if ((dirtyFlags & 0x640L) != 0) {
                ObservableField<String> viewModelInputVerifyCode = viewModel != null ? viewModel.inputVerifyCode : null;
                updateRegistration(6, viewModelInputVerifyCode);
                if (viewModelInputVerifyCode != null) {
                    // read viewModel.inputVerifyCode
                    viewModelCodeGet = viewModelInputVerifyCode.get();
                }
        }
        if ((dirtyFlags & 0x680L) != 0) {
                ObservableBoolean viewModelRememberPassword = viewModel != null ? viewModel.rememberPassword : null;
                updateRegistration(7, viewModelRememberPassword);
                if (viewModelRememberPassword != null) {
                    // read viewModel.rememberPassword
                    viewModelRememberGet = viewModelRememberPassword.get();
                }
        }
        if ((dirtyFlags & 0x700L) != 0) {
                ObservableBoolean viewModelVerifyButtonEnabled = viewModel != null ? viewModel.verifyButtonEnabled : null;
                updateRegistration(8, viewModelVerifyButtonEnabled);
                if (viewModelVerifyButtonEnabled != null) {
                    // read viewModel.verifyButtonEnabled
                    viewModelEnabledGet = viewModelVerifyButtonEnabled.get();
                }
        }
        // Both itemAccount and itemConfirm show the same account value.
        if ((dirtyFlags & 0x610L) != 0) {
            com.ixdavo.smarthome.widget.ItemViewBindings.bindEditText(this.itemAccount, viewModelAccountGet);
            com.ixdavo.smarthome.widget.ItemViewBindings.bindEditText(this.itemConfirm, viewModelAccountGet);
        }
        // Each mode shows one divider and one section and hides the other pair with GONE.
        if ((dirtyFlags & 0x602L) != 0) {
            this.viewDividerTwo.setVisibility(viewModelPhoneLoginVfalseGoneVtrue);
            this.viewDividerOne.setVisibility(viewModelPhoneLoginVfalsemVtrueGone);
            this.mBoundView3.setVisibility(viewModelPhoneLoginVfalsemVtrueGone);
            this.mBoundView7.setVisibility(viewModelPhoneLoginVfalseGoneVtrue);
        }
        // tvThree takes its colour, text and enabled state from verifyButtonColor,
        // verifyButtonText and verifyButtonEnabled, each in its own group.
        if ((dirtyFlags & 0x601L) != 0) {
            this.tvThree.setTextColor(viewModelTextColorGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes the box only when the value differs.
            // A rebind with the same state therefore does not fire the checked-change callback.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAgreement, viewModelAgreedGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThree, viewModelVerifyButtonTextGet);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Only bit 0x400 attaches the text listeners, once per full invalidation. A new view
            // model needs no new listeners because each one reads this.viewModel when it fires.
            com.ixdavo.smarthome.widget.ItemViewBindings.bindTextChanged(this.itemCode, null, fourthFieldListener);
            com.ixdavo.smarthome.widget.ItemViewBindings.bindTextChanged(this.itemAccount, null, secondFieldListener);
            com.ixdavo.smarthome.widget.ItemViewBindings.bindTextChanged(this.itemPassword, null, firstFieldListener);
            com.ixdavo.smarthome.widget.ItemViewBindings.bindTextChanged(this.itemConfirm, null, thirdFieldListener);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            com.ixdavo.smarthome.widget.ItemViewBindings.bindEditText(this.itemCode, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.tvThree.setEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            com.ixdavo.smarthome.widget.ItemViewBindings.bindEditText(this.itemPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // With a null view model, both callbacks are passed as null.
            app.binding.checkbox.CheckBoxBinder.bindCheckedChange(this.cbAgreement, agreementCallback);
            app.binding.checkbox.CheckBoxBinder.bindCheckedChange(this.cbRemember, rememberPasswordCallback);
        }
        // cbRemember's checked state follows rememberPassword under bit 0x80, separately from the
        // callback bound above.
        if ((dirtyFlags & 0x680L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbRemember, viewModelRememberGet);
        }
    }
}
