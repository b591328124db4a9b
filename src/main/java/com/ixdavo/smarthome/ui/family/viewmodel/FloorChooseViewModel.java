/*
 * Supplies the floors of houseId from the local model for a floor picker, so houseId must be set
 * before getFloors is called.
 */
package com.ixdavo.smarthome.ui.family.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

public class FloorChooseViewModel extends SmartBaseViewModel {
    public long houseId;

    public FloorChooseViewModel(Application application) {
        super(application);
    }

    public List<FloorItemBean> getFloors() {
        return model.loadFloors(houseId);
    }
}
