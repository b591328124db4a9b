/*
 * Adds nothing to SmartBaseViewModel; it only passes the application to the base constructor.
 */
package com.ixdavo.smarthome.ui.device.lock.viewmodel;

import android.app.Application;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

/**
 * 智能锁通知
 */
public class LockNotifyViewModel extends SmartBaseViewModel {
    public LockNotifyViewModel(Application application) {
        super(application);
    }

}
