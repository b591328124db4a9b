/*
 * Holds a plug's state as an int and two float readings, electrivalValue and powerValue, each set
 * and read with no conversion or range check.
 */
package com.ixdavo.lib.bean.gwresponse;

public class PlugDeviceResponse extends GatewayResponse {
    /**
     * Stored as float, so fractional readings keep only about seven significant digits.
     */
    private float electrivalValue;
    private float powerValue;
    private int state;

    public float getElectrivalValue() {
        return this.electrivalValue;
    }

    public float getPowerValue() {
        return this.powerValue;
    }

    public int getState() {
        return this.state;
    }

    public void setElectrivalValue(float electrivalValue) {
        this.electrivalValue = electrivalValue;
    }

    public void setPowerValue(float powerValue) {
        this.powerValue = powerValue;
    }

    public void setState(int state) {
        this.state = state;
    }
}
