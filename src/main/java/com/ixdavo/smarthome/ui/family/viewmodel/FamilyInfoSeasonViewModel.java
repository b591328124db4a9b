/*
 * Holds the four season labels for data binding, each starting as the "unset" string; nothing in
 * this class changes them, so whatever uses the view model must set them.
 */
package com.ixdavo.smarthome.ui.family.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class FamilyInfoSeasonViewModel extends SmartBaseViewModel {

    public ObservableField<String> seasonSpring = new ObservableField<>(getString(R.string.unset));
    public ObservableField<String> seasonSummer = new ObservableField<>(getString(R.string.unset));
    public ObservableField<String> seasonAutumn = new ObservableField<>(getString(R.string.unset));
    public ObservableField<String> seasonWinter = new ObservableField<>(getString(R.string.unset));

    public FamilyInfoSeasonViewModel(Application application) {
        super(application);
    }

}
