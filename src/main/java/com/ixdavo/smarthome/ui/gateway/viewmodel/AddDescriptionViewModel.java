/*
 * Sets up a view model on top of SyncRemoteViewModel using only the given Application.
 */
package com.ixdavo.smarthome.ui.gateway.viewmodel;

import android.app.Application;

import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;

public class AddDescriptionViewModel extends SyncRemoteViewModel {

    public AddDescriptionViewModel(Application application) {
        super(application);
    }
}
