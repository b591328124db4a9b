package com.ixdavo.smarthome.ui.device.airswitch.viewmodel;

/**
 * Runs on delayHandler after the delay. It converts whatever airSwitchResponse holds at run time
 * and posts that value, which may be null.
 */
class ConvertRunnable implements Runnable {

    final AirSwitchBeanCallback callback;

    ConvertRunnable(AirSwitchBeanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.result.postValue(callback.viewModel.toAirSwitchBean(callback.viewModel.airSwitchResponse));
    }
}
