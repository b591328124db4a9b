/*
 * Steps through a remote's keys one at a time to identify the matching remote model on the server.
 * setIrType chooses the key id list for the category and posts the current key. requestRemoteMatch
 * reads the code the gateway captured and sends it with the current key index. The server then
 * names the next key to test, reports no match, or returns a remote id. keyIndex carries the
 * position between these calls, and keyIds must be set by setIrType before tryNextKey or a "test"
 * response reads it.
 */
package com.ixdavo.smarthome.ui.device.ir.link.viewmodel;

import android.app.Application;

import app.util.Logger;
import app.util.RegexUtil;
import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.constant.ExtraKeys;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrConstant;

import java.util.HashMap;

public class LinkMultiViewModel extends BaseControllerViewModel {

    public SingleLiveEvent<String> currentKeyLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<String> remoteIdLiveData = new SingleLiveEvent<>();

    /**
     * Index into keyIds. It starts at 0 and is replaced by the server's keyid on each "test"
     * response.
     */
    private int keyIndex = 0;
    /**
     * Passed to the server as the category id in matchRemoteKey.
     */
    private int irType = 2;
    private String[] keyIds;

    public LinkMultiViewModel(Application application) {
        super(application);
    }

    /**
     * Sends param as "index=code" with the "getridtv" request and branches on the "result" field.
     * "fail" shows a no-match toast. "test" moves to the key the server names. "ok" posts kfid as
     * the remote id. Any other result value only clears the loading indicator.
     */
    private void matchRemoteKey(int cateId, String param) {
        ApiObserver<HashMap<String, String>> observer = model.fetchIrMap("getridtv", cateId, param)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<HashMap<String, String>>() {
                    @Override
                    public void onFail(String code, String message) {
                        dismissLoading();
                        showToast(message);

                    }

                    @Override
                    public void onSuccess(HashMap<String, String> maps) {
                        dismissLoading();


                        Logger.logError("maps " + maps.toString());


                        String result = maps.get("result");
                        if (result.equalsIgnoreCase("fail")) {
                            dismissLoading();
                            showToast(getString(R.string.ir_no_match));
                        } else if (result.equalsIgnoreCase("test")) {
                            String keyId = maps.get("keyid");
                            if (RegexUtil.isNumeric(keyId)) {
                                // keyid is an index into keyIds. For example, "3" posts keyIds[3],
                                // the fourth id in the comma-separated list.
                                keyIndex = Integer.parseInt(keyId);
                                currentKeyLiveData.postValue(keyIds[keyIndex]);
                            } else {
                                showToast(getString(R.string.err_abnormal));
                            }

                        } else if (result.equalsIgnoreCase("ok")) {
                            dismissLoading();
                            remoteIdLiveData.postValue(maps.get("kfid"));
                        }
                    }
                });
        model.registerCloseable(observer);
    }


    /**
     * Asks the gateway for the code it last captured, then hands it to matchRemoteKey together
     * with the current key index.
     */
    public void requestRemoteMatch() {
        showDefaultLoading();
        DeviceMessage.create().matchIrRemote(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                dismissLoading();

                String code = body.getString(ExtraKeys.KEY_IR_CODE);
                // With keyIndex 0 and code "A1B2", param is "0=A1B2".
                String param = keyIndex + "=" + code;
                Logger.logError("request " + param);
                matchRemoteKey(irType, param);
            }

            @Override
            public void onError(JSONObject body, String msg, int code) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(code));
            }
        });

    }

    /**
     * Looks up the comma-separated key ids for the type. keyIndex is not reset, so the posted key
     * is the one at whatever index is current.
     */
    public void setIrType(int irType) {
        this.irType = irType;
        String keyIdList = IrConstant.getRemoteEventTypes().get(irType);
        keyIds = keyIdList.split(",");
        currentKeyLiveData.postValue(keyIds[keyIndex]);
    }

    /**
     * Sends the current index with nothing after "=", so no captured code goes with it. The guard
     * stops once keyIndex has reached the list length. keyIndex itself changes only when the
     * server replies.
     */
    public void tryNextKey() {
        if (keyIndex >= keyIds.length) {
            showToast(getString(R.string.ir_no_key));
            return;
        }
        matchRemoteKey(irType, keyIndex + "=");
    }

}
