/*
 * Deprecated view model that turns a picked ARGB colour into a hue index and a saturation byte. It
 * then sends them as two separate requests for the stored device: a pair of table values through
 * setColorXy, and the saturation through setSaturation. Neither result is handled, and
 * setDeviceItem must run before setColor.
 */
package com.ixdavo.smarthome.ui.device.light.viewmodel;

import android.app.Application;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.ArcTables;

@Deprecated
public class AdjustColorViewModel extends SmartBaseViewModel {
    private DeviceItemBean deviceItem;

    public AdjustColorViewModel(Application application) {
        super(application);
    }

    /**
     * Computes hexcone hue in degrees from 0–255 channels, clamps it to 0–360 and rescales it to
     * 0–255. For pure green (0,255,0), max is green, so hue = 60·0/1 + 120 = 120, which becomes
     * 120·255/360 = 85.
     */
    private float rgbToHue(float red, float green, float blue) {
        // 将RGB值归一化到0-1范围内
        float normalizedRed = red / 255.0f;
        float normalizedGreen = green / 255.0f;
        float normalizedBlue = blue / 255.0f;

        // 找到最大和最小分量
        float max = Math.max(normalizedRed, Math.max(normalizedGreen, normalizedBlue));
        float min = Math.min(normalizedRed, Math.min(normalizedGreen, normalizedBlue));
        float hue;

        // 计算色相
        if (max == min) {
            hue = 0;
        } else if (max == normalizedRed && normalizedGreen >= normalizedBlue) {
            hue = 60 * (normalizedGreen - normalizedBlue) / (max - min);
        } else if (max == normalizedRed && normalizedGreen < normalizedBlue) {
            // Red is largest but blue beats green, so the raw angle is negative and is wrapped by
            // +360. For (255,0,128): 60·(0−0.502)/1 + 360 ≈ 329.9, which rescales to about 233.7.
            hue = 60 * (normalizedGreen - normalizedBlue) / (max - min) + 360;
        } else if (max == normalizedGreen) {
            hue = 60 * (normalizedBlue - normalizedRed) / (max - min) + 120;
        } else if (max == normalizedBlue) {
            hue = 60 * (normalizedRed - normalizedGreen) / (max - min) + 240;
        } else {
            hue = 0;
        }
        if (hue > 360) {
            hue = 360;
        } else if (hue < 0) {
            hue = 0;
        }
        if (hue!=0){
           hue = hue * 255 /360;
        }

        return hue;
    }

    public void setColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        float hue = rgbToHue(red, green, blue);
        // Truncates, so 233.7 becomes index 233. The clamp above keeps the index between 0 and
        // 255.
        int x = (int) hue;
        int a = ArcTables.arcTableA[x];
        int b = ArcTables.arcTableB[x];
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float s = hsv[1];
        // HSV saturation in 0–1 is scaled and truncated, so 0.5 becomes 127.
        int sa = (int) (s * 255);

        DeviceMessage.create().setColorXy(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                a, b, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                    }

                    @Override
                    public void onError(JSONObject data, String error, int errorCode) {

                    }
                });

        // Issued right after the first request without waiting for its callback, so the two
        // commands are not ordered by this code.
        DeviceMessage.create().setSaturation(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                sa, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                    }

                    @Override
                    public void onError(JSONObject data, String error, int errorCode) {

                    }
                });
    }

    public void setDeviceItem(DeviceItemBean deviceItem) {
        this.deviceItem = deviceItem;
    }
}
