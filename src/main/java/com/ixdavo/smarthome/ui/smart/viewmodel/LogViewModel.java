/*
 * Adds nothing beyond SmartBaseViewModel and its constructor.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class LogViewModel extends SmartBaseViewModel {
    public LogViewModel(Application application) {
        super(application);
    }

}
