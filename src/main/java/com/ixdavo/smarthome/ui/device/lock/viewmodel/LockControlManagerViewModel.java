/*
 * Abstract base for lock screens: it holds a one-shot unlock result event and a lock state flag
 * for binding, and checks the user's password before an unlock. verifyPassword compares the input
 * against a locally stored password when there is one. Otherwise it logs in with the account and
 * this password, and on success stores both the password and the returned user info. The event is
 * returned at once and filled in later.
 */
package com.ixdavo.smarthome.ui.device.lock.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.push.PushManager;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

public abstract class LockControlManagerViewModel extends BaseControllerViewModel {
    //开锁事件结果
    public SingleLiveEvent<Boolean> unlockResult = new SingleLiveEvent<>();

    public ObservableBoolean lockedState = new ObservableBoolean(false);

    public LockControlManagerViewModel(Application application) {
        super(application);
    }

    /**
     * An empty input, or a wrong input when a local password exists, only shows a toast and never
     * sets the event. A value of false comes only from a failed login.
     */
    public SingleLiveEvent<Boolean> verifyPassword(String password) {
        SingleLiveEvent<Boolean> event = new SingleLiveEvent<>();

        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.lock_input_password_hint));
            return event;
        }

        if (!TextUtils.isEmpty(userManager.getPassword())) { //本地已有密码
            if (password.equals(userManager.getPassword())) {
                event.setValue(true);
            } else {
                showToast(getString(R.string.lock_input_password_error));
            }
            return event;
        }

        //先注册账号，然后解锁
        String cid = PushManager.getInstance().getPushId();
        String systemCloud = PushManager.getInstance().getChannelName();
        String account = userManager.getUsername();

        int roleType = userInfo.getRoleType();
        // For role type 1, the first character of the stored username is removed before it is sent
        // as the account.
        if (roleType == 1) {
            account = account.substring(1);
        }

        ApiObserver<BaseResponse<UserInfoBean>> observer = model
                .loginByPassword(account, password, cid, systemCloud, roleType)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean> data) {
                        // Saving the password here means later calls take the local comparison
                        // path without hitting the network.
                        userManager.setPassword(password);
                        userManager.setUserInfo(data.getData());
                        event.setValue(true);
                    }

                    @Override
                    public void onFail(String status, String message) {
                        event.setValue(false);
                        showToast(message);
                    }
                });

        // The observer is handed to the model so the model can close the subscription.
        model.registerCloseable(observer);
        return event;
    }
}
