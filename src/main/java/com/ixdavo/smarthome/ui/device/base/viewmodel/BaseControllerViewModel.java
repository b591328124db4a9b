/*
 * Base view model that binds to a DeviceItemBean and schedules delayed device re-reads on the main
 * thread. setBean stores the item and derives devType from its hex type string. delayReadDevice
 * sets pendingRead and posts readRunnable, which clears the flag and calls refreshDevice, a no-op
 * here for subclasses to override. onCleared cancels any pending post.
 */
package com.ixdavo.smarthome.ui.device.base.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.util.Logger;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

public class BaseControllerViewModel extends SmartBaseViewModel {
    /**
     * Bound to the main looper, so the delayed refreshDevice runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * pendingRead is true from a delayReadDevice call until its runnable fires.
     */
    public boolean pendingRead, busy;
    /**
     * Lets the first read result through even while a read is pending.
     */
    public boolean firstLoad = true;
    public DeviceItemBean deviceItem;
    protected int devType;

    private final Runnable readRunnable = new Runnable() {
        @Override
        public void run() {
            pendingRead = false;
            refreshDevice();
        }
    };

    public BaseControllerViewModel(Application application) {
        super(application);
    }

    public void delayReadDevice(int delayMillis) {
        Logger.info(className, "delayReadDevice: 接收上报，延迟读取设备信息");
        pendingRead = true;
        // Removing before posting coalesces bursts: with a 1200 ms delay, calls at 0 and 500 ms
        // give a single read at 1700 ms.
        handler.removeCallbacks(readRunnable);
        handler.postDelayed(readRunnable, delayMillis);
    }

    @Override
    protected void onCleared() {
        // Stops a scheduled read from running after the view model is cleared.
        handler.removeCallbacks(readRunnable);
        super.onCleared();
    }

    public DeviceItemBean getDeviceItem() {
        return deviceItem;
    }

    public void refreshDevice() {
        
    }

    public void reloadDevice() {
        if (this.deviceItem == null)
            return;
        // Looks up a fresh copy by house id and device uid; if none is found, the old item is
        // kept.
        DeviceItemBean newDeviceItem = model.findDeviceByIdentifier(this.deviceItem.getHouseId(), this.deviceItem.getDeviceUid());
        if (newDeviceItem != null) {
            this.deviceItem = newDeviceItem;
        }
    }

    public void setBean(DeviceItemBean bean) {
        this.deviceItem = bean;
        if (this.deviceItem == null)
            return;
        try {
            // If parsing throws NumberFormatException, devType keeps its previous value (0 at
            // first) while deviceItem is still replaced.
            devType = DeviceTypeUtils.parseHexCode(this.deviceItem.getDeviceType());

            String deviceName = this.deviceItem.getDeviceName();
            int deviceNum = this.deviceItem.getDeviceNum();
            int deviceChannel = this.deviceItem.getDeviceChannel();
            Logger.info(className, "setBean: deviceName = " + deviceName + "; deviceNum = " + deviceNum + "; deviceChannel = " + deviceChannel + "; devType = " + devType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
