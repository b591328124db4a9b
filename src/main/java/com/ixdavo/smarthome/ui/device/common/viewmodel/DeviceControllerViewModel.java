/*
 * Controller ViewModel that adds nothing to BaseControllerViewModel and only passes the
 * Application to it.
 */
package com.ixdavo.smarthome.ui.device.common.viewmodel;

import android.app.Application;

import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

public class DeviceControllerViewModel extends BaseControllerViewModel {

    public DeviceControllerViewModel(Application application) {
        super(application);
    }
}
