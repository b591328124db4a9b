/*
 * Base for IR remote view models. It provides three integer flags that drive view visibility, a
 * channel lookup for a remote id, and saving a device with its follow-up version bump and update
 * event.
 */
package com.ixdavo.smarthome.ui.device.ir.ir.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableInt;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

public abstract class IrBaseViewModel extends BaseControllerViewModel {

    /**
     * All three flags start at 0, which setViewVisible treats as hidden.
     */
    public ObservableInt stateA = new ObservableInt(0);
    public ObservableInt stateB = new ObservableInt(0);
    public ObservableInt stateC = new ObservableInt(0);

    public IrBaseViewModel(Application application) {
        super(application);
    }

    public static void setViewVisible(View view, int state) {
        // Only 1 shows the view, and any other value such as 0 or 2 hides it with GONE.
        if(state == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    public int getDeviceState(int remoteId) {
        // Returns the model's highest device channel for the current house and the given remote
        // id.
        return model.getMaxDeviceChannel(houseId, remoteId);
    }


    public void saveDevice(DeviceItemBean deviceItem) {
        // Saves locally first, then bumps the gateway device version, then posts the update event
        // so listeners see the saved bean, and finally shows a success toast.
        model.saveDeviceLocal(deviceItem);
        model.increaseGatewayDeviceVersion();
        liveBus.post(DeviceItemUpdateEvent.TAG, new DeviceItemUpdateEvent(deviceItem));
        showToast(getString(R.string.toast_save_success));
    }

}
