/*
 * Carries one air-switch electrical response, fixed at construction with no setter, plus a
 * constant TAG string. The reference is stored as passed, so null is accepted.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.gwresponse.AirSwitchElectricalResponse;

public class AirSwitchElectricalEvent {
    public static final String TAG = "b0";
    private AirSwitchElectricalResponse airSwitchElectrical;

    public AirSwitchElectricalEvent(AirSwitchElectricalResponse airSwitchElectrical) {
        this.airSwitchElectrical = airSwitchElectrical;
    }

    public AirSwitchElectricalResponse getAirSwitchElectrical() {
        return this.airSwitchElectrical;
    }
}
