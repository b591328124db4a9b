/*
 * Drives a verify-code screen whose flow is chosen by registerType: the user enters a phone number
 * or email, requests a code, then submits the code. requestVerifyCode validates the account, shows
 * loading and disables the code button. For type 0 it first asks the server whether the account
 * already exists; other types send the code at once. A 60-second countdown re-enables the button.
 * nextStep checks the account and code format, checks the code with the server and, on success,
 * opens SetPasswordActivity with the account, code and registerType, while the bound observable
 * fields carry all screen state to the layout.
 */
package com.ixdavo.smarthome.ui.login.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.binding.ConditionalCallback;
import app.binding.ValueConsumer;
import app.util.RegexUtil;

import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.VerifyCodeBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.login.SetPasswordActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RegisterViewModel extends SmartBaseViewModel {
    /**
     * Selects the flow: 0 checks that the account is new before sending a code, and 2 requires the
     * account to match the signed-in user's mobile or email when userInfo is present. Any other
     * value sends the code directly.
     */
    public int registerType;

    public ObservableField<String> account        = new ObservableField<>();
    public ObservableField<String> verifyCode     = new ObservableField<>();
    /**
     * Label of the code button; the countdown rewrites it every second and restores this text when
     * it ends.
     */
    public ObservableField<String> verifyCodeText = new ObservableField<>(getString(R.string.login_get_verify_code));
    public ObservableInt           verifyCodeColor = new ObservableInt(getColor(R.color.color_blue));
    /**
     * Cleared when a request starts. It is set again when the existence check fails or finds the
     * account, or when the countdown reaches zero, so the button cannot fire overlapping requests.
     */
    public ObservableBoolean verifyCodeEnabled = new ObservableBoolean(true);
    public ObservableBoolean nextEnabled   = new ObservableBoolean(false);

    public RegisterViewModel(Application application) {
        super(application);
    }

    /**
     * Runs on every account edit: it recomputes nextEnabled from the current fields first, then
     * clears the entered code.
     */
    public ConditionalCallback<String> accountChangeCommand = new ConditionalCallback<>(new ValueConsumer<String>() {
        @Override
        public void accept(String account) {
            // Reads the account from the field rather than the callback argument; isInputFilled
            // also requires the code field to be non-empty.
            nextEnabled.set(isInputFilled(RegisterViewModel.this.account.get()));
            verifyCode.set("");
        }
    });

    public ConditionalCallback<String> verifyCodeChangeCommand = new ConditionalCallback<>(new ValueConsumer<String>() {
        @Override
        public void accept(String verifyCode) {
            nextEnabled.set(isInputFilled(RegisterViewModel.this.account.get()));
        }
    });

    public void requestVerifyCode() {
        // For type 2 with a signed-in user, a non-empty account matching neither the stored mobile
        // nor the email is rejected here; an empty account falls through to the empty check below.
        if (registerType == 2) {
            String phoneOrEmail = account.get();
            if (userInfo != null && !TextUtils.isEmpty(phoneOrEmail) &&
                    !phoneOrEmail.equals(userInfo.getMobile()) && !phoneOrEmail.equals(userInfo.getEmail())) {
                showToast(getString(R.string.toast_input_phone_email_error));
                return;
            }
        }
        String account = this.account.get();
        if (TextUtils.isEmpty(account)) {
            showToast(getString(R.string.toast_input_phone_email));
            return;
        }
        // Passes if either pattern matches, so a valid phone number is accepted even though it is
        // not an email.
        if (!RegexUtil.isPhoneNumber(account) && !RegexUtil.isEmail(account)) {
            showToast(getString(R.string.login_account_mismatch));
            return;
        }
        showDefaultLoading();
        //防止多次点击
        verifyCodeEnabled.set(false);

        // Type 0 starts the countdown only after the existence check reports a new account. Other
        // types start it together with the send request, without waiting for its result.
        if (registerType == 0) {
            checkAccountAndSendCode(account);
        } else {
            sendVerifyCode(account);
            startCountdown();
        }
    }

    /**
     * Contacts the server only when the local checks pass; each failed check shows its own toast.
     */
    public void nextStep() {
        if (checkInput()) {
            //校验验证码
            checkVerifyCode(account.get(), verifyCode.get());
        }
    }

    private boolean checkInput() {
        if (registerType == 2) {
            String phoneOrEmail = account.get();
            if (userInfo != null && !TextUtils.isEmpty(phoneOrEmail) &&
                    !phoneOrEmail.equals(userInfo.getMobile()) && !phoneOrEmail.equals(userInfo.getEmail())) {
                showToast(getString(R.string.toast_input_phone_email_error));
                return false;
            }
        }
        if (!isAccountValid(account.get())) {
            //请输入有效的手机号或邮箱
            showToast(getString(R.string.toast_input_phone_email_error));
            return false;
        }
        if (!isVerifyCodeValid()) {
            //请输入有效验证码
            showToast(getString(R.string.login_verify_code_error));
            return false;
        }
        return true;
    }

    private void checkVerifyCode(String account, String verifyCode) {
        showDefaultLoading();
        model.checkVerifyCode(account, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onFail(String errno, String errmsg) {
                        dismissLoading();
                        showToast(errmsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> t) {
                        dismissLoading();
                        // The server's Boolean decides: true moves on to SetPasswordActivity with
                        // the current account, code and registerType; false keeps the user here
                        // with an invalid-code toast.
                        if (t.getData()) {
                            openTarget(SetPasswordActivity.class, RegisterViewModel.this.account.get(), RegisterViewModel.this.verifyCode.get(), registerType);
                        } else {
                            showToast(getString(R.string.toast_verify_code_invalid));
                        }
                    }
                });
    }

    //开启验证码倒计时
    private void startCountdown() {
        // Emits 0, 1, 2 and so on, once per second starting immediately, and stops after 60
        // values.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(60L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long time) {
                        if (time != null)  {
                            // Converts the tick index to seconds left: tick 0 shows 59 and tick 58
                            // shows 1. Tick 59 gives 0, which restores the blue color, the
                            // original label and the enabled state, then disposes the timer.
                            long remainTime = (60 - time - 1);
                            verifyCodeText.set(String.format(getString(R.string.login_re_get_verify_code), remainTime));
                            verifyCodeColor.set(getColor(R.color.color_gray_text));
                            if (remainTime <= 0) {
                                verifyCodeColor.set(getColor(R.color.color_blue));
                                verifyCodeEnabled.set(true);
                                verifyCodeText.set(getString(R.string.login_get_verify_code));
                                disposable.dispose();
                            }
                        } else {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * True only when both the given account and the current code field are non-empty; for example,
     * a filled account with an empty code gives false.
     */
    private boolean isInputFilled(String account) {
        return !(TextUtils.isEmpty(account) || TextUtils.isEmpty(verifyCode.get()));
    }

    private boolean isAccountValid(String account) {
        return RegexUtil.isPhoneNumber(account) || RegexUtil.isEmail(account);
    }

    private boolean isVerifyCodeValid() {
        // Checks the format only; checkVerifyCode asks the server whether the code is correct.
        return RegexUtil.isSixDigitCode(verifyCode.get());
    }

    private void checkAccountAndSendCode(String account) {
        // A true result means the account already exists. The subscription is passed to
        // model.registerCloseable.
        ApiObserver disposable = model.checkAccountExists(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onFail(String errno, String errmsg) {
                        dismissLoading();
                        verifyCodeEnabled.set(true);
                        showToast(errmsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> t) {
                        // An existing account ends the flow here. A new account keeps the loading
                        // indicator shown while sendVerifyCode runs, and that method's callbacks
                        // dismiss it.
                        if (t.getData()) {
                            dismissLoading();
                            verifyCodeEnabled.set(true);
                            showToast(getString(R.string.toast_account_has_exist));
                        } else {
                            sendVerifyCode(account);
                            startCountdown();
                        }
                    }
                });
        model.registerCloseable(disposable);
    }

    private void sendVerifyCode(String account) {
        model.requestVerifyCode(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<VerifyCodeBean>>() {
                    @Override
                    public void onFail(String errno, String errmsg) {
                        // On failure the button stays disabled until the countdown, started
                        // alongside this request, re-enables it.
                        dismissLoading();
                        showToast(errmsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<VerifyCodeBean> t) {
                        dismissLoading();
                        showToast(getString(R.string.toast_verify_code_has_send));
                        t.getData().getVerifyCode();
                    }
                });
    }

}
