/*
 * Holds no state or methods of its own and only passes the application to SmartBaseViewModel.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class AddTaskViewModel extends SmartBaseViewModel {

    public AddTaskViewModel(Application application) {
        super(application);
    }

}
