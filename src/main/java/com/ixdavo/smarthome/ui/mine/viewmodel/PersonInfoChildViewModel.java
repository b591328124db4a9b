/*
 * Backs the personal info child screens: it edits and saves the nickname, and it shows whether a
 * mobile number and an email are bound, sending taps on those rows to the next screen.
 * loadUserInfo must run first. It fills storedUserInfo from userManager, and every command returns
 * early while that field is null. A mobile or email counts as bound only when it is non-empty and
 * does not contain the text "null". Bound values open PersonInfoBindActivity, and unbound ones
 * open PersonInfoIdentifyActivity with the matching bind type. A successful nickname save writes
 * the new name back into the cached user info and finishes the screen.
 */
package com.ixdavo.smarthome.ui.mine.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.binding.Action;
import app.binding.ConditionalCallback;

import com.ixdavo.lib.bean.AccountBean;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.mine.PersonInfoBindActivity;
import com.ixdavo.smarthome.ui.mine.PersonInfoIdentifyActivity;

public class PersonInfoChildViewModel extends SmartBaseViewModel {

    public ObservableInt progressVisibility = new ObservableInt(View.GONE);

    public ObservableInt mobileHintVisibility = new ObservableInt(View.GONE);

    public ObservableInt emailHintVisibility = new ObservableInt(View.GONE);

    public ObservableInt thirdPartyVisibility = new ObservableInt(View.GONE);

    public ObservableInt noticeVisibility = new ObservableInt(View.GONE);

    /**
     * Filled from the cached user info in loadUserInfo and read back by saveNickname, so it
     * carries the edited value between the two.
     */
    public ObservableField<String> nickname = new ObservableField<>();

    public ObservableField<String> mobileStatus = new ObservableField<>("");

    public ObservableField<String> emailStatus = new ObservableField<>("");

    public ObservableField<String> thirdPartyStatus = new ObservableField<>("");

    public ObservableField<AccountBean> accountBean = new ObservableField<>();

    public ConditionalCallback changeNickCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            saveNickname();
        }
    });

    public ConditionalCallback bindMobileCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            if (storedUserInfo == null) return;
            final String mobile = storedUserInfo.getMobile();
            // A value such as "null" counts as unbound and goes to the identify screen with
            // TYPE_BIND_MOBILE, while a real number opens the bind screen with the "MOBILE" key.
            if (!TextUtils.isEmpty(mobile) && !mobile.contains("null"))
                openTarget(PersonInfoBindActivity.class, "MOBILE");
            else
                openTarget(PersonInfoIdentifyActivity.class, PersonInfoIdentifyViewModel.TYPE_BIND_MOBILE, mobile);
        }
    });

    public ConditionalCallback bindEmailCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            if (storedUserInfo == null) return;
            final String email = storedUserInfo.getEmail();
            // Same rule as the mobile row: an empty or "null"-containing email goes to the
            // identify screen with TYPE_BIND_EMAIL, and anything else opens the bind screen with
            // "EMAIL".
            if (!TextUtils.isEmpty(email) && !email.contains("null"))
                openTarget(PersonInfoBindActivity.class, "EMAIL");
            else
                openTarget(PersonInfoIdentifyActivity.class, PersonInfoIdentifyViewModel.TYPE_BIND_EMAIL, email);
        }
    });

    public ConditionalCallback bindThirdPartyCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            showToast("第三方绑定");
        }
    });

    /**
     * Snapshot of userManager's user info taken in loadUserInfo; the nickname save changes this
     * same object before passing it back to userManager.
     */
    private UserInfoBean storedUserInfo;

    public PersonInfoChildViewModel(Application application) {
        super(application);
    }

    // 修改昵称
    private void saveNickname() {
        if (storedUserInfo == null) return;
        // 新昵称
        final String newNickname = nickname.get();
        if (TextUtils.isEmpty(newNickname)) {
            showToast(getString(R.string.toast_nick_null));
            return;
        }
        // Length counts UTF-16 chars, so a 16-character name is sent and a 17-character one is
        // rejected with the length toast before any request.
        if (newNickname.length() > 16) {
            showToast(getString(R.string.toast_nick_limit_length));
            return;
        }
        model.updateNickName(newNickname)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The local copy changes only after the server accepts, so a failed
                        // request leaves the cached nickname as it was.
                        storedUserInfo.setNickname(newNickname);
                        userManager.setUserInfo(storedUserInfo);
                        showToast(getString(R.string.toast_change_nick_success));
                        finish();
                    }
                });
    }

    // 获取用户基本信息
    public void loadUserInfo() {
        storedUserInfo = userManager.getUserInfo();
        if (storedUserInfo == null) return;
        nickname.set(storedUserInfo.getNickname());
        final String mobile = storedUserInfo.getMobile();
        final String email = storedUserInfo.getEmail();
        // Uses the same empty-or-"null" test as the bind commands, so the status text agrees with
        // the screen a tap will open.
        if (TextUtils.isEmpty(mobile) || mobile.contains("null"))
            mobileStatus.set(getString(R.string.person_info_un_bind));
        else
            mobileStatus.set(getString(R.string.person_info_has_bind));
        if (TextUtils.isEmpty(email) || email.contains("null"))
            emailStatus.set(getString(R.string.person_info_un_bind));
        else
            emailStatus.set(getString(R.string.person_info_has_bind));
    }
}
