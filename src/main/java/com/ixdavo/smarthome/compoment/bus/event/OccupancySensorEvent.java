/*
 * Wraps one occupancy-sensor bean, set in the constructor and returned as is by getSensor; there
 * is no setter.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.OccupancySensorBean;

public class OccupancySensorEvent {
    public static final String TAG = "g0";
    private OccupancySensorBean sensor;

    public OccupancySensorEvent(OccupancySensorBean sensor) {
        this.sensor = sensor;
    }

    public OccupancySensorBean getSensor() {
        return this.sensor;
    }
}
