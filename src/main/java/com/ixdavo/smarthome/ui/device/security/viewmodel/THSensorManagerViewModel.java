/*
 * Holds one observable index, sensorIndex, starting at 0, for bound views to read and set.
 */
package com.ixdavo.smarthome.ui.device.security.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableInt;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class THSensorManagerViewModel extends SmartBaseViewModel {
    public ObservableInt sensorIndex = new ObservableInt();

    public THSensorManagerViewModel(Application application) {
        super(application);
    }
}
