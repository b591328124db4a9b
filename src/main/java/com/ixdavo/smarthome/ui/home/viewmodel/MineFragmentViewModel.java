/*
 * Supplies the data and actions behind the "mine" screen: observable nickname, contact and version
 * strings, one click command per destination screen, and a server logout. Each command wraps a
 * call to openTarget with an activity class. loadUserInfo copies the cached user from userManager
 * into the observable fields. logoutOnServer runs the logout request off the main thread and opens
 * the login screen only when the request succeeds.
 */
package com.ixdavo.smarthome.ui.home.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import app.binding.ConditionalCallback;
import app.util.RxSchedulers;

import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.family.FamilyManagerActivity;
import com.ixdavo.smarthome.ui.family.ShareFamilyActivity;
import com.ixdavo.smarthome.ui.login.LoginActivity;
import com.ixdavo.smarthome.ui.mine.AboutActivity;
import com.ixdavo.smarthome.ui.mine.AgreementActivity;
import com.ixdavo.smarthome.ui.mine.FeedbackActivity;
import com.ixdavo.smarthome.ui.mine.FindPhoneActivity;
import com.ixdavo.smarthome.ui.mine.PersonInfoActivity;
import com.ixdavo.smarthome.ui.setting.SettingActivity;

/**
 * The ViewModel for MineFragment
 */
public class MineFragmentViewModel extends SmartBaseViewModel {

    /**
     * Stays null until loadUserInfo finds a stored user, unlike contact and version, which start
     * as empty strings.
     */
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> contact = new ObservableField<>("");
    public ObservableField<String> version = new ObservableField<>("");


    public MineFragmentViewModel(Application application) {
        super(application);
    }

    /**
     * Each command below runs its lambda through ConditionalCallback, and the lambda only calls
     * openTarget with the screen's activity class.
     */
    public ConditionalCallback personInfoCommand = new ConditionalCallback(() ->
            openTarget(PersonInfoActivity.class));

    public ConditionalCallback emptyCommand = new ConditionalCallback(() -> {

    });

    public ConditionalCallback shareFamilyCommand = new ConditionalCallback(() ->
            openTarget(ShareFamilyActivity.class));

    public ConditionalCallback familyManagerCommand = new ConditionalCallback(() ->
            openTarget(FamilyManagerActivity.class));

    public ConditionalCallback settingCommand = new ConditionalCallback(() ->
            openTarget(SettingActivity.class));
    public ConditionalCallback findPhoneCommand = new ConditionalCallback(() ->
            openTarget(FindPhoneActivity.class));
    public ConditionalCallback feedbackCommand = new ConditionalCallback(() ->
            openTarget(FeedbackActivity.class));
    public ConditionalCallback agreementCommand = new ConditionalCallback(() ->
            openTarget(AgreementActivity.class));
    public ConditionalCallback aboutCommand = new ConditionalCallback(() ->
            openTarget(AboutActivity.class));

    /**
     * Loading is shown first and dismissed on both outcomes. Only a successful logout
     * moves on to the login screen.
     */
    public void logoutOnServer() {
        showDefaultLoading();
        // RxSchedulers.applySchedulers sets the threads the request runs and reports on, so the
        // callbacks can touch the loading dialog.
        ApiObserver<BaseResponse> disposable = model.logout()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();
                        openTarget(LoginActivity.class);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        dismissLoading();
                    }
                });
        // The observer is handed to the model through registerCloseable, so the model holds the
        // request while it is still running.
        model.registerCloseable(disposable);
    }

    /**
     * Does nothing when no user is cached, so the fields keep whatever they held before.
     */
    public void loadUserInfo() {
        UserInfoBean userBean = userManager.getUserInfo();
        if (userBean != null) {
            // An empty nickname falls back to the "unset" string resource.
            nickname.set(!TextUtils.isEmpty(userBean.getNickname()) ? userBean.getNickname() : getString(R.string.unset));
            contact.set(!TextUtils.isEmpty(userBean.getMobile()) ? userBean.getMobile() : (!TextUtils.isEmpty(userBean.getEmail()) ? userBean.getEmail() : ""));
            version.set("V2.1.41.20251209");
        }
    }
}
