/*
 * Adds no state or behavior of its own; it only passes the application to the base view model.
 */
package com.ixdavo.smarthome.ui.yingshi.viewmodel;

import android.app.Application;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class YsDatePickViewModel extends SmartBaseViewModel {

    public YsDatePickViewModel(Application application) {
        super(application);
    }
}
