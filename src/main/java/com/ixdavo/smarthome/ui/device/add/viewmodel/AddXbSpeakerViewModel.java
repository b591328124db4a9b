/*
 * Builds a QR code bitmap that carries Wi-Fi credentials and a speaker account. configureWifi
 * stores the SSID and password, then starts a chain of calls. fetchXbAccount for the house returns
 * a login, loginXbUser with that login returns gateway info, addAccountList sends it through
 * DeviceMessage, and generateQrCode serializes everything to JSON and renders it. A loading is
 * shown at the start and cleared at the end or at any failure; every failure shows the same toast.
 * qrReady fires once qrBitmap holds the new code.
 */
package com.ixdavo.smarthome.ui.device.add.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.util.Logger;
import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.XbAccountBean;
import com.ixdavo.lib.bean.XbQrCodeBean;
import com.ixdavo.lib.bean.XbUserBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.QrCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class AddXbSpeakerViewModel extends SmartBaseViewModel {

    /**
     * Replaced on each generation; the previous bitmap is recycled first, so a view must not keep
     * drawing an old instance.
     */
    public Bitmap                  qrBitmap;
    public SingleLiveEvent<Object> qrReady = new SingleLiveEvent<>();

    /**
     * Filled by configureWifi and loadUserInfo; read only when the QR content is built.
     */
    private String wifiSsid;
    private String wifiPassword;
    private String loginName;
    private String loginPassword;

    public AddXbSpeakerViewModel(Application application) {
        super(application);
    }

    /**
     * A null gateway stops the chain with the failure toast. Otherwise the single gateway is
     * wrapped in a list for addAccountList, and success moves on to generateQrCode, which clears
     * the loading.
     */
    private void uploadGateway(XbUserBean.GatewayBean info) {
        if (info == null) {
            dismissLoading();
            showToast(getString(R.string.xb_create_qr_code_fail));
            return;
        }
        List<XbUserBean.GatewayBean> gatewayBeans = new ArrayList<>();
        gatewayBeans.add(info);

        DeviceMessage.create().addAccountList(this, gatewayBeans, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject params) {
                generateQrCode();
            }

            @Override
            public void onError(JSONObject params, String errorMessage, int errorCode) {
                Logger.logError(ErrorMessages.getErrorMessage(errorCode));
                dismissLoading();
                showToast(getString(R.string.xb_create_qr_code_fail));
            }
        });
    }

    private void generateQrCode() {
        XbQrCodeBean.DataBean dataBean = new XbQrCodeBean.DataBean();
        dataBean.setUsername(loginName);
        dataBean.setPwd(loginPassword);

        XbQrCodeBean qrCodeBean = new XbQrCodeBean();
        qrCodeBean.setCompany("ixdavo");
        qrCodeBean.setSsid(wifiSsid);
        qrCodeBean.setPsw(wifiPassword);
        qrCodeBean.setData(dataBean);

        // The QR content is the gson JSON of the bean: the company string, SSID, Wi-Fi password
        // and the speaker login under data.
        String content = gson.toJson(qrCodeBean);
        // Recycles the previous bitmap before the new one is created, so repeated generation does
        // not keep old pixel buffers.
        releaseQrBitmap();
        qrBitmap = QrCodeUtil.createQrCodeWithSize(content, 600);
        dismissLoading();
        // qrReady fires only for a non-null bitmap; a null result from QrCodeUtil shows the
        // failure toast instead.
        if (qrBitmap != null) {
            qrReady.call();
        } else {
            showToast(getString(R.string.xb_create_qr_code_fail));
        }
    }

    /**
     * First step of the chain; the loading shown here stays until a later step ends it. The
     * observer is handed to model.registerCloseable.
     */
    private void createAccount() {
        showDefaultLoading();
        ApiObserver<BaseResponse<XbAccountBean>> accountBeanApiObserver = model.fetchXbAccount(houseId)
                .compose(RxSchedulers.io())
                .subscribeWith(new ApiObserver<BaseResponse<XbAccountBean>>() {
                    @Override
                    public void onFail(String error, String code) {
                        dismissLoading();
                        showToast(getString(R.string.xb_create_qr_code_fail));
                    }

                    @Override
                    public void onSuccess(BaseResponse<XbAccountBean> response) {
                        // A response without data ends the chain with the failure toast.
                        if (response.getData() != null) {
                            loadUserInfo(response.getData().getLoginName(), response.getData().getPassword());
                        } else {
                            dismissLoading();
                            showToast(getString(R.string.xb_create_qr_code_fail));
                        }
                    }
                });
        model.registerCloseable(accountBeanApiObserver);
    }

    private void releaseQrBitmap() {
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    /**
     * Stores the login for generateQrCode before logging in. On success, response.getData() is
     * read without a null check; uploadGateway checks only the gateway info.
     */
    private void loadUserInfo(String loginName, String loginPassword) {
        this.loginName = loginName;
        this.loginPassword = loginPassword;

        ApiObserver<BaseResponse<XbUserBean>> userBeanApiObserver = model.loginXbUser(loginName, loginPassword)
                .compose(RxSchedulers.io())
                .subscribeWith(new ApiObserver<BaseResponse<XbUserBean>>() {
                    @Override
                    public void onFail(String error, String code) {
                        dismissLoading();
                        showToast(getString(R.string.xb_create_qr_code_fail));
                    }

                    @Override
                    public void onSuccess(BaseResponse<XbUserBean> response) {
                        uploadGateway(response.getData().getGatewayInfo());
                    }
                });
        model.registerCloseable(userBeanApiObserver);
    }

    /**
     * An empty SSID or password stops here with a toast, leaving the stored values unchanged and
     * sending no request.
     */
    public void configureWifi(String wifiSsid, String wifiPassword) {
        if (TextUtils.isEmpty(wifiSsid) || TextUtils.isEmpty(wifiPassword)) {
            showToast(getString(R.string.toast_wifi_pass_null));
            return;
        }
        this.wifiSsid = wifiSsid;
        this.wifiPassword = wifiPassword;
        createAccount();
    }
}
