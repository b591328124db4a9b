/*
 * Holds the observable state of an IR air-conditioner remote screen: power, temperature, mode, fan
 * speed and target temperature, plus events for speed and power changes. Fan speed and wind values
 * become display text by indexing into string arrays.
 */
package com.ixdavo.smarthome.ui.device.ir.ir.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.R;

public abstract class IrAirViewModel extends IrBaseViewModel {

    public SingleLiveEvent<Integer> speedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> powerEvent = new SingleLiveEvent<>();

    public ObservableBoolean powerOn = new ObservableBoolean(false);
    public ObservableInt temperature = new ObservableInt();
    public ObservableInt mode = new ObservableInt(0);
    public ObservableInt speed = new ObservableInt(0);
    /**
     * The target temperature starts at 24, and power starts off.
     */
    public ObservableInt targetTemperature = new ObservableInt(24);

    public ObservableField<String> windFeibiText = new ObservableField<>();
    public ObservableField<String> windKooText = new ObservableField<>();

    public IrAirViewModel(Application application) {
        super(application);
    }

    public String getSpeedText(int speed) {
        // The speed is used directly as an array index, so it must lie between 0 and the array
        // length minus 1, or an ArrayIndexOutOfBoundsException follows.
        return getStringArray(R.array.ir_air_speed)[speed];
    }

    /**
     * The same indexing rule applies here and in getWindKooText, each against its own array.
     */
    public String getWindFeibiText(int windSpeed) {
        return getStringArray(R.array.ir_air_wind_feibi)[windSpeed];
    }

    public String getWindKooText(int windSpeed) {
        return getStringArray(R.array.ir_air_wind_koo)[windSpeed];
    }


    /**
     * Acts as a gate before sending commands: when power is off it shows a hint toast and returns
     * false.
     */
    public boolean checkPowerOn() {
        if (!powerOn.get()) {
            showToast(getString(R.string.ir_tip_open));
            return false;
        }
        return true;
    }

}
