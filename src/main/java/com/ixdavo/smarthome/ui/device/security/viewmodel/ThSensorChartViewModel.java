/*
 * Gives the chart screen a colour for each sensor type, and holds the device it was handed.
 */
package com.ixdavo.smarthome.ui.device.security.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class ThSensorChartViewModel extends SmartBaseViewModel {
    private DeviceItemBean deviceItem;

    public ThSensorChartViewModel(Application application) {
        super(application);
    }

    public void setDeviceItem(DeviceItemBean deviceItem) {
        this.deviceItem = deviceItem;
    }

    /**
     * sensorType must be non-null, because a switch on a null String throws NullPointerException.
     * PM2.5 and any unlisted type share the same green, so an unknown type is drawn like PM2.5.
     */
    public String getColorForSensor(String sensorType) {
        String color;
        switch (sensorType) {
            case "Temperature":
                color = "#FFA21A";
                break;
            case "Humidity":
                color = "#37A4FC";
                break;
            case "CO2":
                color = "#01B39F";
                break;
            case "PM2.5":
                color = "#54B158";
                break;
            default:
                color = "#54B158";
                break;
        }
        return color;
    }
}
