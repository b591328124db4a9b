/*
 * Adds nothing to SmartBaseViewModel beyond handing the Application to its constructor, so it has
 * only the inherited behaviour.
 */
package com.ixdavo.smarthome.ui.device.add.viewmodel;

import android.app.Application;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class AddCompleteViewModel extends SmartBaseViewModel {
    public AddCompleteViewModel(Application application) {
        super(application);
    }
}
