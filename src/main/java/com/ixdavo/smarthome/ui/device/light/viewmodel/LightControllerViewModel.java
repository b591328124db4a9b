/*
 * Plain light controller that adds nothing to the shared base light controller view model and
 * inherits all of its behaviour.
 */
package com.ixdavo.smarthome.ui.device.light.viewmodel;

import android.app.Application;

import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseLightControllerViewModel;

/**
 * 普通灯
 */
public class LightControllerViewModel extends BaseLightControllerViewModel {

    public LightControllerViewModel(Application application) {
        super(application);
    }
}
