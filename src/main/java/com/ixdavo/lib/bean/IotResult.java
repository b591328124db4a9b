/*
 * Holds a message record made of sender and receiver identifiers as strings plus a nested DataBean
 * with eight string fields. The getters and setters only store and return values, with no parsing,
 * validation or defaults, so every field stays null until it is set.
 */
package com.ixdavo.lib.bean;

public class IotResult {
    private DataBean data;
    private String fromDev;
    private String toDev;

    public DataBean getData() {
        return data;
    }

    public String getFromDev() {
        return fromDev;
    }

    public String getToDev() {
        return toDev;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setFromDev(String fromDev) {
        this.fromDev = fromDev;
    }

    public void setToDev(String toDev) {
        this.toDev = toDev;
    }

    /**
     * DataBean is a non-static inner class, so in Java code each instance needs an enclosing
     * IotResult and is created as outer.new DataBean(). It has no explicit constructor, so its
     * fields start as null.
     */
    public class DataBean {

        private String action;
        private String uuid;
        private String devNo;
        private String devCh;
        private String msgType;
        private String devtype;
        private String msg;
        private String result;

        public String getAction() {
            return action;
        }

        public String getDevCh() {
            return devCh;
        }

        public String getDevNo() {
            return devNo;
        }

        public String getDevtype() {
            return devtype;
        }

        public String getMsg() {
            return msg;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getResult() {
            return result;
        }

        public String getUuid() {
            return uuid;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setDevCh(String devCh) {
            this.devCh = devCh;
        }

        public void setDevNo(String devNo) {
            this.devNo = devNo;
        }

        public void setDevtype(String devtype) {
            this.devtype = devtype;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
