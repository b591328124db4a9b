/*
 * Holds one observable flag, enabled, for the smart screen's bindings, and adds no other state or
 * behaviour to SmartBaseViewModel.
 */
package com.ixdavo.smarthome.ui.home.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class SmartFragmentViewModel extends SmartBaseViewModel {


    /**
     * Starts false; SmartFragment sets it from isLoading() on resume.
     */
    public ObservableBoolean enabled = new ObservableBoolean();

    public SmartFragmentViewModel(Application application) {
        super(application);
    }


}
