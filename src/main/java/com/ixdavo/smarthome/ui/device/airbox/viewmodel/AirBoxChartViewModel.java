/*
 * Holds data-bound fields for an air box chart screen, all starting as placeholders. Value and
 * level show "--", the unit defaults to μg/m³, and the view stays invisible until set; the device
 * item is kept through setDeviceItem.
 */
package com.ixdavo.smarthome.ui.device.airbox.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class AirBoxChartViewModel extends SmartBaseViewModel {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> value = new ObservableField<>("--");
    public ObservableField<String> unit = new ObservableField<>("μg/m³");
    public ObservableInt visibility = new ObservableInt(View.INVISIBLE);
    public ObservableField<String> level = new ObservableField<>("--");
    private DeviceItemBean deviceItem;


    public AirBoxChartViewModel(Application application) {
        super(application);
    }

    public void setDeviceItem(DeviceItemBean deviceItem) {
        this.deviceItem = deviceItem;
    }
}
