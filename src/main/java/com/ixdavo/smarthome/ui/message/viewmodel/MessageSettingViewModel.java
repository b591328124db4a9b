/*
 * Holds the user's four notification settings as 0/1 ints, loads them from the server and saves
 * them back whenever one changes. fetchNotifyConfig fills the fields and emits the loaded bean.
 * Each setter changes one field and then sends all four in a single update. A successful fetch or
 * save copies three of the fields into the cached user info. Failures are ignored, so the fields
 * keep their last local values.
 */
package com.ixdavo.smarthome.ui.message.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.NotifyConfigBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.push.PushManager;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class MessageSettingViewModel extends SmartBaseViewModel {

    /**
     * Each field is 1 for on and 0 for off, and all four stay 0 until a fetch succeeds.
     */
    private int notifyStatus;
    private int voiceStatus;
    private int shockStatus;
    private int smsPush;

    public MessageSettingViewModel(@NonNull Application application) {
        super(application);
    }

    // 保存消息配置
    private void saveNotifyConfig() {
        // All four current fields are sent, not just the changed one. For example, after a fetch
        // of notify 1, voice 0, shock 1, sms 0, setVoiceEnabled(true) sends 1, 1, 1, 0.
        ApiObserver<BaseResponse> disposable = model
                .updateNotifyConfig(notifyStatus, voiceStatus, shockStatus, smsPush)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The cache is updated only after the server reports success.
                        updateLocalUser();
                    }

                    @Override
                    public void onFail(String code, String message) {

                    }
                });
        model.registerCloseable(disposable);
    }

    // 更新本地存储的用户信息
    private void updateLocalUser() {
        UserInfoBean bean = userManager.getUserInfo();
        // When no user is cached, nothing is written. Only notify, voice and shock status are
        // copied here; SMS push is not.
        if (bean != null) {
            bean.setNotifyStatus(notifyStatus);
            bean.setVoiceStatus(voiceStatus);
            bean.setShockStatus(shockStatus);
            userManager.setUserInfo(bean);
        }
    }


    // 获取消息配置
    public SingleLiveEvent<NotifyConfigBean> fetchNotifyConfig() {
        // Each call creates a new event. It gets a value only when the response carries data, so
        // an observer sees nothing on failure or empty data.
        SingleLiveEvent<NotifyConfigBean> event = new SingleLiveEvent<>();
        ApiObserver<BaseResponse<NotifyConfigBean>> disposable = model
                .fetchNotifyConfig()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ApiObserver<BaseResponse<NotifyConfigBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<NotifyConfigBean> baseResponse) {
                        NotifyConfigBean bean = baseResponse.getData();
                        if (bean != null) {
                            event.setValue(bean);
                            notifyStatus = bean.getNotifyStatus();
                            voiceStatus = bean.getVoiceStatus();
                            shockStatus = bean.getShockStatus();
                            smsPush = bean.getSmsPush();
                            updateLocalUser();
                        }
                    }

                    @Override
                    public void onFail(String code, String message) {

                    }
                });
        model.registerCloseable(disposable);
        return event;
    }

    public void setNotifyEnabled(boolean enabled) {
        this.notifyStatus = enabled ? 1 : 0;
        saveNotifyConfig();
        // Push is switched at once, without waiting for the save and regardless of its result.
        PushManager.getInstance().setPushEnabled(enabled);
    }

    public void setShockEnabled(boolean enabled) {
        this.shockStatus = enabled ? 1 : 0;
        saveNotifyConfig();
    }

    public void setSmsPushEnabled(boolean enabled) {
        this.smsPush = enabled ? 1 : 0;
        saveNotifyConfig();
    }

    public void setVoiceEnabled(boolean enabled) {
        this.voiceStatus = enabled ? 1 : 0;
        saveNotifyConfig();
    }

}
