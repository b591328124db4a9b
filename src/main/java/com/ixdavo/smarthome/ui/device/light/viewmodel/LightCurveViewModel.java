/*
 * Builds and sends a 25-point output curve for a light. Each point is sent as an index/value pair
 * from defaultCurve. fillCurve overwrites the first one to five points with 70 − sum, and the
 * count grows with brightness. The three preset methods pass fixed sums and return them, and
 * sendCurveAndGetSum sends the untouched default.
 */
package com.ixdavo.smarthome.ui.device.light.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.CurveBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class LightCurveViewModel extends SmartBaseViewModel {
    public DeviceItemBean deviceItem;
    public int brightness;
    public int[] curve;
    public int[] defaultCurve = new int[]{1, 17, 32, 48, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 57, 56, 55, 54, 53, 48, 37, 32, 21, 16, 16};

    public LightCurveViewModel(Application application) {
        super(application);

    }

    private void sendCurve(int[] curve) {
        List<CurveBean> curveBeans = new ArrayList<>();
        for (int i = 0; i < curve.length; ++i) {
            curveBeans.add(new CurveBean(i, curve[i]));
        }
        showDefaultLoading();
        int typeCode = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        DeviceMessage.create().setOutputCurve(this, typeCode, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), curveBeans,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject data, String error, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });
    }

    /**
     * A sum of 56 fills the leading points with 14. The high preset's sum of 14 gives 56, and the
     * mid preset's 35 gives 35.
     */
    public int setCurveLow() {
        fillCurve(14 * 4);
        return 14 * 4;
    }

    public int setCurveHigh() {
        fillCurve(70 - 56);
        return 70 - 56;
    }

    public int setCurveMid() {
        fillCurve(70 - 35);
        return 70 - 35;
    }

    public int sendCurveAndGetSum() {
        // Assigns the default array itself, not a copy, so a change to curve here also changes
        // defaultCurve. The returned sum of the first five defaults is 1+17+32+48+64 = 162.
        curve = defaultCurve;
        sendCurve(curve);
        int sum = 0;
        for (int i = 0; i < 5; ++i) {
            sum += curve[i];
        }
        return sum;
    }

    public void fillCurve(int sum) {
        int base = 70 - sum;
        // Brightness 0 gives 1 point, 25 gives 3, and any value of 40.64 or more gives the cap of
        // 5.
        int count = Math.min((int) (brightness / 10.16f) + 1, 5);
        // Cloning keeps defaultCurve unchanged by the overwrite below.
        curve = defaultCurve.clone();
        for (int i = 0; i < count; ++i) {
            curve[i] = base;
        }
        sendCurve(curve);
    }
}
