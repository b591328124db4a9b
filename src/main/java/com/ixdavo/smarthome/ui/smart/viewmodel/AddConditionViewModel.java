/*
 * A view model with no state of its own that only passes the application to SmartBaseViewModel.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class AddConditionViewModel extends SmartBaseViewModel {
    public AddConditionViewModel(Application application) {
        super(application);
    }
}
