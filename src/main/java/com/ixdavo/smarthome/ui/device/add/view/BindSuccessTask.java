/*
 * Applies a successful bind to the row on the UI thread. It records the target as bindData,
 * switches to the bound layout, shows the target's name with its floor and zone, and then posts
 * true.
 */
package com.ixdavo.smarthome.ui.device.add.view;

class BindSuccessTask implements Runnable {
    final BindResultCallback callback;
    
    BindSuccessTask(BindResultCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        callback.view.hideLoading();
        callback.view.bindData = callback.bean;
        callback.view.updateVisibility(true);
        callback.view.binding.titleText.setText(callback.bean.getDeviceName());
        String description = callback.bean.getFloorName() + " " + callback.bean.getZoneName();
        callback.view.binding.subtitleText.setText(description);
        callback.result.postValue(true);
    }
}
