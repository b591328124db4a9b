/*
 * Holds two ints from an occupancy sensor, illumance and occupancyValue, each read back exactly as
 * set and 0 if never set.
 */
package com.ixdavo.lib.bean.gwresponse;

public class OccupancySensorResponse extends GatewayResponse {
    private int illumance;
    private int occupancyValue;

    public int getIllumance() {
        return this.illumance;
    }

    public int getOccupancyValue() {
        return this.occupancyValue;
    }

    public void setIllumance(int illumance) {
        this.illumance = illumance;
    }

    public void setOccupancyValue(int occupancyValue) {
        this.occupancyValue = occupancyValue;
    }
}
