/*
 * Holds the login form state and runs the password and verification-code logins against the model.
 * requestVerifyCode checks that the account exists before sending a code and starting a 60-second
 * resend countdown. loginByPassword and loginByPhone validate input, store the username and
 * schedule the request one second later on a Handler. A successful response saves the user info
 * and hands over to startSync(true), and onLoginSuccess starts IotService. Creating the view model
 * wipes local data and stored user details through initDefaults.
 */
package com.ixdavo.smarthome.ui.login.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.binding.ConditionalCallback;
import app.util.RegexUtil;
import app.util.RxSchedulers;

import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.VerifyCodeBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.app.AppInitManager;
import com.ixdavo.smarthome.push.PushManager;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoginViewModel extends SyncRemoteViewModel {
    /**
     * On a non-email account, a leading zero is dropped before validation and requests, then put
     * back when the username is stored.
     */
    private final String zeroPrefix = "0";
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view model.
     */
    private final Handler handler = new Handler();
    /**
     * The login runnable waiting on handler; each new login attempt removes it before posting its
     * own.
     */
    private Runnable pendingLogin;

    /**
     * 登录类型
     */
    public ObservableBoolean isPhoneLogin;
    /**
     * 账号：手机号码或邮箱
     */
    public ObservableField<String> account;
    /**
     * 密码
     */
    public ObservableField<String> password;
    /**
     * 用户输入的验证码
     */
    public ObservableField<String> inputVerifyCode;
    /**
     * 验证码
     */
    private String verifyCode;
    /**
     * 获取验证码按钮文本
     */
    public ObservableField<String> verifyButtonText;
    /**
     * 获取验证码按钮文本颜色
     */
    public ObservableInt verifyButtonColor;
    /**
     * 获取验证码条件（true：可用；false：不可用）
     */
    public ObservableBoolean verifyButtonEnabled;
    /**
     * 记住密码
     */
    public ObservableBoolean rememberPassword;
    /**
     * 勾选用户协议
     */
    public ObservableBoolean agreementChecked;
    /**
     * 记住密码
     */
    public ConditionalCallback<Boolean> rememberPasswordCallback;
    /**
     * 勾选用户协议
     */
    public ConditionalCallback<Boolean> agreementCallback;

    public LoginViewModel(Application application) {
        super(application, true);

        isPhoneLogin = new ObservableBoolean(false);
        account = new ObservableField<>("");
        password = new ObservableField<>("");
        inputVerifyCode = new ObservableField<>("");
        verifyButtonText = new ObservableField<>(getString(R.string.login_get_verify_code));
        verifyButtonColor = new ObservableInt(getColor(R.color.color_blue));
        verifyButtonEnabled = new ObservableBoolean(true);
        rememberPassword = new ObservableBoolean(false);
        agreementChecked = new ObservableBoolean();

        // A null value from the binding is treated as false, which avoids an unboxing error in
        // set.
        rememberPasswordCallback = new ConditionalCallback<>(checked -> rememberPassword.set(checked != null && checked));
        agreementCallback = new ConditionalCallback<>(checked -> agreementChecked.set(checked != null && checked));
        initDefaults();
    }

    /**
     * 初始化数据
     */
    private void initDefaults() {
        // Runs from the constructor, so creating this view model clears local model data, stored
        // user info, the Ys config and the gateway version map before any login.
        model.deleteAllData();
        userManager.removeUserInfo();
        userManager.removeYsConfig();
        userManager.removeGatewayVersionMap();
    }


    /**
     * The synced login starts the gateway link as the automatic login of SplashActivity does.
     */
    @Override
    public void onLoginSuccess() {
        // IotService is started before the base class's success handling runs.
        startIotService(getApplication());
        super.onLoginSuccess();
    }

    private void onLoginSucceeded(BaseResponse<UserInfoBean> responseBean) {
        UserInfoBean userInfoBean = responseBean.getData();
        userManager.setUserInfo(userInfoBean);
        // The user info is saved first, then the base class's startSync(true) takes over. Nothing
        // here dismisses the loading dialog on success.
        startSync(true);
    }

    /**
     * 检查账号是否注册
     * <p>
     * 1、已注册，请求验证码
     * <p>
     * 2、未注册，提示未注册
     *
     * @param account 手机号码或邮箱
     */
    private void checkAccountRegistered(String account) {
        ApiObserver<BaseResponse<Boolean>> closeable = model.checkAccountExists(account)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> responseBean) {
                        // For a registered account, the code is sent and the countdown started
                        // together, and the button stays disabled; sendVerifyCode dismisses the
                        // loading. For an unregistered account, or on failure, the button is
                        // re-enabled at once.
                        boolean isRegistered = responseBean.getData();
                        if (isRegistered) {
                            sendVerifyCode(account);
                            startResendCountdown();
                        } else {
                            dismissLoading();
                            verifyButtonEnabled.set(true);
                            showToast(getString(R.string.toast_account_has_no_exist));
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        dismissLoading();
                        verifyButtonEnabled.set(true);
                        showToast(errorMsg);
                    }
                });
        model.registerCloseable(closeable);
    }


    /**
     * 获取验证码
     */
    public void sendVerifyCode(String account) {
        // Cleared before the request, so a code from an earlier request is not kept while this one
        // is pending or if it fails.
        verifyCode = "";
        model.requestVerifyCode(account)
                .compose(RxSchedulers.io())
                .subscribe(new ApiObserver<BaseResponse<VerifyCodeBean>>() {

                    @Override
                    public void onSuccess(BaseResponse<VerifyCodeBean> responseBean) {
                        dismissLoading();
                        VerifyCodeBean verifyCodeBean = responseBean.getData();
                        showToast(getString(R.string.toast_verify_code_has_send));
                        verifyCode = verifyCodeBean.getVerifyCode();
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                        verifyCode = "";
                    }
                });
    }

    /**
     * 使用手机号码登录
     *
     * @param inputAccount    用户输入的手机号码或者邮箱
     * @param inputVerifyCode 用户输入的验证码
     */
    public void loginByPhone(String inputAccount, String inputVerifyCode) {
        // 使用1:手机登录；2:邮箱登录
        int type = 2;
        // Example: "0123456789" is not an email, loses its zero to become "123456789" with type 1,
        // and must then pass isPhoneNumber. An email keeps type 2 and skips the phone check; a
        // non-email without a leading zero also keeps type 2.
        boolean isEmail = RegexUtil.isEmail(inputAccount);
        if (!isEmail) {
            if (inputAccount.startsWith(zeroPrefix)) {// 隐藏账号的0
                inputAccount = inputAccount.substring(1);
                type = 1;
            }
            boolean isPhoneNumber = RegexUtil.isPhoneNumber(inputAccount);
            if (!isPhoneNumber) {
                showToast(getString(R.string.login_account_mismatch));
                return;
            }
        }


        // Checks run in the order account, code, agreement. The first failure shows its toast and
        // returns before any loading or request.
        boolean isVerifyCode = RegexUtil.isSixDigitCode(inputVerifyCode);
        if (!isVerifyCode) {
            showToast(getString(R.string.login_verify_code_mismatch));
            return;
        }

        if (!agreementChecked.get()) {
            showToast(getString(R.string.login_agreement_checkbox_toast));
            return;
        }

        showDefaultLoading();
        // Runs at once, while the push id and channel name are read only when the runnable fires
        // one second later.
        AppInitManager.init();
        int finalType = type;
        String finalInputAccount = inputAccount;
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                String uid = PushManager.getInstance().getPushId();
                String channelName = PushManager.getInstance().getChannelName();


                // The stored username gets its zero back, so "123456789" with type 1 is saved as
                // "0123456789". The password is blanked because this login used a code.
                userManager.setUsername(finalType == 1 ? "0" + finalInputAccount : finalInputAccount);
                userManager.setPassword("");

                model.loginByVerifyCode(finalInputAccount, uid, channelName, finalType, inputVerifyCode)
                        .compose(RxSchedulers.io())
                        .subscribe(new ApiObserver<BaseResponse<UserInfoBean>>() {

                            @Override
                            public void onSuccess(BaseResponse<UserInfoBean> responseBean) {
                                onLoginSucceeded(responseBean);
                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg) {
                                dismissLoading();
                                showToast(errorMsg);
                            }
                        });
            }
        };
        // Removing the previous runnable before posting means a second tap within the one-second
        // delay replaces the first login instead of sending two; the last call wins.
        handler.removeCallbacks(pendingLogin);
        pendingLogin = runnable;
        handler.postDelayed(runnable, 1000);
    }


    /**
     * 开始倒计时
     */
    public void startResendCountdown() {
        // interval(0, 1s).take(60) emits 0 to 59, the first at once. time = 60 - n - 1 gives 59
        // down to 0, so the label starts at 59 and the button is re-enabled on the sixtieth tick,
        // about 59 seconds later.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .compose(RxSchedulers.io())
                .subscribe(new Observer<Long>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (aLong != null) {
                            long time = 60 - aLong - 1;
                            verifyButtonText.set(String.format(getString(R.string.login_re_get_verify_code), time));
                            verifyButtonColor.set(getColor(R.color.color_gray_text));
                            // Only the last tick, where time is 0, restores the original colour
                            // and label and enables the button.
                            if (time <= 0) {
                                verifyButtonColor.set(getColor(R.color.color_blue));
                                verifyButtonEnabled.set(true);
                                verifyButtonText.set(getString(R.string.login_get_verify_code));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取验证码
     */
    public void requestVerifyCode() {
        String inputAccount = account.get();
        boolean isEmail = RegexUtil.isEmail(inputAccount);
        // Unlike the login methods, this only strips the zero; the account is not checked as a
        // phone number before the server lookup.
        if (!isEmail && inputAccount != null && inputAccount.startsWith(zeroPrefix)) {// 隐藏账号的0
            inputAccount = inputAccount.substring(1);
        }
        if (TextUtils.isEmpty(inputAccount)) {
            showToast(getString(R.string.toast_input_phone_email));
        } else {
            showDefaultLoading();
            // Disabled here and left disabled through a successful send until the countdown ends;
            // checkAccountRegistered re-enables it on failure.
            verifyButtonEnabled.set(false);
            checkAccountRegistered(inputAccount);
        }
    }

    /**
     * 使用手机号码、邮箱登录App
     *
     * @param account  用户输入的手机号码、邮箱
     * @param password 用户输入密码
     */
    public void loginByPassword(String account, String password) {
        // 使用1:手机登录；2:邮箱登录
        int type = 2;
        boolean isEmail = RegexUtil.isEmail(account);
        if (!isEmail) {
            if (account.startsWith(zeroPrefix)) {// 隐藏账号的0
                account = account.substring(1);
                type = 1;
            }
            boolean isPhoneNumber = RegexUtil.isPhoneNumber(account);
            if (!isPhoneNumber) {
                showToast(getString(R.string.login_account_mismatch));
                return;
            }
        }

        if (!agreementChecked.get()) {
            showToast(getString(R.string.login_agreement_checkbox_toast));
            return;
        }

        showDefaultLoading();
        AppInitManager.init();
        int finalType = type;
        String finalAccount = account;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String uid = PushManager.getInstance().getPushId();
                String channelName = PushManager.getInstance().getChannelName();
                userManager.setUsername(finalType == 1 ? "0" + finalAccount : finalAccount);
                // The password and remember flag are stored before the request, so they are saved
                // even if the login fails. Only the request sends the trimmed account and
                // password.
                userManager.setPassword(password);
                userManager.setRemember(rememberPassword.get());

                model.loginByPassword(finalAccount.trim(), password.trim(), uid, channelName, finalType)
                        .compose(RxSchedulers.io())
                        .subscribe(new ApiObserver<BaseResponse<UserInfoBean>>() {

                            @Override
                            public void onSuccess(BaseResponse<UserInfoBean> responseBean) {
                                onLoginSucceeded(responseBean);
                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg) {
                                dismissLoading();
                                showToast(errorMsg);
                            }
                        });
            }
        };
        handler.removeCallbacks(pendingLogin);
        pendingLogin = runnable;
        handler.postDelayed(runnable, 1000);
    }

}
