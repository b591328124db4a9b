/*
 * Holds the launch-time login state and runs the server calls for SplashActivity. handleStart
 * copies the stored user, credentials and login flag from userManager into fields, then either
 * posts loginResult false or checks the saved token. A valid token posts checkTokenResult, after
 * which the activity calls login. login reuses the same fields, so it needs handleStart first. It
 * validates the user name, schedules loginByPassword one second later on the shared handler, and
 * reports through loginResult.
 */
package com.ixdavo.smarthome.ui.splash.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import app.util.Logger;
import app.util.RegexUtil;
import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.app.AppInitManager;
import com.ixdavo.smarthome.push.PushManager;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class SplashViewModel extends SmartBaseViewModel {

    /**
     * Set from the stored user so bound views can show it during launch.
     */
    public ObservableField<UserInfoBean> userInfoObservable = new ObservableField<>();
    private UserInfoBean storedUserInfo;
    private String userName;
    private String password;
    private int roleType;
    private boolean hasSavedLogin;
    /**
     * Becomes true only inside the delayed runnable. While it is true, a further login call posts
     * success at once without sending a new request.
     */
    private boolean loginInProgress = false;
    public SingleLiveEvent<Boolean> loginResult = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> checkTokenResult = new SingleLiveEvent<>();

    private void checkToken() {

        SmartHomeRepository repository = model;
        repository.checkToken().compose(RxSchedulers.ioMain()).subscribeWith(new ApiObserver<BaseResponse>() {
            @Override
            public void onFail(String code, String message) {
                Logger.logInfo("checkToken false");
                // Failure ends the flow as not logged in. Success posts only checkTokenResult,
                // leaving the next step to the activity.
                loginResult.postValue(false);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                Logger.logInfo("checkToken true");
                checkTokenResult.postValue(true);

            }
        });

    }

    private void checkLocalLogin() {

        // With no stored user the credential fields keep their earlier values, and
        // checkLocalLoginResult then posts false.
        storedUserInfo = userManager.getUserInfo();
        if (storedUserInfo != null) {
            userInfoObservable.set(storedUserInfo);
            roleType = storedUserInfo.getRoleType();
            userName = userManager.getUsername();
            password = userManager.getPassword();
            hasSavedLogin = userManager.isLogin();
            // For role type 1 the first character of the stored name is dropped, for example
            // "a12345" becomes "12345".
            if (roleType == 1) {
                userName = userName.substring(1);
            }
        }
    }

    public void checkLocalLoginResult() {
        if (storedUserInfo == null)
            loginResult.postValue(false);
        else if (hasSavedLogin && !"".equals(userName) && !"".equals(password)) {
            checkToken();
        } else {
            loginResult.postValue(false);
        }
    }

    public void handleStart() {
        Logger.info(className, "handle: ");
        checkLocalLogin();
        checkLocalLoginResult();
    }

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view model.
     * The activity posts on it as well and clears it in onDestroy.
     */
    public final Handler handler = new Handler();

    public void login() {
        if (loginInProgress) {
            loginResult.postValue(true);
            return;
        }
        // A name that is neither a phone number nor an email posts false without any request. An
        // empty password falls back to the one in the stored user bean.
        if (RegexUtil.isPhoneNumber(userName) || RegexUtil.isEmail(userName)) {
            if (TextUtils.isEmpty(password)) {
                if (storedUserInfo != null) {
                    password = storedUserInfo.getPassword();
                }

            }
        } else {
            loginResult.postValue(false);
            return;
        }
        AppInitManager.init();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                loginInProgress = true;
                String pushId = PushManager.getInstance().getPushId();
                String channelName = PushManager.getInstance().getChannelName();
                // The push id and channel name are read when the runnable runs, one second after
                // login was called. Both credentials are trimmed before being sent.
                model.loginByPassword(userName.trim(), password.trim(), pushId, channelName, roleType)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(new ApiObserver<BaseResponse<UserInfoBean>>() {
                            @Override
                            public void onFail(String code, String message) {
                                showToast(message);
                                // Each failure shows the server message. Role type 1 with code
                                // "504" still posts true, so the activity continues as if logged
                                // in.
                                if (roleType == 1 && "504".equals(code)) {
                                    loginResult.postValue(true);
                                } else {
                                    loginResult.postValue(false);
                                }
                            }

                            @Override
                            public void onSuccess(BaseResponse<UserInfoBean> response) {
                                UserInfoBean user = response.getData();
                                // The returned user is saved before success is posted.
                                userManager.setUserInfo(user);
                                loginResult.postValue(true);
                            }
                        });
            }
        };

        handler.removeCallbacks(runnable);
        // The request starts 1000 ms after login is called.
        handler.postDelayed(runnable, 1000);

    }
}
