/*
 * Backs the add-complete screen with only the shared SmartBaseViewModel behaviour and no state of
 * its own.
 */
package com.ixdavo.smarthome.ui.yingshi.viewmodel;

import android.app.Application;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class YsAddCompleteViewModel extends SmartBaseViewModel {
    public YsAddCompleteViewModel(Application application) {
        super(application);
    }
}
