/*
 * Carries a reply that lists device type entries, adding a list plus startIndex and total counters
 * to whatever GatewayResponse already holds. Each DeviceTypeList entry holds five int values.
 * Every accessor stores or returns values unchanged, so nothing checks that the list length
 * matches total.
 */
package com.ixdavo.lib.bean.gwresponse;

import java.util.List;

public class DeviceTypeListResponse extends GatewayResponse {

    /**
     * Null until setDevList runs, after which the getter returns the same list object that was
     * set.
     */
    private List<DeviceTypeList> devList;
    private int startIndex;
    private int total;

    public List<DeviceTypeList> getDevList() {
        return devList;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getTotal() {
        return total;
    }

    public void setDevList(List<DeviceTypeList> devList) {
        this.devList = devList;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DeviceTypeList {
        /**
         * This cmd is an int, whereas DeviceCallbackBean stores cmd as a String.
         */
        private int cmd;
        private int devCh;
        private int deviceId;
        private int input;
        private int output;

        public int getCmd() {
            return cmd;
        }

        public int getDevCh() {
            return devCh;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public int getInput() {
            return input;
        }

        public int getOutput() {
            return output;
        }

        public void setCmd(int cmd) {
            this.cmd = cmd;
        }

        public void setDevCh(int devCh) {
            this.devCh = devCh;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setInput(int input) {
            this.input = input;
        }

        public void setOutput(int output) {
            this.output = output;
        }
    }
}
