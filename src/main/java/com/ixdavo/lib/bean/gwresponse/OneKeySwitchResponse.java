/*
 * Holds a state value plus a devList of per-device states, where each DeviceState names a device
 * by devType, devNo and devCh and carries its own state. devList is null until setDevList runs,
 * and getDevList hands back that same list rather than a copy.
 */
package com.ixdavo.lib.bean.gwresponse;

import java.util.List;

public class OneKeySwitchResponse extends GatewayResponse {

    private int state;
    private List<DeviceState> devList;

    public List<DeviceState> getDevList() {
        return devList;
    }

    public int getState() {
        return state;
    }

    public void setDevList(List<DeviceState> devList) {
        this.devList = devList;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Static, so it can be created without an OneKeySwitchResponse instance; it is a separate type
     * from TripleDevStateResponse.DeviceState despite the shared name.
     */
    public static class DeviceState {
        private int devType;
        private int devNo;
        private int devCh;
        private int state;

        public int getDevCh() {
            return devCh;
        }

        public int getDevNo() {
            return devNo;
        }

        public int getDevType() {
            return devType;
        }

        public int getState() {
            return state;
        }

        public void setDevCh(int devCh) {
            this.devCh = devCh;
        }

        public void setDevNo(int devNo) {
            this.devNo = devNo;
        }

        public void setDevType(int devType) {
            this.devType = devType;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
