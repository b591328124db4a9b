/*
 * Holds the reported state of one device addressed by devType, devNo and devCh, covering codes,
 * power, mode, speed, panel lock and status, protection settings, desired, indoor and outdoor
 * temperatures and valve, plus a devList of DeviceState entries. Every member is a plain field
 * behind a getter and setter with no checks, so values are kept as given. DeviceState repeats most
 * outer fields but has no code, addressing or tempOutdoor field. The outer fields and the list
 * entries are stored independently, and nothing here keeps them in step.
 */
package com.ixdavo.lib.bean.gwresponse;

import java.util.List;

public class TripleDevStateResponse extends GatewayResponse {
    /**
     * Unset int fields at this level read as 0, unlike DeviceState's two temperature fields, which
     * start at 16.
     */
    private int code;
    private int devCh;
    private int devNo;
    private int devType;
    private int errorCode;
    /**
     * devList is null until setDevList runs; getDevList returns that same list, so a caller
     * editing it changes this response.
     */
    private List<DeviceState> devList;
    private int highTempProtect;
    private int lowTempProtectEnable;
    private int mode;
    private int panelLocked;
    private int panelStatus;
    private int powerOn;
    /**
     * 低档0，中档1，高档2
     */
    private int speed;
    /**
     * These start at 0 here, while the matching DeviceState fields start at 16, so an unset outer
     * value and an unset entry read differently.
     */
    private int tempDesire;
    private int tempIndoor;
    /**
     * tempOutdoor exists only at this level; DeviceState has no outdoor temperature field.
     */
    private int tempOutdoor;
    private int valve;

    public int getCode() {
        return this.code;
    }

    public int getDevCh() {
        return this.devCh;
    }

    public List<DeviceState> getDevList() {
        return this.devList;
    }

    public int getDevNo() {
        return this.devNo;
    }

    public int getDevType() {
        return this.devType;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public int getHighTempProtect() {
        return this.highTempProtect;
    }

    public int getLowTempProtectEnable() {
        return this.lowTempProtectEnable;
    }

    public int getMode() {
        return this.mode;
    }

    public int getPanelLocked() {
        return this.panelLocked;
    }

    public int getPanelStatus() {
        return this.panelStatus;
    }

    public int getPowerOn() {
        return this.powerOn;
    }

    public int getSpeed() {
        return this.speed;
    }

    public int getTempDesire() {
        return this.tempDesire;
    }

    public int getTempIndoor() {
        return this.tempIndoor;
    }

    public int getTempOutdoor() {
        return this.tempOutdoor;
    }

    public int getValve() {
        return this.valve;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDevCh(int devCh) {
        this.devCh = devCh;
    }

    public void setDevList(List<DeviceState> devList) {
        this.devList = devList;
    }

    public void setDevNo(int devNo) {
        this.devNo = devNo;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setHighTempProtect(int highTempProtect) {
        this.highTempProtect = highTempProtect;
    }

    public void setLowTempProtectEnable(int lowTempProtectEnable) {
        this.lowTempProtectEnable = lowTempProtectEnable;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPanelLocked(int panelLocked) {
        this.panelLocked = panelLocked;
    }

    public void setPanelStatus(int panelStatus) {
        this.panelStatus = panelStatus;
    }

    public void setPowerOn(int powerOn) {
        this.powerOn = powerOn;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTempDesire(int tempDesire) {
        this.tempDesire = tempDesire;
    }

    public void setTempIndoor(int tempIndoor) {
        this.tempIndoor = tempIndoor;
    }

    public void setTempOutdoor(int tempOutdoor) {
        this.tempOutdoor = tempOutdoor;
    }

    public void setValve(int valve) {
        this.valve = valve;
    }

    /**
     * Non-static inner class, so each instance keeps a hidden reference to an enclosing
     * TripleDevStateResponse, and plain Java code can create one only as outer.new DeviceState().
     * It is a different type from the static OneKeySwitchResponse.DeviceState.
     */
    public class DeviceState {
        private int errorCode;
        private int highTempProtect;
        private int lowTempProtectEnable;
        private int mode;
        private int panelLocked;
        private int panelStatus;
        private int powerOn;
        /**
         * speed here is a plain int with no scale enforced; any value set is returned unchanged by
         * getSpeed.
         */
        private int speed;
        /**
         * Starting at 16, getTempDesire and getTempIndoor return 16, not 0, for an entry whose
         * setters never ran, while the other fields start at 0.
         */
        private int tempDesire = 16;
        private int tempIndoor = 16;
        private int valve;

        /**
         * The explicit no-argument constructor sets nothing beyond the field initializers, so a
         * new entry has tempDesire and tempIndoor at 16 and all other fields at 0.
         */
        public DeviceState() {
        }

        public int getErrorCode() {
            return this.errorCode;
        }

        public int getHighTempProtect() {
            return this.highTempProtect;
        }

        public int getLowTempProtectEnable() {
            return this.lowTempProtectEnable;
        }

        public int getMode() {
            return this.mode;
        }

        public int getPanelLocked() {
            return this.panelLocked;
        }

        public int getPanelStatus() {
            return this.panelStatus;
        }

        public int getPowerOn() {
            return this.powerOn;
        }

        public int getSpeed() {
            return this.speed;
        }

        public int getTempDesire() {
            return this.tempDesire;
        }

        public int getTempIndoor() {
            return this.tempIndoor;
        }

        public int getValve() {
            return this.valve;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setHighTempProtect(int highTempProtect) {
            this.highTempProtect = highTempProtect;
        }

        public void setLowTempProtectEnable(int lowTempProtectEnable) {
            this.lowTempProtectEnable = lowTempProtectEnable;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setPanelLocked(int panelLocked) {
            this.panelLocked = panelLocked;
        }

        public void setPanelStatus(int panelStatus) {
            this.panelStatus = panelStatus;
        }

        public void setPowerOn(int powerOn) {
            this.powerOn = powerOn;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setTempDesire(int tempDesire) {
            this.tempDesire = tempDesire;
        }

        public void setTempIndoor(int tempIndoor) {
            this.tempIndoor = tempIndoor;
        }

        public void setValve(int valve) {
            this.valve = valve;
        }
    }
}
