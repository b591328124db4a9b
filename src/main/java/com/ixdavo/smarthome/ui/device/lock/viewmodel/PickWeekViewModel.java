/*
 * Adds nothing to the base view model; it only passes the application to the base constructor.
 */
package com.ixdavo.smarthome.ui.device.lock.viewmodel;

import android.app.Application;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class PickWeekViewModel extends SmartBaseViewModel {
    public PickWeekViewModel(Application application) {
        super(application);
    }
}
