package com.ixdavo.smarthome.ui.home.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class SmartFragmentViewModel extends SmartBaseViewModel {


    /**
     * Starts false; nothing in this class changes it.
     */
    public ObservableBoolean visible = new ObservableBoolean();

    public SmartFragmentViewModel(Application application) {
        super(application);
    }


}
