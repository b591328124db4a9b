/*
 * Carries an energy device-list response together with a boolean flag, both fixed by the single
 * constructor.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse;

public class EnergyDevListEvent {
    public static final String TAG = "e0";
    private EnergyDevListResponse energyDevList;
    /**
     * The false initialiser never survives, because the only constructor always assigns flag.
     */
    private boolean flag = false;

    public EnergyDevListEvent(EnergyDevListResponse energyDevList, boolean flag) {
        this.energyDevList = energyDevList;
        this.flag = flag;
    }

    public EnergyDevListResponse getEnergyDevList() {
        return this.energyDevList;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
