/*
 * Wraps one nested GatewayBean that carries only an iotDeviceName; gatewayInfo is null until set,
 * so callers must check it before reading the name.
 */
package com.ixdavo.lib.bean;

public class XbUserBean {

    private GatewayBean gatewayInfo;

    public GatewayBean getGatewayInfo() {
        return gatewayInfo;
    }

    public void setGatewayInfo(GatewayBean gatewayInfo) {
        this.gatewayInfo = gatewayInfo;
    }

    public static class GatewayBean {

        private String iotDeviceName;

        public String getIotDeviceName() {
            return iotDeviceName;
        }

        public void setIotDeviceName(String iotDeviceName) {
            this.iotDeviceName = iotDeviceName;
        }
    }
}
