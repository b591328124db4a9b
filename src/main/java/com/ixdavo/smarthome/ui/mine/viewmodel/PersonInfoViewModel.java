/*
 * Backs the personal info page. loadUserInfo copies the cached user info from userManager into
 * display fields, and the commands open child pages or registration. Child pages are chosen by a
 * string key passed to PersonInfoChildActivity, such as "person_nick" or "person_account_bind".
 * Account deletion is split in two: deleteAccountCommand only posts "EVENT_DELETE_ACCOUNT" to
 * eventLiveData. deleteAccount is a separate public method that calls the server and, on success,
 * clears local data and logs out.
 */
package com.ixdavo.smarthome.ui.mine.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import app.binding.Action;
import app.binding.ConditionalCallback;
import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.login.RegisterActivity;
import com.ixdavo.smarthome.ui.mine.PersonInfoChildActivity;

public class PersonInfoViewModel extends SmartBaseViewModel {

    /**
     * Carries event keys such as "EVENT_DELETE_ACCOUNT" to whoever observes it.
     */
    public SingleLiveEvent<String> eventLiveData = new SingleLiveEvent<>();

    public ObservableField<UserInfoBean> userInfoField = new ObservableField<>();

    public ObservableField<String> nicknameText = new ObservableField<>("");

    public ObservableField<String> accountText = new ObservableField<>("");

    public ObservableField<String> bindStatusText = new ObservableField<>(getString(R.string.person_info_has_bind));

    public ConditionalCallback emptyCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {

        }
    });

    public ConditionalCallback nicknameCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            openChildPage("person_nick");
        }
    });

    public ConditionalCallback placeholderCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {

        }
    });

    public ConditionalCallback accountBindCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            openChildPage("person_account_bind");
        }
    });

    public ConditionalCallback registerCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            openTarget(RegisterActivity.class, 2);
        }
    });

    public ConditionalCallback deleteAccountCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            eventLiveData.setValue("EVENT_DELETE_ACCOUNT");
        }
    });

    private UserInfoBean storedUserInfo;

    public PersonInfoViewModel(Application application) {
        super(application);
    }

    private void openChildPage(String page) {
        openTarget(PersonInfoChildActivity.class, page);
    }

    /**
     * 清除本地缓存数据
     */
    public void clearUserData() {
        // Clears stored data through model first, then removes each userManager cache entry one by
        // one.
        model.deleteAllData();
        userManager.removeUserInfo();
        userManager.removeUsername();
        userManager.removePassword();
        userManager.removeHouseCondition();
        userManager.removeWeather();
        userManager.removeSelectDevice();
        userManager.removeGatewayVersionMap();
        userManager.removeYsConfig();
    }

    public void loadUserInfo() {
        storedUserInfo = userManager.getUserInfo();
        userInfoField.set(storedUserInfo);
        if (storedUserInfo != null) {
            // Falls back to the unset text when the nickname is empty or null.
            nicknameText.set(!TextUtils.isEmpty(storedUserInfo.getNickname()) ? storedUserInfo.getNickname() : getString(R.string.unset));
            if (!TextUtils.isEmpty(storedUserInfo.getMobile()))
                accountText.set(storedUserInfo.getMobile());
            else if (!TextUtils.isEmpty(storedUserInfo.getEmail()))
                accountText.set(storedUserInfo.getEmail());
            else
                accountText.set("");
        }
    }

    public void deleteAccount() {
        model
                .deleteAccount()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(getString(R.string.toast_cancel_account_success));
                        // Local data is cleared before logout runs, so the next session starts
                        // without the deleted account's cached entries.
                        clearUserData();
                        logout();
                    }
                });
    }
}
