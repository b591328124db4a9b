/*
 * Mutable holder for two int counts, count and gatewayCount, each zero until its setter runs.
 */
package com.ixdavo.lib.bean.ir;

public class IrLicenseBean {
    private int count;
    private int gatewayCount;

    public int getCount() {
        return count;
    }

    public int getGatewayCount() {
        return gatewayCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGatewayCount(int gatewayCount) {
        this.gatewayCount = gatewayCount;
    }
}
