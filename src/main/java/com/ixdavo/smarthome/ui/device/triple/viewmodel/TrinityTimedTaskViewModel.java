/*
 * Empty view model for the scheduled-task screen, adding nothing beyond the base class
 * constructor.
 */
package com.ixdavo.smarthome.ui.device.triple.viewmodel;

import android.app.Application;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

/**
 * 三联供定时任务 ViewModel。
 */
public class TrinityTimedTaskViewModel extends SmartBaseViewModel {

    public TrinityTimedTaskViewModel(Application application) {
        super(application);
    }

}
