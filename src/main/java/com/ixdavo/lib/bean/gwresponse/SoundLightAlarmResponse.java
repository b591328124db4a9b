/*
 * Holds seven int settings of a sound-and-light alarm: a siren level, three strobe fields, two
 * warning fields and a state. Each setter stores its argument unchanged and each getter returns
 * it, so no range, unit or mode mapping is applied here, and a value never set reads as 0.
 */
package com.ixdavo.lib.bean.gwresponse;

public class SoundLightAlarmResponse extends GatewayResponse {
    private int sirenLevel;
    private int state;
    private int strobe;
    private int strobeDutyCycle;
    private int strobeLevel;
    /**
     * warningDuration carries no unit in this class; whatever count the setter receives is what
     * getWarningDuration returns.
     */
    private int warningDuration;
    private int warningMode;

    public int getSirenLevel() {
        return this.sirenLevel;
    }

    public int getState() {
        return this.state;
    }

    public int getStrobe() {
        return this.strobe;
    }

    public int getStrobeDutyCycle() {
        return this.strobeDutyCycle;
    }

    public int getStrobeLevel() {
        return this.strobeLevel;
    }

    public int getWarningDuration() {
        return this.warningDuration;
    }

    public int getWarningMode() {
        return this.warningMode;
    }

    public void setSirenLevel(int sirenLevel) {
        this.sirenLevel = sirenLevel;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStrobe(int strobe) {
        this.strobe = strobe;
    }

    public void setStrobeDutyCycle(int strobeDutyCycle) {
        this.strobeDutyCycle = strobeDutyCycle;
    }

    public void setStrobeLevel(int strobeLevel) {
        this.strobeLevel = strobeLevel;
    }

    public void setWarningDuration(int warningDuration) {
        this.warningDuration = warningDuration;
    }

    public void setWarningMode(int warningMode) {
        this.warningMode = warningMode;
    }
}
