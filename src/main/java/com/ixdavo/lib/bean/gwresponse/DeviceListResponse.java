/*
 * Carries one paged device-list reply: it adds a list of DevInfo entries, paging counters and a
 * version number to whatever GatewayResponse already holds. Both classes are plain holders whose
 * setters store values exactly as given. Nothing here ties the size of devList to totalDevices, or
 * index to totalPage, so code reading a page must check these counters itself.
 */
package com.ixdavo.lib.bean.gwresponse;

import java.util.List;

public class DeviceListResponse extends GatewayResponse {
    /**
     * The setter keeps the caller's list object rather than a copy, so later changes to that list
     * show through getDevList. The field stays null until setDevList runs.
     */
    private List<DevInfo> devList;

    /**
     * This index belongs to the response as a whole and is separate from the index each DevInfo
     * entry carries.
     */
    private int index;

    private int totalDevices;

    private int totalPage;

    private int version;

    public List<DevInfo> getDevList() {
        return devList;
    }

    public int getIndex() {
        return index;
    }

    public int getTotalDevices() {
        return totalDevices;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getVersion() {
        return version;
    }

    public void setDevList(List<DevInfo> devList) {
        this.devList = devList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTotalDevices(int totalDevices) {
        this.totalDevices = totalDevices;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    /**
     * Describes one listed device. Like the outer class it only stores values, and anything never
     * set reads as 0, null or false.
     */
    public static class DevInfo {
        private int devCh;
        private  String devIeeeAddr;
        private  String devModleHw;
        private String devModleId;
        private  String devModleSw;
        private int devNo;
        private int devType;

        private String deviceName;
        private int index;
        /**
         * The field is named isSave but its accessors are isSave() and setSave(boolean). A
         * JavaBeans-style mapper therefore sees a property called save, while mapping by field
         * name uses isSave. Renaming either the field or the accessors can change which name gets
         * read or written.
         */
        private boolean isSave;
        private int state;

        public int getDevCh() {
            return devCh;
        }

        public String getDevIeeeAddr() {
            return devIeeeAddr;
        }

        public String getDevModleHw() {
            return devModleHw;
        }

        public String getDevModleId() {
            return devModleId;
        }

        public String getDevModleSw() {
            return devModleSw;
        }

        public int getDevNo() {
            return devNo;
        }

        public int getDevType() {
            return devType;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getIndex() {
            return index;
        }

        public int getState() {
            return state;
        }

        public boolean isSave() {
            return isSave;
        }

        public void setDevCh(int devCh) {
            this.devCh = devCh;
        }

        public void setDevIeeeAddr(String devIeeeAddr) {
            this.devIeeeAddr = devIeeeAddr;
        }

        public void setDevModleHw(String devModleHw) {
            this.devModleHw = devModleHw;
        }

        public void setDevModleId(String devModleId) {
            this.devModleId = devModleId;
        }

        public void setDevModleSw(String devModleSw) {
            this.devModleSw = devModleSw;
        }

        public void setDevNo(int devNo) {
            this.devNo = devNo;
        }

        public void setDevType(int devType) {
            this.devType = devType;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Assigns the field without this., which works only because the parameter name save
         * differs from the field name isSave.
         */
        public void setSave(boolean save) {
            isSave = save;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
