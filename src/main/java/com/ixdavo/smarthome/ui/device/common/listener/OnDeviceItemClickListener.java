/*
 * Callback for a device row click and its settings button, each reported with the adapter
 * position.
 */
package com.ixdavo.smarthome.ui.device.common.listener;

import android.view.View;

public interface OnDeviceItemClickListener {
    public void onItemClick(View v, int position);
    public void onItemSettingsClick(View v, int position);
}
