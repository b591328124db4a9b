/*
 * Drives a verification screen that changes, binds or unbinds the user's mobile or email, with
 * changeType choosing the flow. submitCommand checks the typed account against the type, starts a
 * 60-second countdown and requests a verification code. getCodeCommand then acts on the type. The
 * TYPE_CHANGE_* types check the code for the old account and reopen PersonInfoIdentifyActivity
 * with the matching TYPE_NEW_* type, while the bind, new and unbind types call the bind endpoint.
 * Successful binds update the cached user info in userManager and open PersonInfoChildActivity on
 * its account-bind page, and the countdown's Disposable is shared state that cancelCountdown
 * disposes.
 */
package com.ixdavo.smarthome.ui.mine.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.binding.Action;
import app.binding.ConditionalCallback;
import app.util.RegexUtil;

import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.VerifyCodeBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.mine.PersonInfoChildActivity;
import com.ixdavo.smarthome.ui.mine.PersonInfoIdentifyActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PersonInfoIdentifyViewModel extends SmartBaseViewModel {

    // 修改绑定手机, 或解绑邮箱, 或重新绑定手机, 或重新绑定邮箱
    public static final String TYPE_CHANGE_MOBILE = "TYPE_CHANGE_MOBILE", TYPE_UNBIND_EMAIL = "TYPE_UNBIND_EMAIL", TYPE_BIND_MOBILE = "TYPE_BIND_MOBILE", TYPE_BIND_EMAIL = "TYPE_BIND_EMAIL";

    // 修改绑定邮箱, 或更改绑定手机, 或更改绑定邮箱
    public static final String TYPE_CHANGE_EMAIL = "TYPE_CHANGE_EMAIL", TYPE_NEW_MOBILE = "TYPE_NEW_MOBILE", TYPE_NEW_EMAIL = "TYPE_NEW_EMAIL";

    // 当前更改的类型: 修改绑定邮箱, 更改绑定手机, 更改绑定邮箱, 修改绑定手机, 解绑邮箱
    public ObservableField<String> changeType = new ObservableField<>();

    public ObservableField<String> newAccountHint = new ObservableField<>();

    /**
     * For TYPE_NEW_MOBILE and TYPE_NEW_EMAIL the typed account is compared with this value, and an
     * equal one is rejected, so the user must enter a different account.
     */
    public ObservableField<String> confirmAccount = new ObservableField<>();

    public ObservableField<String> accountInput = new ObservableField<>();

    public ObservableField<String> codeInput = new ObservableField<>();

    // 获取验证码文本
    public ObservableField<String> getCodeText = new ObservableField<>(getString(R.string.login_get_verify_code));

    // 获取验证码字体色值
    public ObservableInt getCodeTextColor = new ObservableInt(getColor(R.color.color_blue));

    // 下一步
    public ObservableField<String> submitText = new ObservableField<>(getString(R.string.person_info_change_submit));

    // 输入框是否可编辑
    public ObservableBoolean inputEnabled = new ObservableBoolean(true);

    // 请求获取验证码
    public ObservableBoolean canRequestCode = new ObservableBoolean(true);

    // 校验账号并获取验证码
    public ConditionalCallback submitCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            // 当前输入的手机号/邮箱
            final String account = accountInput.get();
            if (TextUtils.isEmpty(account)) {
                showToast(getString(R.string.toast_account_null));
                return;
            }
            // Switching on a null String would throw, hence the guard before the switch.
            if (changeType.get() == null) return;
            boolean isCheckRight = false, isEqual = false;
            // A type outside these cases leaves isCheckRight false, so it ends at the mismatch
            // toast. TYPE_UNBIND_EMAIL also uses the email pattern check.
            switch (changeType.get()) {
                case TYPE_CHANGE_MOBILE:
                case TYPE_BIND_MOBILE:
                    // 旧手机号校验
                case TYPE_NEW_MOBILE: // 新手机号校验
                    isCheckRight = RegexUtil.isPhoneNumber(account);
                    // 新手机号是否与旧手机号相同
                    if (changeType.get().equals(TYPE_NEW_MOBILE)) isEqual = account.equals(confirmAccount.get());
                    break;
                case TYPE_CHANGE_EMAIL:
                case TYPE_BIND_EMAIL:
                    // 旧邮箱校验
                case TYPE_NEW_EMAIL:
                    // 新邮箱校验
                case TYPE_UNBIND_EMAIL:
                    isCheckRight = RegexUtil.isEmail(account);
                    // 新邮箱是否与旧邮箱相同
                    if (changeType.get().equals(TYPE_NEW_EMAIL)) isEqual = account.equals(confirmAccount.get());
                    break;
            }
            // 邮箱/手机号合法性校验
            if (!isCheckRight) {
                showToast(getString(R.string.toast_account_mismatch));
                return;
            }
            // 所输入手机号/邮箱是否是旧手机号/邮箱
            if (isEqual) {
                showToast(getString(R.string.toast_set_new_account));
                return;
            }
            // The countdown starts before the request is sent and is not stopped when
            // requestVerifyCode fails, so the button stays locked for the full 60 seconds either
            // way.
            canRequestCode.set(false);
            startCountdown();
            requestVerifyCode(account);
        }
    });

    // 按当前类型提交
    public ConditionalCallback getCodeCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            if (changeType.get() == null) return;
            switch (changeType.get()) {
                case TYPE_CHANGE_MOBILE: // 修改绑定手机号, 校验旧手机号
                    checkAndVerify(TYPE_NEW_MOBILE);
                    break;
                case TYPE_BIND_MOBILE: // 重新绑定手机号
                case TYPE_NEW_MOBILE: // 更改绑定手机号
                    bindMobile();
                    break;
                case TYPE_CHANGE_EMAIL: // 修改绑定邮箱, 校验旧邮箱
                    checkAndVerify(TYPE_NEW_EMAIL);
                    break;
                case TYPE_BIND_EMAIL: // 重新绑定邮箱
                case TYPE_NEW_EMAIL: // 更改绑定邮箱
                    bindEmail(accountInput.get());
                    break;
                case TYPE_UNBIND_EMAIL: // 解绑邮箱
                    // The empty string makes bindEmail send an empty email, which its success
                    // handler treats as an unbind.
                    bindEmail("");
                    break;
            }
        }
    });

    /**
     * Cleared before each code request and set from the response when it succeeds.
     */
    private String verifyCode;

    /**
     * Replaced on each startCountdown call, and disposed by the countdown itself when it ends or
     * fails, or by cancelCountdown.
     */
    private Disposable timerDisposable;

    public PersonInfoIdentifyViewModel(Application application) {
        super(application);
    }

    /**
     * 校验
     */
    private void verifyCodeAndNext(final String type) {
        showDefaultLoading();
        // The server checks the account and code pair. Only a true result moves on, opening the
        // next identify screen with type and the account as extras.
        model.checkVerifyCode(accountInput.get(), codeInput.get())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onFail(String code, String message) {
                        dismissLoading();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        dismissLoading();
                        boolean result = response.getData();
                        if (result) openTarget(PersonInfoIdentifyActivity.class, type, accountInput.get());
                        else showToast(getString(R.string.toast_verify_code_invalid));
                    }
                });
    }

    // 开始倒计时
    private void startCountdown() {
        // With an initial delay of 0 the first tick arrives at once, and take(60) limits the ticks
        // to 0 through 59.
        timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(60L)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        if (tick == null) {
                            timerDisposable.dispose();
                            return;
                        }
                        // Tick 0 shows 59 and tick 58 shows 1. Tick 59 gives 0, which restores the
                        // blue text and allows a new request.
                        long countDown = 60 - tick - 1;
                        getCodeText.set(String.format(getString(R.string.login_re_get_verify_code), countDown));
                        getCodeTextColor.set(getColor(R.color.color_gray_text));
                        if (countDown <= 0) {
                            getCodeTextColor.set(getColor(R.color.color_blue));
                            canRequestCode.set(true);
                            getCodeText.set(getString(R.string.login_get_verify_code));
                            timerDisposable.dispose();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        timerDisposable.dispose();
                    }
                });
    }

    /**
     * 校验
     *
     * @param type 下一流程
     */
    private void checkAndVerify(final String type) {
        // Only checks that both fields are present; the account format was already checked in
        // submitCommand.
        if (TextUtils.isEmpty(accountInput.get())) {
            showToast(getString(R.string.toast_account_null));
            return;
        }
        if (TextUtils.isEmpty(codeInput.get())) {
            showToast(getString(R.string.toast_verify_code_error));
            return;
        }
        verifyCodeAndNext(type);
    }

    // 重新绑定完成, 跳转我的账号设置界面
    private void gotoAccountBind() {
        // Uses the same "person_account_bind" key that PersonInfoViewModel uses to open the
        // account-bind page.
        openTarget(PersonInfoChildActivity.class, "person_account_bind");
    }

    // 重新绑定/更换/解绑邮箱
    private void bindEmail(final String type) {
        String account = accountInput.get();
        if (TextUtils.isEmpty(account)) {
            showToast(getString(R.string.toast_account_null));
            return;
        }
        if (!RegexUtil.isEmail(account)) {
            showToast(getString(R.string.toast_email_mismatch));
            return;
        }
        String code = codeInput.get();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.login_verify_code_hint));
            return;
        }
        // The parameter holds an account, not a type: a non-empty argument sends the typed
        // account, and "" sends "" to unbind. The typed account must still pass the email check
        // above, even when unbinding.
        final String newEmail = !TextUtils.isEmpty(type) ? account : type;
        model.bindEmail(newEmail, code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        UserInfoBean userInfo = userManager.getUserInfo();
                        // An empty newEmail means the request was an unbind, so the cached email
                        // is cleared instead of set.
                        if (TextUtils.isEmpty(newEmail)) {
                            showToast(getString(R.string.toast_unbind_email_success));
                            if (userInfo != null) {
                                userInfo.setEmail("");
                                userManager.setUserInfo(userInfo);
                                gotoAccountBind(); // 解绑成功, 跳转账号管理界面
                            }
                        } else {
                            // The bind path finishes this screen before opening the account-bind
                            // page; the unbind path does not call finish.
                            finish();
                            showToast(getString(R.string.toast_bind_email_success));
                            if (userInfo != null) {
                                // Uses the account read when bindEmail started, not the input's
                                // current value.
                                userInfo.setEmail(account);
                                userManager.setUserInfo(userInfo);
                                gotoAccountBind(); // 绑定成功, 跳转账号管理界面
                            }
                        }
                    }
                });
    }

    // 绑定/更换手机
    private void bindMobile() {
        final String mobile = accountInput.get();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.toast_account_null));
            return;
        }
        if (!RegexUtil.isPhoneNumber(mobile)) {
            showToast(getString(R.string.toast_phone_mismatch));
            return;
        }
        final String code = codeInput.get();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.toast_verify_code_error));
            return;
        }
        model.bindMobile(mobile, code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(getString(R.string.toast_bind_phone_success));
                        UserInfoBean userInfo = userManager.getUserInfo();
                        if (userInfo != null) {
                            // mobile was captured when bindMobile started, so edits made during
                            // the request do not reach the cache.
                            userInfo.setMobile(mobile);
                            userManager.setUserInfo(userInfo);
                            // 绑定成功, 跳转账号管理界面
                            gotoAccountBind();
                        }
                    }
                });
    }

    // 获取验证码
    private void requestVerifyCode(final String account) {
        // 账号合法性校验
        if (!RegexUtil.isPhoneNumber(account) && !RegexUtil.isEmail(account)) {
            showToast(getString(R.string.toast_account_mismatch));
            return;
        }
        verifyCode = "";
        model.requestVerifyCode(account)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<VerifyCodeBean>>() {
                    @Override
                    public void onFail(String code, String message) {
                        showToast(message);
                        verifyCode = "";
                    }

                    @Override
                    public void onSuccess(BaseResponse<VerifyCodeBean> response) {
                        VerifyCodeBean data = response.getData();
                        verifyCode = data.getVerifyCode();
                    }
                });
    }

    /**
     * Does nothing when no countdown has started, because timerDisposable stays null until
     * startCountdown runs.
     */
    public void cancelCountdown() {
        if (timerDisposable != null) timerDisposable.dispose();
    }
}
