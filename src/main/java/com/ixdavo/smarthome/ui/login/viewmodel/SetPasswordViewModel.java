/*
 * Collects a new password and its confirmation after a code has been verified, then submits them
 * according to type. Type 0 registers the account, 1 changes the password, and 2 refuses a
 * password equal to the signed-in user's current one before changing it. account, verifyCode and
 * type must be set before submitting, because the requests use them. Every text or checkbox change
 * recomputes submitEnabled, while submitCommand repeats the full validation with toasts. A
 * successful request shows a toast and calls logout().
 */
package com.ixdavo.smarthome.ui.login.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.binding.Action;
import app.binding.ConditionalCallback;
import app.binding.ValueConsumer;
import app.util.RegexUtil;

import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.mine.AgreementActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SetPasswordViewModel extends SmartBaseViewModel {
    /**
     * Sent unchanged with the register and change-password requests.
     */
    public String verifyCode, account;
    public int type;

    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> confirmPassword = new ObservableField<>();
    public ObservableBoolean agreementChecked = new ObservableBoolean(false);
    public ObservableInt strengthLevel = new ObservableInt(0);
    public ObservableBoolean submitEnabled = new ObservableBoolean(false);
    public ObservableField<String> passwordHint = new ObservableField<>("");

    public SetPasswordViewModel(Application application) {
        super(application);
    }

    /**
     * A null check state counts as unchecked, and submitEnabled is recomputed right after.
     */
    public ConditionalCallback<Boolean> agreementCheckedChangeCommand = new ConditionalCallback<>(new ValueConsumer<Boolean>() {
        @Override
        public void accept(Boolean checked) {
            agreementChecked.set(checked != null ? checked : false);
            submitEnabled.set(isSubmitEnabled());
        }
    });

    /**
     * The agreement and privacy commands both open AgreementActivity with no extra arguments.
     */
    public ConditionalCallback agreementCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {
            openTarget(AgreementActivity.class);
        }
    });

    public ConditionalCallback privacyCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {
            openTarget(AgreementActivity.class);
        }
    });

    public ConditionalCallback submitCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {
            // A type other than 0, 1 or 2 passes validation and sends nothing.
            if (validateInput()) {
                if (type == 0) {
                    registerAccount();
                } else if (type == 1) {
                    changePassword();
                } else if (type == 2) {
                    verifyPasswordChange();
                }
            }
        }
    });

    public ConditionalCallback<String> passwordChangeCommand = new ConditionalCallback<>(new ValueConsumer<String>() {
        @Override
        public void accept(String password) {
            submitEnabled.set(isSubmitEnabled());
        }
    });

    public ConditionalCallback<String> confirmPasswordChangeCommand = new ConditionalCallback<>(new ValueConsumer<String>() {
        @Override
        public void accept(String confirmPassword) {
            submitEnabled.set(isSubmitEnabled());
        }
    });

    private void verifyPasswordChange() {
        // Compares only when a stored password is set; an empty stored value always goes on to
        // changePassword.
        String orgPassword = userInfo.getPassword();
        if (!TextUtils.isEmpty(orgPassword) && orgPassword.equals(password.get())) {
            showToast(getString(R.string.toast_change_password_error));
        } else {
            changePassword();
        }
    }

    private void changePassword() {
        // No loading indicator is shown here, so onFail only displays the server message.
        model.changePassword(account, password.get(), verifyCode, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String errno, String errmsg) {
                        showToast(errmsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse t) {
                        showToast(getString(R.string.toast_change_password_success));
                        logout();
                    }
                });
    }

    private void registerAccount() {
        model.registerAccount(account, password.get(), verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String errno, String errmsg) {
                        showToast(errmsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse t) {
                        showToast(getString(R.string.login_register_success));
                        logout();
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, so "abc" confirmed as "abd" reports the
     * mismatch before any pattern check.
     */
    public boolean validateInput() {
        String orgPassword = password.get();
        String comfirmPassword = confirmPassword.get();
        if (TextUtils.isEmpty(orgPassword) || TextUtils.isEmpty(comfirmPassword)) {
            showToast(getString(R.string.toast_input_password));
            return false;
        }
        if (!orgPassword.equals(comfirmPassword)) {
            showToast(getString(R.string.toast_confirm_password));
            return false;
        }
        if (!RegexUtil.isPassword(orgPassword)) {
            showToast(getString(R.string.toast_password_mismatch));
            return false;
        }
        return true;
    }

    /**
     * Lighter than validateInput: it needs both fields non-empty, plus the agreement checkbox for
     * type 0. Matching and the password pattern are left to submit time.
     */
    public boolean isSubmitEnabled() {
        String orgPassword = password.get();
        String comfirmPassword = confirmPassword.get();
        if (TextUtils.isEmpty(orgPassword) || TextUtils.isEmpty(comfirmPassword)) {
            return false;
        }

        if (type == 0) {
            return agreementChecked.get();
        } else {
            return true;
        }
    }
}
